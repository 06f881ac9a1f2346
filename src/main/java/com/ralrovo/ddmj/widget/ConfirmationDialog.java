/*
 * Shows a full-width dialog that cannot be cancelled and has two choices, a pay button and a
 * continue-order text. Either choice first calls the matching method on the registered
 * OnButtonClickListener, if there is one, and then closes the dialog. The dialog only closes
 * through these two views, since back presses and outside touches are disabled.
 */
package com.ralrovo.ddmj.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.Utils.UIUtils;

public class ConfirmationDialog extends Dialog implements View.OnClickListener {
  private Button   mPay;
  private TextView mContinueOrder;
  private OnButtonClickListener mOnButtonClickListener;

  public ConfirmationDialog(Context context) {
    super(context, R.style.pickphotoDialogStyle);
    setContentView(R.layout.dialog_confirmation);
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    final WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = UIUtils.getDisplayMetrics(context).widthPixels;
    getWindow().setAttributes(lp);
    mContinueOrder = (TextView) findViewById(R.id.continue_order);
    mPay = (Button) findViewById(R.id.pay);
    mContinueOrder.setOnClickListener(this);
    mPay.setOnClickListener(this);
  }

  /**
   * With no listener set, both buttons still dismiss, so the dialog never gets stuck open.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.pay:
        if(mOnButtonClickListener!=null){
          mOnButtonClickListener.pay();
        }
        dismiss();
        break;
      case R.id.continue_order:
        if(mOnButtonClickListener!=null){
          mOnButtonClickListener.order();
        }
        dismiss();
        break;
    }
  }

  public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
    mOnButtonClickListener = onButtonClickListener;
  }

  /**
   * pay() answers the pay button and order() answers the continue_order view.
   */
  public interface OnButtonClickListener{
    void pay();
    void order();
  }
}
