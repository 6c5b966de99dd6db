package com.pelsalio.moyuapp.bean.db;

/** A chat partner as the server sends it (chat info user_info) and as the local database keeps it, keyed by IM account. */
public class ConversationBean {
    /**
     * user_id and gender read 0 when unset, as int fields default to 0.
     */
    private int user_id;
    private String im_account;
    private String nick_name;
    private int gender;

    public int getUser_id() {
        return user_id;
    }

    public String getIm_account() {
        return im_account;
    }

    /**
     * im_account is the only settable field, since it is the key the row is kept under.
     */
    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getGender() {
        return gender;
    }
}
