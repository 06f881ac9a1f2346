/*
 * Lists system messages with pull-to-refresh and load-more paging, using the same cursor scheme as
 * the search result list. refresh(true) replaces the shown messages, and refresh(false) appends
 * the next page. mCursor and mLoadMoreSize carry the paging position from each reply to the next
 * request. The action bar shows a title and a close text in place of the back arrow.
 */
package com.ralrovo.ddmj.uncle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.uncle.adapter.SysMessageAdapter;
import com.ralrovo.ddmj.uncle.data.SysMessageItem;
import com.ralrovo.ddmj.uncle.data.SysMessageWrapper;
import com.ralrovo.ddmj.uncle.request.UserRequest;

import gao.ghqlibrary.helpers.ActionBarHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class SystemMessageActivity extends MyActivity implements OnRefreshListener, OnLoadMoreListener {

    ActionBarHelper mActionBarHelper;
    RecyclerView mRecyclerView;
    SysMessageAdapter mAdapter;
    SwipeToLoadLayout mSwipeToLoadLayout;
    UserRequest mUserRequest = new UserRequest();

    /**
     * Shared by reference with the adapter, so replies update it in place.
     */
    ArrayList<SysMessageItem> mSysMessageItemArrayList = new ArrayList<>();

    /**
     * Id of the last message received, kept as a string; null requests the first page.
     */
    String mCursor = null;
    /**
     * -1 until the first reply, and 0 after an empty page, which stops further load-more requests
     * until a refresh.
     */
    int mLoadMoreSize = -1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        mActionBarHelper = new ActionBarHelper(this,findViewById(R.id.default_action_bar));
        setActionBarHelper();
        mRecyclerView = (RecyclerView)findViewById(R.id.swipe_target);
        mAdapter = new SysMessageAdapter(mSysMessageItemArrayList,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeToLoadLayout = (SwipeToLoadLayout)findViewById(R.id.swipeLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        refresh(true);
    }

    public void setActionBarHelper(){
        mActionBarHelper.setCenterNameView("系统消息",R.color.white);
        mActionBarHelper.mMenuTitle1View.setText("关闭");
        mActionBarHelper.mBackImage.setVisibility(View.GONE);
        mActionBarHelper.mMenuTitle1View.setVisibility(View.VISIBLE);
        mActionBarHelper.mMenuTitle1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void refresh(final boolean isRefresh){
        // A refresh always sends a request; a load-more is sent only while the last page had
        // items.
        if(isRefresh || mLoadMoreSize != 0) {
            mUserRequest.getSysMessage(mCursor, new IGsonResponse<SysMessageWrapper>() {
                @Override
                public void onSuccess(SysMessageWrapper model, ArrayList<SysMessageWrapper> arrayList, String json) {
                    // The page size read here decides both the next cursor and whether load-more
                    // continues; for example, a page of 20 whose last id is 300 sets mCursor to
                    // "300" and keeps load-more enabled.
                    mLoadMoreSize = model.getResult().getList().size();
                    if (mLoadMoreSize > 0) {
                        mCursor = "" + model.getResult().getList().get(mLoadMoreSize - 1).getId();
                    }
                    // Old messages are cleared only on a refresh and only once its reply arrives,
                    // so they stay visible while the request runs.
                    if (isRefresh) {
                        mSysMessageItemArrayList.clear();
                    }
                    mSysMessageItemArrayList.addAll(model.getResult().getList());
                    mAdapter.notifyDataSetChanged();
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                @Override
                public void onError(String error) {
                    // The paging state is kept, so pulling again retries the same page.
                    ToastHelper.showToast(AppConfig.ERROR_NETWORK);
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            });
        }else{
            // Stops the load-more indicator when no request is sent.
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        refresh(false);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes the request start again from the first page.
        mCursor = null;
        refresh(true);
    }
}
