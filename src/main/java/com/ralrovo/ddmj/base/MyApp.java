/*
 * Application entry that initialises the libraries once at process start: the config helper, image
 * loading, the LitePal database and the WeChat API.
 */
package com.ralrovo.ddmj.base;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePal;

import gao.ghqlibrary.base.BaseApplication;
import gao.ghqlibrary.helpers.AppConfigHelper;
import gao.ghqlibrary.helpers.FrescoHelper;

/**
 * App的Application：初始化各个库
 */
public class MyApp extends BaseApplication {

    // 微信开放平台的AppID（占位值，正式使用时换成申请到的AppID）
    public static final String WX_APP_ID = "wx0000000000000000";

    /**
     * Static so any screen can reach the registered instance; it is null until onCreate has run.
     */
    public static IWXAPI sWxApi;

    @Override
    public void onCreate() {
        super.onCreate();

        AppConfigHelper.init(this);

        // 图片加载
        FrescoHelper.init(this);
        Fresco.initialize(this);

        // 本地数据库
        LitePal.initialize(this);

        // 微信支付
        sWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        sWxApi.registerApp(WX_APP_ID);
    }
}
