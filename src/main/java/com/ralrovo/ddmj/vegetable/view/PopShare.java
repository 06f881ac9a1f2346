/*
 * Shows a full-width popup with four share rows. Each row passes a new implementation to
 * ShareBiz.share, together with the stored context and id, and then dismisses the popup. The id
 * given to the constructor is fixed for the popup's lifetime, so sharing a different id requires a
 * new instance.
 */
package com.ralrovo.ddmj.vegetable.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.vegetable.factory.share.CircleShareImpl;
import com.ralrovo.ddmj.vegetable.factory.share.QqShareImpl;
import com.ralrovo.ddmj.vegetable.factory.share.ShareBiz;
import com.ralrovo.ddmj.vegetable.factory.share.WeiBoShareImpl;
import com.ralrovo.ddmj.vegetable.factory.share.WxShareImpl;

public class PopShare extends PopupWindow{

    private Context mContext;
    private View view;
    private LinearLayout mShareToWx, mShareToQq, mShareToCircle, mShareToWeibo;
    private String id;

    public PopShare(Context mContext,String id) {
        this.mContext = mContext;
        this.id = id;
        view = LayoutInflater.from(this.mContext).inflate(R.layout.pop_share, null);
        mShareToWx = (LinearLayout) view.findViewById(R.id.ll_share_to_wx);
        mShareToQq = (LinearLayout) view.findViewById(R.id.ll_share_to_qq);
        mShareToCircle = (LinearLayout) view.findViewById(R.id.ll_share_to_friend_circle);
        mShareToWeibo = (LinearLayout) view.findViewById(R.id.ll_share_to_wb);
        //设置外部可点
        this.setOutsideTouchable(true);
        //导入布局
        this.setContentView(view);
        // The height wraps the four rows, unlike the full-screen spec popup. Where the popup
        // appears depends on how the caller shows it.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        //设置背景 透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.take_photo_anim);

        initEvent();
    }

    private void initEvent() {
        // All four handlers follow the same order, sharing before dismissing, and differ only in
        // the implementation class they pass.
        mShareToWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new implementation object is created on every tap, so no per-share state is
                // kept between taps.
                ShareBiz.share(new WxShareImpl(), mContext, id);
                dismiss();
            }
        });
        mShareToQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBiz.share(new QqShareImpl(), mContext, id);
                dismiss();
            }
        });
        mShareToCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBiz.share(new CircleShareImpl(), mContext, id);
                dismiss();
            }
        });
        mShareToWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBiz.share(new WeiBoShareImpl(), mContext, id);
                dismiss();
            }
        });
    }


}
