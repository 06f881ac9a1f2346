/*
 * Callback reporting whether paying for the given order id succeeded.
 */
package com.ralrovo.ddmj.five;

public interface OnPayListener {
    void onPaySuccess(String orderId);
    void onPayFail(String orderId);
}
