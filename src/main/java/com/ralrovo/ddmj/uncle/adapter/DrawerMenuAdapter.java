/*
 * Drives the drawer menu. The constructor builds two fixed menu lists, five entries for logged-out
 * users and seven for logged-in ones, and copies the one that matches AppGlobalHelper's login flag
 * into mMenuArrayList, which the rows are bound from. Clicks are dispatched on each entry's icon
 * resource id, not on its position. Logged-out users who tap anything except feedback or the
 * g_ic_adout entry are sent to LoginActivity. Logout asks for confirmation, revokes WeChat
 * authorization through UMShareAPI, sends a device delete request, clears the login status,
 * rebuilds the menu through notifyDada and finally calls the OnExitListener.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.AboutUsActivity;
import com.ralrovo.ddmj.five.FeedBackActivity;
import com.ralrovo.ddmj.five.MyCollectionActivity;
import com.ralrovo.ddmj.five.MyDistributionActivity;
import com.ralrovo.ddmj.five.MyShoppingCarActivity;
import com.ralrovo.ddmj.five.OrderListActivity;
import com.ralrovo.ddmj.five.SettingActivity;
import com.ralrovo.ddmj.uncle.LoginActivity;
import com.ralrovo.ddmj.uncle.data.extra.Menu;
import com.ralrovo.ddmj.uncle.request.DeviceRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import gao.ghqlibrary.helpers.ActivityHelper;
import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.helpers.DialogHelper;

import java.util.ArrayList;
import java.util.Map;

public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.DrawerMenuHolder> {

    ArrayList<Menu> mLoginMenuList = new ArrayList<>(); // 登录后菜单列表
    ArrayList<Menu> mUnLoginMenuList = new ArrayList<>(); // 未登录时菜单列表
    /**
     * Rows are bound from this list; it only ever receives the contents of one of the two lists
     * above, from the constructor or from notifyDada.
     */
    ArrayList<Menu> mMenuArrayList = new ArrayList<>(); // 菜单列表
    Context mContext;
    DrawerLayout mDrawerLayout;
    /**
     * Optional and may be null; it is checked before each use.
     */
    OnExitListener mOnExitListener;

    public void setOnExitListener(OnExitListener onExitListener) {
        mOnExitListener = onExitListener;
    }

    public DrawerMenuAdapter(Context context, DrawerLayout drawer) {
        mContext = context;
        mDrawerLayout = drawer;

        mMenuArrayList.clear();

        // The order of the adds is the order in which entries are shown.
        mUnLoginMenuList.add(new Menu(R.drawable.g_ic_cart, "购物车"));
        mUnLoginMenuList.add(new Menu(R.drawable.g_ic_collect, "我的收藏"));
        mUnLoginMenuList.add(new Menu(R.drawable.g_ic_suggest, "意见反馈"));
        mUnLoginMenuList.add(new Menu(R.drawable.g_ic_order, "我的订单"));
        mUnLoginMenuList.add(new Menu(R.drawable.g_ic_setting, "设置"));


        // Commission and logout appear only in this list.
        mLoginMenuList.add(new Menu(R.drawable.g_ic_cart, "购物车"));
        mLoginMenuList.add(new Menu(R.drawable.g_ic_collect, "我的收藏"));
        mLoginMenuList.add(new Menu(R.drawable.g_ic_order, "我的订单"));
        mLoginMenuList.add(new Menu(R.drawable.g_ic_sale, "我的佣金"));
        mLoginMenuList.add(new Menu(R.drawable.g_ic_suggest, "意见反馈"));
        mLoginMenuList.add(new Menu(R.drawable.g_ic_setting, "设置"));
        mLoginMenuList.add(new Menu(R.drawable.g_ic_exit, "退出登录"));

        // The login flag is read once here, so later changes show only after notifyDada is called.
        if (AppGlobalHelper.getInstance().isLogin()) {
            mMenuArrayList.addAll(mLoginMenuList);
        } else {
            mMenuArrayList.addAll(mUnLoginMenuList);
        }
    }

    @Override
    public DrawerMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_drawer_menu, parent, false);
        return new DrawerMenuAdapter.DrawerMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(DrawerMenuHolder holder, int position) {
        Menu model = mMenuArrayList.get(position);
        holder.mIconImage.setImageResource(model.getIcon());
        holder.mTextView.setText(model.getText());
        // The icon id is the action key, so the two lists can order their entries differently; two
        // entries with the same icon would trigger the same action.
        final int drawId = model.getIcon();
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, a logged-out user tapping the cart goes to LoginActivity, while
                // tapping feedback opens FeedBackActivity.
                if (!AppGlobalHelper.getInstance().isLogin() && drawId != R.drawable.g_ic_suggest && drawId != R.drawable.g_ic_adout) {
                    ActivityHelper.changeActivity(mContext, null, LoginActivity.class);
                    mDrawerLayout.closeDrawers();
                } else {
                    if (drawId == R.drawable.g_ic_sale) {
                        MyDistributionActivity.launchActivity(mContext);
                    } else if (drawId == R.drawable.g_ic_cart) {
                        MyShoppingCarActivity.launchActivity(mContext);
                    } else if (drawId == R.drawable.g_ic_collect) {
                        MyCollectionActivity.launchActivity(mContext);
                    } else if (drawId == R.drawable.g_ic_order) {
                        OrderListActivity.launchActivity(mContext);
                    } else if (drawId == R.drawable.g_ic_suggest) {
                        FeedBackActivity.launchActivity(mContext);
                    } else if (drawId == R.drawable.g_ic_adout) {
                        AboutUsActivity.launchActivity(mContext);
                    } else if (drawId == R.drawable.g_ic_setting) {
                        SettingActivity.launchActivity(mContext);
                    } else if (drawId == R.drawable.g_ic_exit) {

                        // Only the confirming button logs out; the declining button's handler is
                        // empty.
                        DialogHelper.showDialog(mContext, "确认退出登录?", "是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //删除微信授权
                                        UMShareAPI.get(mContext).deleteOauth((Activity) mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                                            // All four callbacks are empty, so the steps below run
                                            // at once without waiting for the revocation result.
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media, int i) {

                                            }
                                        });

                                        // The device delete request is sent with no callback, and
                                        // its outcome is not checked.
                                        DeviceRequest deviceRequest = new DeviceRequest();
                                        deviceRequest.delete();

                                        // The status must be cleared before notifyDada so that the
                                        // rebuild picks the logged-out list.
                                        AppGlobalHelper.getInstance().clearUserLoginStatus();
                                        notifyDada();

                                        // The host is notified last, when the menu already shows
                                        // the logged-out entries.
                                        if (mOnExitListener != null) {
                                            mOnExitListener.onExit();
                                        }
                                    }
                                }, "否",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                    }
                }

                // Closes the drawer after any tap, even while the logout confirmation dialog is
                // still open.
                mDrawerLayout.closeDrawers();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMenuArrayList.size();
    }

    public class DrawerMenuHolder extends RecyclerView.ViewHolder {
        ImageView mIconImage;
        TextView mTextView;
        RelativeLayout mLayout;

        public DrawerMenuHolder(View itemView) {
            super(itemView);
            mIconImage = (ImageView) itemView.findViewById(R.id.icon);
            mTextView = (TextView) itemView.findViewById(R.id.text);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.out);
        }
    }

    /**
     * Lets the host react after a confirmed logout.
     */
    public interface OnExitListener {
        void onExit();
    }

    /**
     * Rebuilds the shown menu from the current login flag and redraws it; it has to be called
     * whenever login status changes, because the constructor reads the flag only once.
     */
    public void notifyDada() {
        mMenuArrayList.clear();
        if (AppGlobalHelper.getInstance().isLogin()) {
            mMenuArrayList.addAll(mLoginMenuList);
        } else {
            mMenuArrayList.addAll(mUnLoginMenuList);
        }
        notifyDataSetChanged();
    }
}
