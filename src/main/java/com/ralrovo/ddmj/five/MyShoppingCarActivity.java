/*
 * Shows the shopping cart and keeps a displayed total in step with the selected items. Each resume
 * reloads the cart from the server, and every successful response goes through setShoppingCarData.
 * That method rebuilds the list adapter and resets both totalPrice (the server's total) and
 * currentTotalPrice (the shown total). The public addOrder, removeOrder and deleteOrder methods
 * adjust the shown total locally and then send the change to the server, whose reply re-renders
 * the screen. Checkout goes ahead only when at least one order is marked selected.
 */
package com.ralrovo.ddmj.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.Utils.ToastUtils;
import com.ralrovo.ddmj.five.adapter.MyShoppingCarAdapter;
import com.ralrovo.ddmj.five.data.ShoppingCarResp;
import com.ralrovo.ddmj.five.request.SettingRequest;
import com.ralrovo.ddmj.uncle.data.Common;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class MyShoppingCarActivity extends BaseActivity {

    @BindView(R.id.shopping_car_list)
    ListView mShoppingCarLsit;
    @BindView(R.id.total_price)
    TextView mTotalPrice;

    private SettingRequest mSettingRequest = new SettingRequest();
    /**
     * Last response applied; selectAll and toFillOrder walk its order groups.
     */
    private ShoppingCarResp mShoppingCarResp;

    private MyShoppingCarAdapter mShoppingCarAdapter;

    /**
     * Server-reported total from the last response; currentTotalPrice is the shown value, which
     * local edits move away from it until the next response resets both.
     */
    private int totalPrice;
    private int currentTotalPrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        ButterKnife.bind(MyShoppingCarActivity.this);

        // Shows a zero total until the first cart response arrives.
        mTotalPrice.setText(getString(R.string.shopping_price, "0"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refetches the cart each time the screen returns to
        // the foreground.
        getShoppingCarList();
    }

    private void getShoppingCarList() {
        mSettingRequest.getShoppingCarList(new IGsonResponse<ShoppingCarResp>() {
            @Override
            public void onSuccess(ShoppingCarResp model, ArrayList<ShoppingCarResp> list, String rawResponse) {
                try {
                    setShoppingCarData(model);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void setShoppingCarData(ShoppingCarResp model) {
        mShoppingCarResp = model;

        // With no order groups, an existing adapter is emptied and the total zeroed; if no adapter
        // was ever created, the list and the initial zero text stay as they are.
        if(model.result.orders_by_group == null || model.result.orders_by_group.list == null) {
            if(mShoppingCarAdapter != null) {
                mShoppingCarAdapter.clear();
                mTotalPrice.setText(getString(R.string.shopping_price, "0"));
            }
            return;
        }

        // A fresh adapter is created for every response instead of updating the old one.
        mShoppingCarAdapter = new MyShoppingCarAdapter(MyShoppingCarActivity.this, R.layout.item_shopping_car,
                model.result.orders_by_group.list);
        mShoppingCarLsit.setAdapter(mShoppingCarAdapter);

        if(model.result.shopping_cart != null && model.result.shopping_cart.size() > 0) {
            // Only the first shopping_cart entry is read; a real_total_price of 250 sets both
            // totals to 250 and shows 250.
            totalPrice = model.result.shopping_cart.get(0).data.real_total_price;
            currentTotalPrice = totalPrice;
            mTotalPrice.setText(getString(R.string.shopping_price, "" + model.result.shopping_cart.get(0).data.real_total_price));
        } else {
            mTotalPrice.setText(getString(R.string.shopping_price, "0"));
        }
    }

    public void deleteOrder(long orderId) {
        // The id is sent as a string; after removal the whole cart is reloaded rather than patched
        // locally.
        mSettingRequest.removeOrders("" + orderId, new IGsonResponse<Common>() {
            @Override
            public void onSuccess(Common model, ArrayList<Common> list, String rawResponse) {
                getShoppingCarList();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void addOrder(int price) {
        // The price is added only when the shown total already differs from the server total. With
        // totalPrice 100 and currentTotalPrice 60, adding 40 shows 100, but at 100 and 100 the
        // text is left alone. The upload still runs either way, and its reply resets both values.
        if(currentTotalPrice != totalPrice) {
            currentTotalPrice += price;
            mTotalPrice.setText(getString(R.string.shopping_price, "" + currentTotalPrice));
        }

        uploadOrders();
    }

    public void removeOrder(long orderId, int price) {
        mSettingRequest.unselectOrder("" + orderId, new IGsonResponse<ShoppingCarResp>() {
            @Override
            public void onSuccess(ShoppingCarResp model, ArrayList<ShoppingCarResp> list, String rawResponse) {
                setShoppingCarData(model);
            }

            @Override
            public void onError(String error) {

            }
        });

        // The subtraction happens at once, before the unselect reply: a shown 100 with price 30
        // becomes 70 until setShoppingCarData replaces it with the server's total.
        currentTotalPrice -= price;
        mTotalPrice.setText(getString(R.string.shopping_price, "" + currentTotalPrice));
    }

    @OnClick(R.id.close)
    void close() {
        finish();
    }

    @OnClick(R.id.select_all)
    void selectAll() {
        // Restores the server total first, then marks every order selected in the data and records
        // each id in the adapter, so the upload below sends all of them.
        currentTotalPrice = totalPrice;
        mTotalPrice.setText(getString(R.string.shopping_price, "" + totalPrice));

        if(mShoppingCarResp != null && mShoppingCarResp.result.orders_by_group != null
                && mShoppingCarResp.result.orders_by_group.list != null) {
            ArrayList<ShoppingCarResp.ShoppingCarOrderList> orderDatas = mShoppingCarResp.result.orders_by_group.list;
            for(ShoppingCarResp.ShoppingCarOrderList orderList : orderDatas) {
                for(ShoppingCarResp.Order data : orderList.orders) {
                    data.data.select = true;
                    if(mShoppingCarAdapter != null) {
                        mShoppingCarAdapter.addOrder(data.data.orderId);
                    }
                }
            }
            if(mShoppingCarAdapter != null) {
                mShoppingCarAdapter.notifyDataSetChanged();
            }
        }

        uploadOrders();
    }

    @OnClick(R.id.total_price)
    void toFillOrder() {
        // Set to true if any single order in any group has its select flag set.
        boolean isSelectProduct = false;

        if(mShoppingCarResp != null && mShoppingCarResp.result.orders_by_group != null
                && mShoppingCarResp.result.orders_by_group.list != null) {
            ArrayList<ShoppingCarResp.ShoppingCarOrderList> orderDatas = mShoppingCarResp.result.orders_by_group.list;
            for(ShoppingCarResp.ShoppingCarOrderList orderList : orderDatas) {
                for(ShoppingCarResp.Order data : orderList.orders) {
                    if(data.data.select) {
                        isSelectProduct = true;
                    }
                }
            }
        }

        if(!isSelectProduct) {
            ToastUtils.showToast(MyShoppingCarActivity.this, "您还没有选择商品哦");
        } else {
            // The cart screen closes after launching the order form, so going back from that form
            // does not return here.
            FillOrderActivity.launchActivity(this);
            finish();
        }
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, MyShoppingCarActivity.class);
        context.startActivity(intent);
    }

    private void uploadOrders() {
        // Without an adapter there is no selection to send, so nothing is uploaded before the
        // first non-empty response.
        if(mShoppingCarAdapter != null) {
            mSettingRequest.uploadOrders(mShoppingCarAdapter.getSelectOrderIds(),
                    new IGsonResponse<ShoppingCarResp>() {
                        @Override
                        public void onSuccess(ShoppingCarResp model, ArrayList<ShoppingCarResp> list, String rawResponse) {
                            setShoppingCarData(model);
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
        }

    }
}
