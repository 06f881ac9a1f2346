/*
 * Keeps the application Context in a static field so helpers can reach it without an Activity;
 * getContext returns null until onCreate has run.
 */
package gao.ghqlibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * 通用
 * Application基类，保存全局的Context
 */
public class BaseApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        // 最先设置，其它初始化和帮助类都要用到
        sContext = getApplicationContext();
        super.onCreate();
    }

    public static Context getContext() {
        return sContext;
    }
}
