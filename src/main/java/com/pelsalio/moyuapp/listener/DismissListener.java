package com.pelsalio.moyuapp.listener;

/** Called when a dialog that owns it is closed. */
public interface DismissListener {
    /**
     * Takes no argument, so the listener cannot tell how the dialog was closed.
     */
    void onDismiss();
}
