/*
 * Shows a short toast with the application Context, so no Activity is needed.
 */
package gao.ghqlibrary.helpers;

import android.widget.Toast;

import gao.ghqlibrary.base.BaseApplication;

/**
 * 通用
 * Toast提示工具（使用全局Context）
 */
public class ToastHelper {

    public static void showToast(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
