/*
 * Shows shopping cart groups, where each row holds a group name and one ShoppingCarItemView per
 * order, and tracks which order ids are selected. The item views report selection, deselection and
 * deletion back to this adapter. It updates selectOrderIds and, when the context is
 * MyShoppingCarActivity, forwards the prices and ids there. getSelectOrderIds joins the selected
 * ids into a comma-separated string.
 */
package com.ralrovo.ddmj.five.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.MyShoppingCarActivity;
import com.ralrovo.ddmj.five.data.ShoppingCarResp;
import com.ralrovo.ddmj.vegetable.DesignDetailTwoActivity;
import com.ralrovo.ddmj.widget.ShoppingCarItemView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyShoppingCarAdapter extends QuickAdapter<ShoppingCarResp.ShoppingCarOrderList> implements ShoppingCarItemView.OnProductRemoveListener{

    /**
     * Holds the selected order ids with no duplicates, because both adding paths check contains
     * first.
     */
    private ArrayList<Long> selectOrderIds = new ArrayList<>();
    public MyShoppingCarAdapter(Context context, int layoutResId, List<ShoppingCarResp.ShoppingCarOrderList> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper,final ShoppingCarResp.ShoppingCarOrderList item) {
        LinearLayout productLayout = helper.getView(R.id.product_item_layout);
        // Rows are recycled, so item views left from an earlier group are cleared before this
        // group's orders are added.
        productLayout.removeAllViews();
        helper.setText(R.id.shopping_sort, item.cart_group.data.group_name);
        for (ShoppingCarResp.Order order : item.orders) {
            ShoppingCarItemView view = new ShoppingCarItemView(context);
            view.setProductRemoveListener(this);
            // The order's id is copied into its data so the item view can report it on select,
            // unselect or delete.
            order.data.orderId = order.id;
            view.setData(order.data);
            productLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every order view in the group, and the group name too, opens the design
                    // detail for the first order's project, not the tapped order's.
                    DesignDetailTwoActivity.goToDesignDetailWithRoom(context,item.orders.get(0).data.project_id+"",item.cart_group.data.group_name);
                }
            });
        }

        helper.getView(R.id.shopping_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DesignDetailTwoActivity.goToDesignDetailWithRoom(context,item.orders.get(0).data.project_id+"",item.cart_group.data.group_name);
            }
        });


    }

    @Override
    public void onSelectOrder(long id,int price) {
        // A repeated selection of the same id is ignored, so its price is added to the activity's
        // total only once.
        if(!selectOrderIds.contains(id)){
            selectOrderIds.add(id);
            if(context instanceof MyShoppingCarActivity){
                ((MyShoppingCarActivity) context).addOrder(price);
            }
        }
    }

    @Override
    public void onUnSelectOrder(long orderId,int price) {
        Log.i("aaa", "onUnSelectOrder");
        // orderId boxes to Long, so this calls remove(Object) and removes the id by value rather
        // than by index.
        selectOrderIds.remove(orderId);
        if(context instanceof MyShoppingCarActivity){
            ((MyShoppingCarActivity) context).removeOrder(orderId,price);
        }
    }

    @Override
    public void deleteOrder(long orderId){
        Log.i("aaa","deleteOrder");
        if(context instanceof MyShoppingCarActivity){
            ((MyShoppingCarActivity) context).deleteOrder(orderId);
        }
    }

    /**
     * Unlike onSelectOrder, this does not tell the activity, so no price is added.
     */
    public void addOrder(long id){
        if(!selectOrderIds.contains(id)){
            selectOrderIds.add(id);
        }
    }
    public String getSelectOrderIds(){
        String ids="";
        // For example, ids 3 and 7 build "3,7," and the trailing comma is then cut to give "3,7";
        // with nothing selected the result is the empty string.
        for(int i=0;i<selectOrderIds.size();i++){
            ids+=selectOrderIds.get(i)+",";
        }
        if(!TextUtils.isEmpty(ids)){
            ids = ids.substring(0,ids.length()-1);
        }
        Log.i("aaa","ids = "+ids);
        return ids;
    }
}
