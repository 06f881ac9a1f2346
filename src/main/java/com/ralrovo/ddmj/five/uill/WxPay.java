/*
 * Copies the payment fields from a PayInfoResp result into a WeChat PayReq. It then hands the
 * request to the shared WeChat API object held on MyApp, which starts the payment.
 */
package com.ralrovo.ddmj.five.uill;

import com.ralrovo.ddmj.base.MyApp;
import com.ralrovo.ddmj.five.data.PayInfoResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WxPay {
    public static void pay(PayInfoResp resp){
        PayReq req = new PayReq();
        req.appId = resp.result.appid;
        req.partnerId = resp.result.partnerid;
        req.prepayId = resp.result.prepay_id;
        req.packageValue = resp.result.package_value;
        req.nonceStr = resp.result.noncestr;
        req.timeStamp = resp.result.timestamp;
        req.sign = resp.result.sign;
        MyApp.sWxApi.sendReq(req);
    }
}
