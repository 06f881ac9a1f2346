/*
 * Shows a full-width dialog that cannot be cancelled, in which the user picks the payment type for
 * an order and starts the payment. The mWxin and mAli checkboxes act as a pair. Checking one
 * unchecks the other and sends changePayType, and the reply to that request is ignored. Pressing
 * pay sends goPay2 with the order id. When the reply has error_code 0, it hands the reply to WxPay
 * or to ALIPay and closes the dialog. Cancel closes the dialog and reports onPayFail through the
 * listener passed to the constructor.
 */
package com.ralrovo.ddmj.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.Utils.UIUtils;
import com.ralrovo.ddmj.alipay.ALIPay;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.five.OnPayListener;
import com.ralrovo.ddmj.five.data.GoPayResp;
import com.ralrovo.ddmj.five.data.PayInfoResp;
import com.ralrovo.ddmj.five.request.SettingRequest;
import com.ralrovo.ddmj.five.uill.WxPay;
import com.ralrovo.ddmj.uncle.data.Common;

import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class ChoosePayTypeDialog extends Dialog implements View.OnClickListener {
  private TextView   mCancel;
  private Context    mContext;
  private Button     mPay;
  private GoPayResp  payInfo;
  private OnPayListener mOnPayListener;
  /**
   * The binder class writes these package-visible fields directly. The constructor also looks both
   * boxes up with findViewById, so they are set even when no binder runs.
   */
  @BindView(R.id.wxin) CheckBox mWxin;
  @BindView(R.id.ali) CheckBox  mAli;
  /**
   * One request object serves the type changes and the pay call for the life of the dialog.
   */
  private SettingRequest mRequest=new SettingRequest();
  private String orderSetId;

  public ChoosePayTypeDialog(Context context,String orderSetId,OnPayListener onPayListener) {
    super(context, R.style.pickphotoDialogStyle);
    mContext = context;
    setContentView(R.layout.dialog_choose_pay_type);
    // Back and outside touches cannot close the dialog, so cancel and a successful pay are the
    // only ways out.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    this.orderSetId=orderSetId;
    mOnPayListener=onPayListener;
    // Widens the window to the display's full pixel width; a 1080-pixel-wide screen gives a
    // 1080-pixel dialog.
    final WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = UIUtils.getDisplayMetrics(context).widthPixels;
    getWindow().setAttributes(lp);
    mCancel = (TextView) findViewById(R.id.cancel);
    mPay = (Button) findViewById(R.id.pay);
    mCancel.setOnClickListener(this);
    mPay.setOnClickListener(this);

    mWxin = (CheckBox) findViewById(R.id.wxin);
    mAli = (CheckBox) findViewById(R.id.ali);
    mAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so the user can leave both boxes unchecked by tapping the
        // checked one.
        if (isChecked) {
          // Unchecking mWxin fires its listener with false, which returns at once, so the two
          // listeners cannot call each other in a loop.
          mWxin.setChecked(false);//网络请求
          // Type 0 matches the value goPay2 receives when mWxin is unchecked. Both callbacks are
          // empty, so a failed change goes unnoticed.
          mRequest.changePayType(0, 0, new IGsonResponse<Common>() {
            @Override public void onSuccess(Common model, ArrayList<Common> arrayList, String json) {

            }

            @Override public void onError(String error) {

            }
          });
        }
      }
    });

    mWxin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          mAli.setChecked(false);
          mRequest.changePayType(1, 0, new IGsonResponse<Common>() {
            @Override public void onSuccess(Common model, ArrayList<Common> arrayList, String json) {

            }

            @Override public void onError(String error) {

            }
          });//网络请求
        }
      }
    });
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.pay:
      //执行相应的支付方式
        int  payType = mWxin.isChecked() ? 1 : 0;
        mRequest.goPay2(payType, orderSetId,new IGsonResponse<PayInfoResp>() {
          @Override public void onSuccess(PayInfoResp model, ArrayList<PayInfoResp> arrayList, String json) {
            // Any other error code leaves the dialog open and shows no message.
            if(model.getError_code()==0){
              String order_id = model.result.order_id+"";
              // The boxes are read again when the response arrives, so a switch made while the
              // request was running picks the branch. With neither box checked the request asked
              // for Alipay (type 0), so Alipay runs.
              if (mWxin.isChecked()) {
                WxPay.pay(model);
              } else {
                ALIPay aliPay = new ALIPay(model);
               // Only the ALIPay path gets mOnPayListener; WxPay.pay receives just the reply.
               aliPay.setOnPayListener(mOnPayListener);
               aliPay .pay(mContext);
              }
              dismiss();
            }
          }

          @Override public void onError(String error) {
            // A network failure keeps the dialog open so the user can retry or cancel.
            ToastHelper.showToast("支付失败，" + AppConfig.ERROR_NETWORK);
          }
        });
        break;
      case R.id.cancel:
        // Dismissing first and then notifying means the listener sees a closed dialog; the reason
        // string is always empty.
        dismiss();
        if(mOnPayListener!=null){
          mOnPayListener.onPayFail("");
        }
        break;
    }
  }
}
