/*
 * Binds ProductItemView's three text fields by id from a root view and nulls them on unbind. Each
 * binder handles one target and unbinds it once.
 */
package com.ralrovo.ddmj.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovo.ddmj.R;

public class ProductItemView_ViewBinding implements Unbinder {
  private ProductItemView target;

  @UiThread public ProductItemView_ViewBinding(ProductItemView target) {
    // The item view is a layout holding its inflated children, so it serves as both the target and
    // the search root.
    this(target, target);
  }

  @UiThread public ProductItemView_ViewBinding(ProductItemView target, View source) {
    this.target = target;

    // The quoted field name identifies the view in the library's error if the id is not found
    // under the root.
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.item_product_name, "field 'mProductName'", TextView.class);
    target.mPostion = Utils.findRequiredViewAsType(source, R.id.item_product_position, "field 'mPostion'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.item_product_price, "field 'mPrice'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    ProductItemView target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductName = null;
    target.mPostion = null;
    target.mPrice = null;
  }
}
