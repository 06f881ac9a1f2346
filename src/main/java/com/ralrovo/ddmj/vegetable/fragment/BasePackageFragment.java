/*
 * Shows one room's furniture packages in a ListView and gives its host activity facts about that
 * room. getInstance stores the project name, room and identifier in the arguments; onCreateView
 * inflates the list and starts loadData, which sends them with the current user id through
 * DesignDetailRequest. A reply fills the four public fields for the host to read and sets a
 * PackageListAdapter. When the host is DesignDetailTwoActivity and this page is the visible one,
 * the reply also sets the collect icon. A failed request only shows a toast.
 */
package com.ralrovo.ddmj.vegetable.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.vegetable.DesignDetailTwoActivity;
import com.ralrovo.ddmj.vegetable.adapter.PackageListAdapter;
import com.ralrovo.ddmj.vegetable.bean.packagelist.PackageListBean;
import com.ralrovo.ddmj.vegetable.bean.packagelist.PackageListResult;
import com.ralrovo.ddmj.vegetable.request.DesignDetailRequest;

import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.ArrayList;

/**
 * 一个功能间的家具套餐列表
 */
public class BasePackageFragment extends Fragment {
    private static final String PROJECT_NAME = "project_name";
    private static final String ROOM = "room";
    private static final String IDENTIFIER_ONLY = "identifier_only";

    public String mRoomId;//当前功能间的设计图id
    public String mCollected;//是否已收藏 "0"/"1"
    public String mThreePicUrl;//3D页面地址
    public String mFuncUrl;//功能间图片地址

    private ListView mPackageLv;
    private DesignDetailRequest mDetailRequest = new DesignDetailRequest();

    /**
     * Arguments go in a Bundle so the framework can give them back when it recreates the fragment.
     */
    public static BasePackageFragment getInstance(String projectName, String room, int index, String identifierOnly) {
        BasePackageFragment f = new BasePackageFragment();
        Bundle args = new Bundle();
        args.putString(PROJECT_NAME, projectName);
        args.putString(ROOM, room);
        args.putString(IDENTIFIER_ONLY, identifierOnly);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package, container, false);
        mPackageLv = (ListView) view.findViewById(R.id.lv_package);
        // The request runs each time the view is created, so a fragment whose view is rebuilt
        // fetches its packages again.
        loadData();
        return view;
    }

    private void loadData() {
        // Kept final so the callback can build the group name from them.
        final String projectName = getArguments().getString(PROJECT_NAME);
        final String room = getArguments().getString(ROOM);
        mDetailRequest.getPackageList(room, projectName, AppGlobalHelper.getInstance().getUserId(),
                getArguments().getString(IDENTIFIER_ONLY), new IGsonResponse<PackageListBean>() {
                    @Override
                    public void onSuccess(PackageListBean model, ArrayList<PackageListBean> arrayList, String json) {
                        Log.i("xxx", "getPackageList: ======" + json);
                        PackageListResult result = model.getResult();
                        // A null result, or a fragment no longer attached to an activity, ends
                        // here and leaves the four fields as they were.
                        if (result == null || getActivity() == null) {
                            return;
                        }
                        mRoomId = result.getProjectId();
                        mCollected = result.getCollected();
                        mThreePicUrl = result.getThreeDPic();
                        mFuncUrl = result.getFunctionPicUrl();
                        // A null list leaves the ListView's adapter unchanged; otherwise the group
                        // name joins project and room, so 现代简约 and 客厅 give 现代简约-客厅.
                        if (result.getList() != null) {
                            // 加入购物车时以"项目名-功能间"为分组名
                            mPackageLv.setAdapter(new PackageListAdapter(getActivity(), result.getList(), projectName + "-" + room));
                        }
                        // 当前显示的功能间：同步收藏图标
                        if (getActivity() instanceof DesignDetailTwoActivity && getUserVisibleHint()) {
                            ((DesignDetailTwoActivity) getActivity()).mCollectIv.setSelected("1".equals(mCollected));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The text is the fixed prefix followed by AppConfig.ERROR_NETWORK; fields
                        // and list keep their earlier values.
                        ToastHelper.showToast("获取套餐失败，" + AppConfig.ERROR_NETWORK);
                    }
                });
    }
}
