/*
 * Shows the app name and version on a static screen that a single button closes; launchActivity
 * starts it.
 */
package com.ralrovo.ddmj.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ralrovo.ddmj.R;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.helpers.AppConfigHelper;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because the lookups below need its views; the version line fills
        // the string resource's argument with the version name from AppConfigHelper.
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.about_us_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.about_us_version)).setText(getString(R.string.about_us_version, AppConfigHelper.getVersionName()));
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts the screen with no extras; nothing is passed in.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
}
