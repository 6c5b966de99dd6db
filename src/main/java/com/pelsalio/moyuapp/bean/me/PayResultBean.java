/*
 * Holds a pay order's state: test the numeric status, show status_desc, and parse pay_money, which
 * stays a string.
 */
package com.pelsalio.moyuapp.bean.me;

/** State of a pay order: status 1 = paid. */
public class PayResultBean {
    private int status;
    private String status_desc;
    private String pay_money;

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getPay_money() {
        return pay_money;
    }
}
