/*
 * Binds OrderListActivity's list and swipe-to-load container from a root view and sends taps on
 * the order list's close view to close(). unbind() nulls those fields and detaches the listener,
 * which holds the activity, so the view no longer keeps the activity reachable. A second call to
 * unbind() throws.
 */
package com.ralrovo.ddmj.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View view2131493099;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // The list and its container are both required, so a missing or wrongly typed view fails here
    // at bind time rather than later when it is used.
    target.mOrderList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mOrderList'", ListView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.order_list_close, "method 'close'");
    view2131493099 = view;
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
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderList = null;
    target.mSwipeToLoadLayout = null;

    view2131493099.setOnClickListener(null);
    view2131493099 = null;
  }
}
