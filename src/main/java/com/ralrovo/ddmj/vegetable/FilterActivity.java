/*
 * Lets the user pick room types and styles from two three-column grids filled from the server, and
 * returns the picks to the screen that launched it. onCreate binds the views and adapters, wires
 * the close, clear and save actions, then sends both list requests. Each successful response
 * replaces its backing list and refreshes its adapter. Save puts each adapter's checked value into
 * the intent as "room" and "style" and finishes with RESULT_OK; close finishes without setting a
 * result.
 */
package com.ralrovo.ddmj.vegetable;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.vegetable.adapter.FilterItemAdapter;
import com.ralrovo.ddmj.vegetable.bean.filter.FilterBean;
import com.ralrovo.ddmj.vegetable.bean.filter.FilterResultItem;
import com.ralrovo.ddmj.vegetable.request.AreaRequest;

import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索筛选页面
 */
public class FilterActivity extends MyActivity {

    private TextView mCloseTv, mClearTv, mSaveTv;
    private RecyclerView mRoomContainer, mStyleContainer;
    private FilterItemAdapter mRoomAdapter, mStyleAdapter;
    /**
     * These backing lists live as long as the screen and are cleared and refilled on each
     * response.
     */
    private List<String> mRooms, mStyles;
    private AreaRequest mAreaRequest = new AreaRequest();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        initView();
        initEvent();
        load();
    }

    /**
     * 初始化view
     */
    private void initView() {

        mCloseTv = findViewById(R.id.tv_close);
        mClearTv = findViewById(R.id.tv_clear);
        mSaveTv = findViewById(R.id.tv_save);

        mRoomContainer = findViewById(R.id.rv_room_container);
        mStyleContainer = findViewById(R.id.rv_style_container);
        // Both grids show three options per row.
        mRoomContainer.setLayoutManager(new GridLayoutManager(this, 3));
        mRoomAdapter = new FilterItemAdapter(this, mRoomContainer);
        mRooms = new ArrayList<>();
        mRoomContainer.setAdapter(mRoomAdapter);

        mStyleContainer.setLayoutManager(new GridLayoutManager(this, 3));
        mStyleAdapter = new FilterItemAdapter(this, mStyleContainer);
        mStyles = new ArrayList<>();
        mStyleContainer.setAdapter(mStyleAdapter);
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
        mClearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets both grids' selections but neither returns a result nor closes
                // the screen.
                mRoomAdapter.reset();
                mStyleAdapter.reset();
            }
        });

        mSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnParent();
            }
        });
    }

    /**
     * 处理完数据给前面的界面
     */
    private void returnParent() {
        // Reuses the launching intent, so the caller's own extras come back along with room and
        // style.
        Intent intent = getIntent();
        intent.putExtra("room", mRoomAdapter.getChecked());
        intent.putExtra("style", mStyleAdapter.getChecked());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取数据
     */
    private void load() {
        // The two requests are independent and either response may arrive first.
        getRoomList();
        getStyleList();
    }


    /**
     * 房间列表
     */
    private void getRoomList() {
        mAreaRequest.getRoomList(new IGsonResponse<FilterBean>() {
            @Override
            public void onSuccess(FilterBean model, ArrayList<FilterBean> arrayList, String json) {
                Log.i("xxx", "onSuccess: ======" + json);
                // Reads getResult() without a null check; a null item list leaves the grid
                // unchanged.
                List<FilterResultItem> items = model.getResult().getList();
                if (items != null) {
                    mRooms.clear();
                    for (FilterResultItem item : items) {
                        // Room options are taken from each item's house type.
                        mRooms.add(item.getHouseType());
                        // The adapter is handed the shared list after each added item, so it ends
                        // up holding every room.
                        mRoomAdapter.refresh(mRooms);
                    }
                }
            }

            // A failed request is ignored and the grid stays empty.
            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 风格
     */
    private void getStyleList() {
        mAreaRequest.getStyleList(new IGsonResponse<FilterBean>() {
            @Override
            public void onSuccess(FilterBean model, ArrayList<FilterBean> arrayList, String json) {
                Log.i("xxx", "onSuccess: ======" + json);
                List<FilterResultItem> items = model.getResult().getList();
                if (items != null) {
                    mStyles.clear();
                    for (FilterResultItem item : items) {
                        // Style options are taken from each item's project name.
                        mStyles.add(item.getProjectName());
                        mStyleAdapter.refresh(mStyles);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
