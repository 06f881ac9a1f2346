package com.ralrovo.ddmj.vegetable.factory.share;

import android.content.Context;

/**
 * 分享到微信好友
 */
public class WxShareImpl implements IShare {
    @Override
    public void share(Context context, String id) {
        ShareBiz.sendLink(context, "com.tencent.mm", id);
    }
}
