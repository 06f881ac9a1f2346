/*
 * Reply for SettingRequest.goPay2. It carries the order id and the fields of a payment request:
 * package value, nonce, timestamp, partner id, prepay id, app id and signature.
 */
package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

/**
 * [去支付反馈]
 */

public class PayInfoResp extends Common {
    public PayInfoResult result;

    public class PayInfoResult {
        public long order_id;//": 136,
        public String order_info;//": "",
        public String package_value;//": "Sign=WXPay",
        public String noncestr;
        public String timestamp;
        public String partnerid;
        public String prepayid;
        public String appid;
        /**
         * Two separate fields receive the keys prepayid and prepay_id, and nothing here copies one
         * into the other.
         */
        public String prepay_id;
        public String sign;
    }
}
