/*
 * Gates navigation on login state. If the user is logged in, control goes either to a
 * caller-supplied callback or to the target activity. Otherwise LoginActivity is started for a
 * result.
 */
package com.ralrovo.ddmj.uncle.utils;

import android.app.Activity;
import android.os.Bundle;

import com.ralrovo.ddmj.uncle.LoginActivity;

import gao.ghqlibrary.helpers.ActivityHelper;
import gao.ghqlibrary.helpers.AppGlobalHelper;

/**
 * 必须登录的统一处理类
 */
public class LoginChannelUtils {
    public static void mustLogin(Activity context, Class<?> cls,
                                 Bundle bundle, int requestCode, OnHasLoginAfterListener onHasLoginAfterListener) {
        if (!AppGlobalHelper.getInstance().isLogin()) {
            //先进行登录操作

            ActivityHelper.changeActivityForResult(context, null, LoginActivity.class, requestCode);
        } else {
            // A listener takes precedence: when one is given, it receives the bundle and no
            // activity is started.
            if (onHasLoginAfterListener != null) {
                onHasLoginAfterListener.onHasLogin(bundle);
            } else {
                ActivityHelper.changeActivity(context, bundle, cls);
            }
        }
    }

    public interface OnHasLoginAfterListener {
        void onHasLogin(Bundle extras);
    }
}
