/*
 * Sends the link through the WeChat API into a chat session. The context argument is not used.
 */
package com.ralrovo.ddmj.vegetable.factory.share;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 分享到微信好友
 */
public class WxShareImpl implements IShare {
    @Override
    public void share(Context context, String id) {
        ShareBiz.sendToWx(id, SendMessageToWX.Req.WXSceneSession);
    }
}
