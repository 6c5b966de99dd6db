package com.pelsalio.moyuapp.callback;

/** Whether youth mode is on. */
public interface OpenListener {
    void onOpen(boolean isOpen);
}
