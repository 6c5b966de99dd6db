package com.pelsalio.moyuapp.ui.fastMatch;

import com.pelsalio.moyuapp.bean.message.CallBean;

/**
 * Keeps the last fast-match result so that FastMatchActivity, opened right after the match,
 * can read it.
 */
public class FastMatchHelper {
    /**
     * volatile makes the instance fully built before other threads see it, for the double-checked
     * locking below.
     */
    private static volatile FastMatchHelper instance;

    private CallBean callBean;

    private FastMatchHelper() {
    }

    public static FastMatchHelper getInstance() {
        if (instance == null) {
            synchronized (FastMatchHelper.class) {
                if (instance == null) {
                    instance = new FastMatchHelper();
                }
            }
        }
        return instance;
    }

    /**
     * This is null until a match is stored. A stored match stays until it is replaced, so a later
     * reader may see an older match.
     */
    public CallBean getCallBean() {
        return callBean;
    }

    public void setCallBean(CallBean callBean) {
        this.callBean = callBean;
    }
}
