package com.pelsalio.moyuapp.bean.login;

/** One sign-in method of the account: type phone / qq / weixin, status 0 = not bound, ext = the phone number. */
public class BindOtherAccountBean {
    private String type;
    /**
     * 0 means not bound; an unset status also reads 0.
     */
    private int status;
    /**
     * Holds the phone number for type phone; read it only for that type.
     */
    private String ext;

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getExt() {
        return ext;
    }
}
