package com.ralrovo.ddmj.vegetable.factory.share;

import android.content.Context;
import android.content.Intent;

import com.ralrovo.ddmj.base.AppConfig;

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
        intent.putExtra(Intent.EXTRA_TEXT, AppConfig.getHost() + "app/project/detail.json?project_id=" + id);
        Intent target = new Intent(intent).setPackage(packageName);
        if (target.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(target);
        } else {
            context.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
}
