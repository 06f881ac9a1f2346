/*
 * Keeps a static list of Activities that callers register and unregister themselves, and treats
 * the last entry as the top screen. exitApp uses that list for a press-twice-to-quit check.
 * removeExtraActivity finishes every Activity except the newest one. The changeActivity overloads
 * build an explicit Intent, attach an optional Bundle and optional flags, and start the target,
 * either directly or for a result.
 */
package gao.ghqlibrary.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用
 * Activity 切换帮助类
 */
public class ActivityHelper {

    // Activity列表数据管理
    public static List<Activity> sActivities = new ArrayList<>();

    //添加Activity
    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    //移除Activity
    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Holds the time of the last first press. It starts at 0, so the very first exitApp call
     * always falls into the toast branch.
     */
    private static long mExitTime=0;
    //退出应用程序
    public static void exitApp() {
        //如果两次按下的时间差大于2秒
        if (System.currentTimeMillis() - mExitTime > 2000) {

            // 提示
            ToastHelper.showToast("再按一次退出app");
            //重新判断
            mExitTime = System.currentTimeMillis();

        } else {
            //遍历
            for (Activity activity:sActivities) {
                //结束
                if (!activity.isFinishing()) {
                    // Activities are only finished here, not removed, so the list still holds them
                    // until their own removeActivity calls run.
                    activity.finish();
                }
            }
        }
    }

    // 关闭之前的activity，只留当前的activity
    public static void removeExtraActivity() {

        // The list must not be empty. With no entries the index is -1 and get throws.
        int nowActivityIndex = sActivities.size() - 1;

        // 保留的当前activity
        Activity nowActivity = sActivities.get(nowActivityIndex);

        for (int i = 0; i < nowActivityIndex; i++) {
            Activity activity = sActivities.get(i);
            if (activity != null) {
                activity.finish();
            }
        }

        // Finished entries are dropped here, so later removeActivity calls for them find nothing
        // to remove.
        sActivities.clear();
        sActivities.add(nowActivity);
    }

    /**
     * @param context 当前Activity
     * @param extraData      参数
     * @param target  Activity.class
     */
    // extraData可为null
    public static void changeActivity(Context context, Bundle extraData, Class<?> target) {

        // -1 tells the four-argument overload to leave the Intent flags unset.
        changeActivity(context, extraData, target, -1);
    }

    // flag小于0时不设置Intent的flags
    public static void changeActivity(Context context, Bundle extraData, Class<?> target, int flag) {

        Intent intent = new Intent(context, target);
        if (extraData != null) {
            intent.putExtras(extraData);
        }

        // setFlags replaces all existing flags rather than adding to them. A flag of 0 therefore
        // still runs and clears them, and only negative values skip the call.
        if (flag >= 0) {
            intent.setFlags(flag);
        }

        context.startActivity(intent);
    }

    // 携带数据去跳转（或者扩展数据为null）且要接受来自别的界面返回的数据，用户返回到当前界面
    // requestData:标识跳转到哪个界面
    public static void changeActivityForResult(Activity activity, Bundle extraData, Class<?> target, int requestData) {

        Intent intent = new Intent(activity, target);
        if (extraData != null) {
            intent.putExtras(extraData);
        }
        // requestData is the request code handed back to this Activity's onActivityResult.
        activity.startActivityForResult(intent, requestData);
    }

    /**
     * The result goes to the fragment's onActivityResult. The Intent is built from
     * fragment.getActivity(), so the fragment must be attached when this is called.
     */
    public static void changeActivityForResult(Fragment fragment,Bundle extraData, Class<?> target, int requestData) {

        Intent intent = new Intent(fragment.getActivity(), target);
        if (extraData != null) {
            intent.putExtras(extraData);
        }
        fragment.startActivityForResult(intent, requestData);
    }


    // 获取当前已启动的Activity
    public static Activity getTopActivity() {
        // Returns null when no Activity is registered, so callers must check before using the
        // result.
        if (sActivities != null && sActivities.size() > 0) {
            return sActivities.get(sActivities.size() - 1);
        }
        return null;
    }
}
