/*
 * Shows a web page in a WebView with JavaScript on. launchActivity puts the url in the Intent
 * under KEY_URL, and onCreate loads it, with ActionBarHelper's back image on the action bar.
 */
package gao.ghqlibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import gao.ghqlibrary.R;
import gao.ghqlibrary.helpers.ActionBarHelper;

/**
 * 通用
 * 网页界面：用WebView打开传入的url
 */
public class BaseWebActivity extends BaseActivity {

    /**
     * Intent extra key that both launchActivity and onCreate use.
     */
    public static final String KEY_URL = "KEY_URL";

    private WebView mWebView;

    public static void launchActivity(Context context, String url) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra(KEY_URL, url);
        // 非Activity的Context需要新任务标志
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);

        // 返回按钮关闭当前界面
        ActionBarHelper actionBarHelper = new ActionBarHelper(this, findViewById(R.id.default_action_bar));
        actionBarHelper.setBackImage(R.drawable.action_back_black);

        mWebView = (WebView) findViewById(R.id.base_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本界面打开
        mWebView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra(KEY_URL);
        // With no url the WebView stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown; the check covers an onCreate
        // that ended before mWebView was set.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
