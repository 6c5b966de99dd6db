package com.pelsalio.moyuapp.bean.home;

/** Youth mode state: status 1 = on. */
public class YouthModeBean {
    /**
     * 0 when unset, so a missing status is not 1 and reads as not on.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
