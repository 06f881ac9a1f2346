/*
 * Opens the login screen from any Context through ActivityHelper, passing no extra data.
 */
package com.ralrovo.ddmj.vegetable.factory.util;

import android.content.Context;

import com.ralrovo.ddmj.uncle.LoginActivity;

import gao.ghqlibrary.helpers.ActivityHelper;

/**
 * 跳转到登录页面
 */
public class LoginUtil {
    public static void goToLogin(Context context) {
        ActivityHelper.changeActivity(context, null, LoginActivity.class);
    }
}
