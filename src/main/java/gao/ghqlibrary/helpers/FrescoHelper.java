package gao.ghqlibrary.helpers;

import android.content.Context;

/**
 * 通用
 * Fresco 工具类
 */
public class FrescoHelper {

    private static Context sContext;

    /**
     * Call init before getResScheme, which dereferences sContext.
     */
    public static void init(Context context) {
        sContext = context;
    }

    public static String getResScheme(int resId) {
        return "res://" + sContext.getPackageName() + "/" + resId;
    }
}
