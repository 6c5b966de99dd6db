package com.pelsalio.moyuapp.bean.identity;

/** The user's verification state: real-name result (0 = not verified), bound phone, avatar check, WeChat check (0 none / 1 verified / 2 under review). */
public class IdentityBean {
    /**
     * 0 means not verified, and an unset field is also 0, so a missing result reads as not
     * verified.
     */
    private int result;
    private String phone;
    private int isIdentityHead;
    /**
     * Three states, 0, 1 and 2; 0 when unset, so a missing value reads as none.
     */
    private int wechat_check;

    public int getResult() {
        return result;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsIdentityHead() {
        return isIdentityHead;
    }

    public int getWechat_check() {
        return wechat_check;
    }
}
