/*
 * Shows a paged list of design items for one plot whose id and name come in through the launching
 * intent. onCreate wires the views, builds a single-level options picker, fetches the building
 * list and starts the first refresh. The building, unit and room choice views each open the shared
 * picker; units and rooms are fetched from the server first, and the reply fills the picker.
 * mSelectType is shared by the click handler, the network replies, handData and the picker's
 * select and dismiss listeners, so it tells each of them which level they are working on. Refresh
 * and load-more run either the room-based query or the filter query, chosen by type, and page
 * through results with mCursor.
 */
package com.ralrovo.ddmj.vegetable;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.vegetable.adapter.AreaDesignItemAdapter;
import com.ralrovo.ddmj.vegetable.bean.SelectBean;
import com.ralrovo.ddmj.vegetable.bean.areadesign.AreaDesignBean;
import com.ralrovo.ddmj.vegetable.bean.areadesign.AreaDesignResultItem;
import com.ralrovo.ddmj.vegetable.bean.areadesign.AreaDesignResultItemData;
import com.ralrovo.ddmj.vegetable.bean.areadetail.AreaBean;
import com.ralrovo.ddmj.vegetable.bean.areadetail.AreaResultListItem;
import com.ralrovo.ddmj.vegetable.bean.filterdesign.FilterDesignBean;
import com.ralrovo.ddmj.vegetable.bean.filterdesign.FilterDesignResultItem;
import com.ralrovo.ddmj.vegetable.request.AreaRequest;
import com.ralrovo.ddmj.vegetable.view.ChoiceView;

import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both swipe-layout listeners, so the layout itself calls onRefresh and onLoadMore;
 * setRefreshing(true) in this class starts a load through onRefresh rather than by calling a query
 * directly.
 */
public class AreaDataActivity extends MyActivity implements OnRefreshListener, OnLoadMoreListener {

    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * The three select kinds are consecutive ints (1, 2, 3), and every switch on mSelectType uses
     * them as case labels.
     */
    private final int SELECT_TYPE_BUILD = 1;
    private final int SELECT_TYPE_FLOOR = SELECT_TYPE_BUILD + 1;
    private final int SELECT_TYPE_ROOM = SELECT_TYPE_FLOOR + 1;
    private ChoiceView mBuildCv;
    private ChoiceView mFloorCv;
    private ChoiceView mRoomCv;

    private OptionsPickerView mPickView;
    private int mSelectType = SELECT_TYPE_BUILD;
    /**
     * In each list, position 0 is the "all" entry and position i+1 holds result item i, so a
     * picker index can be used directly as a list index.
     */
    private List<SelectBean> mBuildList = new ArrayList<>();
    private List<SelectBean> mFloorList = new ArrayList<>();
    private List<SelectBean> mRoomList = new ArrayList<>();

    private AreaRequest mAreRequset = new AreaRequest();
    /**
     * Paging cursor sent with each design-list request: "" asks for the first page, and after a
     * reply it holds the id of the last item received.
     */
    String mCursor = "";
    /**
     * Holds only the latest page, never the accumulated list. The room query assigns the returned
     * list directly, while the filter query rebuilds the list from converted items.
     */
    private List<AreaDesignResultItem> mData;

    /**
     * buildNum, floorNum and roomNum are sent as the room-query criteria; "" stands for the "all"
     * entry at position 0.
     */
    private String buildNum;
    private String floorNum;
    private AreaDesignItemAdapter mAdapter;

