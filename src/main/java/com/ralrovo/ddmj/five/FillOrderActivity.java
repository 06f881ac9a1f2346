/*
 * Shows the checkout. onCreate wires the buttons and calls billing, which fills the item list, the
 * total and, if none is chosen yet, the first address returned. Tapping the address opens
 * ManagementAddressActivity for a result that replaces mAddress. Submitting needs an address and
 * shows ConfirmationDialog, whose pay callback asks the server to create the order and then opens
 * ChoosePayTypeDialog with the new order id. Either payment result opens the order list and closes
 * this screen.
 */
package com.ralrovo.ddmj.five;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.Utils.ToastUtils;
import com.ralrovo.ddmj.five.adapter.FillOrderAdapter;
import com.ralrovo.ddmj.five.data.Address;
import com.ralrovo.ddmj.five.data.AddressWrapper;
import com.ralrovo.ddmj.five.data.FillOrderResp;
import com.ralrovo.ddmj.five.data.GoPayResp;
import com.ralrovo.ddmj.five.request.SettingRequest;
import com.ralrovo.ddmj.widget.ChoosePayTypeDialog;
import com.ralrovo.ddmj.widget.ConfirmationDialog;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

/**
 * 填写订单：购物车里选中的商品、收货地址和合计。提交后生成订单，再选择支付方式支付定金。
 * The server delivers to the user's default address; picking an address on the address screen
 * makes it the default.
 */
public class FillOrderActivity extends BaseActivity implements ConfirmationDialog.OnButtonClickListener, OnPayListener {

    /**
     * Request code for the address picker; onActivityResult accepts only this code together with
     * RESULT_OK and non-null data.
     */
    private static final int REQUEST_ADDRESS = 1;

    private ListView mOrderList;
    private TextView mAddressName;
    private TextView mAddressDetail;
    private TextView mTotal;

    private SettingRequest mRequest = new SettingRequest();
    /**
     * Null until billing or the picker supplies one; submitting is refused while it is null.
     */
    private Address mAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_order);
        mOrderList = (ListView) findViewById(R.id.fill_order_list);
        mAddressName = (TextView) findViewById(R.id.fill_order_address_name);
        mAddressDetail = (TextView) findViewById(R.id.fill_order_address_detail);
        mTotal = (TextView) findViewById(R.id.fill_order_total);

        findViewById(R.id.fill_order_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.fill_order_address_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current address goes along so the address screen can hand it to its list
                // adapter; null is passed when none is set.
                ManagementAddressActivity.launchActivityForResult(FillOrderActivity.this, mAddress, REQUEST_ADDRESS);
            }
        });
        findViewById(R.id.fill_order_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goPay takes no address argument, so this check is the only thing that ties
                // submitting to having an address.
                if (mAddress == null) {
                    ToastUtils.showToast(FillOrderActivity.this, "请先添加收货地址");
                    return;
                }
                ConfirmationDialog dialog = new ConfirmationDialog(FillOrderActivity.this);
                dialog.setOnButtonClickListener(FillOrderActivity.this);
                dialog.show();
            }
        });

        billing();
    }

    private void billing() {
        mRequest.billing(new IGsonResponse<FillOrderResp>() {
            @Override
            public void onSuccess(FillOrderResp model, ArrayList<FillOrderResp> list, String rawResponse) {
                // A non-zero code or a missing result shows the server's message and leaves the
                // list and total empty.
                if (model.getError_code() != 0 || model.result == null) {
                    ToastUtils.showToast(FillOrderActivity.this, model.getError_msg());
                    return;
                }
                mOrderList.setAdapter(new FillOrderAdapter(FillOrderActivity.this, R.layout.item_fill_order,
                        model.result.order_list));
                // The total comes from the first user_order entry only; with none, the total text
                // stays as laid out.
                if (model.result.user_order != null && model.result.user_order.size() > 0) {
                    FillOrderResp.UserOrder userOrder = model.result.user_order.get(0).data;
                    // Example: 3 items costing 120 give "共3件  " followed by the price string
                    // resource filled with "120".
                    mTotal.setText("共" + userOrder.total_count + "件  "
                            + getString(R.string.shopping_price, "" + userOrder.total_price));
                }
                // The list comes default first.
                if (mAddress == null && model.result.user_address != null && model.result.user_address.size() > 0) {
                    // The mAddress check keeps an address picked while billing was in flight from
                    // being overwritten.
                    AddressWrapper wrapper = model.result.user_address.get(0);
                    // The id sits on the wrapper, not on the Address, so it is copied in, and the
                    // Address carries its id when it is passed to the address screen.
                    wrapper.data.id = wrapper.id;
                    setAddress(wrapper.data);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(FillOrderActivity.this, error);
            }
        });
    }

    private void setAddress(Address address) {
        mAddress = address;
        // Shows name and phone, then the province, city, district and street joined end to end
        // without separators.
        mAddressName.setText(getString(R.string.management_address_name, address.contact_user_name)
                + "  " + address.contact_phone);
        mAddressDetail.setText(getString(R.string.management_address_address,
                address.province + address.city + address.district + address.street));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            // The Address arrives as a serialized copy read from the result Intent.
            setAddress((Address) data.getSerializableExtra(ManagementAddressActivity.EXTRA_ADDRESS));
        }
    }

    /**
     * 提交订单：生成订单后选择支付方式
     */
    @Override
    public void pay() {
        // goPay sends nothing from this screen; the first returned order's id is handed to the
        // pay-type dialog as text.
        mRequest.goPay(new IGsonResponse<GoPayResp>() {
            @Override
            public void onSuccess(GoPayResp model, ArrayList<GoPayResp> list, String rawResponse) {
                if (model.getError_code() != 0 || model.result == null || model.result.size() == 0) {
                    ToastUtils.showToast(FillOrderActivity.this, model.getError_msg());
                    return;
                }
                ChoosePayTypeDialog dialog = new ChoosePayTypeDialog(FillOrderActivity.this,
                        "" + model.result.get(0).id, FillOrderActivity.this);
                dialog.show();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(FillOrderActivity.this, error);
            }
        });
    }

    /**
     * 继续购物
     */
    @Override
    public void order() {
        // Continuing to shop closes this screen without creating an order.
        finish();
    }

    /**
     * The order exists either way, so both results go on to the order list, where an unpaid
     * deposit can be paid later.
     */
    @Override
    public void onPaySuccess(String orderId) {
        OrderListActivity.launchActivity(this);
        finish();
    }

    @Override
    public void onPayFail(String orderId) {
        OrderListActivity.launchActivity(this);
        finish();
    }

    /**
     * Opens checkout without extras; the items and total come from the billing request.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, FillOrderActivity.class);
        context.startActivity(intent);
    }
}
