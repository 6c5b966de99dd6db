/*
 * Holds the coupon dialog's title, text and minutes. minutes is a string, shown as sent rather
 * than computed.
 */
package com.pelsalio.moyuapp.bean.guide;

/** New-user free call coupons dialog. */
public class DialogNewCallDetailBean {
    private String title;
    private String text;
    private String minutes;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getMinutes() {
        return minutes;
    }
}
