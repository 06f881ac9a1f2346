/*
 * Hands a server-issued order string to the Alipay SDK and reports the outcome through an
 * OnPayListener. Construct it with the payment info, set the listener, then call pay with an
 * Activity, because the context is cast to one.
 */
package com.ralrovo.ddmj.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.ralrovo.ddmj.five.OnPayListener;
import com.ralrovo.ddmj.five.data.PayInfoResp;

import java.util.Map;

/**
 * 支付宝支付：用服务器给的order_info调起支付宝。
 * payV2 blocks, so it runs on a worker thread; the result goes to the listener on the main thread.
 * resultStatus "9000" is paid, anything else is not.
 */
public class ALIPay {
    private PayInfoResp mPayInfo;
    private OnPayListener mOnPayListener;

    public ALIPay(PayInfoResp payInfo) {
        mPayInfo = payInfo;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        mOnPayListener = onPayListener;
    }

    public void pay(Context context) {
        final Activity activity = (Activity) context;
        // The order id is captured as text before the worker starts, so the listener gets the same
        // id whatever the result.
        final String orderId = "" + mPayInfo.result.order_id;
        final String orderInfo = mPayInfo.result.order_info;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // Any other status counts as failure, including a missing resultStatus key.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the result arrives, not when pay was called,
                        // so setting it later still works; with none set, the result is dropped.
                        if (mOnPayListener == null) {
                            return;
                        }
                        if (paid) {
                            mOnPayListener.onPaySuccess(orderId);
                        } else {
                            mOnPayListener.onPayFail(orderId);
                        }
                    }
                });
            }
        }).start();
    }
}
