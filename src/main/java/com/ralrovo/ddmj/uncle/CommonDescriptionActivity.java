/*
 * Shows a fixed description layout under an action bar that has a back icon and a centred title
 * read from the launching intent.
 */
package com.ralrovo.ddmj.uncle;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.MyActivity;

import gao.ghqlibrary.helpers.ActionBarHelper;

/**
 * 说明页（注册协议）：标题取自 KEY_TITLE，正文为协议文字
 */
public class CommonDescriptionActivity extends MyActivity {
    ActionBarHelper mActionBarHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_description);

        mActionBarHelper = new ActionBarHelper(this, findViewById(R.id.default_action_bar));
        mActionBarHelper.setBackImage(R.drawable.action_back_black);
        // If the intent has no KEY_TITLE extra, getStringExtra returns null and that null is
        // passed on as the title.
        mActionBarHelper.setCenterNameView(getIntent().getStringExtra("KEY_TITLE"), -1);
    }
}
