/*
 * Shows one order's details and lets the user act on it according to its status. onCreate reads
 * the order id from the intent and starts the swipe layout refreshing. The layout's refresh
 * callback, onRefresh, runs getOrderDetail, which fills the product rows, address, order number,
 * total and status. The single action button pays a deposit through ChoosePayTypeDialog for status
 * 0 or 1, confirms acceptance for status 7, and is hidden otherwise. Payment results come back
 * through OnPayListener and close the screen.
 */
package com.ralrovo.ddmj.five;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.five.data.Address;
import com.ralrovo.ddmj.five.data.OrderDetailResp;
import com.ralrovo.ddmj.five.data.OrderListResp;
import com.ralrovo.ddmj.five.data.OrderState;
import com.ralrovo.ddmj.five.request.SettingRequest;
import com.ralrovo.ddmj.uncle.data.Common;
import com.ralrovo.ddmj.widget.ChoosePayTypeDialog;
import com.ralrovo.ddmj.widget.ProductItemView;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity implements OnPayListener, OnRefreshListener {

    /**
     * Intent extra key carrying the order id as a long.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    @BindView(R.id.order_detail_order_no)
    TextView mOrderNo;
    @BindView(R.id.order_detail_order_state)
    TextView mOrderState;
    @BindView(R.id.customer_name)
    TextView mCustomerName;
    @BindView(R.id.customer_tel)
    TextView mCustomerTel;
    @BindView(R.id.customer_address)
    TextView mCustomerAddress;
    @BindView(R.id.order_detail_product_list)
    LinearLayout mProductList;
    @BindView(R.id.item_order_total_price)
    TextView mTotalPrice;
    @BindView(R.id.item_order_operation)
    TextView mPay;
    @BindView(R.id.swipeLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private SettingRequest mRequest = new SettingRequest();
    private long orderId;
    /**
     * order_set_id from the last detail load; the pay dialog is given this id, not the order's own
     * id.
     */
    private String payOrderId = "";
    /**
     * The order's own id as text; the acceptance request sends this one.
     */
    private String userOrderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(OrderDetailActivity.this);
        // The listener is set before refreshing starts so that onRefresh can perform the first
        // load.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        if(getIntent() != null) {
            // A missing extra gives order id 0, which is still requested.
            orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }

    private void getOrderDetail() {
        mRequest.orderDetail(orderId, new IGsonResponse<OrderDetailResp>() {
            @Override
            public void onSuccess(OrderDetailResp model, ArrayList<OrderDetailResp> list, String rawResponse) {
                mSwipeToLoadLayout.setRefreshing(false);
                // Old rows are removed first so a pull-to-refresh does not duplicate products.
                mProductList.removeAllViews();
                for(OrderListResp.OrderWrapper order : model.result.order) {
                    ProductItemView view = new ProductItemView(OrderDetailActivity.this);
                    view.setData(order.data);
                    mProductList.addView(view);

                    // The address comes from the first address entry and is applied inside the
                    // loop, so it is shown only when the order list has at least one item.
                    if(model.result.order_address != null && model.result.order_address.size() > 0) {
                        setAddress(model.result.order_address.get(0).data);
                    }
                }

                // The header fields all come from the first user_order entry; the response must
                // contain one or get(0) throws.
                userOrderId = "" + model.result.user_order.get(0).id;
                payOrderId = "" + model.result.user_order.get(0).data.order_set_id;
                mOrderNo.setText("" + model.result.user_order.get(0).id);
                mTotalPrice.setText("￥" + model.result.user_order.get(0).data.item_total_price);
                mOrderState.setText(OrderState.getOrderStateInfo(model.result.user_order.get(0).data.order_status));
                // The switch below overrides this visibility for every status: status 1 is hidden
                // here, then shown again by case 1.
                if(model.result.user_order.get(0).data.order_status != 0) {
                    mPay.setVisibility(View.GONE);
                } else {
                    mPay.setVisibility(View.VISIBLE);
                }
                switch (model.result.user_order.get(0).data.order_status) {
                    // Statuses 0 and 1 share the deposit-payment action, and this activity is the
                    // dialog's OnPayListener.
                    case 0:
                    case 1:
                        mPay.setText("支付定金");
                        mPay.setVisibility(View.VISIBLE);
                        mPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ChoosePayTypeDialog dialog = new ChoosePayTypeDialog(OrderDetailActivity.this, payOrderId, OrderDetailActivity.this);
                                dialog.show();
                            }
                        });
                        break;
                    case 7:
                        mPay.setText("验收");
                        mPay.setVisibility(View.VISIBLE);
                        mPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // On success the detail is reloaded so the new status and button
                                // state appear.
                                mRequest.updateOrderState(userOrderId, new IGsonResponse<Common>() {
                                    @Override
                                    public void onSuccess(Common model, ArrayList<Common> list, String rawResponse) {
                                        getOrderDetail();
                                    }

                                    @Override
                                    public void onError(String error) {
                                        ToastHelper.showToast("验收失败，" + AppConfig.ERROR_NETWORK);
                                    }
                                });
                            }
                        });
                        break;
                    default:
                        // The listener is cleared too, dropping any action set by an earlier load.
                        mPay.setVisibility(View.GONE);
                        mPay.setOnClickListener(null);
                        break;
                }
            }

            @Override
            public void onError(String error) {
                mSwipeToLoadLayout.setRefreshing(false);
                ToastHelper.showToast("获取详情失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    @OnClick(R.id.back)
    void close() {
        finish();
    }

    private void setAddress(Address address) {
        if(address != null) {
            mCustomerName.setText("姓名：" + address.contact_user_name);
            mCustomerTel.setText(address.contact_phone);
            // The address parts are joined with no separators between them.
            mCustomerAddress.setText("地址：" + address.province + address.city + address.district + address.street);
        }
    }

    @Override
    public void onPaySuccess(String orderId) {
        finish();
    }

    @Override
    public void onPayFail(String orderId) {
        finish();
    }

    @Override
    public void onRefresh() {
        getOrderDetail();
    }
}
