/*
 * Base for activities that keeps each instance registered with ActivityHelper from onCreate until
 * onDestroy, adding it after super.onCreate and removing it before super.onDestroy. It also offers
 * hideDialog for the protected progress dialog, which this class never creates.
 */
package gao.ghqlibrary.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import gao.ghqlibrary.helpers.ActivityHelper;

/**
 * 通用
 * Activity基类：加入/移出ActivityHelper的列表
 */
public class BaseActivity extends AppCompatActivity {

    protected ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityHelper.removeActivity(this);
        super.onDestroy();
    }

    // 关闭加载框（没有显示时什么都不做）
    public void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
