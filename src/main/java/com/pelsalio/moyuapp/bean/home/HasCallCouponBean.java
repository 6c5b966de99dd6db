package com.pelsalio.moyuapp.bean.home;

/** How many free call coupons the user has. */
public class HasCallCouponBean {
    /**
     * 0 when unset, so a missing value reads as no coupons.
     */
    private int free_call_coupon;

    public int getFree_call_coupon() {
        return free_call_coupon;
    }
}
