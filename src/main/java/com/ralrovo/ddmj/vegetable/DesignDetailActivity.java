/*
 * Shows the detail screen for one design whose id arrives as an intent extra. onCreate binds the
 * views, wires the click listeners, then starts two requests: one fetches the detail and one
 * reports a visit. When the detail arrives, the header images and texts are filled in, and handle
 * builds one tab per room name, each with a fragment at the same index in mFragments. Tapping a
 * tab runs notifyShow, which moves the single underline to that tab and swaps the visible fragment
 * in one transaction. The collect icon's selected state stands for favorite status and changes
 * only in the collect and cancel responses.
 */
package com.ralrovo.ddmj.vegetable;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.five.MyShoppingCarActivity;
import com.ralrovo.ddmj.uncle.data.Common;
import com.ralrovo.ddmj.vegetable.bean.canclecollect.CancelCollectBean;
import com.ralrovo.ddmj.vegetable.bean.designdetail.DesignDetailBean;
import com.ralrovo.ddmj.vegetable.bean.designdetail.DesignDetailResultListItemData;
import com.ralrovo.ddmj.vegetable.bean.getcollect.GetCollectBean;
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
 * <pre>
 *     desc   : 方案详情页
 * </pre>
 */
public class DesignDetailActivity extends MyActivity {

    public static final String DESIGN_NAME="name";
    /**
     * Key under which goToDesignDetail stores the design id and onCreate reads it back.
     */
    public static final String DESIGN_ID="id";

    private ImageView mBackIv;
    private SimpleDraweeView mThreeBgIv;
    private ImageView mShareIv;
    private ImageView mCollectIv;
    private LinearLayout mShoppingCarLinea;
    private TextView mDesignNameTv;

    private LinearLayout mRoomContainerLinea;

    private SimpleDraweeView mBeforeIv;
    private SimpleDraweeView mAfterIv;
    private SimpleDraweeView mRoundIv;
    private SimpleDraweeView mThreeRoundIv;
    private TextView mBeforeDetailTv;
    private TextView mAfterDetailTv;
    /**
     * Built in handle, parallel to rooms: the fragment for rooms.get(i) sits at index i, and show
     * relies on this by looking it up with rooms.indexOf.
     */
    private List<BasePackageFragment>mFragments;

    private DesignDetailRequest mDetailRequest=new DesignDetailRequest();
    /**
     * Data of the first list entry in the detail response; null until getDetail succeeds, and
     * handle reads the project name and identifier from it.
     */
    public DesignDetailResultListItemData mDetail;

