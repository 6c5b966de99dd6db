/*
 * Holds one ranked anchor as four read-only display strings. rank_text is a String, so a caller
 * would have to parse it before comparing ranks numerically.
 */
package com.pelsalio.moyuapp.bean.account;

/** One anchor in the income ranking. */
public class AccountRankBean {
    private String nick_name;
    private String avatar;
    private String rank_text;
    private String extra_tip;

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRank_text() {
        return rank_text;
    }

    public String getExtra_tip() {
        return extra_tip;
    }
}
