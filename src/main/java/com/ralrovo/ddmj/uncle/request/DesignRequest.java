/*
 * Requests design projects filtered by room parameters, nearby plots for a coordinate, and the
 * style list. Each request passes a parameter map and a response class to the inherited post. The
 * URLs are built from AppConfig.getHost() when the instance is constructed.
 */
package com.ralrovo.ddmj.uncle.request;

import android.text.TextUtils;

import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.uncle.data.DesignWrapper;
import com.ralrovo.ddmj.uncle.data.PlotWrapper;
import com.ralrovo.ddmj.uncle.data.StyleWrapper;

import gao.ghqlibrary.base.BaseRequest;
import gao.ghqlibrary.helpers.ToastHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.HashMap;

public class DesignRequest extends BaseRequest {
    String list = AppConfig.getHost() + "app/project/list.json";
    String plotList = AppConfig.getHost() + "app/plot/list.json";
    String styleList = AppConfig.getHost() + "app/style/list.json";
    String projectStyle = AppConfig.getHost() + "front/find_project/by_style.json";
    String updateVisit_count = AppConfig.getHost() + "app/project/visit_count/update.json";

    public DesignRequest() {
    }

    /**
     * Every filter, including the paging cursor, is added only when non-empty, so a call with all
     * nulls posts an empty map. long_ is sent under the key long, the same key DataRequest uses.
     */
    public void getList(
            String cursor,
            String door_window_type,
            String function_room,
            String height,
            String long_,
            String width,
            String project_name,
            IGsonResponse<DesignWrapper> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(cursor)) {
            map.put("cursor", cursor);
        }
        if (!TextUtils.isEmpty(door_window_type)) {
            map.put("door_window_type", door_window_type);
        }
        if (!TextUtils.isEmpty(function_room)) {
            map.put("function_room", function_room);
        }
        if (!TextUtils.isEmpty(height)) {
            map.put("height", height);
        }
        if (!TextUtils.isEmpty(long_)) {
            map.put("long", long_);
        }
        if (!TextUtils.isEmpty(width)) {
            map.put("width", width);
        }
        if (!TextUtils.isEmpty(project_name)) {
            map.put("project_name", project_name);
        }
        post(list, map, DesignWrapper.class, gsonResponse);
    }

    /**
     * With an empty or null coordinate this shows a toast asking the user to locate first and
     * returns without posting, so gsonResponse is not called for that request.
     */
    public void getPlotList(String coordinate, IGsonResponse<PlotWrapper> gsonResponse) {
        if (TextUtils.isEmpty(coordinate)) {
            ToastHelper.showToast("请先定位当前位置");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("coordinate", coordinate);
            post(plotList, map, PlotWrapper.class, gsonResponse);
        }
    }

    /**
     * No parameters are needed, so an empty map is posted.
     */
    public void getStyleList(IGsonResponse<StyleWrapper> gsonResponse) {
        post(styleList, new HashMap<String, String>(), StyleWrapper.class, gsonResponse);
    }

}
