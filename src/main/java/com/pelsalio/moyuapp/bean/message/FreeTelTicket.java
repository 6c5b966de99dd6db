package com.pelsalio.moyuapp.bean.message;

/** A free call ticket (IM command free_call_tip / chat info): type 0 = usable, 1 = hide the badge. */
public class FreeTelTicket {
    /**
     * A missing field reads as 0, the usable state.
     */
    private int type;
    private int chat_user_id;

    public int getType() {
        return type;
    }

    public int getChat_user_id() {
        return chat_user_id;
    }
}
