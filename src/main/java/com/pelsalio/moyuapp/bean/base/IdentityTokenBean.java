package com.pelsalio.moyuapp.bean.base;

/** Real-name check session: token for the verification SDK and the business number to query the result with. */
public class IdentityTokenBean {
    private String verfy_token;
    /**
     * Keep this with the token from the same session; a token paired with another session's biz_no
     * queries the wrong result.
     */
    private String biz_no;

    public String getVerfy_token() {
        return verfy_token;
    }

    public String getBiz_no() {
        return biz_no;
    }
}
