/*
 * Shows one shopping-cart row with a select toggle, image, description, price, count and delete
 * button. setData stores the order and draws it. The two click handlers read that stored order and
 * report the select toggle and deletions to OnProductRemoveListener. The row never changes its own
 * selection; the owner must call setData again to redraw it.
 */
package com.ralrovo.ddmj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.data.ShoppingCarResp;

public class ShoppingCarItemView extends RelativeLayout {
  private View view;

  @BindView(R.id.select)
  ImageView isSelect;
  @BindView(R.id.product_img)
  SimpleDraweeView productImg;
  @BindView(R.id.product_introduction)
  TextView productIntro;
  @BindView(R.id.product_price)
  TextView productPrice;
  @BindView(R.id.product_count)
  TextView productCount;
  @BindView(R.id.delete_order)
  ImageView deleteOrder;

  /**
   * Click handlers read this object, so setData must be called with a non-null order before the
   * row can be clicked.
   */
  private ShoppingCarResp.OrderData mOrderData;

  private OnProductRemoveListener mProductRemoveListener;

  public ShoppingCarItemView(Context context) {
    this(context, null);
  }

  public ShoppingCarItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    view = inflate(context, R.layout.view_shoppingcaritem, this);
    ButterKnife.bind(this, view);
  }

  /**
   * A null order is ignored and the previous data stays. is_selected 2 maps to selected, and any
   * other value (1 = not chosen) maps to unselected.
   */
  public void setData(ShoppingCarResp.OrderData orderData) {
    if (orderData != null) {
      mOrderData = orderData;
      // This writes select into the caller's object, because mOrderData is the same reference as
      // orderData.
      mOrderData.select = orderData.is_selected == 2;
      productIntro.setText(orderData.name + "(" + orderData.spec1 + ")");
      productCount.setText("x" + orderData.total_count);
      productPrice.setText("￥" + orderData.real_price);
      // Only the first picture is shown. With no pictures the image view keeps whatever it showed
      // before.
      if (orderData.title_pics != null && orderData.title_pics.size() > 0) {
        productImg.setImageURI(orderData.title_pics.get(0));
      }
      if (mOrderData.select) {
        isSelect.setBackgroundResource(R.drawable.checkbox_checked);
      } else {
        isSelect.setBackgroundResource(R.drawable.checkbox_normal);
      }
    }
  }

  public void setProductRemoveListener(OnProductRemoveListener productRemoveListener) {
    mProductRemoveListener = productRemoveListener;
  }

  @OnClick(R.id.select)
  void selectProduct() {
    // A selected row reports onUnSelectOrder and an unselected one reports onSelectOrder, each
    // with its id and real_price. The checkbox image stays as it is until setData runs again.
    if (mOrderData.select) {
      if (mProductRemoveListener != null) {
        mProductRemoveListener.onUnSelectOrder(mOrderData.orderId, mOrderData.real_price);
      }
    } else {
      if (mProductRemoveListener != null) {
        mProductRemoveListener.onSelectOrder(mOrderData.orderId, mOrderData.real_price);
      }
    }
  }

  @OnClick(R.id.delete_order)
  void deleteOrder(){
    // Only reports the id; removing the row is up to the listener.
    if (mProductRemoveListener != null) {
      mProductRemoveListener.deleteOrder(mOrderData.orderId);
    }
  }

  public interface OnProductRemoveListener {
    /**
     * money carries the order's real_price.
     */
    void onSelectOrder(long orderId, int money);

    void onUnSelectOrder(long orderId, int money);

    void deleteOrder(long orderId);
  }

}
