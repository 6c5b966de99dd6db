package com.pelsalio.moyuapp.bean.message;

/** Stored (JSON) "remind me" choice of a guide dialog: canShow false = don't show again. */
public class NotifyRemindBean {
    /**
     * Stored as JSON, so renaming this field drops saved choices.
     */
    private boolean canShow;

    public NotifyRemindBean(boolean canShow) {
        this.canShow = canShow;
    }

    public boolean isCanShow() {
        return canShow;
    }
}
