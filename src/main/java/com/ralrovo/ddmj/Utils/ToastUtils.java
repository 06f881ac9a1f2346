/*
 * Shows a short-duration toast with the given text in the given context.
 */
package com.ralrovo.ddmj.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
