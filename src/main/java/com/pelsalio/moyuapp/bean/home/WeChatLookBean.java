package com.pelsalio.moyuapp.bean.home;

/** Intimacy needed to see a WeChat account. */
public class WeChatLookBean {
    /**
     * Text, not a number; parse it before comparing it with the current intimacy.
     */
    private String close_value;

    public String getClose_value() {
        return close_value;
    }
}
