/*
 * Collects a user's home data (room dimensions, a function room type and a door/window choice),
 * saves it and then opens MainActivity. onCreate shows a progress dialog and loads the function
 * rooms from the server; once they arrive, it loads the door/window list for the adapter's current
 * type. The history list loads at the same time, from the server when logged in or from LitePal
 * DesignParams rows otherwise. Adapters report choices back through the volume listener,
 * onSelectFunction and setDoor_windowStr, which fill the fields read by isSelectHouseData and
 * saveData. Every save-button path and the menu item set the launch status to true.
 */
package com.ralrovo.ddmj.uncle;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.base.MyActivity;
import com.ralrovo.ddmj.uncle.adapter.DataAdapter;
import com.ralrovo.ddmj.uncle.adapter.DataLocalAdapter;
import com.ralrovo.ddmj.uncle.adapter.DoorsWindowAdapter;
import com.ralrovo.ddmj.uncle.adapter.FunctionRoomAdapter;
import com.ralrovo.ddmj.uncle.adapter.MyDataVolumeAdapter;
import com.ralrovo.ddmj.uncle.data.DataItem;
import com.ralrovo.ddmj.uncle.data.DataWrapper;
import com.ralrovo.ddmj.uncle.data.DoorWindowItem;
import com.ralrovo.ddmj.uncle.data.DoorWindowWrapper;
import com.ralrovo.ddmj.uncle.data.FunctionRoomItem;
import com.ralrovo.ddmj.uncle.data.FunctionRoomWrapper;
import com.ralrovo.ddmj.uncle.data.extra.DesignParams;
import com.ralrovo.ddmj.uncle.request.DataRequest;
import com.ralrovo.ddmj.uncle.utils.DatabaseUtils;

import gao.ghqlibrary.helpers.ActionBarHelper;
import gao.ghqlibrary.helpers.ActivityHelper;
import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.helpers.DialogHelper;
import gao.ghqlibrary.helpers.ListHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

/**
 * 功能：我的数据 <br>
 *
 */
