package com.ralrovo.ddmj.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.ralrovo.ddmj.R;

import gao.ghqlibrary.base.BaseActivity;

/**
 * 设置: change password, the image cache size and clearing it, about us.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_cache_size)
    TextView mCacheSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        showCacheSize();
    }

    /**
     * Shows the size of Fresco's main disk cache. The cache reports -1 until it has counted its
     * files (and again right after it is cleared), which is shown as 0.
     */
    private void showCacheSize() {
        long size = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        mCacheSize.setText(Formatter.formatFileSize(this, Math.max(size, 0)));
    }

    @OnClick(R.id.close)
    void close() {
        finish();
    }

    @OnClick(R.id.setting_about_us)
    void aboutUs() {
        AboutUsActivity.launchActivity(this);
    }

    @OnClick(R.id.setting_modity_pwd)
    void modityPwd() {
        ModityPwdActivity.launchActivity(this);
    }

    /**
     * Empties the memory caches and both disk caches at once (the pipeline's own disk clearing
     * runs in the background), then shows the new size.
     */
    @OnClick(R.id.setting_clear_cache_layout)
    void clearCache() {
        ImagePipelineFactory factory = Fresco.getImagePipelineFactory();
        Fresco.getImagePipeline().clearMemoryCaches();
        factory.getMainFileCache().clearAll();
        factory.getSmallImageFileCache().clearAll();
        showCacheSize();
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
}
