/*
 * Shows paged search results for one keyword, starting from the keyword in the launching bundle
 * and searching again when a new keyword is submitted in the action bar. Results build up in
 * mArrayList, which the adapter displays directly, so each change is followed by
 * notifyDataSetChanged. The first load and pull-to-refresh call refresh(true) with the cursor
 * cleared, which replaces the list; load-more calls refresh(false) with the cursor left by the
 * previous page, which appends to it. mCursor and mLoadMoreSize carry the paging state from each
 * reply to the next request.
 */
package com.ralrovo.ddmj.uncle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.uncle.adapter.SearchListAdapter;
import com.ralrovo.ddmj.uncle.data.SearchItem;
import com.ralrovo.ddmj.uncle.data.SearchWrapper;
import com.ralrovo.ddmj.uncle.request.SearchRequest;

import gao.ghqlibrary.helpers.ActionBarHelper;
import gao.ghqlibrary.helpers.ListHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class SearchListActivity extends MyActivity implements OnRefreshListener, OnLoadMoreListener {

    ActionBarHelper mActionBarHelper;
    String mKeyWordStr;

    SearchRequest mSearchRequest = new SearchRequest();

    SearchListAdapter mAdapter;
    /**
     * Owned by this activity and shared by reference with the adapter, so it is changed in place
     * and never reassigned.
     */
    ArrayList<SearchItem> mArrayList = new ArrayList<>();

    RecyclerView mRecyclerView;
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Id of the last item of the most recent page, kept as a string; null asks the server for the
     * first page.
     */
    String mCursor = null;
    /**
     * Size of the last page received: -1 before any reply, and 0 once a reply had no items, which
     * blocks further load-more requests until a refresh.
     */
    int mLoadMoreSize = -1;

    public static final String KEY_KEYWORD = "KEY_KEYWORD";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras containing KEY_KEYWORD, as
        // SearchActivity.changeToList provides.
        mKeyWordStr = getIntent().getExtras().getString(KEY_KEYWORD);
        setContentView(R.layout.activity_list_search);
        mActionBarHelper = new ActionBarHelper(this, findViewById(R.id.default_action_bar));
        setActionBar();
        mRecyclerView = (RecyclerView)findViewById(R.id.swipe_target);
        mAdapter = new SearchListAdapter(mArrayList,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeToLoadLayout = (SwipeToLoadLayout)findViewById(R.id.swipeLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        refresh(true);
    }

    public void refresh(final boolean isRefresh){
        // A refresh always sends a request, but a load-more is skipped once the last page was
        // empty. For example, after an empty reply mLoadMoreSize is 0, so onLoadMore only stops
        // the loading indicator.
        if(isRefresh || mLoadMoreSize != 0) {
            mSearchRequest.search(mCursor, mKeyWordStr, new IGsonResponse<SearchWrapper>() {
                @Override
                public void onSuccess(SearchWrapper model, ArrayList<SearchWrapper> arrayList, String json) {
                    if (model.getError_code() == 0) {
                        // list1 takes precedence, and list2 is read only when list1 fails the
                        // validity check, so one reply never adds items from both lists.
                        if (ListHelper.isValidList(model.getResult().getList1())) {
                            mLoadMoreSize = model.getResult().getList1().size();
                            if (mLoadMoreSize > 0) {
                                // The next cursor is the id of the page's last item; for example,
                                // a page of 10 items whose last id is 57 sets mCursor to "57".
                                mCursor = "" + model.getResult().getList1().get(mLoadMoreSize - 1).getId();
                            }
                            // The list is cleared only after a successful reply, so the old
                            // results stay on screen while a refresh is in flight.
                            if (isRefresh) {
                                mArrayList.clear();
                            }
                            mArrayList.addAll(model.getResult().getList1());
                            mAdapter.notifyDataSetChanged();
                        }else if(ListHelper.isValidList(model.getResult().getList2())){
                            mLoadMoreSize = model.getResult().getList2().size();
                            if (mLoadMoreSize > 0) {
                                mCursor = "" + model.getResult().getList2().get(mLoadMoreSize - 1).getId();
                            }
                            if (isRefresh) {
                                mArrayList.clear();
                            }
                            mArrayList.addAll(model.getResult().getList2());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Both lists empty: a new search shows no results, and load-more stops.
                            mLoadMoreSize = 0;
                            if (isRefresh) {
                                mArrayList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastHelper.showToast(model.getError_msg());
                    }
                    // Both indicators are stopped on every reply, because the same callback serves
                    // both refresh and load-more.
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                @Override
                public void onError(String error) {
                    // The paging state is left as it was, so the same page can be requested again.
                    ToastHelper.showToast(AppConfig.ERROR_NETWORK);
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            });
        } else {
            // No request is made, but the load-more indicator started by the swipe gesture still
            // has to be stopped.
            mSwipeToLoadLayout.setLoadingMore(false);
        }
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mActionBarHelper.mSearchEditView.getText().toString();
                    if(TextUtils.isEmpty(keyword)){
                        ToastHelper.showToast("请输入搜索内容");
                    }else{
                        // Replacing mKeyWordStr makes later load-more and pull-to-refresh requests
                        // use the new keyword as well.
                        mKeyWordStr = keyword;
                        // a new keyword starts from the first page
                        mCursor = null;
                        refresh(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onLoadMore() {
        refresh(false);
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor before refresh(true) makes the request fetch the first page.
        mCursor = null;
        refresh(true);
    }
}
