/*
 * Inflates a product row into itself and, through ButterKnife, binds its name, position and price
 * text views. setData then fills them from one order.
 */
package com.ralrovo.ddmj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.data.OrderListResp;

public class ProductItemView extends RelativeLayout {

  private View view;

  @BindView(R.id.item_product_name)
  TextView mProductName;
  @BindView(R.id.item_product_position)
  TextView mPostion;
  @BindView(R.id.item_product_price)
  TextView mPrice;

  public ProductItemView(Context context) {
    this(context, null);
  }

  public ProductItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    view = inflate(context, R.layout.view_product_item, this);
    // Binding must follow inflate, since the views it looks up only exist after the layout is
    // attached to this.
    ButterKnife.bind(this, view);
  }

  public void setData(OrderListResp.Order order) {
    // The name is shown with spec1 in parentheses, for example name "Lamp" and spec1 "red" give
    // "Lamp(red)".
    mProductName.setText(order.name + "(" + order.spec1 + ")");
    mPostion.setText(order.project_name);
    mPrice.setText("￥"+order.real_price);
  }

}
