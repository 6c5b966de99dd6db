package com.pelsalio.moyuapp.event;

/** EventBus event: free messages left today (IM command remain_free_msg). */
public class MsgFreeCount {
    private final int free_msg_num;

    /**
     * Count exactly as the server sent it, with no clamping, so zero passes through.
     */
    public MsgFreeCount(int free_msg_num) {
        this.free_msg_num = free_msg_num;
    }

    public int getFree_msg_num() {
        return free_msg_num;
    }
}
