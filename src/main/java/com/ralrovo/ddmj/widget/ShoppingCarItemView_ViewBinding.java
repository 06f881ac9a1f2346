/*
 * Binds ShoppingCarItemView's six view fields by id and routes clicks on the select and
 * delete_order views to selectProduct and deleteOrder. On unbind it clears the fields and detaches
 * both click listeners. Each binder serves one target and can be unbound once.
 */
package com.ralrovo.ddmj.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;

public class ShoppingCarItemView_ViewBinding implements Unbinder {
  private ShoppingCarItemView target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View view2131493305;

  private View view2131493310;

  @UiThread public ShoppingCarItemView_ViewBinding(ShoppingCarItemView target) {
    // The row is a layout containing its inflated children, so it serves as both target and search
    // root.
    this(target, target);
  }

  @UiThread public ShoppingCarItemView_ViewBinding(final ShoppingCarItemView target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so the same reference can be cast into the field and kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.select, "field 'isSelect' and method 'selectProduct'");
    target.isSelect = Utils.castView(view, R.id.select, "field 'isSelect'", ImageView.class);
    view2131493305 = view;
    // The library's debouncing listener drops a repeat click that arrives before the previous one
    // has been reset, so a fast double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectProduct();
      }
    });
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", SimpleDraweeView.class);
    target.productIntro = Utils.findRequiredViewAsType(source, R.id.product_introduction, "field 'productIntro'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    // Same pattern as the select view: fetch, cast into the field, remember it, attach a debounced
    // click.
    view = Utils.findRequiredView(source, R.id.delete_order, "field 'deleteOrder' and method 'deleteOrder'");
    target.deleteOrder = Utils.castView(view, R.id.delete_order, "field 'deleteOrder'", ImageView.class);
    view2131493310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteOrder();
      }
    });
  }

  /**
   * Unbinding twice throws because the first call clears the target reference.
   */
  @CallSuper @Override public void unbind() {
    ShoppingCarItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isSelect = null;
    target.productImg = null;
    target.productIntro = null;
    target.productPrice = null;
    target.productCount = null;
    target.deleteOrder = null;

    // Detaching the listeners stops later clicks from reaching a target whose fields are now null.
    view2131493305.setOnClickListener(null);
    view2131493305 = null;
    view2131493310.setOnClickListener(null);
    view2131493310 = null;
  }
}
