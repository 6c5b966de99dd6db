/**
 * Stand-in for the cashier SDK's CashierPayResult: how to launch the payment (a WeChat mini program).
 * This stand-in never hands one out.
 */
package com.pay.cashier;

public class CashierPayResult {
    private String wxAppId;
    private String ghOriId;
    private String pathUrl;
    private String tokenId;
    private String miniProgramType;

    public String getWxAppId() {
        return wxAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getTokenId() {
        return tokenId;
    }

    /** A number as text, for WXLaunchMiniProgram.Req.miniprogramType. */
    public String getMiniProgramType() {
        return miniProgramType;
    }
}
