/*
 * Static helpers for app and device details plus a double-click throttle. Most methods read
 * through a Context stored by init, so init must run before getResScheme, the version getters,
 * getAndroidId or getStatusBarHeight. getIMIEStatus takes its own Context, and getOsVersion needs
 * none.
 */
package gao.ghqlibrary.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 通用
 * App信息设置工具
 */
public class AppConfigHelper {

    /**
     * A single timestamp is shared by every caller, so a click anywhere within the window blocks a
     * click on any other button.
     */
    private static long lastClickTime;
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    /**
     * 防止多次快速点击的发生
     */
    public static boolean isFastDoubleClick() {

        return isFastDoubleClick(500);
    }

    /**
     * Rejected clicks do not move lastClickTime, so the window runs from the last accepted click.
     * With time 500 and starting from 0: a call at 1000 returns false and stores 1000, a call at
     * 1300 returns true, and a call at 1600 returns false.
     */
    public static boolean isFastDoubleClick(int time) {

        long now = System.currentTimeMillis();
        if (now - lastClickTime < time) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static String getResScheme(int resId) {
        return "res://" + sContext.getPackageName() + "/" + resId;
    }

    // 获取版本名
    public static String getVersionName() {

        PackageManager packageManager = sContext.getPackageManager();

        String versionName;

        try {
            PackageInfo packInfo = packageManager.getPackageInfo(sContext.getPackageName(), 0);

            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

            // On a failed lookup a fixed placeholder string is returned instead of null.
            versionName = "版本未知";
            e.printStackTrace();
        }

        return versionName;
    }

    // 获取版本号
    public static int getVersionCode() {

        PackageManager packageManager = sContext.getPackageManager();

        // Stays -1 when the package lookup fails.
        int versionCode = -1;

        try {
            PackageInfo packInfo = packageManager.getPackageInfo(sContext.getPackageName(), 0);

            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        return versionCode;
    }

    // 获取手机识别码
    public static String getIMIEStatus(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    // 获取设备号
    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls back to Build.SERIAL.
        if (TextUtils.isEmpty(androidId)) {
            androidId = Build.SERIAL;
        }
        return androidId;
    }

    // 获取系统版本号
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取顶部状态栏高度
     */
    public static int getStatusBarHeight() {
        // Returns -1 when the platform has no status_bar_height dimension, and otherwise a size in
        // pixels.
        int result = -1;
        int resourceId = sContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = sContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
