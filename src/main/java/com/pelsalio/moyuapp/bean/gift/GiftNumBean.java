package com.pelsalio.moyuapp.bean.gift;

/** One choice of how many gifts to send: the number and its name. */
public class GiftNumBean {
    /**
     * num is the count that is sent; text is only its label.
     */
    private int num;
    private String text;

    public int getNum() {
        return num;
    }

    public String getText() {
        return text;
    }
}
