package com.pelsalio.moyuapp.bean.home;

/** Answer of receiving the new-user free call coupons. */
public class GetCallCouponBean {
}
