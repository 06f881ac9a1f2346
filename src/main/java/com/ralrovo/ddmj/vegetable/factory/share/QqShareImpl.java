/*
 * Sends the link as text to QQ's package, and falls back to the system chooser when no matching
 * app is found.
 */
package com.ralrovo.ddmj.vegetable.factory.share;

import android.content.Context;

/**
 * 分享到QQ
 */
public class QqShareImpl implements IShare {
    @Override
    public void share(Context context, String id) {
        ShareBiz.sendLink(context, "com.tencent.mobileqq", id);
    }
}