public class MyDataActivity extends MyActivity
    implements View.OnClickListener,
        FunctionRoomAdapter.OnSelectFunctionListener {
  /**
   * Placeholder function-room value that isSelectHouseData treats the same as no selection.
   */
  public static final String TAG_UN_SELECT_FUNCTION="未选择";
  RecyclerView mVolumeRecyclerView, mFunctionRoomRecyclerView, mDoorsWindowRecyclerView,mDataRecyclerView;
  ActionBarHelper mActionBarHelper;
  Button mSaveBtn;
  ImageView mArrowImage;
  ProgressDialog mDialog;
  /**
   * Dimensions entered through the volume adapter's listener. They stay 0 until it reports, and 0
   * counts as "not entered" in isSelectHouseData.
   */
  int mLongInt=0, mWideInt=0, mHighInt=0;
  MyDataVolumeAdapter mVolumeAdapter;
  /**
   * Selections that stay null until setDoor_windowStr or onSelectFunction assigns them. They are
   * sent as-is by saveData.
   */
  String mDoor_windowStr, mFunction_roomStr;
  DataRequest mDataRequest = new DataRequest();
  FunctionRoomAdapter mFunctionRoomAdapter;
  DoorsWindowAdapter mDoorsWindowAdapter;//展现门窗列表
  DataAdapter mDataAdapter;//历史当前装修设计数据库
  DataLocalAdapter mDataLocalAdapter;//历史本地装修数据库
  ArrayList<FunctionRoomItem> mFunctionRoomArrayList = new ArrayList<FunctionRoomItem>();
  /**
   * This is the list the door/window adapter was built with. It is cleared and refilled in place
   * from one of the two lists below, and the adapter is then notified.
   */
  ArrayList<DoorWindowItem> mDoorsWindowArrayList = new ArrayList<DoorWindowItem>();//真正存门窗列表
  ArrayList<DoorWindowItem> mSingleDoorsWindowArrayList = new ArrayList<DoorWindowItem>();//展开与收起功能门窗列表
  ArrayList<DoorWindowItem> mAllDoorsWindowArrayList = new ArrayList<DoorWindowItem>();//保存所有门窗列表
  ArrayList<DataItem> mDataArrayList = new ArrayList<DataItem>();//历史当前装修设计数据库
  ArrayList<DesignParams> mDataLocalList = new ArrayList<DesignParams>();//历史本地装修设计数据库
  /**
   * Arrow tag states. TAG_ZHANKAI shows at most the first three doors/windows, and TAG_SHOUQI
   * shows them all. The arrow starts as TAG_ZHANKAI.
   */
  final String TAG_ZHANKAI = "TAG_ZHANKAI", TAG_SHOUQI = "TAG_SHOUQI";
  /**
   * Starts true, which makes clearHouseData always return false. Only setUnDeleteHouseData(false)
   * lets it clear anything.
   */
  boolean isUnDeleteHouseData =true;

  public void setUnDeleteHouseData(boolean unDeleteHouseData) {
    isUnDeleteHouseData = unDeleteHouseData;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_data);
    View view = findViewById(R.id.default_action_bar);
    mActionBarHelper = new ActionBarHelper(this, view);
    mActionBarHelper.setCenterNameView("我的数据", -1);

    mVolumeRecyclerView = (RecyclerView) findViewById(R.id.volumeList);
    mFunctionRoomRecyclerView = (RecyclerView) findViewById(R.id.functionRoomGrid);
    mDoorsWindowRecyclerView = (RecyclerView) findViewById(R.id.doorsWindows);
    mDataRecyclerView = (RecyclerView) findViewById(R.id.dataList);

    mSaveBtn = (Button) findViewById(R.id.saveBtn);
    mSaveBtn.setOnClickListener(this);

    mArrowImage = (ImageView) findViewById(R.id.arrow_door_window);
    mArrowImage.setTag(TAG_ZHANKAI);
    mArrowImage.setOnClickListener(this);

    mFunctionRoomAdapter = new FunctionRoomAdapter(mFunctionRoomArrayList, this);
    mFunctionRoomAdapter.setSelectFunctionListener(this);
    mFunctionRoomRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    mFunctionRoomRecyclerView.setAdapter(mFunctionRoomAdapter);

    mDoorsWindowRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    mDoorsWindowAdapter = new DoorsWindowAdapter(mDoorsWindowArrayList, this);
    mDoorsWindowRecyclerView.setAdapter(mDoorsWindowAdapter);

    // The adapter is picked once here from the login state, so only one of mDataAdapter or
    // mDataLocalAdapter is non-null for the life of the activity.
    mDataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    //根据是否登录,使用不同Adapter适配
    if (AppGlobalHelper.getInstance().isLogin()) {
      mDataAdapter = new DataAdapter(mDataArrayList, this);
      mDataRecyclerView.setAdapter(mDataAdapter);
    } else {
      mDataLocalAdapter = new DataLocalAdapter(mDataLocalList, this);
      mDataRecyclerView.setAdapter(mDataLocalAdapter);
    }

    // This dialog covers the function-room load and the door/window load that follows it. It is
    // dismissed in getDoorWindowList, or when the function-room load fails.
    mDialog =
        DialogHelper.showProgressDialog(this, true, null, "加载数据，请稍后...");
    mDialog.show();
    setActionBar();
    setVolumeRecyclerView();
    getFunctionRoomList();
    // Runs at the same time as the function-room load and is not covered by mDialog.
    getDataList();
  }

  /**
   * Fills the history list either from the server for the logged-in user's id, or synchronously
   * from every DesignParams row in the local LitePal database.
   */
  public void getDataList() {
    if (AppGlobalHelper.getInstance().isLogin()) {
      mDataRequest.getDataList(
          null,
          AppGlobalHelper.getInstance().getUserId(),
          new IGsonResponse<DataWrapper>() {
            @Override
            public void onSuccess(
                DataWrapper model, ArrayList<DataWrapper> arrayList, String json) {
              // A non-zero error code keeps the old list contents and only shows the server's
              // message.
              if (model.getError_code() == 0) {
                mDataArrayList.clear();
                mDataArrayList.addAll(model.getResult().getList());
                mDataAdapter.notifyDataSetChanged();
              } else {
                ToastHelper.showToast(model.getError_msg());
              }
            }

            @Override
            public void onError(String error) {
              ToastHelper.showToast("加载数据失败，" + AppConfig.ERROR_NETWORK);
            }
          });
    } else {
      mDataLocalList.clear();
      // Opens or creates the LitePal database before the query runs.
      LitePal.getDatabase();
      mDataLocalList.addAll(DataSupport.findAll(DesignParams.class));
      mDataLocalAdapter.notifyDataSetChanged();
    }
  }

  /**
   * On success, the door/window load is chained with the adapter's current type, so the two
   * requests always run one after the other. On failure, the chain stops here, so the dialog must
   * be dismissed in this method.
   */
  public void getFunctionRoomList() {
    mDataRequest.loadFunctionRoom(
        new IGsonResponse<FunctionRoomWrapper>() {
          @Override
          public void onSuccess(
              FunctionRoomWrapper model, ArrayList<FunctionRoomWrapper> arrayList, String json) {
            if (model.getError_code() == 0) {
              mFunctionRoomArrayList.clear();
              mFunctionRoomArrayList.addAll(model.getResult().getList());
              mFunctionRoomAdapter.notifyDataSetChanged();
              getDoorWindowList(mFunctionRoomAdapter.getType());
            } else {
              ToastHelper.showToast(model.getError_msg());
              mDialog.dismiss();
            }
          }

          @Override
          public void onError(String error) {
            ToastHelper.showToast(AppConfig.ERROR_NETWORK);
            mDialog.dismiss();
          }
        });
  }

  public void setDoor_windowStr(String doorWindowStr) {
    mDoor_windowStr = doorWindowStr;
  }

  /**
   * Replaces both the short list (the first three items) and the full list, then shows whichever
   * one matches the arrow's current tag. For example, 5 results give 3 items in the short list and
   * 5 in the full list. The dialog is dismissed on every outcome, even when the error code is
   * non-zero and the lists are left unchanged.
   */
  public void getDoorWindowList(String function_room_type) {
    mDataRequest.loadDoorWindow(
        function_room_type,
        new IGsonResponse<DoorWindowWrapper>() {
          @Override
          public void onSuccess(
              DoorWindowWrapper model, ArrayList<DoorWindowWrapper> arrayList, String json) {
            if (model.getError_code() == 0) {
              mSingleDoorsWindowArrayList.clear();
              mAllDoorsWindowArrayList.clear();
              // subList is a view, but addAll copies its elements, so the short list does not
              // depend on the response list.
              if (model.getResult().getList().size() > 3) {
                mSingleDoorsWindowArrayList.addAll(
                    model.getResult().getList().subList(0, 3));
              } else {
                mSingleDoorsWindowArrayList.addAll(model.getResult().getList());
              }
              mAllDoorsWindowArrayList.addAll(model.getResult().getList());

              mDoorsWindowArrayList.clear();
              if (mArrowImage.getTag().equals(TAG_ZHANKAI)) {
                mDoorsWindowArrayList.addAll(mSingleDoorsWindowArrayList);
              } else {
                mDoorsWindowArrayList.addAll(mAllDoorsWindowArrayList);
              }
              mDoorsWindowAdapter.notifyDataSetChanged();
            }
            if(mDialog!=null){
              mDialog.dismiss();
            }
          }

          @Override
          public void onError(String error) {
            ToastHelper.showToast(AppConfig.ERROR_NETWORK);
            if(mDialog!=null){
              mDialog.dismiss();
            }
          }
        });
  }

  /**
   * The volume adapter reports length, width and height through this listener. The values are only
   * stored, to be read later by isSelectHouseData and saveData.
   */
  public void setVolumeRecyclerView() {
    mVolumeAdapter = new MyDataVolumeAdapter(this);
    mVolumeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mVolumeRecyclerView.setAdapter(mVolumeAdapter);
    mVolumeAdapter.setListener(
        new MyDataVolumeAdapter.OnShowLongWideHighListener() {
          @Override
          public void show(int long_, int wide, int high) {
            mLongInt = long_;
            mWideInt = wide;
            mHighInt = high;
          }
        });
  }

  /**
   * The back arrow is hidden in both cases, so the menu item is the only way out. Its label
   * depends on whether the launch status was already saved.
   */
  public void setActionBar(){
    if(AppGlobalHelper.getInstance().isLaunched()){
      mActionBarHelper.mBackImage.setVisibility(View.GONE);
      mActionBarHelper.mMenuTitle1View.setText("关闭");
    }else{
      mActionBarHelper.mBackImage.setVisibility(View.GONE);
      mActionBarHelper.mMenuTitle1View.setText("跳过");
    }
    mActionBarHelper.mMenuTitle1View.setTextColor(
        ContextCompat.getColor(this, R.color.black));
    mActionBarHelper.mMenuTitle1View.setVisibility(View.VISIBLE);
    mActionBarHelper.mMenuTitle1View.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.arrow_door_window:
        clickArrow();
        break;
      // Three outcomes. If clearHouseData's conditions hold, the data is cleared and the user
      // leaves. Otherwise, if something was entered, it is saved. Otherwise, the design data is
      // cleared and the user leaves.
      case R.id.saveBtn:
         if(clearHouseData()){
           Log.i(TAG,"删除所有方案  哒哒一下");
           AppGlobalHelper.getInstance().saveLaunchStatus(true);
           ActivityHelper.changeActivity(
                   this, null, MainActivity.class);
         }else{
           if(isSelectHouseData()){
              saveData();
           }else{
              unSelectHouseToMainByDaDa();
           }
         }
        break;

      case R.id.default_action_bar_menu_title_1:
        // The return value is ignored here: design data is cleared only if clearHouseData's
        // conditions hold, and the user leaves either way.
        clearHouseData();
        AppGlobalHelper.getInstance().saveLaunchStatus(true);
        ActivityHelper.changeActivity(
                this, null, MainActivity.class);
        break;
    }
  }

  public void unSelectHouseToMainByDaDa(){
    DatabaseUtils.clearDesignData();
    AppGlobalHelper.getInstance().saveLaunchStatus(true);
    ActivityHelper.changeActivity(
            this, null, MainActivity.class);
  }

  //是否选中户型数据
  public boolean isSelectHouseData(){
      // True if any single input is present. For example, with a null door/window, the function
      // room set to TAG_UN_SELECT_FUNCTION and all three dimensions at 0, the result is false.
      return (!TextUtils.isEmpty(mDoor_windowStr)||(!TextUtils.isEmpty(mFunction_roomStr)&&!mFunction_roomStr.equals(TAG_UN_SELECT_FUNCTION))||mHighInt>0||mLongInt>0||mWideInt>0);
   }


  /**清空户型数据*/
  public boolean clearHouseData(){
      // Clears only when deletion has been enabled, nothing is selected, and the history list for
      // the current login mode (server or local) has no valid entries.
      if((AppGlobalHelper.getInstance().isLogin()&&!ListHelper.isValidList(mDataArrayList)&&(!isUnDeleteHouseData)&&(!isSelectHouseData()))||
              ((!AppGlobalHelper.getInstance().isLogin())&&(!ListHelper.isValidList(mDataLocalList))&&(!isUnDeleteHouseData)&&(!isSelectHouseData()))
              ){
        DatabaseUtils.clearDesignData();
        return true;
      }
      return false;
  }

  //进行展开和收起门窗列表的功能
  public void clickArrow() {
    mDoorsWindowArrayList.clear();
    if (mArrowImage.getTag().equals(TAG_ZHANKAI)) {
      mArrowImage.setTag(TAG_SHOUQI);
      mArrowImage.setImageResource(R.drawable.ic_shouqi);
      mDoorsWindowArrayList.addAll(mAllDoorsWindowArrayList);
    } else {
      mArrowImage.setTag(TAG_ZHANKAI);
      mArrowImage.setImageResource(R.drawable.ic_zhankai);
      mDoorsWindowArrayList.addAll(mSingleDoorsWindowArrayList);
    }
    mDoorsWindowAdapter.notifyDataSetChanged();
  }

  public void  saveData(){
    // Set before the save starts, so it stays true even if the server request below fails.
    AppGlobalHelper.getInstance().saveLaunchStatus(true);
    if(AppGlobalHelper.getInstance().isLogin()){
      final ProgressDialog dialog =DialogHelper.showProgressDialog(this, true, null,"保存数据，请稍后...");
      dialog.show();
      mDataRequest.add(
              mDoor_windowStr,
              mFunction_roomStr,
              "" + mHighInt,
              "" + mLongInt,
              "" + mWideInt,
              AppGlobalHelper.getInstance().getUserId(),
              new IGsonResponse<DataWrapper>() {
                @Override
                public void onSuccess(DataWrapper model, ArrayList<DataWrapper> arrayList, String json) {
                  if(model.getError_code()==0){
                    ToastHelper.showToast("保存成功");
                    // The local copy is written only after the server accepts the data. On failure
                    // the user stays on this screen to retry.
                    DatabaseUtils.saveDesignData(mDoor_windowStr,
                            mFunction_roomStr,
                            ""+mHighInt,
                            ""+mLongInt,
                            ""+mWideInt);
                    ActivityHelper.changeActivity(MyDataActivity.this,null, MainActivity.class);
                  }else{
                    ToastHelper.showToast(model.getError_msg());
                  }
                  if(dialog!=null){
                    dialog.dismiss();
                  }
                }

                @Override
                public void onError(String error) {
                  ToastHelper.showToast(AppConfig.ERROR_NETWORK);
                  if(dialog!=null){
                    dialog.dismiss();
                  }
                }
              });
    }else{
      DatabaseUtils.saveDesignData(mDoor_windowStr,
              mFunction_roomStr,
              ""+mHighInt,
              ""+mLongInt,
              ""+mWideInt);
      // Also stored as a DesignParams row, which getDataList reads back as the local history when
      // not logged in.
      DesignParams designParams=new DesignParams();
      designParams.setDoor_window(mDoor_windowStr);
      designParams.setFunction_room(mFunction_roomStr);
      // Dimensions are stored as decimal strings, for example 0 becomes "0".
      designParams.setHeight(""+mHighInt);
      designParams.setLong_(""+mLongInt);
      designParams.setWidth(""+mWideInt);
      designParams.save();
      ActivityHelper.changeActivity(this,null, MainActivity.class);
    }
  }

  @Override
  public void onSelectFunction(String type) {
    mFunction_roomStr = type;
    getDoorWindowList(type);
  }
}
