package com.pelsalio.moyuapp.callback;

/** Result of connecting to the IM server (UserUtil.loginIM). */
public interface ImLoginCallback {
    void onSuccess();

    void onError();
}
