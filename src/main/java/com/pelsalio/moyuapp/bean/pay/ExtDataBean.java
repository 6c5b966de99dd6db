package com.pelsalio.moyuapp.bean.pay;

/** Extra data sent with a pay order: where the payment was started. */
public class ExtDataBean {
    private String payType;

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
