/*
 * Binds each order to a row with its number, product views, total price, state text, and at most
 * one action button chosen by order_status. Status 0 or 1 shows a deposit button that calls
 * OrderListActivity.pay with the order set id. Status 7 shows an accept button that calls check
 * with the user order id. Both buttons act only when the context is an OrderListActivity. An
 * exception while binding leaves the rest of that row unfilled.
 */
package com.ralrovo.ddmj.five.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.OrderListActivity;
import com.ralrovo.ddmj.five.data.OrderListResp;
import com.ralrovo.ddmj.five.data.OrderState;
import com.ralrovo.ddmj.widget.ProductItemView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

public class OrderListAdapter extends QuickAdapter<OrderListResp.OrderList>{
    public OrderListAdapter(Context context, int layoutResId, List<OrderListResp.OrderList> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper,final OrderListResp.OrderList item) {
        try{
            helper.setText(R.id.item_order_no, context.getString(R.string.order_list_order_no, ""+item.user_order.id));
            LinearLayout productListLayout = helper.getView(R.id.item_order_product_list);
            // Product views from the recycled row are removed before this order's products are
            // added.
            productListLayout.removeAllViews();

        for (OrderListResp.OrderWrapper order : item.order) {
            ProductItemView view = new ProductItemView(context);
            view.setData(order.data);
            productListLayout.addView(view);
        }

            // Statuses 0 through 5 inclusive show the long production time notice; all other
            // statuses hide it.
            if(item.user_order.data.order_status >= 0 && item.user_order.data.order_status <= 5){
                helper.getView(R.id.item_order_tips).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_order_tips,"" +
                        "制作周期较长，请耐心等待");
            }else{
                helper.getView(R.id.item_order_tips).setVisibility(View.GONE);
            }

            // The total is shown as a plain number, with no currency sign.
            helper.setText(R.id.item_order_total_price,""+item.user_order.data.item_total_price);
            helper.setText(R.id.item_order_state,OrderState.getOrderStateInfo(item.user_order.data.order_status));
            TextView operation = helper.getView(R.id.item_order_operation);

            // Statuses 0 and 1 also fall inside the notice range above, so those rows show both
            // the notice and the deposit button.
            if(item.user_order.data.order_status == 0 || item.user_order.data.order_status == 1){
                operation.setText("支付定金");
                operation.setVisibility(View.VISIBLE);
                operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pay takes the order set id, not the user order id that is used for the
                        // order number and for check.
                        if(context instanceof OrderListActivity){
                            ((OrderListActivity) context).pay(""+item.user_order.data.order_set_id);
                        }
                    }
                });
            }else if(item.user_order.data.order_status == 7){
                operation.setText("验收");
                operation.setVisibility(View.VISIBLE);
                operation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(context instanceof OrderListActivity){
                            ((OrderListActivity) context).check(""+item.user_order.id);
                        }
                    }
                });
            }else{
                // The listener is cleared as well, so a recycled row that once had a button does
                // not keep acting on an earlier order.
                operation.setVisibility(View.GONE);
                operation.setOnClickListener(null);
            }
        }catch (Exception e){

        }

    }
}
