package com.pelsalio.moyuapp.ui.login;

/**
 * Holds what the user picks while completing the profile after the first login (sex, invitation
 * code) until LoginCompleteAgeFragment submits it. The OpenInstall invite code is staged here at
 * SDK start.
 */
public class LoginManager {
    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile LoginManager instance;

    /** 0 = female, 1 = male. */
    private int sex;
    /** Sent as a request parameter, so it is never null. */
    private String invitationCode = "";

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        // Null is stored as an empty string, so the request parameter is never null.
        this.invitationCode = invitationCode == null ? "" : invitationCode;
    }

    /**
     * Called after a successful profile submit. Resets to female (0) and an empty code.
     */
    public void clearData() {
        sex = 0;
        invitationCode = "";
    }
}
