/*
 * Each implementation sends the link for the given id to one platform.
 */
package com.ralrovo.ddmj.vegetable.factory.share;

import android.content.Context;

/**
 * 一个分享平台
 */
public interface IShare {
    void share(Context context, String id);
}
