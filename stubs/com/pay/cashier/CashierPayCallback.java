/** Stand-in for the cashier SDK's CashierPayCallback: onSuccess gets the payment to launch, onError why there is none. */
package com.pay.cashier;

public interface CashierPayCallback {
    void onError(String msg);

    void onSuccess(CashierPayResult result);
}
