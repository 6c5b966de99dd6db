package com.pelsalio.moyuapp.callback;

/** Free-call coupon count from the server, or an error. */
public interface CouponCallback {
    void onSuccess(int num);

    void onError();
}
