/*
 * Builds and sends the POST requests behind plot browsing: first the building, unit and room lists
 * of a plot, then design lists found by room or by filter, plus two option lists. Each method
 * copies only its non-empty arguments into a fresh map and hands the endpoint URL, that map, the
 * expected bean class and the caller's callback to the inherited post. Callers drill down by
 * passing plot_id, then house_num, then unit_num, using values taken from the previous response.
 */
package com.ralrovo.ddmj.vegetable.request;

import android.text.TextUtils;

import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.vegetable.bean.areadesign.AreaDesignBean;
import com.ralrovo.ddmj.vegetable.bean.areadetail.AreaBean;
import com.ralrovo.ddmj.vegetable.bean.filter.FilterBean;
import com.ralrovo.ddmj.vegetable.bean.filterdesign.FilterDesignBean;

import gao.ghqlibrary.base.BaseRequest;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.HashMap;

public class AreaRequest extends BaseRequest{

    /**
     * These URLs are built once, when the instance is created, so a host returned later by
     * AppConfig.getHost() is only used by new instances.
     */
    String areaDetailForBuild = AppConfig.getHost() + "front/plot_with/house_num.json";
    String areaDetailForFloor = AppConfig.getHost() + "front/plot_with/unit_num.json";
    String areaDetailForRoom = AppConfig.getHost() + "front/plot_with/room_num.json";

    String getDesignListByRoom = AppConfig.getHost() + "app/plot/search.json";
    String getDesignListByFilter = AppConfig.getHost() + "app/plot/search/filter.json";
    String getStyleList = AppConfig.getHost() + "app/style/list.json";
    String getRoomList = AppConfig.getHost() + "app/house_type/list.json";

    /**
     * A null or empty plodId leaves plot_id out of the request entirely, so the request is sent
     * with an empty map rather than an empty value.
     */
    public void getAreaDetailForBuild(String plodId, IGsonResponse<AreaBean> gsonResponse){
        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(plodId))
            params.put("plot_id", plodId);

        post(areaDetailForBuild, params, AreaBean.class, gsonResponse);
    }

    /**
     * The buildName argument is sent under the key house_num, which is the same key the room-level
     * and design-by-room requests use.
     */
    public void getAreaDetailForFloor(String plodId, String buildName,final IGsonResponse<AreaBean> gsonResponse){
        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(buildName))
            params.put("house_num", buildName);
        if(!TextUtils.isEmpty(plodId))
            params.put("plot_id", plodId);

        post(areaDetailForFloor, params, AreaBean.class, gsonResponse);

    }

    /**
     * The floorName argument is sent as unit_num. For example, plodId "5", buildName "" and
     * floorName "2" produce {plot_id=5, unit_num=2}, because the empty building name is skipped.
     */
    public void getAreaDetailForRoom(String plodId, String buildName, final String floorName,final IGsonResponse<AreaBean> gsonResponse){
        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(buildName))
            params.put("house_num", buildName);
        if(!TextUtils.isEmpty(plodId))
            params.put("plot_id", plodId);
        if(!TextUtils.isEmpty(floorName))
            params.put("unit_num", floorName);

        post(areaDetailForRoom, params, AreaBean.class, gsonResponse);
    }

    //根据室号
    public void getDesignListByRoom(String cursor,String plotId,String houseNumber,String unitNumber,String roomNumber,IGsonResponse<AreaDesignBean> gsonResponse){
        // The cursor key is added only when a value is given, so a first page is requested with a
        // null or empty cursor, and a later page with the cursor value the caller supplies.
        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(cursor))
            params.put("cursor",cursor);
        if(!TextUtils.isEmpty(houseNumber))
            params.put("house_num",houseNumber);
        if(!TextUtils.isEmpty(plotId))
            params.put("plot_id",plotId);
        if(!TextUtils.isEmpty(unitNumber))
            params.put("unit_num",unitNumber);
        if(!TextUtils.isEmpty(roomNumber))
            params.put("room_num",roomNumber);

        post(getDesignListByRoom, params, AreaDesignBean.class, gsonResponse);
    }
    /**
     * Each filter is optional. Only filters with text become keys, and the argument names match
     * the keys exactly.
     */
    public void getDesignListByFilter(String cursor,String door_window_type,String function_room,String house_type,String plot_id,String project_name,IGsonResponse<FilterDesignBean> gsonResponse){
        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(cursor))
            params.put("cursor",cursor);
        if(!TextUtils.isEmpty(door_window_type))
            params.put("door_window_type",door_window_type);
        if(!TextUtils.isEmpty(function_room))
            params.put("function_room",function_room);
        if(!TextUtils.isEmpty(house_type))
            params.put("house_type",house_type);
        if(!TextUtils.isEmpty(plot_id))
            params.put("plot_id",plot_id);
        if(!TextUtils.isEmpty(project_name))
            params.put("project_name",project_name);

        post(getDesignListByFilter, params, FilterDesignBean.class, gsonResponse);
    }

    /**
     * Sends an empty parameter map to the house_type list endpoint. The result shares the
     * FilterBean type with getStyleList.
     */
    public void getRoomList(IGsonResponse<FilterBean> gsonResponse){
        HashMap<String,String> params = new HashMap<>();

        post(getRoomList, params, FilterBean.class, gsonResponse);
    }
    public void getStyleList(IGsonResponse<FilterBean> gsonResponse){
        HashMap<String,String> params = new HashMap<>();

        post(getStyleList, params, FilterBean.class, gsonResponse);
    }
}
