package com.pelsalio.moyuapp.bean.login;

/** The one-key login SDK's result JSON: innerDesc is its message. */
public class LoginPhoneStatusBean {
    /**
     * Only field read from the result JSON; null when that key is missing.
     */
    private String innerDesc;

    public String getInnerDesc() {
        return innerDesc;
    }
}
