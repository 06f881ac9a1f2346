/*
 * Shows the styles fetched from the server and lets the user leave by either clearing or keeping
 * the current selection. The selection lives in the static VALUE_STYLE_LIST, so it outlives this
 * screen and other code can read it through the class. Clear empties the selection and closes.
 * Save closes only while the selection is non-empty. The top menu text closes without touching the
 * selection.
 */
package com.ralrovo.ddmj.uncle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.uncle.adapter.StyleAdapter;
import com.ralrovo.ddmj.uncle.data.StyleItem;
import com.ralrovo.ddmj.uncle.data.StyleWrapper;
import com.ralrovo.ddmj.uncle.request.DesignRequest;

import gao.ghqlibrary.helpers.ActionBarHelper;
import gao.ghqlibrary.helpers.ListHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class StyleActivity extends MyActivity implements View.OnClickListener {

    /**
     * Static and mutable, so its contents carry over between instances of this activity for the
     * life of the process; this class only clears it and reads it.
     */
    public static ArrayList<String> VALUE_STYLE_LIST = new ArrayList<>();

    ActionBarHelper mActionBarHelper;
    Button mClearBtn;
    Button mSaveBtn;

    RecyclerView mRecyclerView;
    StyleAdapter mStyleAdapter;
    /**
     * Handed to the adapter when it is built, so refresh refills this same list in place instead
     * of replacing it.
     */
    ArrayList<StyleItem> mStyleItemArrayList = new ArrayList<>();
    DesignRequest mDesignRequest = new DesignRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style);
        mActionBarHelper = new ActionBarHelper(this, findViewById(R.id.default_action_bar));
        mActionBarHelper.mBackImage.setVisibility(View.GONE);
        mActionBarHelper.setCenterNameView("选择风格",R.color.white);
        mActionBarHelper.mMenuTitle1View.setText("关闭");
        mActionBarHelper.mMenuTitle1View.setVisibility(View.VISIBLE);
        mActionBarHelper.mMenuTitle1View.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        mStyleAdapter = new StyleAdapter(mStyleItemArrayList,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mStyleAdapter);
        mClearBtn = (Button)findViewById(R.id.clear);
        mSaveBtn = (Button)findViewById(R.id.save);
        mClearBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        refresh();
    }

    public void refresh(){
        mDesignRequest.getStyleList(new IGsonResponse<StyleWrapper>() {
            @Override
            public void onSuccess(StyleWrapper model, ArrayList<StyleWrapper> arrayList, String json) {
                // Only an error_code of 0 replaces the list; on any other code the items already
                // shown stay as they are.
                if(model.getError_code()==0){
                    mStyleItemArrayList.clear();
                    mStyleItemArrayList.addAll(model.getResult().getList());
                    mStyleAdapter.notifyData();
                }else {
                    ToastHelper.showToast(model.getError_msg());
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToast(AppConfig.ERROR_NETWORK);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                // Clearing drops every chosen style before leaving, so code that reads the list
                // afterwards sees no selection.
                VALUE_STYLE_LIST.clear();
                finish();
                break;
            case R.id.save:
                // Save will not close while the selection fails ListHelper.isValidList, and shows
                // a prompt instead.
                if(ListHelper.isValidList(VALUE_STYLE_LIST)) {
                    finish();
                }else {
                    ToastHelper.showToast("请先选择一种风格 ：）");
                }
                break;
            default:
                break;
        }
    }
}
