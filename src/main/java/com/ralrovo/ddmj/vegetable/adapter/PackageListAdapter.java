/*
 * Lists packages in a ListView with name and price, and opens the package detail screen when the
 * row body or the name is tapped. The cart button starts the add-to-cart flow: guests are sent to
 * login. For a logged-in user, loadPop fetches the package's size specs through the shared
 * DesignDetailRequest and shows a ChoiceSizeDialog over the Activity's content view. On confirm,
 * addToCar posts the chosen spec together with the adapter's name and the user id. A successful
 * add opens the shopping cart screen and dismisses the dialog; failures only show a toast.
 */
package com.ralrovo.ddmj.vegetable.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.five.MyShoppingCarActivity;
import com.ralrovo.ddmj.vegetable.ProListActivity;
import com.ralrovo.ddmj.vegetable.bean.addcar.AddCar;
import com.ralrovo.ddmj.vegetable.bean.outcar.OutCar;
import com.ralrovo.ddmj.vegetable.bean.packagelist.PackageListResultItem;
import com.ralrovo.ddmj.vegetable.bean.size.ProSizeBean;
import com.ralrovo.ddmj.vegetable.bean.size.ProSizeResultListItem;
import com.ralrovo.ddmj.vegetable.factory.util.LoginUtil;
import com.ralrovo.ddmj.vegetable.request.DesignDetailRequest;
import com.ralrovo.ddmj.vegetable.view.ChoiceSizeDialog;

import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;
import java.util.List;

public class PackageListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PackageListResultItem> mData;
    private DesignDetailRequest mDetailRequest;
    /**
     * Sent as the first argument of every add-to-cart request, separately from the package name
     * handed to the dialog.
     */
    private String name;

    public PackageListAdapter(Context context, List<PackageListResultItem> data, String name) {
        mContext = context;
        mData = data;
        this.name = name;
        // One request object is created per adapter and shared by all rows and callbacks.
        mDetailRequest = new DesignDetailRequest();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row keeps its holder in its tag; a new row is inflated and tagged once.
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.item_package_list, null);
            vh = new ViewHolder();
            vh.mContent = (RelativeLayout) convertView.findViewById(R.id.rl_item_content);
            vh.mDetail = (TextView) convertView.findViewById(R.id.tv_package_detail);
            vh.mPrice = (TextView) convertView.findViewById(R.id.tv_package_res_price);
            vh.mAddToCar = (TextView) convertView.findViewById(R.id.tv_package_into_shopping_car);
            convertView.setTag(vh);
        }
        final PackageListResultItem item = mData.get(position);
        vh.mDetail.setText(item.getData().getName());
        vh.mPrice.setText("￥" + item.getData().getRealPrice());
        // Listeners are set again on every getView call, because the item they capture changes
        // when a row is recycled.
        vh.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到套餐详情
                ProListActivity.gotoPackageDetail(mContext, item.getId());
            }
        });
        // The name text gets the same handler as the row body, so both lead to the same detail
        // screen.
        vh.mDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到套餐详情
                ProListActivity.gotoPackageDetail(mContext, item.getId());
            }
        });

        vh.mAddToCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否登录
                if (!AppGlobalHelper.getInstance().isLogin()) {
                    // 跳转到登陆界面
                    LoginUtil.goToLogin(mContext);
                } else {
                    // Both the id and the name come from the tapped row's item, so the size
                    // request and the dialog refer to the same package.
                    loadPop(item.getId(), item.getData().getName());
                }

            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mDetail;
        TextView mPrice;
        TextView mAddToCar;
        RelativeLayout mContent;
    }

    /**
     * The dialog is dismissed only when error_code is 0; on a nonzero code or a failed request it
     * stays open and a toast is shown.
     */
    private void addToCar(String name, String pId, String spec, String uid, final PopupWindow dialog) {
        mDetailRequest.addToCar(name, pId, spec, uid, new IGsonResponse<AddCar>() {
            @Override
            public void onSuccess(AddCar model, ArrayList<AddCar> models, String json) {
                Log.i("xx", "onSuccess: " + json);
                if (model.getError_code() == 0) {
                    // 添加到购物车成功
                    MyShoppingCarActivity.launchActivity(mContext);
                    dialog.dismiss();
                } else {
                    ToastHelper.showToast("添加购物车失败，" + AppConfig.ERROR_NETWORK);
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToast("添加购物车失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    /**
     * On error_code 0, unselects the given TextView and resets its text to the into-shopping-car
     * string; otherwise it only shows a toast.
     */
    private void outToCar(String orderIds, String uid, final TextView tv) {
        mDetailRequest.outToCar(orderIds, uid, new IGsonResponse<OutCar>() {
            @Override
            public void onSuccess(OutCar model, ArrayList<OutCar> models, String json) {
                Log.i("xx", "onSuccess: " + json);
                if (model.getError_code() == 0) {
                    // 移出购物车成功
                    tv.setSelected(false);
                    tv.setText(mContext.getResources().getString(R.string.into_shopping_car));
                } else {
                    ToastHelper.showToast("取消购物车失败，" + AppConfig.ERROR_NETWORK);
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToast("取消购物车失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    /**
     * 加载尺寸pop
     */
    private void loadPop(final String pId, final String pName) {
        // 获取尺寸规格
        mDetailRequest.getSize(pId, new IGsonResponse<ProSizeBean>() {
            @Override
            public void onSuccess(ProSizeBean model, ArrayList<ProSizeBean> models, String json) {
                Log.i("xx", "onSuccess: " + json);
                // If the list is null, the callback ends quietly, with no dialog and no toast.
                List<ProSizeResultListItem> data = model.getResult().getList();
                if (data != null) {
                    // The dialog is shown only when the context is an Activity, as on both design
                    // screens; from any other context nothing appears.
                    if (mContext instanceof Activity) {// 确实是Activity
                        // The first child of the window's content FrameLayout is the Activity's
                        // own root layout, and it serves as the popup's anchor.
                        FrameLayout decorView = (FrameLayout)
                                ((Activity) mContext).getWindow().getDecorView()
                                .findViewById(android.R.id.content);
                        View needLoadView = decorView.getChildAt(0);
                        // A new dialog is built for each tap; because addToCar takes it as a
                        // PopupWindow, it has to be a PopupWindow type.
                        final ChoiceSizeDialog dialog = new ChoiceSizeDialog(mContext, data, pName);
                        dialog.setOnConfirmListener(new ChoiceSizeDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(final String desc) {
                                // 添加到购物车
                                addToCar(
                                        name,
                                        pId,
                                        desc,
                                        AppGlobalHelper.getInstance().getUserId(),
                                        dialog);

                            }
                        });
                        // Bottom and horizontal-center gravity with zero offsets puts the popup at
                        // the bottom center of the window.
                        dialog.showAtLocation(needLoadView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            }

            // A failed size request leaves the screen unchanged, with a toast.
            @Override
            public void onError(String error) {
                ToastHelper.showToast("获取规格失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

}
