// Stand-in for the Umeng social SDK's com.umeng.socialize.UMShareAPI (not served here; no WeChat
// sign-in happens). getPlatformInfo answers on the main looper with a profile taken from the system
// properties ddmj.wechat.openid, ddmj.wechat.name, ddmj.wechat.gender and ddmj.wechat.iconurl
// (with plain defaults); deleteOauth answers done; onActivityResult has nothing to deliver.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Answers onStart, then (posted) onComplete(platform, 2, profile) with the set profile. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        final Map<String, String> profile = new HashMap<String, String>();
        profile.put("openid", System.getProperty("ddmj.wechat.openid", "ddmj-wechat-openid"));
        profile.put("name", System.getProperty("ddmj.wechat.name", "微信用户"));
        profile.put("gender", System.getProperty("ddmj.wechat.gender", "男"));
        profile.put("iconurl", System.getProperty("ddmj.wechat.iconurl", ""));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /** Answers onStart, then (posted) onComplete(platform, 1, empty map). */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** No sign-in screen is started, so there is no result to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
