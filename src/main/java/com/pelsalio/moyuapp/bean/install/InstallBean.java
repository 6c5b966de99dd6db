package com.pelsalio.moyuapp.bean.install;

/** OpenInstall install data: the inviter's code. */
public class InstallBean {
    /**
     * Null when the install data has no inviter code.
     */
    private String invite_code;

    public String getInvite_code() {
        return invite_code;
    }
}
