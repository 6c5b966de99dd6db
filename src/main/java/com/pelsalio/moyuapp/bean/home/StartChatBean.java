package com.pelsalio.moyuapp.bean.home;

/** Answer of opening a chat: the partner's IM account. */
public class StartChatBean {
    /**
     * Null when unset; check it before using it.
     */
    private String im_account;

    public String getIm_account() {
        return im_account;
    }
}
