package com.ralrovo.ddmj.vegetable.factory.share;

import android.content.Context;

/**
 * 分享到微信朋友圈
 */
public class CircleShareImpl implements IShare {
    @Override
    public void share(Context context, String id) {
        ShareBiz.sendLink(context, "com.tencent.mm", id);
    }
}
