/*
 * Registers an account by phone number or email. getCaptcha checks which kind the account text is,
 * starts a 60-second countdown on the "get code" view and requests a verification code. register
 * checks the account again, together with the code and password, then submits them and closes the
 * screen on success. The login link closes this screen, and the agreement link opens
 * CommonDescriptionActivity with a title.
 */
package com.ralrovo.ddmj.uncle;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.uncle.data.Captcha;
import com.ralrovo.ddmj.uncle.data.UserWrapper;
import com.ralrovo.ddmj.uncle.request.UserRequest;

import gao.ghqlibrary.helpers.ActionBarHelper;
import gao.ghqlibrary.helpers.ActivityHelper;
import gao.ghqlibrary.helpers.CountDownHelper;
import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.InputCheckHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;
import gao.ghqlibrary.widget.NormalEditText;

import java.util.ArrayList;

/**
 * 功能：注册 <br>
 *
 */
public class RegisterActivity extends MyActivity implements View.OnClickListener {
  ActionBarHelper mActionBarHelper;
  UserRequest mUserRequest = new UserRequest();
  NormalEditText mNameView, mCodeView, mPwdView;
  TextView mGetCaptchaView, mLoginView, mDealView;
  Button mSubmitBtn;
  /**
   * Created again on each captcha request. It is kept so that onError and onDestroy can stop the
   * countdown that is running.
   */
  CountDownHelper mCountDownHelper;
  String mAccountStr, mCodeStr, mPwdStr;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register);

    mDealView = (TextView) findViewById(R.id.deal);
    mDealView.setOnClickListener(this);

    setActionBarHelper();

    mNameView = (NormalEditText) findViewById(R.id.name);
    mCodeView = (NormalEditText) findViewById(R.id.code);
    mPwdView = (NormalEditText) findViewById(R.id.pwd);

    mGetCaptchaView = (TextView) findViewById(R.id.getCode);
    mGetCaptchaView.setOnClickListener(this);

    mSubmitBtn = (Button) findViewById(R.id.submit);
    mSubmitBtn.setOnClickListener(this);

    mLoginView = (TextView) findViewById(R.id.login);
    mLoginView.setOnClickListener(this);
  }

  public void setActionBarHelper() {
    View view = findViewById(R.id.default_action_bar);
    mActionBarHelper = new ActionBarHelper(this, view);
    mActionBarHelper.setBackImage(R.drawable.action_back_black);
    mActionBarHelper.setCenterNameView("注册", -1);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.getCode:
        getCaptcha();
        break;

      case R.id.submit:
        register();
        break;

      case R.id.login:
        finish();
        break;

      case R.id.deal:
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE", "注册协议");
        ActivityHelper.changeActivity(this, bundle, CommonDescriptionActivity.class);
        break;
    }
  }

  /**
   * The account text is checked for a mobile number first and then for an email. The other
   * parameter is null, so exactly one of phone and email is sent. If the code or password check
   * fails, no request is made and this method shows no message.
   */
  public void register() {
    String phone = null, email = null;
    mAccountStr = mNameView.getText();
    mCodeStr = mCodeView.getText();
    mPwdStr = mPwdView.getText();
    if (InputCheckHelper.isMobile(mAccountStr)) {
      phone = mAccountStr;
    } else if (InputCheckHelper.isEmail(mAccountStr)) {
      email = mAccountStr;
    } else {
      ToastHelper.showToast("手机号或邮箱输入有误");
      return;
    }
    if (InputCheckHelper.isRightVerifyCodeInput(mCodeStr)
        && InputCheckHelper.isRightPasswordInput(mPwdStr)) {
      final ProgressDialog dialog =
          DialogHelper.showProgressDialog(this, "注册中，请稍后...");
      dialog.show();
      mUserRequest.register(
          mCodeStr,
          null,
          phone,
          email,
          mPwdStr,
          new IGsonResponse<UserWrapper>() {
            @Override
            public void onSuccess(
                UserWrapper model, ArrayList<UserWrapper> arrayList, String json) {
              if (model.getError_code() == 0) {
                ToastHelper.showToast("注册成功请直接登录");
                // Returns to the screen that opened registration. The user signs in there;
                // registration does not log them in.
                finish();
              } else {
                ToastHelper.showToast(model.getError_msg());
              }
              if(dialog!=null){
                dialog.dismiss();
              }
            }

            @Override
            public void onError(String error) {
              ToastHelper.showToast("注册失败，请检查网络情况");
              dialog.dismiss();
            }
          });
    }
  }

  /**
   * Classifies the account like register does. The countdown starts before the request is sent, so
   * repeated taps during the 60 seconds (with 1-second ticks) are met by a running timer.
   */
  public void getCaptcha() {
    String phone = null, email = null;
    mAccountStr = mNameView.getText();
    if (InputCheckHelper.isMobile(mAccountStr)) {
      phone = mAccountStr;
    } else if (InputCheckHelper.isEmail(mAccountStr)) {
      email = mAccountStr;
    } else {
      ToastHelper.showToast("手机号或邮箱输入有误");
      return;
    }
    mCountDownHelper =
        new CountDownHelper(
            this, 60 * 1000, 1000, mGetCaptchaView, R.color.text_gray_normal, R.color.white);
    mCountDownHelper.start();

    mUserRequest.getCaptcha(
        phone,
        email,
        new IGsonResponse<Captcha>() {
          @Override
          public void onSuccess(Captcha model, ArrayList<Captcha> arrayList, String json) {
            if (model.getError_code() == 0) {
              ToastHelper.showToast(
                  InputCheckHelper.isEmail(mAccountStr) ? "验证码已发送至您的邮箱请注意查收" : "验证码已发送至您的手机请注意查收");
            } else {
              ToastHelper.showToast(model.getError_msg());
            }
          }

          @Override
          public void onError(String error) {
            // Calling onFinish then cancel ends the countdown early, so the code can be requested
            // again right after a network failure.
            mCountDownHelper.onFinish();
            mCountDownHelper.cancel();
            ToastHelper.showToast("请求验证码失败，" + AppConfig.ERROR_NETWORK);
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Stops a countdown that is still running so it does not keep ticking against views of a
    // destroyed activity.
    super.onDestroy();
    if (mCountDownHelper != null) {
      mCountDownHelper.cancel();
    }
  }
}
