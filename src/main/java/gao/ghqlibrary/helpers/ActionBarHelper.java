/*
 * Wraps an inflated action bar layout so screens can set its back button, title, logo, menu icons
 * and badge without looking up views themselves. The constructor finds every child view by id in
 * the given view and stores it in a public field. The setters then fill those fields and make
 * hidden items visible. A click on the back image goes to the registered OnClickButtonListener if
 * there is one, and otherwise finishes the owning Activity.
 */
package gao.ghqlibrary.helpers;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gao.ghqlibrary.R;
import gao.ghqlibrary.interfaces.OnClickButtonListener;

/**
 * 通用
 * ActionBar的帮助类
 */
public class ActionBarHelper {
    /**
     * All view fields are public and filled once by the constructor. findViewById returns null for
     * an id the layout lacks, so a field for a missing id stays null.
     */
    public ImageView mBackImage;
    public TextView mCenterNameView;
    public RelativeLayout mOutLayout;
    public ImageView mMenu1;
    public ImageView mMenu2;
    public TextView mMenu2TipView;
    public TextView mMenuTitle1View;
    public RelativeLayout mMenu2Layout;
    public LinearLayout mSearchLayout;
    public TextView mSearchView;
    public EditText mSearchEditView;
    public Activity mActivity;
    public ImageView mCenterImage;
    /**
     * Defaults to null, which makes the back button finish mActivity. It can be set at any time,
     * because the click handler reads it on each click.
     */
    public OnClickButtonListener mOnClickButtonListener = null;

    /**
     * The view must contain the default_action_bar_back image. The constructor calls
     * setOnClickListener on it, so a layout without it fails with a NullPointerException.
     */
    public ActionBarHelper(Activity activity, View view) {

        mActivity = activity;

        mBackImage = (ImageView) view.findViewById(R.id.default_action_bar_back);
        mCenterNameView = (TextView) view.findViewById(R.id.default_action_bar_center_name);
        mOutLayout = (RelativeLayout) view.findViewById(R.id.default_action_bar);
        mMenu1 = (ImageView) view.findViewById(R.id.default_action_bar_menu_1);
        mMenu2 = (ImageView) view.findViewById(R.id.default_action_bar_menu_2);
        mMenu2TipView = (TextView) view.findViewById(R.id.default_action_bar_menu_2_tip);
        mMenuTitle1View = (TextView) view.findViewById(R.id.default_action_bar_menu_title_1);
        mMenu2Layout = (RelativeLayout) view.findViewById(R.id.default_action_bar_menu_2_layout);
        mSearchLayout = (LinearLayout) view.findViewById(R.id.default_action_bar_search_layout);
        mSearchView = (TextView) view.findViewById(R.id.default_action_bar_search_text);
        mSearchEditView = (EditText) view.findViewById(R.id.default_action_bar_search_edit);
        mCenterImage = (ImageView) view.findViewById(R.id.default_action_bar_center_logo);

        // 用户点击返回按钮
        // 有监听者时回调给监听者，否则关闭当前Activity
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The two branches exclude each other. Once a listener is set, the back button no
                // longer finishes the Activity, so the listener must do that itself if it is
                // wanted.
                if (mOnClickButtonListener != null) {
                    mOnClickButtonListener.onClickButton();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    // 设置menu item 的右上角提示按钮
    public void setMenu2TipView(int count) {

        // A count of zero or less hides the badge. A positive count is formatted by
        // TextHelper.getTipCount and then shown, so a count of 3 makes the badge visible with that
        // formatted text.
        if (count <= 0) {
            mMenu2TipView.setVisibility(View.GONE);
        } else {
            mMenu2TipView.setText(TextHelper.getTipCount(count));
            mMenu2TipView.setVisibility(View.VISIBLE);
        }
    }

    // 设置menu左边菜单的图
    public void setMenu1(int resId, View.OnClickListener listener) {

        mMenu1.setImageResource(resId);
        mMenu1.setVisibility(View.VISIBLE);

        // A null listener leaves any earlier click listener in place rather than clearing it.
        if (listener != null)
            mMenu1.setOnClickListener(listener);
    }

    public ImageView getMenu2() {
        return mMenu2;
    }

    // 设置menu右边的图标
    public void setMenu2(int resId, View.OnClickListener listener) {

        // The surrounding layout is made visible as well as the icon, because showing only the
        // icon would leave it hidden when the layout starts out gone.
        mMenu2Layout.setVisibility(View.VISIBLE);

        mMenu2.setImageResource(resId);
        mMenu2.setVisibility(View.VISIBLE);

        if (listener != null)
            mMenu2.setOnClickListener(listener);
    }

    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        mOnClickButtonListener = onClickButtonListener;
    }

    // 设置back图标
    public ImageView setBackImage(int resId) {
        // Returns the back image so the caller can adjust it further after the icon is swapped.
        mBackImage.setImageResource(resId);
        return mBackImage;
    }

    public ImageView getBackImage() {
        return mBackImage;
    }

    // 获取标题view
    public TextView getCenterNameView() {
        return mCenterNameView;
    }

    public void setCenterNameView(String title, int colorId) {

        mCenterNameView.setText(title);
        mCenterNameView.setVisibility(View.VISIBLE);
        // colorId is a color resource id, resolved through ContextCompat.getColor against
        // mActivity. A value of 0 or less keeps the current text color.
        if (colorId > 0)
            mCenterNameView.setTextColor(ContextCompat.getColor(mActivity, colorId));
    }

    public RelativeLayout getOutLayout() {
        return mOutLayout;
    }

    // 设置背景颜色
    public void setOutLayoutBackground(int colorResId) {
        // The argument goes to setBackgroundResource, so it must be a resource id (a color or
        // drawable), not a packed ARGB color value.
        mOutLayout.setBackgroundResource(colorResId);
    }
}
