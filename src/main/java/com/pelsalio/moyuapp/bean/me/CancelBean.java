package com.pelsalio.moyuapp.bean.me;

/** Answer of cancelling the account deletion: result 1 = done. */
public class CancelBean {
    /**
     * Anything but 1, including a missing field read as 0, means not done.
     */
    private int result;

    public int getResult() {
        return result;
    }
}
