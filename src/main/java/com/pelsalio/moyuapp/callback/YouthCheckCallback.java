package com.pelsalio.moyuapp.callback;

/** Whether youth mode is on. */
public interface YouthCheckCallback {
    void onOpen(boolean whetherOpen);
}
