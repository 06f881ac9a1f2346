/*
 * Shows the user's distribution QR code. After inflating and binding the layout, onCreate requests
 * the personal info. When the response's list has at least one entry, it loads the first entry's
 * qr_code_url into the Fresco image view. The close button finishes the screen, and launchActivity
 * is the static way to open it from a context.
 */
package com.ralrovo.ddmj.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.data.PersonalInfoResp;
import com.ralrovo.ddmj.five.request.SettingRequest;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class MyDistributionCodeActivity extends BaseActivity {

    @BindView(R.id.distribution_code)
    SimpleDraweeView mDistributionCode;
    private SettingRequest mRequest = new SettingRequest();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_distribution_code);
        ButterKnife.bind(MyDistributionCodeActivity.this);

        // The request is sent once per creation, so the image is not reloaded on resume.
        mRequest.getPersonalInfo(new IGsonResponse<PersonalInfoResp>() {
            @Override
            public void onSuccess(PersonalInfoResp model, ArrayList<PersonalInfoResp> list, String rawResponse) {
                // A null or empty list leaves the image unset rather than failing on get(0).
                if(model.result.list != null && model.result.list.size() > 0) {
                    mDistributionCode.setImageURI(model.result.list.get(0).user_data.qr_code_url);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @OnClick(R.id.close)
    void close() {
        finish();
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, MyDistributionCodeActivity.class);
        context.startActivity(intent);        }
}
