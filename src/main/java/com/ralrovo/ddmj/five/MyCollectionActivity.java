/*
 * Shows the user's collected items in a list with pull-to-refresh and load-more, fetching pages
 * through SettingRequest with a cursor. A refresh asks with an empty cursor, and load-more passes
 * the id of the last item in the adapter. The isRefresh and isMore flags record which gesture
 * started a request, so the shared callback knows whether to replace or append. Tapping an item
 * opens its design detail with a title built from the project name and room.
 */
package com.ralrovo.ddmj.five;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.five.adapter.MyCollectionAdapter;
import com.ralrovo.ddmj.five.data.CollectionListRes;
import com.ralrovo.ddmj.five.request.SettingRequest;
import com.ralrovo.ddmj.vegetable.DesignDetailTwoActivity;

import gao.ghqlibrary.base.BaseActivity;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    ListView mCollectionList;
    @BindView(R.id.swipeLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * 网络请求
     */
    private SettingRequest mRequest = new SettingRequest();
    /**
     * 列表适配器
     */
    MyCollectionAdapter mCollectionAdapter;
    /**
     * Set just before each request, and read in the success callback to decide whether to clear
     * the list or append to it.
     */
    private boolean isRefresh;
    private boolean isMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // No direct load call is made here. The list is first filled when onRefresh runs and asks
        // for the first page with an empty cursor.
        mSwipeToLoadLayout.setRefreshing(true);
        mCollectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title passed on is project_name and function_room joined by a hyphen, and
                // the item is identified by its data_id.
                DesignDetailTwoActivity.goToDesignDetailWithRoom(MyCollectionActivity.this,
                        mCollectionAdapter.getItem(position).data_id + "", mCollectionAdapter.getItem(position).project_list.data.project_name + "-"
                                + mCollectionAdapter.getItem(position).project_list.data.function_room);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * An empty cursor asks for the first page, and a non-empty cursor is the id of the last item
     * already shown.
     */
    private void getCollectionList(String cursor) {
        mRequest.getCollectionList(cursor, new IGsonResponse<CollectionListRes>() {
            @Override
            public void onSuccess(CollectionListRes model, ArrayList<CollectionListRes> models, String json) {
                // Both loading indicators are stopped, whether or not a list is present in the
                // response.
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setRefreshing(false);
                if (model != null && model.result.list != null) {
                    // The first successful response creates the adapter with its list whatever the
                    // flags say, so later responses only clear or append.
                    if (mCollectionAdapter == null) {
                        mCollectionAdapter = new MyCollectionAdapter(MyCollectionActivity.this, R.layout.item_collection, model.result.list);
                        mCollectionList.setAdapter(mCollectionAdapter);
                    } else {
                        // A refresh replaces the whole contents; a load-more appends the new page
                        // after the existing items.
                        if (isRefresh) {
                            mCollectionAdapter.clear();
                            mCollectionAdapter.addAll(model.result.list);
                            mCollectionAdapter.notifyDataSetChanged();
                        } else if (isMore) {
                            mCollectionAdapter.addAll(model.result.list);
                            mCollectionAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                // On error the base class's hideDialog is called and the swipe indicators are
                // stopped.
                hideDialog();
                mSwipeToLoadLayout.setLoadingMore(false);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.close)
    void close() {
        finish();
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore() {

        // The cursor comes from the last item, so until at least one item is shown load-more
        // only ends the layout's loading state.
        if (mCollectionAdapter != null && mCollectionAdapter.getCount() > 0) {
            isMore = true;
            isRefresh = false;
            mSwipeToLoadLayout.setLoadingMore(true);
            // For example, if the last item has id 42, the request is sent with the cursor "42".
            getCollectionList(mCollectionAdapter.getItem(mCollectionAdapter.getCount() - 1).id + "");
        } else {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {

        // Flags are set before the request so the callback clears the old items instead of
        // appending.
        isMore = false;
        isRefresh = true;
        getCollectionList("");
    }
}
