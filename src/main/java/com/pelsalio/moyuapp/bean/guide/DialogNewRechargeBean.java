/*
 * Holds the recharge offer: one int countdown plus prices, coin text, two button labels and the
 * discount. All fields except the countdown are display strings.
 */
package com.pelsalio.moyuapp.bean.guide;

/** New/old-user discounted recharge offer: remain_time in seconds. */
public class DialogNewRechargeBean {
    /**
     * Seconds left on the offer; for example, 90 is one and a half minutes. An absent key reads as
     * 0.
     */
    private int remain_time;
    /**
     * Prices are strings, so this class never compares them or computes the discount from them.
     */
    private String new_price;
    private String old_price;
    private String coin_text;
    private String button_text;
    private String button2_text;
    private String discount;

    public int getRemain_time() {
        return remain_time;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getCoin_text() {
        return coin_text;
    }

    public String getButton_text() {
        return button_text;
    }

    public String getButton2_text() {
        return button2_text;
    }

    public String getDiscount() {
        return discount;
    }
}
