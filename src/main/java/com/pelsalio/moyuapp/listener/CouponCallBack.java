package com.pelsalio.moyuapp.listener;

/** Result of the free-call coupon lookup. */
public interface CouponCallBack {
    /**
     * number is the coupon count; onError means the lookup failed, not that there are none.
     */
    void onSuccess(int number);

    void onError();
}
