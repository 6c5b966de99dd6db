package com.pelsalio.moyuapp.youthmode;

/** Answer of the youth-mode status request: true when youth mode is on. */
public interface YouthModeCallback {
    void onOpen(boolean status);
}
