/*
 * Converts dp to pixels with the system display density, rounding by adding 0.5 before truncating.
 */
package com.ralrovo.ddmj.Utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
