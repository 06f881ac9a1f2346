/*
 * Lets the user reset their password by requesting a verification code for a phone number or email
 * address and then submitting that code with a new password. The get-code click starts a countdown
 * driven by a Handler that posts one message per second and relabels the button until it can be
 * clicked again. If the code request fails, that countdown is stopped and reset. The commit click
 * validates the input, shows a progress dialog and closes the screen once the update succeeds. A
 * shared UserRequest is created lazily by whichever click needs it first.
 */
package com.ralrovo.ddmj.five;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.uncle.data.Captcha;
import com.ralrovo.ddmj.uncle.data.UpdatePwdStatus;
import com.ralrovo.ddmj.uncle.request.UserRequest;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.InputCheckHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class ModityPwdActivity extends BaseActivity {
    @BindView(R.id.mobile_or_email)
    EditText mMobileNumOrEmail;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.pwd)
    EditText mPwd;
    @BindView(R.id.pwd_visibile_state)
    ImageView mPwdState;

    /**
     * 请求
     */
    private UserRequest mUserRequest;
    /**
     * Countdown seconds shared by the Handler and the error callback, and reset to 60 whenever the
     * countdown ends or the code request fails.
     */
    private int time = 60;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    void close() {
        finish();
    }

    @OnClick(R.id.get_code)
    void getCode() {
        // Exactly one of phone or email is set to the account text, and the other stays null for
        // the request.
        String phone = null;
        String email = null;
        String accountStr = mMobileNumOrEmail.getText().toString();
        if (InputCheckHelper.isMobile(accountStr)) {
            phone = accountStr;
        } else if (InputCheckHelper.isEmail(accountStr)) {
            email = accountStr;
        } else {
            ToastHelper.showToast("手机号或邮箱输入有误");
            return;
        }
        // The button is disabled and the countdown starts only once the account text is accepted.
        mGetCode.setClickable(false);
        handler.sendEmptyMessage(0);

        if (mUserRequest == null) {
            mUserRequest = new UserRequest();
        }
        mUserRequest.getCaptcha(phone, email, new IGsonResponse<Captcha>() {
            @Override
            public void onSuccess(Captcha model, ArrayList<Captcha> models, String json) {
                // An error_code of 0 means the code was sent; any other value shows the server's
                // own message, and the countdown keeps running in both cases.
                if (model.getError_code() == 0) {
                    ToastHelper.showToast(InputCheckHelper.isEmail(accountStr) ? "验证码已发送至您的邮箱请注意查收" : "验证码已发送至您的手机请注意查收");
                } else {
                    ToastHelper.showToast(model.getError_msg());
                }
            }

            @Override
            public void onError(String message) {
                // Cancels the pending tick and restores the counter and the label, so the next
                // click starts again from 60 instead of resuming a stale count.
                handler.removeMessages(0);
                time = 60;
                mGetCode.setClickable(true);
                mGetCode.setText(getString(R.string.modify_pwd_get_code));
                ToastHelper.showToast("请求验证码失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    @OnClick(R.id.commit)
    void commit() {
        // All three inputs are trimmed here, unlike in getCode, so surrounding spaces in the
        // account text are accepted when submitting.
        String mobileOrEmail = mMobileNumOrEmail.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        String pwd = mPwd.getText().toString().trim();
        // The field that does not match stays an empty string rather than null.
        String phone = "";
        String email = "";


        if (InputCheckHelper.isMobile(mobileOrEmail)) {
            phone = mobileOrEmail;
        } else if (InputCheckHelper.isEmail(mobileOrEmail)) {
            email = mobileOrEmail;
        } else {
            ToastHelper.showToast("手机号或邮箱输入有误");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastHelper.showToast("密码不能为空");
        } else {
            if (mUserRequest == null) {
                mUserRequest = new UserRequest();
            }
            // The request is sent only when both the code and the password pass the helper checks;
            // otherwise this method returns without a request or a message.
            if (InputCheckHelper.isRightVerifyCodeInput(code)
                    && InputCheckHelper.isRightPasswordInput(pwd)) {
                final ProgressDialog dialog = DialogHelper.showProgressDialog(this, "正在提交，请稍后...");
                dialog.show();
                mUserRequest.updatePwd(code, phone, email, pwd, new IGsonResponse<UpdatePwdStatus>() {
                    @Override
                    public void onSuccess(UpdatePwdStatus model, ArrayList<UpdatePwdStatus> models, String json) {
                        if (model.getError_code() == 0) {
                            ToastHelper.showToast("已成功修改密码");
                            // finish() only schedules the activity to close, so the dialog
                            // dismissal below still runs on success.
                            finish();
                        } else {
                            ToastHelper.showToast(model.getError_msg());
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToast("提交失败，请检查网络情况");
                        dialog.dismiss();

                    }
                });
            }

        }

    }

    @OnClick(R.id.pwd_visibile_state)
    void changePwdVisibileState() {
        // isPwdShow starts false, so the first tap shows the password as plain text and switches
        // the icon; the next tap masks it again.
        if (!isPwdShow) {
            mPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isPwdShow = true;
            mPwdState.setImageResource(R.drawable.pwd_show);
        } else {
            isPwdShow = false;
            mPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPwdState.setImageResource(R.drawable.pwd_hide);
        }
    }

    /**
     * Each message lowers time by one and posts the next message a second later. Starting from 60,
     * the label runs from 59 down to 1, and the message that finds time at 1 resets the counter
     * and re-enables the button, about 59 seconds after the click.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (time == 1) {
                time = 60;
                mGetCode.setClickable(true);
                mGetCode.setText("重新获取验证码");
                handler.removeMessages(0);
            } else {
                time--;
                mGetCode.setText(time + "秒后重新获取");
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    private boolean isPwdShow;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown, so the handler no longer ticks for a closed screen.
        handler.removeMessages(0);
    }

    /**
     * Starts this screen from any Context with an explicit intent that carries no extras.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, ModityPwdActivity.class);
        context.startActivity(intent);
    }
}
