/*
 * Connects an OrderDetailActivity to its layout with ButterKnife. It looks up the nine views the
 * activity uses for the order number, state, customer details, product rows, total, action button
 * and swipe layout. It also attaches a debounced listener on the back view that calls close.
 * unbind nulls all of these views and removes that listener.
 */
package com.ralrovo.ddmj.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View closeView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_detail_order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.order_detail_order_state, "field 'mOrderState'", TextView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", TextView.class);
    target.mCustomerTel = Utils.findRequiredViewAsType(source, R.id.customer_tel, "field 'mCustomerTel'", TextView.class);
    target.mCustomerAddress = Utils.findRequiredViewAsType(source, R.id.customer_address, "field 'mCustomerAddress'", TextView.class);
    target.mProductList = Utils.findRequiredViewAsType(source, R.id.order_detail_product_list, "field 'mProductList'", LinearLayout.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_order_total_price, "field 'mTotalPrice'", TextView.class);
    // Only the field is bound for the action button; the activity sets its click listener after
    // each detail load, depending on the order status.
    target.mPay = Utils.findRequiredViewAsType(source, R.id.item_order_operation, "field 'mPay'", TextView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    View view;
    // The view with id back is wired to the method named close.
    view = Utils.findRequiredView(source, R.id.back, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNo = null;
    target.mOrderState = null;
    target.mCustomerName = null;
    target.mCustomerTel = null;
    target.mCustomerAddress = null;
    target.mProductList = null;
    target.mTotalPrice = null;
    target.mPay = null;
    target.mSwipeToLoadLayout = null;

    // Only the back view needs its listener removed here, since the activity sets the action
    // button's listener.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
