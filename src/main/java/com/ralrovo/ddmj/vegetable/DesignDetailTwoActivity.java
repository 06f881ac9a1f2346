/*
 * Shows one design's detail screen: a cover image, the design name and one tab page per function
 * room, with back, 3D, collect, share and shopping-cart actions on top. onCreate reads the design
 * id and an optional room name from the intent, binds views, wires listeners, then loadData
 * requests the detail and records a visit. The detail callback builds one BasePackageFragment per
 * room name and selects the tab that matches the requested room. mCurrentRoom, the fragment on
 * screen, is shared by the page listener, the 3D, collect and share handlers and the collect
 * callbacks, which write its mCollected flag back. onResume refreshes the cart count each time the
 * screen comes to the front.
 */
package com.ralrovo.ddmj.vegetable;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.five.MyShoppingCarActivity;
import com.ralrovo.ddmj.uncle.data.Common;
import com.ralrovo.ddmj.vegetable.adapter.MyFragmentPagerAdapter;
import com.ralrovo.ddmj.vegetable.bean.canclecollect.CancelCollectBean;
import com.ralrovo.ddmj.vegetable.bean.carnum.CarNumBean;
import com.ralrovo.ddmj.vegetable.bean.carnum.CarNumResultDetail;
import com.ralrovo.ddmj.vegetable.bean.designdetail.DesignDetailBean;
import com.ralrovo.ddmj.vegetable.bean.designdetail.DesignDetailResultListItemData;
import com.ralrovo.ddmj.vegetable.bean.getcollect.GetCollectBean;
import com.ralrovo.ddmj.vegetable.factory.util.LoginUtil;
import com.ralrovo.ddmj.vegetable.fragment.BasePackageFragment;
import com.ralrovo.ddmj.vegetable.request.DesignDetailRequest;
import com.ralrovo.ddmj.vegetable.view.PopShare;

import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.MeasureHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述注释:设计图详情页面
 */
public class DesignDetailTwoActivity extends MyActivity {


    /**
     * Intent extra key for the design id; onCreate reads the same literal "id", so the two must
     * change together.
     */
    public static final String DESIGN_ID = "id";
    /**
     * Intent extra key for the room name; onCreate reads the literal "name", and handle() matches
     * that value against the tab titles.
     */
    public static final String DESIGN_NAME = "name";
    private ImageView mBackIv;//返回
    private SimpleDraweeView mThreeBgIv;//3D背景
    private ImageView mThreePic;//点击进入3D页面
    private TextView mDesignNameTv;//设计图名称
    private ImageView mShareIv;//分享按钮
    public ImageView mCollectIv;//收藏按钮
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * One request helper serves the detail, visit, collect, cancel-collect and cart-count calls.
     */
    private DesignDetailRequest mDetailRequest = new DesignDetailRequest();
    private MyFragmentPagerAdapter mAdapter;
    /**
     * Built in handle() in the same order and size as rooms, so a ViewPager position indexes both
     * lists; it stays null until the detail arrives.
     */
    private List<BasePackageFragment> mFragments;
    /**
     * Set from the first list entry of the detail response before handle() runs, because handle()
     * reads the project name and identifier from it.
     */
    public DesignDetailResultListItemData mDetail;//当前设计图的详情
    /**
     * Null until handle() or a page selection sets it; the 3D, collect and share actions check for
     * null, and collect and share read mRoomId from it.
     */
    private BasePackageFragment mCurrentRoom;//当前功能间
    private String id;//传递过来的id
    private LinearLayout mShoppingCarLinea;
    private List<String> rooms;
    private TextView mShoppingCar;
    /**
     * May hold several names joined by hyphens; handle() uses only the last segment.
     */
    private String mMame;//要显示的功能间名称
    private int mStateBarHeight;//状态栏高度