    private RecyclerView mContainerRv;
    /**
     * Intent extra keys written by goToAreaData and read in onCreate.
     */
    public static final String PLOT_ID = "id";
    public static final String PLOT_NAME = "name";
    private String plotId;
    private String mName;
    private TextView mAreaNameTv;
    private ImageView mBackIv;
    private RelativeLayout mFilterRl;
    /**
     * Selects which query onRefresh and onLoadMore run. GET_BY_FILTER also serves as the request
     * code when FilterActivity is started.
     */
    public static final int GET_BY_ROOM = 0;
    public static final int GET_BY_FILTER = 1;
    private int type = GET_BY_ROOM;
    /**
     * Filter values copied from FilterActivity's result and sent by getDesignListByFilter.
     */
    private String mRoom;
    private String mStyle;
    /**
     * Extra keys that FilterActivity's result intent is read with.
     */
    public static final String FILTER_ROOM = "room";
    public static final String FILTER_STYLE = "style";
    private String roomNum;
    /**
     * Set only in onRefresh and onLoadMore. The list replies use them to choose between replacing
     * the adapter's items and appending to them.
     */
    private boolean isRefresh;
    private boolean isLoadMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_data);
        plotId = getIntent().getStringExtra(PLOT_ID);
        mName = getIntent().getStringExtra(PLOT_NAME);
        initView();
        initData();
        initEvent();
        loadData();
    }


    private void initView() {
        mBackIv = (ImageView) findViewById(R.id.iv_back);
        mAreaNameTv = (TextView) findViewById(R.id.tv_area_name);
        mFilterRl = (RelativeLayout) findViewById(R.id.rl_filter);
        mBuildCv = (ChoiceView) findViewById(R.id.choice_build);
        mFloorCv = (ChoiceView) findViewById(R.id.choice_floor);
        mRoomCv = (ChoiceView) findViewById(R.id.choice_room);
        mContainerRv = (RecyclerView) findViewById(R.id.swipe_target);

        mAreaNameTv.setText(mName);

        // The layout is registered as both refresh and load-more source, with this activity as the
        // receiver.
        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // These starting labels are the exact strings that loadDataForFloor and loadDataForRoom
        // compare against to tell that no building or unit has been chosen yet.
        mBuildCv.setContent("全部楼");
        mFloorCv.setContent("全部单元");
        mRoomCv.setContent("全部室");
    }

    private void initData() {
        // One picker is shared by all three levels. Linkage is off, so it shows a single column,
        // and setPicker swaps its data for each level.
        mPickView = new OptionsPickerView.Builder(this, mOptionsSelectListener)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(Color.BLACK)
                .setSubCalSize(15)
                .setContentTextSize(15)
                .setLinkage(false)
                .build();
        // A grid with a span of 1 lays the items out as a single column.
        mContainerRv.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapter = new AreaDesignItemAdapter(this);
        mContainerRv.setAdapter(mAdapter);

    }

    private void initEvent() {
        // Flips the selected state of the choice view that matches mSelectType, once for each
        // dismissal, whether or not an option was confirmed.
        mPickView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                switch (mSelectType) {
                    case SELECT_TYPE_BUILD:
                        mBuildCv.setSelected(mBuildCv.isSelected() ? false : true);
                        break;
                    case SELECT_TYPE_FLOOR:
                        mFloorCv.setSelected(mFloorCv.isSelected() ? false : true);
                        break;
                    case SELECT_TYPE_ROOM:
                        mRoomCv.setSelected(mRoomCv.isSelected() ? false : true);
                        break;
                }
            }
        });

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the filter screen with request code GET_BY_FILTER; its answer arrives in
        // onActivityResult.
        mFilterRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AreaDataActivity.this, FilterActivity.class);
                startActivityForResult(intent, GET_BY_FILTER);
            }
        });

        // Each choice view passes only its own select kind; notifyPickView does all the work.
        mBuildCv.setClickListener(new ChoiceView.OnChoiceViewClickListener() {
            @Override
            public void onClick() {
                notifyPickView(SELECT_TYPE_BUILD);
            }


        });

        mFloorCv.setClickListener(new ChoiceView.OnChoiceViewClickListener() {
            @Override
            public void onClick() {
                notifyPickView(SELECT_TYPE_FLOOR);
            }


        });

        mRoomCv.setClickListener(new ChoiceView.OnChoiceViewClickListener() {
            @Override
            public void onClick() {
                notifyPickView(SELECT_TYPE_ROOM);
            }


        });

    }


    /**
     * The building list is loaded at startup, so that picker opens straight away. Unit and room
     * first go through a validating fetch, and handData opens the picker when the reply arrives.
     */
    private void notifyPickView(int type) {

        // A click is ignored while the picker is already showing, so no click changes mSelectType
        // under an open picker.
        if (mPickView != null && !mPickView.isShowing()) {
            // mSelectType must be set before any load starts. handData and the select and dismiss
            // listeners all use it to decide which list and view they work on; each fetch's reply
            // sets it back to its own kind, so a late reply fills its own list and picker.
            mSelectType = type;
            switch (type) {
                case SELECT_TYPE_BUILD:
                    mPickView.setPicker(mBuildList);//一级选择器
                    // Restores the position last chosen in this view, so reopening the picker
                    // highlights the current choice.
                    mPickView.setSelectOptions(mBuildCv.getPosition());
                    mPickView.show();
                    break;
                case SELECT_TYPE_FLOOR:

                    loadDataForFloor();
                    break;
                case SELECT_TYPE_ROOM:
                    loadDataForRoom();
                    break;
            }
        }
    }


    /**
     * options1 indexes the list of the level in mSelectType, and only the first option is used,
     * because the picker is single-level.
     */
    private OptionsPickerView.OnOptionsSelectListener mOptionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            switch (mSelectType) {
                case SELECT_TYPE_BUILD:

                    // Choosing a building resets unit and room to position 0 and clears their
                    // values, because those depend on the building. For example, with the list
                    // ["all","3","5"] and options1 = 2, buildNum becomes "5" and floorNum and
                    // roomNum become "".
                    mBuildCv.setContent(options1, mBuildList.get(options1).getMsg());
                    mFloorCv.setContent(0, "全部单元");
                    mRoomCv.setContent(0, "全部室");

                    floorNum = "";
                    roomNum = "";
                    // Index 0 is the "all" entry, so the criterion is cleared instead of sending
                    // the label text.
                    if (options1 == 0) {
                        buildNum = "";
                    } else {
                        buildNum = mBuildList.get(options1).getMsg();
                    }
                    break;
                case SELECT_TYPE_FLOOR:
                    // Choosing a unit resets only the room level, and the building choice stays.
                    mFloorCv.setContent(options1, mFloorList.get(options1).getMsg());
                    mRoomCv.setContent(0, "全部室");
                    roomNum = "";
                    if (options1 == 0) {
                        floorNum = "";
                    } else {
                        floorNum = mFloorList.get(options1).getMsg();
                    }
                    break;
                case SELECT_TYPE_ROOM:
                    mRoomCv.setContent(options1, mRoomList.get(options1).getMsg());
                    if (options1 == 0) {
                        roomNum = "";
                    } else {
                        roomNum = mRoomList.get(options1).getMsg();
                    }
                    break;
            }
            // Any confirmed choice returns to the room-based query, which leaves filter mode.
            // setRefreshing then reloads from the first page through onRefresh.
            type = GET_BY_ROOM;
            mSwipeToLoadLayout.setRefreshing(true);

        }
    };


    /**
     * Static launcher that puts the plot id and name under the keys onCreate reads.
     */
    public static void goToAreaData(Context context, String plotId, String name) {
        Intent intent = new Intent(context, AreaDataActivity.class);
        intent.putExtra(PLOT_ID, plotId);
        intent.putExtra(PLOT_NAME, name);
        context.startActivity(intent);
    }

    /**
     * With an empty plot id nothing is requested and no refresh starts. Otherwise the building
     * fetch and the first list refresh run at the same time, so neither waits for the other.
     */
    private void loadData() {
        if (TextUtils.isEmpty(plotId)) {
            ToastHelper.showToast("小区id为空!");
            mBuildCv.setSelected(false);
            return;
        } else {
            getAreaDetailForBuild();
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * Units depend on the chosen building, so the request is skipped while the building view still
     * shows its "all" label. On any early return the picker stays closed and the unit view is
     * deselected.
     */
    private void loadDataForFloor() {
        if (TextUtils.isEmpty(plotId)) {
            ToastHelper.showToast("小区id为空!");
            mFloorCv.setSelected(false);
            return;
        } else if ("全部楼".equals(mBuildCv.getContent())) {
            ToastHelper.showToast("请选择楼号!");
            mFloorCv.setSelected(false);
            return;
        } else {
            getAreaDetailForFloor();

        }
    }

    /**
     * Rooms need both a building and a unit. Each failed check shows a toast and deselects the
     * room view without a request.
     */
    private void loadDataForRoom() {
        if (TextUtils.isEmpty(plotId)) {
            ToastHelper.showToast("小区id为空!");
            mRoomCv.setSelected(false);
            return;
        } else if ("全部楼".equals(mBuildCv.getContent())) {
            ToastHelper.showToast("请选择楼号!");
            mRoomCv.setSelected(false);
            return;
        } else if ("全部单元".equals(mFloorCv.getContent())) {
            ToastHelper.showToast("请选择单元号!");
            mRoomCv.setSelected(false);
        } else {
            getAreaDetailForRoom();
        }
    }

    /**
     * 根据小区id，获取楼
     */
    private void getAreaDetailForBuild() {
        // Each detail reply sets mSelectType to its own level before handData runs, so the data
        // lands in the right list even if the user has clicked another level in the meantime. A
        // failure only shows a toast.
        mAreRequset.getAreaDetailForBuild(plotId, new IGsonResponse<AreaBean>() {
            @Override
            public void onSuccess(AreaBean model, ArrayList<AreaBean> list, String jsonString) {
                Log.i("xxx", "onSuccess: ======" + jsonString);
                mSelectType = SELECT_TYPE_BUILD;
                handData(model);
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToast("获取楼失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    private void getAreaDetailForFloor() {
        // Sends the chosen building number, so the reply lists only that building's units.
        mAreRequset.getAreaDetailForFloor(plotId, buildNum, new IGsonResponse<AreaBean>() {
            @Override
            public void onSuccess(AreaBean model, ArrayList<AreaBean> list, String jsonString) {
                Log.i("xxx", "onSuccess: ======" + jsonString);
                mSelectType = SELECT_TYPE_FLOOR;
                handData(model);
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToast("获取单元失败，" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    private void getAreaDetailForRoom() {
        // Sends both building and unit numbers, which narrows the reply to one unit's rooms.
        mAreRequset.getAreaDetailForRoom(plotId, buildNum, floorNum, new IGsonResponse<AreaBean>() {
            @Override
            public void onSuccess(AreaBean model, ArrayList<AreaBean> list, String jsonString) {
                Log.i("xxx", "onSuccess: ======" + jsonString);
                mSelectType = SELECT_TYPE_ROOM;
                handData(model);
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToast("获取室失败1" + AppConfig.ERROR_NETWORK);
            }
        });
    }

    /**
     * If the result list is null, only a toast is shown: no list changes and no picker opens. The
     * building case only fills mBuildList, because notifyPickView opens that picker itself. The
     * unit and room cases rebuild their list and then open the picker.
     */
    private void handData(AreaBean model) {
        List<AreaResultListItem> list = model.getResult().getList();
        if (list == null) {
            ToastHelper.showToast("数据为空!");
            return;
        } else {
            String room = "";
            switch (mSelectType) {
                case SELECT_TYPE_BUILD:
                    // The id of every entry is its picker position as text, starting with "0" for
                    // the "all" entry.
                    SelectBean bean = new SelectBean();
                    bean.setId("" + 0);
                    bean.setMsg("全部楼");
                    mBuildList.add(bean);
                    for (int i = 0; i < list.size(); i++) {
                        SelectBean b = new SelectBean();
                        b.setId("" + (i + 1));
                        b.setMsg(list.get(i).getHouseNum());
                        mBuildList.add(b);
                    }
                    break;
                case SELECT_TYPE_FLOOR:
                    // Cleared first, so fetching again for another building replaces the old
                    // entries instead of adding to them.
                    mFloorList.clear();
                    SelectBean floorBean = new SelectBean();
                    floorBean.setId("" + 0);
                    floorBean.setMsg("全部单元");
                    mFloorList.add(floorBean);
                    // For units "1" and "2" the list becomes "all","1","2" with ids "0","1","2".
                    for (int i = 0; i < list.size(); i++) {
                        SelectBean b = new SelectBean();
                        b.setId("" + (i + 1));
                        b.setMsg(list.get(i).getUnitNum());
                        mFloorList.add(b);
                    }
                    mPickView.setPicker(mFloorList);//一级选择器
                    mPickView.setSelectOptions(mFloorCv.getPosition());
                    mPickView.show();
                    break;
                case SELECT_TYPE_ROOM:

                    mRoomList.clear();
                    SelectBean roomBean = new SelectBean();
                    roomBean.setId("" + 0);
                    roomBean.setMsg("全部室");
                    mRoomList.add(roomBean);
                    // Room numbers are taken only from the first item of the result; with none,
                    // only the "all" entry is offered.
                    room = list.isEmpty() ? null : list.get(0).getRoomNum();
                    // room numbers come as one string separated by '#'
                    String[] array = room == null ? new String[0] : room.split("#");

                    // For example, "101#102" adds "101" with id "1" and "102" with id "2" after
                    // the "all" entry.
                    for (int i = 0; i < array.length; i++) {
                        SelectBean r = new SelectBean();
                        r.setId("" + (i + 1));
                        r.setMsg(array[i]);
                        mRoomList.add(r);
                    }
                    // Shown only after the reply, so the picker never opens with an outdated room
                    // list.
                    mPickView.setPicker(mRoomList);//一级选择器
                    mPickView.setSelectOptions(mRoomCv.getPosition());
                    mPickView.show();
                    break;
            }


        }
    }


    /**
     * Each call shows its own progress dialog and closes it on success and on error. Success and
     * error both end the refresh and load-more indicators, so the layout is never left spinning
     * after a reply.
     */
    private void getDesignListByRoom() {
        ProgressDialog dialog = DialogHelper.showProgressDialog(this, "获取列表...");
        dialog.show();
        Log.i("xxx", "getDesignListByRoom: ======mCursor===" + mCursor);
        mAreRequset.getDesignListByRoom(mCursor, plotId, buildNum, floorNum, roomNum, new IGsonResponse<AreaDesignBean>() {
            @Override
            public void onSuccess(AreaDesignBean model, ArrayList<AreaDesignBean> list, String jsonString) {
                Log.i("xxx", "onSuccess: ======" + jsonString);
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                // A null list leaves the adapter and the cursor unchanged.
                mData = model.getResult().getList();
                if (mData != null) {
                    if (isRefresh) {
                        mAdapter.refresh(mData);
                    } else if (isLoadMore) {
                        mAdapter.loadMore(mData);
                    }
                    if (mData.size() > 0) {
                        // Moves the cursor to the last item's id, so the next load-more asks for
                        // the items after it. For example, a page with ids a, b, c sets mCursor to
                        // "c".
                        mCursor = mData.get(mData.size() - 1).getId();
                    } else {
                        // An empty page leaves the cursor as it is, so a later load-more repeats
                        // the same request.
                        ToastHelper.showToast("没有数据");
                    }

                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }


            @Override
            public void onError(String msg) {
                ToastHelper.showToast("获取列表失败，" + AppConfig.ERROR_NETWORK);
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The filter takes effect only when both a room type and a style come back. Otherwise the
        // earlier filter and type stay as they were and nothing reloads. A non-OK result is passed
        // to the superclass.
        if (resultCode == RESULT_OK) {
            // The extras are read only for an OK result, which is the only case where the filter
            // screen's intent is used.
            String room = data.getStringExtra(FILTER_ROOM);
            String style = data.getStringExtra(FILTER_STYLE);
            Log.i("xxx", "onActivityResult: ======" + room + "====" + style);
            if (TextUtils.isEmpty(room)) {
                ToastHelper.showToast("请选择户型");
            } else if (TextUtils.isEmpty(style)) {
                ToastHelper.showToast("请选择风格");

            } else {
                mRoom = room;
                mStyle = style;
                // From now on both refresh and load-more run the filter query, until a picker
                // choice sets type back to GET_BY_ROOM.
                type = GET_BY_FILTER;
                mSwipeToLoadLayout.setRefreshing(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Resetting the cursor to "" makes both queries start from the first page, and isRefresh makes
     * the reply replace the adapter's items.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        isLoadMore = false;
        mCursor = "";
        if (type == GET_BY_ROOM) {
            getDesignListByRoom();
        } else if (type == GET_BY_FILTER) {
            getDesignListByFilter();
        }
    }

    /**
     * Two empty strings are passed as fixed request arguments along with the cursor, room type,
     * plot id and style.
     */
    private void getDesignListByFilter() {

        ProgressDialog dialog = DialogHelper.showProgressDialog(this, "获取列表...");
        dialog.show();
        mAreRequset.getDesignListByFilter(mCursor, "", "", mRoom, plotId, mStyle, new IGsonResponse<FilterDesignBean>() {

            @Override
            public void onSuccess(FilterDesignBean model, ArrayList<FilterDesignBean> list, String jsonString) {
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                Log.i("xxx", "onSuccess: ======" + jsonString);
                List<FilterDesignResultItem> items = model.getResult().getList();
                if (items != null) {
                    // mData is created on first use, then cleared, so it holds only this page's
                    // converted items.
                    if (AreaDataActivity.this.mData == null) {
                        AreaDataActivity.this.mData = new ArrayList<>();
                    }
                    AreaDataActivity.this.mData.clear();
                    // convert filter results into the adapter's item type
                    for (FilterDesignResultItem f : items) {
                        AreaDesignResultItem item = new AreaDesignResultItem();
                        item.setId(f.getId());
                        AreaDesignResultItemData data = new AreaDesignResultItemData();
                        data.setFunctionPicRrl(f.getData().getFunctionPicUrl());
                        data.setProjectName(f.getData().getProjectName());
                        data.setFunctionRoom(f.getData().getFunctionRoom());
                        item.setData(data);
                        AreaDataActivity.this.mData.add(item);
                    }
                    if (isRefresh) {
                        mAdapter.refresh(AreaDataActivity.this.mData);
                    } else if (isLoadMore) {
                        mAdapter.loadMore(AreaDataActivity.this.mData);
                    }
                    if (AreaDataActivity.this.mData.size() > 0) {
                        // Same cursor rule as the room query: the id of the last converted item.
                        mCursor = AreaDataActivity.this.mData.get(AreaDataActivity.this.mData.size() - 1).getId();
                    } else {
                        ToastHelper.showToast("没有数据");
                    }

                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToast("获取列表失败，" + AppConfig.ERROR_NETWORK);
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        mSwipeToLoadLayout.setLoadingMore(true);
        isRefresh = false;
        isLoadMore = true;
        if (type == GET_BY_ROOM) {
            getDesignListByRoom();
        } else if (type == GET_BY_FILTER) {
            getDesignListByFilter();
        }
    }


}
