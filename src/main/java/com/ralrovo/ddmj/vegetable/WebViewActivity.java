/*
 * Adds a static starter that puts the given url under the base web screen's KEY_URL extra and then
 * starts this activity.
 */
package com.ralrovo.ddmj.vegetable;

import android.content.Context;
import android.content.Intent;

import gao.ghqlibrary.base.BaseWebActivity;

/**
 * 3D页面：库里的网页界面，打开设计图的3D地址
 */
public class WebViewActivity extends BaseWebActivity {

    public static void lancher(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }
}