    //默认显示位置
    public int defaultPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before initEvent, which attaches listeners to the views it finds;
        // loadData runs last because it pads mBackIv and starts the requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desigh_two);
        // From API 21 the layout extends under the status bar and the bar is made fully
        // transparent, so the cover shows behind it; loadData pads the back button to compensate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(0x00000000);
        }
        // Measured here because loadData adds it to the back button's top padding.
        mStateBarHeight = getStatusBarHeight();
        id = getIntent().getStringExtra("id");
        mMame = getIntent().getStringExtra("name");
        initView();
        initEvent();
        loadData();
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Stays 0 if the reflective lookup throws, so the back button then gets no extra top
        // padding.
        int sbar = 0;
        try {
            // Reads the internal dimen resource id by reflection, then getDimensionPixelSize turns
            // it into pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            int x = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }

    /**
     * 初始化view
     */
    private void initView() {

        mBackIv = findViewById(R.id.iv_back);
        mThreeBgIv = findViewById(R.id.iv_three_bg);
        mThreePic = findViewById(R.id.iv_three_start);
        mShareIv = findViewById(R.id.iv_share);
        mCollectIv = findViewById(R.id.iv_collect);
        mDesignNameTv = findViewById(R.id.design_name);
        mTabLayout = findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = findViewById(R.id.id_stickynavlayout_viewpager);
        mShoppingCarLinea = findViewById(R.id.ll_shopping_car);
        mShoppingCar = findViewById(R.id.tv_shopping_car);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {


        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mThreePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurrentRoom is null before the detail loads, and also when handle() found no
                // matching room, until the user changes page.
                if (mCurrentRoom == null) {
                    ToastHelper.showToast("功能间为空");
                    return;
                }

                if (TextUtils.isEmpty(mCurrentRoom.mThreePicUrl)) {
                    ToastHelper.showToast("3D路径为空");
                    return;
                }
                // Opens the current room's 3D address in WebViewActivity.
                WebViewActivity.lancher(DesignDetailTwoActivity.this,mCurrentRoom.mThreePicUrl);

            }
        });
        mCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs the user id, so a logged-out user is sent to login and nothing
                // else happens.
                if (!AppGlobalHelper.getInstance().isLogin()) {
                    if (!AppGlobalHelper.getInstance().isLogin()) {
                        LoginUtil.goToLogin(DesignDetailTwoActivity.this);
                    }
                    return;
                }
                if (mCurrentRoom == null) {
                    ToastHelper.showToast("功能间为空");
                    return;
                }
                // The icon's selected state mirrors whether the current room is collected, so it
                // decides which request a tap sends.
                if (mCollectIv.isSelected()) {
                    cancelCollect();
                    return;
                }
                getCollect();


            }
        });

        mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppGlobalHelper.getInstance().isLogin()) {
                    LoginUtil.goToLogin(DesignDetailTwoActivity.this);
                    return;
                }
                if (mCurrentRoom == null) {
                    ToastHelper.showToast("功能间为空");
                    return;
                }
                // The share popup is keyed by the current room's id and anchored at the bottom
                // centre of main_view.
                PopShare pop = new PopShare(DesignDetailTwoActivity.this,mCurrentRoom.mRoomId);
                pop.showAtLocation((View) findViewById(R.id.main_view),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
        mShoppingCarLinea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登陆
                if (!AppGlobalHelper.getInstance().isLogin()) {
                    LoginUtil.goToLogin(DesignDetailTwoActivity.this);
                } else {
                    // The cart screen opens only for a logged-in user; otherwise the tap goes to
                    // login.
                    MyShoppingCarActivity.launchActivity(DesignDetailTwoActivity.this);
                }
            }
        });

        // Keeps mCurrentRoom, the collect icon and the cover in step with the visible tab.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("xxx", "onPageSelected: 初始化");
                // The position indexes mFragments directly because the adapter was built from the
                // same list.
                mCurrentRoom = mFragments.get(position);
                // mCollected "0" clears and "1" sets the icon; any other value, null included,
                // leaves the icon as the previous page left it.
                if ("0".equals(mCurrentRoom.mCollected)) {
                    mCollectIv.setSelected(false);
                } else if ("1".equals(mCurrentRoom.mCollected)) {
                    mCollectIv.setSelected(true);
                }
                // The cover changes only when the room has a picture address; otherwise the
                // previous cover stays.
                if (!TextUtils.isEmpty(mCurrentRoom.mFuncUrl)) {
                    mThreeBgIv.setImageURI(Uri.parse(mCurrentRoom.mFuncUrl));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Top padding adds the status bar height from API 21, where onCreate draws under the bar.
        // Each side is 15dp converted to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBackIv.setPadding(MeasureHelper.dip2px(15), MeasureHelper.dip2px(15) + mStateBarHeight,
                    MeasureHelper.dip2px(15), MeasureHelper.dip2px(15));
        } else {
            mBackIv.setPadding(MeasureHelper.dip2px(15), MeasureHelper.dip2px(15),
                    MeasureHelper.dip2px(15), MeasureHelper.dip2px(15));
        }
        // With a missing or empty id no request is made and the screen stays without tabs.
        if (!TextUtils.isEmpty(id)) {
            //加载设计图详情
            getDetail(id);
            //增加访问量
            addVisit(id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the count updates after the user returns from the cart or
        // another screen.
        getCarNum();
    }

    /**
     * 获取详情
     *
     * @param id
     */
    private void getDetail(String id) {
        // Both the success and the error callback dismiss this dialog.
        final ProgressDialog dialog = DialogHelper.showProgressDialog(this, "获取详情...");
        dialog.show();
        mDetailRequest.getDetail(id, new IGsonResponse<DesignDetailBean>() {
            @Override
            public void onSuccess(DesignDetailBean model, ArrayList<DesignDetailBean> arrayList, String json) {
                Log.i("xxx", "onSuccess: ======" + json);
                // An empty or missing list is treated as failure and no tabs are built; the dialog
                // is still dismissed below.
                if (model.getResult().getList() == null || model.getResult().getList().size() <= 0) {
                    ToastHelper.showToast("获取详情失败");
                } else {
                    // Only the first entry of the list is used as the design's detail.
                    mDetail = model.getResult().getList().get(0).getData();
                    //设置封面
                    mThreeBgIv.setImageURI(Uri.parse(mDetail.getFunctionPicUrl()));
                    mDesignNameTv.setText(mDetail.getProjectName());
                    // The function room list supplies both the tab titles and the number of
                    // fragments.
                    rooms = model.getResult().getFunctionRoomList();
                    handle(rooms);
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
     * 取消收藏
     */
    private void cancelCollect() {
        // Sends the user id and the current room's id; success clears both the icon and the room's
        // flag, so returning to this tab later shows the right state.
        mDetailRequest.cancleCollect(AppGlobalHelper.getInstance().getUserId(), mCurrentRoom.mRoomId
                , new IGsonResponse<CancelCollectBean>() {
                    @Override
                    public void onSuccess(CancelCollectBean model, ArrayList<CancelCollectBean> arrayList, String json) {
                        Log.i("xxx", "onSuccess: ======" + json);
                        // An error_code of 0 means success; any other code shows the server's
                        // message and leaves the icon and flag unchanged.
                        if (model.getError_code() == 0) {
                            mCollectIv.setSelected(false);
                            mCurrentRoom.mCollected = "0";
                            ToastHelper.showToast("取消收藏成功");
                        } else {
                            ToastHelper.showToast(model.getError_msg());
                        }
                    }

                    // On a network failure the icon keeps its state, and a toast says so.
                    @Override
                    public void onError(String msg) {
                        // On a network failure the icon keeps its state, and a toast reports the
                        // failure.
                        ToastHelper.showToast("取消收藏失败，" + AppConfig.ERROR_NETWORK);
                    }
                });
    }

    /**
     * 收藏
     */
    private void getCollect() {
        mDetailRequest.getCollect(AppGlobalHelper.getInstance().getUserId(), mCurrentRoom.mRoomId
                , new IGsonResponse<GetCollectBean>() {
                    @Override
                    public void onSuccess(GetCollectBean model, ArrayList<GetCollectBean> arrayList, String json) {
                        Log.i("xxx", "onSuccess: ======" + json);
                        // Success marks the icon and the room's flag as collected and confirms
                        // with a toast.
                        if (model.getError_code() == 0) {
                            mCollectIv.setSelected(true);
                            mCurrentRoom.mCollected = "1";
                            ToastHelper.showToast("添加收藏成功");
                        } else if (model.getError_code() == 20022) {
                            mCollectIv.setSelected(true);
                            mCurrentRoom.mCollected = "1";
                        } else {
                            ToastHelper.showToast(model.getError_msg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A network failure leaves the icon unchanged and reports the failure in a
                        // toast.
                        ToastHelper.showToast("添加收藏失败，" + AppConfig.ERROR_NETWORK);
                    }
                });
    }

    /**
     * 前往设计图详情
     *
     * @param context
     * @param id
     */
    public static void goToDesignDetail(Context context, String id) {
        // Passes no room name, so handle() opens on the first tab.
        Intent i = new Intent(context, DesignDetailTwoActivity.class);
        i.putExtra(DESIGN_ID, id);
        context.startActivity(i);
    }


    /**
     * 前往设计图详情
     *
     * @param context
     * @param id
     */
    public static void goToDesignDetailWithRoom(Context context, String id, String room) {
        // The room value may be hyphen-joined; handle() keeps only its last segment.
        Intent i = new Intent(context, DesignDetailTwoActivity.class);
        i.putExtra(DESIGN_ID, id);
        i.putExtra(DESIGN_NAME, room);
        context.startActivity(i);
    }

    /**
     * 增加访问量
     *
     * @param id
     */
    private void addVisit(String id) {
        // The response is only logged, and errors are ignored.
        mDetailRequest.addVisit(id, new IGsonResponse<Common>() {
            @Override
            public void onSuccess(Common model, ArrayList<Common> arrayList, String json) {
                Log.i("xxx", "addVisit: ======" + json);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * 商品数量
     */
    private void getCarNum() {
        // When logged out no request is sent and the label keeps its layout text.
        if (AppGlobalHelper.getInstance().isLogin()) {
            mDetailRequest.getCarNum(AppGlobalHelper.getInstance().getUserId(), new IGsonResponse<CarNumBean>() {
                @Override
                public void onSuccess(CarNumBean model, ArrayList<CarNumBean> arrayList, String json) {
                    Log.i("xxx", "getCarNum: ======" + json);
                    if (model.getError_code() == 0) {
                        List<CarNumResultDetail> data = model.getResult();
                        if (data != null && !data.isEmpty()) {
                            // Shows the item count of the first result entry; an empty result or a
                            // nonzero error code leaves the label unchanged.
                            mShoppingCar.setText("我的购物车(" + data.get(0).getData().getItemCount() + ")");
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }

    }

    /**
     * 处理详情数据
     *
     * @param rooms
     */
    private void handle(List<String> rooms) {
        // A null list builds no tabs and leaves mFragments null.
        if (rooms != null) {
            mFragments = new ArrayList<>();
            for (int i = 0; i < rooms.size(); i++) {
                String room = rooms.get(i);
                // Each fragment gets its index, the project name, its room name and the design's
                // identifier.
                BasePackageFragment f = BasePackageFragment.getInstance(mDetail.getProjectName(), room, i, mDetail.getIdentifierOnly());
                mFragments.add(f);
            }

            mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments, rooms);
            // An offscreen limit equal to the room count keeps every page's fragment alive, so
            // per-room state such as mCollected survives swiping.
            mViewPager.setOffscreenPageLimit(rooms.size());
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            mTabLayout.setupWithViewPager(mViewPager);
            /**
             * 点击属性按钮 跳转到相应的位置
             *
             * 氛围间  智能插座  —— 氛围间与智能插座 的拼接值；需要截取最后一个；
             */
            if (!TextUtils.isEmpty(mMame)) {
                // Example: "Living-Bedroom " splits into "Living" and "Bedroom ", the last trims
                // to "Bedroom", and its index in rooms becomes defaultPosition; a name with no
                // hyphen is used whole, and a name not in rooms gives -1.
                String[] data = mMame.split("-");
                String aim = data[data.length - 1].trim();
                defaultPosition = rooms.indexOf(aim);
            } else {
                defaultPosition = 0;
            }

            Log.i("devtag", "handle: defaultPosition= " + defaultPosition);

            // At -1 the pager stays on the first page and mCurrentRoom stays null, so the actions
            // show a toast until the user changes page.
            if (defaultPosition != -1) {
                // Selecting page 0 while the pager is already there fires no onPageSelected, so
                // mCurrentRoom is set by hand.
                if (defaultPosition == 0) {
                    mViewPager.setCurrentItem(defaultPosition);
                    mCurrentRoom = mFragments.get(0);
                } else {
                    // Moving to a nonzero page fires onPageSelected, which sets mCurrentRoom, the
                    // collect icon and the cover.
                    mViewPager.setCurrentItem(defaultPosition);
                }
            }

        }
    }
}
