/*
 * Shows a full-screen popup that lists the spec options of one item using ChoiceSizeAdapter, with
 * the item name as a title. When confirm is pressed, the popup reads the adapter's current
 * selection: an empty selection shows a toast and stops, otherwise the selection goes to the
 * registered OnConfirmListener. Confirming does not close the popup, so the listener must call
 * dismiss itself. Tapping the top area closes it.
 */
package com.ralrovo.ddmj.vegetable.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.nativecode.ImagePipelineNativeLoader;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.vegetable.adapter.ChoiceSizeAdapter;
import com.ralrovo.ddmj.vegetable.bean.size.ProSizeResultListItem;

import gao.ghqlibrary.helpers.ToastHelper;

import java.util.List;

public class ChoiceSizeDialog extends PopupWindow{
    private Context mContext;
    private View view;
    private ListView mContainer;
    private TextView mName;
    private RelativeLayout mTop;
    private Button mConfirmBtn;
    private ChoiceSizeAdapter mAdapter;
    private String pName;
    private OnConfirmListener mListener;
    private List<ProSizeResultListItem> mData;

    public void setOnConfirmListener(OnConfirmListener l) {
        mListener = l;
    }

    public ChoiceSizeDialog(Context mContext, List<ProSizeResultListItem> mData, String name) {
        this.mContext = mContext;
        view = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_choice_size, null);
        this.mData = mData;
        this.pName = name;
        mName = (TextView) view.findViewById(R.id.tv_package_name);
        mTop = (RelativeLayout) view.findViewById(R.id.pop_top);
        mContainer = (ListView) view.findViewById(R.id.lv_container);
        // The adapter receives the caller's list and the ListView itself, and it is the only place
        // where the selected spec is kept.
        mAdapter = new ChoiceSizeAdapter(mContext, this.mData, mContainer);
        mConfirmBtn = (Button) view.findViewById(R.id.btn_choice_size_confirm);
        mContainer.setAdapter(mAdapter);
        mName.setText(name);
        //设置外部可点
        this.setOutsideTouchable(true);
        //导入布局
        this.setContentView(view);
        // Filling the whole screen lets the top area act as a tap-to-close backdrop above the
        // list.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        //设置背景 透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // The fill colour is ARGB with an alpha of 0xb0 (176 out of 255), which gives a dimmed
        // black behind the content.
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.take_photo_anim);

        // Listeners are attached only after the content view and adapter are set up, because the
        // handlers use mAdapter.
        initEvent();
        ImagePipelineNativeLoader.load();
    }

    private void initEvent() {
        //确定
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String size = mAdapter.getSelected();
                // A null or empty selection stops here, so the listener is never called without a
                // spec.
                if(TextUtils.isEmpty(size)) {
                    ToastHelper.showToast("请先选择规格");
                    return;
                }
                // The listener is optional. Without one, a valid confirm does nothing and the
                // popup stays open.
                if(mListener != null) {
                    mListener.onConfirm(size);
                }
            }
        });
        //空白处关闭
        mTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Receives the spec string returned by the adapter's getSelected().
     */
    public interface OnConfirmListener {
        void onConfirm(String spec);
    }
}
