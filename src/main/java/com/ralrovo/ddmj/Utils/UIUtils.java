/*
 * Returns the display metrics of the given context's resources, such as its density and screen
 * size.
 */
package com.ralrovo.ddmj.Utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 界面尺寸工具
 */
public class UIUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
