package com.pelsalio.moyuapp.bean.message;

import com.pelsalio.moyuapp.bean.db.ConversationBean;

/** Answer of asking for a call: peer, price, whether the face (beauty) camera is allowed, permit 1 = may call now, and a tip. */
public class CallBean {
    private int support_face;
    private int coin;
    private ConversationBean user_info;
    private String tip;
    /**
     * Only 1 means the call may start now; a missing field reads as 0, which does not.
     */
    private int permit;

    public int getSupport_face() {
        return support_face;
    }

    public int getCoin() {
        return coin;
    }

    public ConversationBean getUser_info() {
        return user_info;
    }

    public String getTip() {
        return tip;
    }

    public int getPermit() {
        return permit;
    }
}
