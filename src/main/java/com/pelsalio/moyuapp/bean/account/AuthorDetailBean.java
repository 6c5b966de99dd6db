package com.pelsalio.moyuapp.bean.account;

/** One income line of a day: what it was for and the amount. */
public class AuthorDetailBean {
    private String title;
    /**
     * The time is text as sent, not a timestamp.
     */
    private String time;
    /**
     * The amount is text; parse it before adding lines up.
     */
    private String income;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getIncome() {
        return income;
    }
}
