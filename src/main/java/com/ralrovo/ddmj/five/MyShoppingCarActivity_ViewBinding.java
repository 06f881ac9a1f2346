/*
 * Connects a MyShoppingCarActivity to its layout with ButterKnife. It fills the cart list and
 * total-price fields and attaches debounced click listeners that call toFillOrder, close and
 * selectAll. unbind clears the fields and the listeners, and can run only once.
 */
package com.ralrovo.ddmj.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrovo.ddmj.R;

public class MyShoppingCarActivity_ViewBinding implements Unbinder {
  private MyShoppingCarActivity target;

  private View toFillOrderView;

  private View closeView;

  private View selectAllView;

  @UiThread
  public MyShoppingCarActivity_ViewBinding(MyShoppingCarActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShoppingCarActivity_ViewBinding(final MyShoppingCarActivity target, View source) {
    this.target = target;

    target.mShoppingCarLsit = Utils.findRequiredViewAsType(source, R.id.shopping_car_list, "field 'mShoppingCarLsit'", ListView.class);
    View view;
    // The total-price view is both a field and a button. It is looked up once, cast to TextView
    // for the field and reused for the toFillOrder listener, so tapping the displayed total starts
    // checkout.
    view = Utils.findRequiredView(source, R.id.total_price, "field 'mTotalPrice' and method 'toFillOrder'");
    target.mTotalPrice = Utils.castView(view, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    toFillOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFillOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "method 'selectAll'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShoppingCarActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of touching views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShoppingCarLsit = null;
    target.mTotalPrice = null;

    toFillOrderView.setOnClickListener(null);
    toFillOrderView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
