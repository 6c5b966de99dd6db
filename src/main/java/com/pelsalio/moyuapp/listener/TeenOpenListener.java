package com.pelsalio.moyuapp.listener;

/** Tells whether youth (teen) mode is on. */
public interface TeenOpenListener {
    /**
     * isTeen false means youth mode is off; no failure case is reported here.
     */
    void onOpen(boolean isTeen);
}
