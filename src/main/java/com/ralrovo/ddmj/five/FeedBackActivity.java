/*
 * Collects a phone number and feedback text, checks both locally, and sends them with
 * SettingRequest.feedback. A zero error code thanks the user and closes the screen. A non-zero
 * code shows the server's message, and a network error shows a fixed hint; both leave the typed
 * input in place for another try.
 */
package com.ralrovo.ddmj.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.five.request.SettingRequest;
import com.ralrovo.ddmj.uncle.data.Common;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.helpers.InputCheckHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

/**
 * 意见反馈: sends a phone number and the feedback text. It opens while logged out too, so the uid
 * sent with it may be empty.
 */
public class FeedBackActivity extends BaseActivity {

    EditText mPhone;
    EditText mContent;

    private SettingRequest mRequest = new SettingRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mPhone = (EditText) findViewById(R.id.feedback_phone);
        mContent = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    void commit() {
        String phone = mPhone.getText().toString().trim();
        String content = mContent.getText().toString().trim();
        // Phone validity is decided by InputCheckHelper; when it returns false, this method
        // returns without showing anything itself.
        if (!InputCheckHelper.isRightPhoneInput(phone)) {
            return;
        }
        // Content made only of whitespace counts as empty after trimming.
        if (TextUtils.isEmpty(content)) {
            InputCheckHelper.toastEmpty("反馈内容");
            return;
        }
        // The request is asynchronous; the screen stays open until a zero error code comes back.
        mRequest.feedback(phone, content, new IGsonResponse<Common>() {
            @Override
            public void onSuccess(Common model, ArrayList<Common> list, String rawResponse) {
                if (model.getError_code() == 0) {
                    ToastHelper.showToast("感谢您的反馈");
                    finish();
                } else {
                    ToastHelper.showToast(model.getError_msg());
                }
            }

            @Override
            public void onError(String message) {
                // The error text itself is not shown, only the fixed network hint.
                ToastHelper.showToast("提交失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }
}