    private String id;
    /**
     * Room names from the detail response, in the same order as the tabs and mFragments.
     */
    private List<String> rooms;
    private String collectId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desigh_detail);
        // The id is null if the activity was started without the extra; loadData then skips both
        // requests and the screen stays unfilled.
        id=getIntent().getStringExtra(DESIGN_ID);
        // Views must be bound before initEvent attaches listeners to them and before loadData's
        // callbacks write into them.
        initView();
        initEvent();
        loadData();
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(R.id.iv_back);
        mThreeBgIv = (SimpleDraweeView) findViewById(R.id.iv_three_bg);
        mShareIv = (ImageView) findViewById(R.id.iv_share);
        mCollectIv = (ImageView) findViewById(R.id.iv_collect);
        mDesignNameTv = (TextView) findViewById(R.id.design_name);
        mRoomContainerLinea = (LinearLayout) findViewById(R.id.ll_room_container);
        mBeforeIv = (SimpleDraweeView) findViewById(R.id.iv_before);
        mAfterIv = (SimpleDraweeView) findViewById(R.id.iv_after);
        mRoundIv = (SimpleDraweeView) findViewById(R.id.iv_round);
        mThreeRoundIv = (SimpleDraweeView) findViewById(R.id.iv_three_round);
        mBeforeDetailTv = (TextView) findViewById(R.id.tv_before_detail);
        mAfterDetailTv = (TextView) findViewById(R.id.tv_after_detail);
        mShoppingCarLinea = (LinearLayout) findViewById(R.id.ll_shopping_car);
    }

    private void initEvent(){
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both collect requests send the current user id, so they are refused here when no
                // one is logged in.
                if(!AppGlobalHelper.getInstance().isLogin()){
                    ToastHelper.showToast("未登录，等先进行登录");
                    return;
                }
                // Selected means the design is already a favorite, so a tap cancels it; otherwise
                // a tap adds it.
                if(mCollectIv.isSelected()){
                    cancelCollect();
                }else {
                    getCollect();
                }
            }
        });
        mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share popup gets the design id and is anchored at the bottom center of the
                // main_view layout.
                PopShare sharePop	=	new PopShare(DesignDetailActivity.this,id);
                sharePop.showAtLocation((View) findViewById(R.id.main_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mShoppingCarLinea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyShoppingCarActivity.launchActivity(DesignDetailActivity.this);
            }
        });
    }

    private void loadData() {
        // A null or empty id loads nothing.
        if(!TextUtils.isEmpty(id)){
            getDetail(id);
            addVisit(id);
        }
    }

    private void getDetail(String id) {
        // The dialog is shown before the request and dismissed in both the success and error
        // callbacks.
        final ProgressDialog dialog = DialogHelper.showProgressDialog(this, "获取详情...");
        dialog.show();
        mDetailRequest.getDetail(id, new IGsonResponse<DesignDetailBean>() {
            @Override
            public void onSuccess(DesignDetailBean model, ArrayList<DesignDetailBean> arrayList, String json) {
                Log.i("xxx", "onSuccess: ======"+json);
                // Only the first entry of the result list is used; a null or empty list counts as
                // failure and shows a toast instead.
                if(model.getResult().getList()!=null&&model.getResult().getList().size()>0){
                    mDetail = model.getResult().getList().get(0).getData();
                    mThreeBgIv.setImageURI(Uri.parse(mDetail.getFunctionPicUrl()));
                    mDesignNameTv.setText(mDetail.getProjectName());
                    mBeforeIv.setImageURI(Uri.parse(mDetail.getBeforePicUrl()));
                    mAfterIv.setImageURI(Uri.parse(mDetail.getAfterPicUrl()));
                    mBeforeDetailTv.setText(mDetail.getBeforeDesc());
                    mAfterDetailTv.setText(mDetail.getAfterDesc());
                    mRoundIv.setImageURI(Uri.parse(mDetail.getPlanePicUrl()));
                    mThreeRoundIv.setImageURI(Uri.parse(mDetail.getStereoscopicPicUrl()));
                    // The room list drives the tabs; handle runs only on this success path, so no
                    // tabs exist before a successful detail response.
                    rooms=model.getResult().getFunctionRoomList();
                    handle(rooms);
                }else {
                    ToastHelper.showToast("获取详情失败");
                }
                // Dismissal follows both branches, so the dialog closes whether or not data was
                // found.
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToast("获取详情失败，"+ AppConfig.ERROR_NETWORK);
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }

    private void cancelCollect() {
        mDetailRequest.cancleCollect(AppGlobalHelper.getInstance().getUserId(), id, new IGsonResponse<CancelCollectBean>() {
            @Override
            public void onSuccess(CancelCollectBean model, ArrayList<CancelCollectBean> arrayList, String json) {
                Log.i("xxx", "onSuccess: ======"+json);
                // An error_code of 0 means success; any other code shows the server's message and
                // leaves the icon selected.
                if(model.getError_code()==0){
                    mCollectIv.setSelected(false);
                    ToastHelper.showToast("取消收藏成功");
                }else {
                    ToastHelper.showToast(model.getError_msg());
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToast("取消收藏失败，"+ AppConfig.ERROR_NETWORK);
            }
        });
    }

    private void getCollect() {
        mDetailRequest.getCollect(AppGlobalHelper.getInstance().getUserId(),id,new IGsonResponse<GetCollectBean>() {
            @Override
            public void onSuccess(GetCollectBean model, ArrayList<GetCollectBean> arrayList, String json) {
                Log.i("xxx", "onSuccess: ======"+json);
                // Success and code 20022 both leave the icon selected, but only success shows a
                // toast; any other code shows the server's message and leaves the icon as it was.
                if(model.getError_code()==0){
                    mCollectIv.setSelected(true);
                    ToastHelper.showToast("添加收藏成功");
                }else if(model.getError_code()==20022){
                    // already collected
                    mCollectIv.setSelected(true);
                }
                else {
                    ToastHelper.showToast(model.getError_msg());
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToast("添加收藏失败，"+ AppConfig.ERROR_NETWORK);
            }
        });
    }

    /**
     * Starts this screen with the given id stored under DESIGN_ID, which onCreate reads.
     */
    public static void goToDesignDetail(Context context, String id){
        Intent i = new Intent(context,DesignDetailActivity.class);
        i.putExtra(DESIGN_ID,id);
        context.startActivity(i);
    }

    private void notifyShow(LinearLayout ll){
        // Clearing every tab first keeps at most one underline across all tabs.
        reset();
        View line = new View(DesignDetailActivity.this);
        line.setBackgroundResource(R.color.black);
        // The underline is as wide as the tab's label (child 0) and 2 pixels tall; the width is 0
        // until the label has been laid out, which is why handle posts the first selection.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ll.getChildAt(0).getWidth(), 2);
        ll.addView(line,lp);
        // The tab's tag is the room name set in handle, which selects the fragment.
        notifyFrag((String) ll.getTag());
    }
    private void reset(){
        // Each tab holds the label at index 0 and, when selected, the underline at index 1, so
        // removing index 1 clears the underline.
        for (int i = 0; i < mRoomContainerLinea.getChildCount(); i++) {
            LinearLayout child= (LinearLayout) mRoomContainerLinea.getChildAt(i);
            if(child.getChildCount()>1){
                child.removeViewAt(1);
            }
        }
    }

    /**
     * Hiding every attached fragment and showing the target in the same transaction leaves exactly
     * one room visible after commit.
     */
    private void notifyFrag(String s) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hidden(ft);
        show(s, ft);
        ft.commit();
    }

    private void show(String s, FragmentTransaction ft) {
        // indexOf returns the first match, so with rooms ["Kitchen", "Bath", "Kitchen"] both
        // Kitchen tabs show the fragment at index 0, and the one at index 2 is never displayed.
        int index = rooms.indexOf(s);
        BasePackageFragment f = mFragments.get(index);
        // A fragment with no activity has not been attached yet, so it is added to the container
        // under the room name; later taps only show it again.
        if (f.getActivity() == null) {
            ft.add(R.id.fm_container, f, s);
        } else {
            ft.show(f);
        }
    }

    private void hidden(FragmentTransaction ft) {
        for (BasePackageFragment it :
                mFragments) {
            // Fragments not yet attached are not in the container, so only attached ones are
            // hidden.
            if (it != null&&it.getActivity()!=null) {
                ft.hide(it);
            }
        }
    }

    private void addVisit(String id) {
        // Reports a visit for this design; the response is only logged and errors are ignored.
        mDetailRequest.addVisit(id, new IGsonResponse<Common>() {
            @Override
            public void onSuccess(Common model, ArrayList<Common> arrayList, String json) {
                Log.i("xxx", "addVisit: ======"+json);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void handle(List<String>rooms) {
        if(rooms!=null){
            // The fragment list is rebuilt on each call, one fragment per room, in room order.
            mFragments=new ArrayList<>();
            for (int i = 0; i < rooms.size(); i++) {
                final String room = rooms.get(i);
                // Each fragment gets the project name, its room name, the value 1 and the design's
                // identifier from mDetail.
                BasePackageFragment f = BasePackageFragment.getInstance(mDetail.getProjectName(), room, 1, mDetail.getIdentifierOnly());
                mFragments.add(f);

                LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setLayoutParams(lp);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                // The room name stored as the tag is read back by notifyShow to pick the fragment.
                linearLayout.setTag(room);

                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 15dp margin on every side, converted to pixels, spaces the labels apart.
                params.leftMargin = MeasureHelper.dip2px(15);
                params.rightMargin = MeasureHelper.dip2px(15);
                params.topMargin = MeasureHelper.dip2px(15);
                params.bottomMargin = MeasureHelper.dip2px(15);
                TextView textView = new TextView(DesignDetailActivity.this);
                textView.setText(room);
                textView.setTextColor(Color.BLACK);
                TextPaint textPaint = textView.getPaint();
                // Fake bold thickens the drawn label text without needing a bold typeface.
                textPaint.setFakeBoldText(true);
                linearLayout.addView(textView,params);
                // The tab is appended with wrap-content size, its label as child 0 so reset and
                // notifyShow can find it.
                mRoomContainerLinea.addView(linearLayout,lp);
                // Each listener captures its own tab layout, so a tap selects that tab's room.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyShow(linearLayout);
                    }
                });
            }
        }
        // select the first room once the tabs have been laid out
        mRoomContainerLinea.post(new Runnable() {
            @Override
            public void run() {
                // With a null or empty room list there are no tabs, and nothing is selected.
                if (mRoomContainerLinea.getChildCount() > 0) {
                    // The first tab is selected by default once layout has given its label a
                    // width.
                    notifyShow((LinearLayout) mRoomContainerLinea.getChildAt(0));
                }
            }
        });
    }
}
