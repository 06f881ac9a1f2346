/*
 * Login screen offering phone-or-email password login and WeChat login through the Umeng share
 * SDK. Both paths send credentials through UserRequest and show a progress dialog until the
 * callback. On error_code 0 they save the user's id, name and avatar via AppGlobalHelper, register
 * the device and finish. Failures show the server message or a network error and leave the screen
 * open. onActivityResult passes results to UMShareAPI, which the WeChat authorization needs in
 * order to report back.
 */
package com.ralrovo.ddmj.uncle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.uncle.data.ThirdUserWrapper;
import com.ralrovo.ddmj.uncle.data.User;
import com.ralrovo.ddmj.uncle.data.UserResult;
import com.ralrovo.ddmj.uncle.data.UserWrapper;
import com.ralrovo.ddmj.uncle.request.DeviceRequest;
import com.ralrovo.ddmj.uncle.request.UserRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import gao.ghqlibrary.helpers.ActionBarHelper;
import gao.ghqlibrary.helpers.ActivityHelper;
import gao.ghqlibrary.helpers.AppConfigHelper;
import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.InputCheckHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;
import gao.ghqlibrary.widget.NormalEditText;

import java.util.ArrayList;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends MyActivity implements View.OnClickListener {
    ActionBarHelper mActionBarHelper;

    NormalEditText mNameView;
    NormalEditText mPwdView;
    Button mLoginBtn;
    TextView mForgetView;
    TextView mRegisterView;

    LinearLayout mWechatLayout;

    String mNameStr;
    String mPwdStr;

    /**
     * The request helpers are created once per activity instance and reused by every login
     * attempt.
     */
    UserRequest mUserRequest = new UserRequest();
    DeviceRequest mDeviceRequest = new DeviceRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setActionBarHelper();

        mNameView = (NormalEditText) findViewById(R.id.name);
        mPwdView = (NormalEditText) findViewById(R.id.pwd);
        mLoginBtn = (Button) findViewById(R.id.login);
        mLoginBtn.setOnClickListener(this);
        mForgetView = (TextView) findViewById(R.id.forgetPwd);
        mForgetView.setOnClickListener(this);
        mRegisterView = (TextView) findViewById(R.id.register);
        mRegisterView.setOnClickListener(this);

        mWechatLayout = (LinearLayout) findViewById(R.id.wechatLayout);
        mWechatLayout.setOnClickListener(this);
    }

    public void setActionBarHelper() {
        mActionBarHelper = new ActionBarHelper(this, findViewById(R.id.default_action_bar));
        mActionBarHelper.setCenterNameView("登录哒哒美家", -1);

        //设置右边的按钮
        mActionBarHelper.mMenuTitle1View.setText("关闭");

        // The back image is hidden, so the right-hand menu title, which finishes the activity, is
        // the on-screen way to leave login.
        mActionBarHelper.mBackImage.setVisibility(View.GONE);
        mActionBarHelper.mMenuTitle1View.setVisibility(View.VISIBLE);
        mActionBarHelper.mMenuTitle1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登录
            case R.id.login:
                login();
                break;
            //立即注册
            case R.id.register:
                ActivityHelper.changeActivity(this, null, RegisterActivity.class);
                break;
            case R.id.forgetPwd:
                ActivityHelper.changeActivity(this, null, ForgetPwdActivity.class);
                break;
            //微信登录
            case R.id.wechatLayout:
                wechatLogin();
                break;
            default:
                break;
        }
    }

    //微信登录
    public void wechatLogin() {
        // getPlatformInfo asks WeChat for authorization and the user's profile; only onComplete
        // goes on to a server login.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i(TAG, "onStart: ");
            }

            //授权成功
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The dialog is shown only after authorization succeeds, so it covers the server
                // call, not the WeChat step.
                final ProgressDialog dialog=DialogHelper.showProgressDialog(LoginActivity.this,"登录中，请稍后...");
                dialog.show();

                // Gender maps to the server's codes: 男 becomes "0", 女 becomes "1", and any other
                // value stays "-1".
                String gender = "-1";

                if (map.get("gender").equals("男")) {
                    gender = "0";
                } else if (map.get("gender").equals("女")) {
                    gender = "1";
                }
                String headUrl = map.get("iconurl");
                String openId = map.get("openid");
                String userName = map.get("name");

                // Sends the profile fields with VALUE_SP_NAME_WECHAT marking the provider; on
                // success the saved login uses the server's user id but takes the name and avatar
                // from the WeChat profile map, not from the reply.
                mUserRequest.spLogin(gender, headUrl, openId, UserRequest.VALUE_SP_NAME_WECHAT,null, userName, new IGsonResponse<ThirdUserWrapper>() {
                    @Override
                    public void onSuccess(ThirdUserWrapper model, ArrayList<ThirdUserWrapper> arrayList, String json) {
                        if(model.getError_code()==0) {
                            AppGlobalHelper.getInstance().savaUserLoginStatus(model.getUser().getId(), map.get("name"), map.get("iconurl"));
                            registerDevice();
                            // finish() is only scheduled, so the dismiss below still runs in this
                            // callback.
                            finish();
                        }else{
                            ToastHelper.showToast(model.getError_msg());
                        }

                        if(dialog!=null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastHelper.showToast("登录异常，"+AppConfig.ERROR_NETWORK);
                        dialog.dismiss();
                    }
                });
            }

            // Authorization errors and cancellations are only logged, so the user sees no
            // on-screen message and can tap WeChat again.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.i(TAG, "onError: " + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.i(TAG, "onCancel: ");
            }
        });
    }

    //登录
    public void login() {
        String phoneNumStr;
        String emailStr;

        mNameStr = mNameView.getText();
        mPwdStr = mPwdView.getText();
        // Same routing as the reset screen: a mobile match is tried first, and exactly one of
        // phoneNumStr and emailStr is non-null.
        if (InputCheckHelper.isMobile(mNameStr)) {
            phoneNumStr = mNameStr;
            emailStr = null;
        } else if (InputCheckHelper.isEmail(mNameStr)) {
            emailStr = mNameStr;
            phoneNumStr = null;
        } else {
            ToastHelper.showToast("手机号或邮箱输入有误");
            return;
        }

        // An invalid password returns here, before any dialog is shown or request sent.
        if (!InputCheckHelper.isRightPasswordInput(mPwdStr)) {
            return;
        }

        final ProgressDialog dialog=DialogHelper.showProgressDialog(LoginActivity.this,"登录中，请稍后...");
        dialog.show();

        mUserRequest.login(phoneNumStr, emailStr, mPwdStr, new IGsonResponse<UserWrapper>() {
            @Override
            public void onSuccess(UserWrapper model, ArrayList<UserWrapper> arrayList, String json) {
                if(model.getError_code()==0) {
                    // Takes the first element of the result list as the logged-in user; the id
                    // comes from that element, while name, avatar and gender come from its nested
                    // user data.
                    UserResult result = model.getResult().get(0);
                    User user=result.getUser_data();
                    AppGlobalHelper.getInstance().savaUserLoginStatus(result.getId(), user.getUser_name(), user.getProfile_pic_url());
                    // Gender is saved only on this path; the WeChat path stores id, name and
                    // avatar but no gender.
                    AppGlobalHelper.getInstance().saveUserGender(user.getGender());

                    registerDevice();
                    finish();
                }else{
                    ToastHelper.showToast(model.getError_msg());
                }

                if(dialog!=null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToast("登录失败，" + AppConfig.ERROR_NETWORK);
                dialog.dismiss();
            }
        });

    }

    public void registerDevice() {
        // The device token is the Android ID, registered with the literal "xinge"; no callback is
        // passed, so the outcome is not checked.
        String token = AppConfigHelper.getAndroidId();
        mDeviceRequest.register(token, "xinge");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding every result lets UMShareAPI finish the authorization begun in wechatLogin
        // and call its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
