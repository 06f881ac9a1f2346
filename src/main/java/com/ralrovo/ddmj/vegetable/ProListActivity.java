/*
 * Shows the furniture products of one package in a two-column grid. The package id arrives as the
 * "id" extra, as gotoPackageDetail sets it. onCreate binds the views, attaches an empty adapter,
 * wires close, then requests the package detail and hands the returned list to the adapter. An
 * empty id stops with a toast and no request is sent.
 */
package com.ralrovo.ddmj.vegetable;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.vegetable.adapter.ProListAdapter;
import com.ralrovo.ddmj.vegetable.bean.packagedetail.PacDetailBean;
import com.ralrovo.ddmj.vegetable.bean.packagedetail.PacDetailResultListItem;
import com.ralrovo.ddmj.vegetable.request.DesignDetailRequest;

import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 家具产品列表
 */
public class ProListActivity extends MyActivity {

    private TextView mCloseTv;
    private RecyclerView mContentRv;
    private ProListAdapter mAdapter;
    private DesignDetailRequest mDetailRequest = new DesignDetailRequest();
    private String packageId;

    /**
     * Same value as the literal "id" used when reading and writing the extra, so all three must
     * stay equal.
     */
    public static final String ITEM_ID = "id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_list);
        // Read before loadData, which checks it for emptiness.
        packageId = getIntent().getStringExtra("id");
        initView();
        // initData needs mContentRv, so it must follow initView.
        initData();
        initEvent();
        loadData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mCloseTv = findViewById(R.id.tv_close);
        mContentRv = findViewById(R.id.rv_content);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mAdapter = new ProListAdapter(this);
        // The products are laid out two per row.
        mContentRv.setLayoutManager(new GridLayoutManager(this, 2));
        mContentRv.setAdapter(mAdapter);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {

        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // A missing or empty id shows a toast and leaves the grid empty.
        if (TextUtils.isEmpty(packageId)) {
            ToastHelper.showToast("家具包id为空!");
            return;
        }
        getDetail(packageId);
    }

    /**
     * 请求接口获得详情
     * @param id
     */
    private void getDetail(String id) {
        // The dialog is dismissed in both the success and the error callback.
        final ProgressDialog dialog = DialogHelper.showProgressDialog(this, "获取详情...");
        dialog.show();
        mDetailRequest.packageDetail(id, new IGsonResponse<PacDetailBean>() {
            @Override
            public void onSuccess(PacDetailBean model, ArrayList<PacDetailBean> arrayList, String json) {
                Log.i("xxxx", "onSuccess: "+json);
                List<PacDetailResultListItem> data = model.getResult().getList();
                // A null list leaves the grid unchanged, but the dialog still closes.
                if (data != null) {
                    mAdapter.notifyData(data);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToast("获取详情失败，" + AppConfig.ERROR_NETWORK);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 去家具包详情
     */
    public static void gotoPackageDetail(Context context, String id) {
        Intent intent = new Intent(context, ProListActivity.class);
        // Uses the same "id" key that onCreate reads.
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
}
