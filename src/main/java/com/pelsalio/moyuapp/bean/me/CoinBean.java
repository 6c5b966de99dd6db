/*
 * Read-only holder for three coin amounts. Each is kept as a string, so it must be parsed before
 * any arithmetic or comparison.
 */
package com.pelsalio.moyuapp.bean.me;

/** The user's coins: balance, recharged and earned. */
public class CoinBean {
    private String total_coin;
    private String recharge_coin;
    private String income_coin;

    public String getTotal_coin() {
        return total_coin;
    }

    public String getRecharge_coin() {
        return recharge_coin;
    }

    public String getIncome_coin() {
        return income_coin;
    }
}
