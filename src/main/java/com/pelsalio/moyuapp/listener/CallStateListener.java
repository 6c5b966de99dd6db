package com.pelsalio.moyuapp.listener;

/** Answer of CallHelper.checkCallState: true while a call is in progress. */
public interface CallStateListener {
    /**
     * isCalling false means no call is in progress; nothing else is reported.
     */
    void onState(boolean isCalling);
}
