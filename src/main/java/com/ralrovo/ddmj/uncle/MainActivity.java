/*
 * Shows the home screen: a drawer menu with the user's login state, a one-shot device location
 * that feeds a horizontal list of nearby plots, and a paged design list filtered by the user's
 * saved room data and chosen styles. Data flows from the location callback into refreshPlot, which
 * queries plots around mStartPoint. The design list is loaded by setList, which onRefresh and
 * onLoadMore drive through SwipeToLoadLayout, with mCursor and mLoadMoreSize carrying paging state
 * between calls. onStart refreshes the drawer header and starts a refresh, so the list and header
 * are rebuilt each time the screen becomes visible.
 */
package com.ralrovo.ddmj.uncle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.five.EditDataActivity;
import com.ralrovo.ddmj.uncle.adapter.DesignAdapter;
import com.ralrovo.ddmj.uncle.adapter.DrawerMenuAdapter;
import com.ralrovo.ddmj.uncle.adapter.PlotAdapter;
import com.ralrovo.ddmj.uncle.data.DesignItem;
import com.ralrovo.ddmj.uncle.data.DesignWrapper;
import com.ralrovo.ddmj.uncle.data.PlotItem;
import com.ralrovo.ddmj.uncle.data.PlotWrapper;
import com.ralrovo.ddmj.uncle.data.extra.DesignParams;
import com.ralrovo.ddmj.uncle.request.DesignRequest;
import com.ralrovo.ddmj.uncle.utils.DatabaseUtils;
import com.ralrovo.ddmj.uncle.utils.LoginChannelUtils;
import com.google.gson.Gson;

import gao.ghqlibrary.helpers.ActionBarHelper;
import gao.ghqlibrary.helpers.ActivityHelper;
import gao.ghqlibrary.helpers.AppConfigHelper;
import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.helpers.ListHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.interfaces.OnClickButtonListener;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

public class MainActivity extends MyActivity implements View.OnClickListener , AMapLocationListener, OnRefreshListener, OnLoadMoreListener {
    ActionBarHelper mActionBarHelper;
    SwipeToLoadLayout mSwipeToLoadLayout;
    RecyclerView mDesignRecyclerView;
    DesignAdapter mDesignAdapter;
    DesignRequest mDesignRequest = new DesignRequest();
    ArrayList<DesignItem> mDesignItemArrayList = new ArrayList<>();
    ArrayList<PlotItem> mPlotArrayList = new ArrayList<>();
    TextView mInputDataView, mChooseStyleView;
    LinearLayout mLocationLayout;
    ProgressBar mLocationBar;
    TextView mLocationView,mHeaderView;
    RecyclerView mPlotRecyclerView;
    PlotAdapter mPlotAdapter;
    /**
     * Static, so it survives this activity being recreated and only resets with the process;
     * setList uses it to show the TAG_INPUT_DATA prompt at most once.
     */
    public static boolean sHasLaunched = false ;
    DrawerLayout mDrawerLayout ;
    RecyclerView mMenuRecyclerView;
    DrawerMenuAdapter mMenuAdapter;
    SimpleDraweeView mHeaderImage;
    LinearLayout mMenuHeaderLayout;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Starts as an empty point and is replaced on every successful fix; PlotAdapter receives the
     * initial object and later gets each new one through notifyData.
     */
    DPoint mStartPoint = new DPoint();

    /**
     * Id of the last design item received, sent as the paging cursor; null asks for the first
     * page.
     */
    String mCursor = null ;
    /**
     * Item count of the last page received; -1 before any load so the first load-more is not
     * blocked, 0 once the server returns an empty page.
     */
    int mLoadMoreSize = -1 ;

    static final String TAG_CHOOSE_STYLE = "未选择风格" ;
    static final String TAG_INPUT_DATA = "未录入数据" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The location client is created before the views, but its callback touches mLocationView
        // and mLocationBar; results arrive asynchronously, after onCreate has assigned them.
        initLocation();
        mDrawerLayout = findViewById(R.id.drawerLayout);
        mActionBarHelper = new ActionBarHelper(this, mDrawerLayout);
        setActionBar();

