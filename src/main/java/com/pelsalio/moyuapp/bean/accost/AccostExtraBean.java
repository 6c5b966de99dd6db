package com.pelsalio.moyuapp.bean.accost;

/** Extra JSON attached to an outgoing chat message: auto_msg 1 = sent by auto-accost, 2 = a reply to it. */
public class AccostExtraBean {
    /**
     * Stays 0 until set, which is neither of the two cases above.
     */
    private int auto_msg;

    public void setAuto_msg(int auto_msg) {
        this.auto_msg = auto_msg;
    }
}
