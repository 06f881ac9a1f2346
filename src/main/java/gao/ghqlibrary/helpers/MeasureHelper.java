/*
 * Reads screen metrics through BaseApplication's Context, which must already be set.
 */
package gao.ghqlibrary.helpers;

import android.util.DisplayMetrics;

import gao.ghqlibrary.base.BaseApplication;

/**
 * 通用
 * 屏幕尺寸工具（使用全局Context）
 */
public class MeasureHelper {

    public static DisplayMetrics getDisplayMetrics() {
        return BaseApplication.getContext().getResources().getDisplayMetrics();
    }

    // 屏幕宽度（px）
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    // 屏幕宽度的fraction倍（px），例如0.9f为90%
    public static int getSpecifiedDistance(float fraction) {
        return (int) (getScreenWidth() * fraction);
    }

    public static int dip2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }
}
