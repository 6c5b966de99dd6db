package com.pelsalio.moyuapp.utils;

/** Outcome of a PersissionUtils request. */
public interface PermissionInter {
    /** Every permission in the list is granted. */
    void onFinish();

    /** The user closed the request dialog. */
    void onClose();

    /** One permission was refused. */
    void onDeny();

    /** One permission was granted. */
    void onGuarantee();
}
