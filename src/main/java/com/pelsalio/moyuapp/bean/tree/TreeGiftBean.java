/*
 * One won gift with its icon, name, coin text and count; it has no setters, so only parsing fills
 * it.
 */
package com.pelsalio.moyuapp.bean.tree;

/** A gift won from the wish tree. */
public class TreeGiftBean {
    private String gift_icon;
    private String gift_name;
    private String coin;
    private int num;

    public String getGift_icon() {
        return gift_icon;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getCoin() {
        return coin;
    }

    public int getNum() {
        return num;
    }
}
