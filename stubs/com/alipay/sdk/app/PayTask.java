// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served here): Alipay is not
// available on this host, so every payment answers unpaid, as when the user leaves the payment:
// resultStatus "6001".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Returns resultStatus "6001" (not paid), an empty result and a memo saying why. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成：此环境中没有支付宝 (Alipay is not available here)");
        return result;
    }
}
