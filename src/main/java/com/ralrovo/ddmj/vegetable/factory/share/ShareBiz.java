/*
 * Builds a design link from the configured host and an id, and sends it in one of two ways.
 * share() calls an IShare, which uses sendLink() for apps reached by a send intent or sendToWx()
 * for the WeChat API.
 */
package com.ralrovo.ddmj.vegetable.factory.share;

import android.content.Context;
import android.content.Intent;

import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import gao.ghqlibrary.helpers.ToastHelper;

/**
 * 分享设计图：把设计图的链接交给所选平台的应用
 */
public class ShareBiz {

    public static void share(IShare impl, Context context, String id) {
        impl.share(context, id);
    }

    /**
     * 以系统分享发送链接到指定应用；未安装时改用系统选择器
     */
    static void sendLink(Context context, String packageName, String id) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link(id));
        // A copy of the intent that is pinned to one package. The unpinned original is kept for
        // the chooser fallback.
        Intent target = new Intent(intent).setPackage(packageName);
        // resolveActivity returns null when no installed activity in that package accepts the send
        // intent, and that is how a missing app is detected.
        if (target.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(target);
        } else {
            context.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }

    /**
     * 以网页消息经微信API发送链接；scene 为好友会话或朋友圈
     */
    static void sendToWx(String id, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(link(id)));
        msg.title = "方案详情";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        if (!MyApp.sWxApi.sendReq(req)) {
            ToastHelper.showToast("分享失败，请先安装微信");
        }
    }

    private static String link(String id) {
        return AppConfig.getHost() + "app/project/detail.json?project_id=" + id;
    }
}
