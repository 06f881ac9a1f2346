/*
 * Serves as the entry search screen: on creation it requests the hot-search terms and shows them
 * in a three-column grid. The action-bar edit box hands a typed keyword on to SearchListActivity.
 * The action bar is turned into a search bar, and its menu text closes the screen in place of a
 * back arrow. Nothing is kept between searches, because each submitted keyword opens a fresh list
 * screen.
 */
package com.ralrovo.ddmj.uncle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.uncle.adapter.SearchHotAdapter;
import com.ralrovo.ddmj.uncle.data.SearchHotWrapper;
import com.ralrovo.ddmj.uncle.request.SearchRequest;

import gao.ghqlibrary.helpers.ActionBarHelper;
import gao.ghqlibrary.helpers.ActivityHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class SearchActivity extends MyActivity{

    ActionBarHelper mActionBarHelper;
    SearchRequest mSearchRequest = new SearchRequest();

    SearchHotAdapter mHotAdapter;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The helper must be built before setActionBar runs, since that method reaches every
        // action-bar view through it.
        mActionBarHelper = new ActionBarHelper(this, findViewById(R.id.default_action_bar));
        setActionBar();
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // The grid gets its layout manager and adapter only when the hot-search reply arrives, so
        // it stays empty until then and after any failure.
        searchHot();
    }

    public void setActionBar(){
        mActionBarHelper.getBackImage().setVisibility(View.GONE);
        mActionBarHelper.mMenuTitle1View.setText("取消");
        mActionBarHelper.mMenuTitle1View.setVisibility(View.VISIBLE);
        mActionBarHelper.mMenuTitle1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mActionBarHelper.mSearchLayout.setVisibility(View.VISIBLE);
        mActionBarHelper.mSearchLayout.setBackgroundResource(R.color.bg_gray);
        mActionBarHelper.mSearchEditView.setVisibility(View.VISIBLE);
        mActionBarHelper.mSearchEditView.setHint("搜索户型，功能间，风格，小区");
        mActionBarHelper.mSearchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled, and returning true consumes it;
                // any other action returns false and goes on to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mActionBarHelper.mSearchEditView.getText().toString();
                    // isEmpty rejects only null and zero-length text, so a keyword made of spaces
                    // is still passed on.
                    if(TextUtils.isEmpty(keyword)){
                        ToastHelper.showToast("请输入搜索内容");
                    }else{
                        changeToList(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void searchHot(){
        mSearchRequest.searchHot(new IGsonResponse<SearchHotWrapper>() {
            @Override
            public void onSuccess(SearchHotWrapper model, ArrayList<SearchHotWrapper> arrayList, String json) {
                // An error_code of 0 marks success; any other code shows the server's message and
                // leaves the grid untouched.
                if(model.getError_code() == 0){
                    // The adapter is built from the reply's list here rather than in onCreate,
                    // because the data only exists once the request succeeds.
                    mHotAdapter = new SearchHotAdapter(model.getResult().getList(),SearchActivity.this);
                    mRecyclerView.setLayoutManager(new GridLayoutManager(SearchActivity.this,3));
                    mRecyclerView.setAdapter(mHotAdapter);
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

    public void changeToList(String keyword){
        Bundle bundle = new Bundle();
        // The keyword travels under SearchListActivity.KEY_KEYWORD, which that screen reads from
        // its intent extras in onCreate.
        bundle.putString(SearchListActivity.KEY_KEYWORD,keyword);
        ActivityHelper.changeActivity(this,bundle,SearchListActivity.class);
    }
}
