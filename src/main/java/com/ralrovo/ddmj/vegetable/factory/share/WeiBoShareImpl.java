/*
 * Sends the link as text to the Weibo package, and falls back to the system chooser if nothing
 * there handles it.
 */
package com.ralrovo.ddmj.vegetable.factory.share;

import android.content.Context;

/**
 * 分享到新浪微博
 */
public class WeiBoShareImpl implements IShare {
    @Override
    public void share(Context context, String id) {
        ShareBiz.sendLink(context, "com.sina.weibo", id);
    }
}