        mLocationLayout = findViewById(R.id.location_layout);
        mLocationLayout.setOnClickListener(this);
        mLocationBar = findViewById(R.id.refresh_location_bar);

        setMenu();
        mMenuHeaderLayout = findViewById(R.id.headerLayout);
        mMenuHeaderLayout.setOnClickListener(this);
        mHeaderView = findViewById(R.id.userStatus);
        mHeaderImage = findViewById(R.id.userFace);

        mInputDataView = findViewById(R.id.inputData);
        mChooseStyleView = findViewById(R.id.chooseStyle);
        mInputDataView.setOnClickListener(this);
        mChooseStyleView.setOnClickListener(this);

        mDesignRecyclerView = findViewById(R.id.designRecycler);
        mDesignAdapter = new DesignAdapter(mDesignItemArrayList,this);
        mDesignRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDesignRecyclerView.setAdapter(mDesignAdapter);

        mLocationView = findViewById(R.id.location_text);
        mLocationView.setOnClickListener(this);
        // Shows the running location animation for the fix requested in initLocation.
        startProgress();

        mPlotRecyclerView = findViewById(R.id.locationRecycler);
        mPlotAdapter = new PlotAdapter(mPlotArrayList,this,mStartPoint);
        mPlotRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false));
        mPlotRecyclerView.setAdapter(mPlotAdapter);

        mSwipeToLoadLayout = findViewById(R.id.swipeLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    public void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode: the client stops after one fix, so clickLocation calls startLocation
        // again to request a new one.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setWifiActiveScan(false);
        mLocationOption.setMockEnable(false);
        // Timeout in milliseconds, 20 seconds.
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public void setList(final boolean isRefresh){
        // Load-more after an empty page does nothing but stop the footer spinner, since the server
        // has no further items past mCursor.
        if(!isRefresh && mLoadMoreSize == 0){
            mSwipeToLoadLayout.setLoadingMore(false);
            return;
        }
        
        // Filters stay empty strings when no design data is saved, so the request is sent
        // unfiltered except for styles.
        String door_window_type="",function_room="",height="",long_="",width="";
        Log.i(TAG, "setList: "+DatabaseUtils.getDesignData()+mInputDataView.getText().toString());
        // With no saved data, the first call changes the label from its layout text to
        // TAG_INPUT_DATA, unless it already shows that; any later call shows the not-chosen text,
        // as does every call once sHasLaunched is set.
        if(TextUtils.isEmpty(DatabaseUtils.getDesignData())){
            if(mInputDataView.getText().equals(TAG_INPUT_DATA)){
                mInputDataView.setText("我的数据：未选择");
                sHasLaunched = true ;
            }else if(!sHasLaunched){
                mInputDataView.setText(TAG_INPUT_DATA);
                sHasLaunched = true ;
            }else {
                mInputDataView.setText("我的数据：未选择");
            }
        }else {
            // Saved data is JSON of DesignParams; the room name drives the label, and all five
            // fields are sent as filters.
            DesignParams model = new Gson().fromJson(DatabaseUtils.getDesignData(),DesignParams.class);
            door_window_type = model.getDoor_window();
            function_room = model.getFunction_room();
            height = model.getHeight();
            long_ = model.getLong_();
            width = model.getWidth();
            if(!TextUtils.isEmpty(function_room)){
                mInputDataView.setText("我的数据："+function_room);
            }else {
                mInputDataView.setText("我的数据：未选择");
            }
        }

        if(ListHelper.isValidList(StyleActivity.VALUE_STYLE_LIST)){
            mChooseStyleView.setText("已选择风格");
        }else {
            mChooseStyleView.setText("未选择风格");
        }
        // Selected styles are joined with commas and sent as project_name.
        String project_name = ListHelper.listConvertString(",",StyleActivity.VALUE_STYLE_LIST);

        mDesignRequest.getList(mCursor, door_window_type, function_room, height, long_, width, project_name,new IGsonResponse<DesignWrapper>() {
            @Override
            public void onSuccess(DesignWrapper model, ArrayList<DesignWrapper> list, String json) {
                // A nonzero error_code shows the server's message and leaves the list and paging
                // state unchanged.
                if(model.getError_code() == 0){
                    mLoadMoreSize = model.getResult().getList().size();
                    if(mLoadMoreSize > 0){
                        // The cursor becomes the id of the last item; e.g. a page of 10 whose last
                        // id is 57 sets mCursor to "57" and mLoadMoreSize to 10, and the next
                        // load-more asks for items after 57.
                        mCursor = model.getResult().getList().get(mLoadMoreSize-1).getId()+"";
                    }

                    if(isRefresh){
                        // Clearing only on success keeps old items visible when a refresh fails.
                        mDesignItemArrayList.clear();
                    }
                    mDesignItemArrayList.addAll(model.getResult().getList());
                    //如需局部刷新，需要记录请求前的list的size，并通过记录对各个滑动时间进行局部刷新
                    mDesignAdapter.notifyDataSetChanged();
                }else {
                    ToastHelper.showToast(model.getError_msg());
                }
                // Both spinners are stopped on every outcome, since the same callback serves
                // refresh and load-more.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onError(String message) {
                ToastHelper.showToast("列表加载失败，"+AppConfig.ERROR_NETWORK);
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setMenuHeaderLayout();
        mSwipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client holds this screen as its listener, so it is released with it.
        mLocationClient.onDestroy();
    }

    public void refreshPlot(){
        // The server expects longitude first, the reverse of the DPoint constructor's
        // latitude-then-longitude order used in onLocationChanged.
        String coordinate = mStartPoint.getLongitude()+","+mStartPoint.getLatitude();
        mDesignRequest.getPlotList(coordinate, new IGsonResponse<PlotWrapper>() {
            @Override
            public void onSuccess(PlotWrapper model, ArrayList<PlotWrapper> list, String json) {
                if(model.getError_code() == 0){
                    // The plot list is replaced, not appended, because each fix describes a new
                    // position.
                    mPlotArrayList.clear();
                    mPlotArrayList.addAll(model.getResult().getList());
                    // Passes the current point because mStartPoint is a new object after each fix,
                    // not the one given to the adapter at construction.
                    mPlotAdapter.notifyData(mStartPoint);
                }else {
                    ToastHelper.showToast(model.getError_msg());
                }
            }

            @Override
            public void onError(String message) {
                ToastHelper.showToast(AppConfig.ERROR_NETWORK);
            }
        });
    }

    /**
     * Runs from onStart and after logout, so the header follows login changes made in other
     * screens; it falls back to the bundled user image when no face URL is set.
     */
    public void setMenuHeaderLayout(){
        if(AppGlobalHelper.getInstance().isLogin()){
            if(TextUtils.isEmpty(AppGlobalHelper.getInstance().getUserName())){
                mHeaderView.setText("编辑个人资料");
            }else {
                mHeaderView.setText(AppGlobalHelper.getInstance().getUserName());
            }
            if(!TextUtils.isEmpty(AppGlobalHelper.getInstance().getUserFace())){
                mHeaderImage.setImageURI(Uri.parse(AppGlobalHelper.getInstance().getUserFace()));
            }else {
                mHeaderImage.setImageURI(AppConfigHelper.getResScheme(R.drawable.g_img_menu_user));
            }
        }else {
            mHeaderView.setText("注册/登录");
            mHeaderImage.setImageURI(AppConfigHelper.getResScheme(R.drawable.g_img_menu_user));
        }
        // Lets the menu rows redraw for the current login state as well.
        mMenuAdapter.notifyDada();
    }

    public void setMenu(){
        mMenuRecyclerView = findViewById(R.id.menu_recyclerView);
        mMenuAdapter = new DrawerMenuAdapter(this,mDrawerLayout);
        mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMenuRecyclerView.setAdapter(mMenuAdapter);
        // After logout, the header is reset to the logged-out view before the login screen opens.
        mMenuAdapter.setOnExitListener(new DrawerMenuAdapter.OnExitListener() {
            @Override
            public void onExit() {
                setMenuHeaderLayout();
                ActivityHelper.changeActivity(MainActivity.this,null,LoginActivity.class);
            }
        });
    }

    public void setActionBar(){
        // Hides the text title; the centre image shows the logo instead.
        mActionBarHelper.setCenterNameView("",-1);
        mActionBarHelper.mCenterImage.setImageResource(R.drawable.dadameijia);
        mActionBarHelper.mCenterImage.setVisibility(View.VISIBLE);
        mActionBarHelper.setBackImage(R.drawable.g_ic_drawer);
        mActionBarHelper.setOnClickButtonListener(new OnClickButtonListener() {
            @Override
            public void onClickButton() {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
        mActionBarHelper.setMenu1(R.drawable.g_ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.changeActivity(MainActivity.this,null,SearchActivity.class);
            }
        });
        mActionBarHelper.setMenu2(R.drawable.g_ic_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 123 is matched in onActivityResult to open messages once login
                // succeeds.
                LoginChannelUtils.mustLogin(MainActivity.this,SystemMessageActivity.class,null,123,null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both the location row and its text restart location, so a tap on either one triggers
            // clickLocation.
            case R.id.location_layout:
                clickLocation();
                break;
            case R.id.location_text:
                clickLocation();
                break;
            case R.id.inputData:
                clickInputData();
                break;
            case R.id.chooseStyle:
                chooseStyle();
                break;
            case R.id.headerLayout:
                clickUserHeader();
                break;
                default:
                    break ;
        }
    }

    public void chooseStyle(){
        ActivityHelper.changeActivity(this,null,StyleActivity.class);
    }

    public void clickLocation(){
        // Resets the animation and text before a fresh one-shot request; onLocationChanged clears
        // them on success.
        startProgress();
        mLocationView.setText("正在定位...");
        mLocationClient.startLocation();
    }

    public void clickInputData(){
        ActivityHelper.changeActivity(this,null,MyDataActivity.class);
    }

    public void clickUserHeader(){
        // Logged-in users edit their profile; others go to login and the drawer is closed behind
        // them.
        if(AppGlobalHelper.getInstance().isLogin()){
            EditDataActivity.launchActivity(this);
        }else {
            ActivityHelper.changeActivity(this,null,LoginActivity.class);
            mDrawerLayout.closeDrawers();
        }
    }

    public void startProgress(){
        // The refresh_location drawable serves as the running state, swapped for
        // g_location_refresh by stopProgress; the bar itself is never hidden.
        mLocationBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.refresh_location));
        mLocationBar.setProgressDrawable(getResources().getDrawable(R.drawable.refresh_location));       // 动画部分

    }

    public void stopProgress(){
        mLocationBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.g_location_refresh));
        mLocationBar.setProgressDrawable(getResources().getDrawable(R.drawable.g_location_refresh));       // 动画部分
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it exit the whole
        // app.
        if(mDrawerLayout.isDrawerOpen(Gravity.START)){
            mDrawerLayout.closeDrawer(Gravity.START);
        }else {
            ActivityHelper.exitApp();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means success; on failure the progress drawable and text stay as set by
            // startProgress or clickLocation, and only a log entry is written.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                stopProgress();
                mLocationView.setText(aMapLocation.getAddress());
                // Each successful fix fetches the nearby plots for the new position.
                mStartPoint = new DPoint(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                refreshPlot();
            }else {
                //定位失败
                Log.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Continues from mCursor without clearing the list.
        setList(false);
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the request start from the first page, and setList(true)
        // replaces the list on success.
        mCursor = null ;
        setList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the message request from the action bar uses 123; the screen opens only if login
        // actually succeeded, so cancelling login does nothing.
        if(requestCode == 123){
            if(AppGlobalHelper.getInstance().isLogin()){
                ActivityHelper.changeActivity(this,null,SystemMessageActivity.class);
            }
        }
    }
}
