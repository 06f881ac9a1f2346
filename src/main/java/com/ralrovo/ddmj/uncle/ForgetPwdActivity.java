/*
 * Screen for resetting a password: the user enters a phone number or email, requests a captcha,
 * then submits the captcha with a new password. getCaptcha and updatePwd each route the account as
 * a phone number or an email, leaving the other argument null, before calling UserRequest. A
 * captcha request starts a countdown on the get-captcha view, and onDestroy cancels it. A
 * successful reset closes the screen.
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
import com.ralrovo.ddmj.uncle.data.UpdatePwdStatus;
import com.ralrovo.ddmj.uncle.request.UserRequest;

import gao.ghqlibrary.helpers.ActionBarHelper;
import gao.ghqlibrary.helpers.CountDownHelper;
import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.InputCheckHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;
import gao.ghqlibrary.widget.NormalEditText;

import java.util.ArrayList;

public class ForgetPwdActivity extends MyActivity implements View.OnClickListener {
    ActionBarHelper mActionBarHelper;

    NormalEditText mAccountView;
    NormalEditText mCaptchaView;
    NormalEditText mPwdView;
    TextView mGetCaptchaView;
    Button mSubmitBtn;

    String mAccountStr;
    String mCaptchaStr;
    String mPwdStr;

    UserRequest mUserRequest = new UserRequest();
    /**
     * Holds the countdown from the latest captcha request; it stays null until getCaptcha passes
     * the account check, which is why onDestroy tests for null.
     */
    CountDownHelper mCountDownHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        setActionBarHelper();

        mAccountView = (NormalEditText) findViewById(R.id.name);
        mCaptchaView = (NormalEditText) findViewById(R.id.code);
        mPwdView = (NormalEditText) findViewById(R.id.pwd);
        mGetCaptchaView = (TextView) findViewById(R.id.getCode);
        mGetCaptchaView.setOnClickListener(this);
        mSubmitBtn = (Button) findViewById(R.id.submit);
        mSubmitBtn.setOnClickListener(this);
    }

    public void setActionBarHelper() {
        mActionBarHelper = new ActionBarHelper(this, findViewById(R.id.default_action_bar));
        mActionBarHelper.setBackImage(R.drawable.action_back_black);
        mActionBarHelper.setCenterNameView("忘记密码", -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getCode:
                getCaptcha();
                break;
            case R.id.submit:
                updatePwd();
                break;
            default:
                break;
        }
    }

    public void updatePwd() {
        String phoneNumStr;
        String emailStr;

        mAccountStr = mAccountView.getText();
        mCaptchaStr = mCaptchaView.getText();
        mPwdStr = mPwdView.getText();

        // Mobile is tested before email, so input accepted by both is sent as a phone number;
        // exactly one of phoneNumStr and emailStr ends up non-null, and the request uses whichever
        // is set.
        if (InputCheckHelper.isMobile(mAccountStr)) {
            phoneNumStr = mAccountStr;
            emailStr = null;
        } else if (InputCheckHelper.isEmail(mAccountStr)) {
            emailStr = mAccountStr;
            phoneNumStr = null;
        } else {
            ToastHelper.showToast("手机号或邮箱输入有误");
            return;
        }

        // Both checks must pass before anything is sent; if either fails, the method returns
        // without a request or a dialog.
        if (InputCheckHelper.isRightVerifyCodeInput(mCaptchaStr)) {
            if (InputCheckHelper.isRightPasswordInput(mPwdStr)) {
                ProgressDialog dialog = DialogHelper.showProgressDialog(this, "正在提交，请稍后...");
                dialog.show();
                // The dialog stays up until a callback dismisses it; on error_code 0 the activity
                // finishes, otherwise the server message is shown and the user can edit the fields
                // and resubmit.
                mUserRequest.updatePwd(mCaptchaStr, phoneNumStr, emailStr, mPwdStr, new IGsonResponse<UpdatePwdStatus>() {
                    @Override
                    public void onSuccess(UpdatePwdStatus model, ArrayList<UpdatePwdStatus> arrayList, String json) {
                        if (model.getError_code() == 0) {
                            ToastHelper.showToast("提交成功请直接登录");
                            // finish() only schedules the close, so the dismiss below still runs
                            // in this callback.
                            finish();
                        } else {
                            ToastHelper.showToast(model.getError_msg());
                        }

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastHelper.showToast("提交失败，请检查网络情况");
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    public void getCaptcha() {
        String phoneNumStr;
        String emailStr;

        mAccountStr = mAccountView.getText();

        if (InputCheckHelper.isMobile(mAccountStr)) {
            phoneNumStr = mAccountStr;
            emailStr = null;
        } else if (InputCheckHelper.isEmail(mAccountStr)) {
            emailStr = mAccountStr;
            phoneNumStr = null;
        } else {
            ToastHelper.showToast("手机号或邮箱输入有误");
            return;
        }

        // Countdown of 60000 in steps of 1000, which is 60 ticks, driving mGetCaptchaView between
        // the two colours; it starts before the request is sent, not after the reply.
        mCountDownHelper = new CountDownHelper(this, 60000, 1000, mGetCaptchaView, R.color.text_gray_normal, R.color.white);
        mCountDownHelper.start();

        mUserRequest.getCaptcha(phoneNumStr, emailStr, new IGsonResponse<Captcha>() {
            @Override
            public void onSuccess(Captcha model, ArrayList<Captcha> arrayList, String json) {
                if (model.getError_code() == 0) {
                    // emailStr is null exactly when the account was routed as a phone number, so
                    // this picks the phone or the email wording of the sent-code message.
                    ToastHelper.showToast(emailStr == null ? "验证码已发送至您的手机请注意查收" : "验证码已发送至您的邮箱请注意查收");
                } else {
                    ToastHelper.showToast(model.getError_msg());
                }
            }

            @Override
            public void onError(String error) {
                // On network failure the countdown is ended through its finish handler and then
                // cancelled, instead of running its full length.
                mCountDownHelper.onFinish();
                mCountDownHelper.cancel();
                ToastHelper.showToast("请求验证码失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is null when no captcha was ever requested; cancelling keeps the timer from
        // ticking against this destroyed screen's view.
        if(mCountDownHelper!=null){
            mCountDownHelper.cancel();
        }
    }
}
