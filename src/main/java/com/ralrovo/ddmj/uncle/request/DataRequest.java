/*
 * Builds parameter maps for the user's saved design data and for the option lists behind it. Each
 * map goes to the inherited post together with the class the response is parsed into. The endpoint
 * URLs are built from AppConfig.getHost() when an instance is constructed, so a later host change
 * is only seen by a new DataRequest. forAddDataIsRight checks the same five fields that add sends
 * only when non-empty, so calling it first ensures all five are included.
 */
package com.ralrovo.ddmj.uncle.request;

import android.text.TextUtils;

import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.uncle.data.DataDeleteStatus;
import com.ralrovo.ddmj.uncle.data.DataWrapper;
import com.ralrovo.ddmj.uncle.data.DoorWindowWrapper;
import com.ralrovo.ddmj.uncle.data.FunctionRoomWrapper;

import gao.ghqlibrary.base.BaseRequest;
import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.helpers.InputCheckHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.HashMap;

public class DataRequest extends BaseRequest {
    String functionRoom = AppConfig.getHost() + "data/function_room/list.json";
    String doorWindos = AppConfig.getHost() + "app/data/door_window/list.json";
    String initData = AppConfig.getHost() + "app/data/mine_data/init.json";
    String list = AppConfig.getHost() + "data/mine_data/list.json";
    String delete = AppConfig.getHost() + "app/data/mine_data/delete.json";
    String add = AppConfig.getHost() + "app/data/mine_data/create.json";

    public DataRequest() {
    }

    public void loadFunctionRoom(IGsonResponse<FunctionRoomWrapper> gsonResponse) {
        post(functionRoom, new HashMap<String, String>(), FunctionRoomWrapper.class, gsonResponse);
    }

    /**
     * function_room_type is the only parameter and is put even when null or empty.
     */
    public void loadDoorWindow(String function_room_type, IGsonResponse<DoorWindowWrapper> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        map.put("function_room_type", function_room_type);
        post(doorWindos, map, DoorWindowWrapper.class, gsonResponse);
    }

    /**
     * Fields are added only when the user is logged in, and uid comes from the global helper
     * rather than from a parameter. For a guest the map stays empty.
     */
    public void initData(String door_window, String function_room, String height, String long_, String width) {
        HashMap<String, String> map = new HashMap<>();
        if (AppGlobalHelper.getInstance().isLogin()) {
            map.put("door_window", door_window);
            map.put("function_room", function_room);
            map.put("height", height);
            map.put("long", long_);
            map.put("width", width);
            map.put("uid", AppGlobalHelper.getInstance().getUserId());
        }
    }

    /**
     * The cursor is omitted when it is empty or null, while uid is always put, null included.
     */
    public void getDataList(String cursor, String uid, IGsonResponse<DataWrapper> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(cursor)) {
            map.put("cursor", cursor);
        }
        map.put("uid", uid);
        post(list, map, DataWrapper.class, gsonResponse);
    }

    /**
     * data_id is put as given, with no emptiness check.
     */
    public void delete(String data_id, IGsonResponse<DataDeleteStatus> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        map.put("data_id", data_id);
        post(delete, map, DataDeleteStatus.class, gsonResponse);
    }

    /**
     * Each design field is added only when non-empty, so a blank field is absent from the request
     * instead of being sent as an empty string. long_ goes under the key long, and uid is always
     * included.
     */
    public void add(String door_window, String function_room, String height, String long_, String width, String uid, IGsonResponse<DataWrapper> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(door_window)) {
            map.put("door_window", door_window);
        }
        if (!TextUtils.isEmpty(function_room)) {
            map.put("function_room", function_room);
        }
        if (!TextUtils.isEmpty(long_)) {
            map.put("long", long_);
        }
        if (!TextUtils.isEmpty(width)) {
            map.put("width", width);
        }
        if (!TextUtils.isEmpty(height)) {
            map.put("height", height);
        }
        map.put("uid", uid);
        post(add, map, DataWrapper.class, gsonResponse);
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, returning whatever
     * InputCheckHelper.toastEmpty returns for that field's label. It returns true only when all
     * five are non-empty. Example: door_window "1" with function_room "" stops at the function
     * room check, so height, long_ and width are never examined.
     */
    public boolean forAddDataIsRight(String door_window, String function_room, String height, String long_, String width) {
        return TextUtils.isEmpty(door_window) ? InputCheckHelper.toastEmpty("门窗对位") :
                TextUtils.isEmpty(function_room) ? InputCheckHelper.toastEmpty("功能间") :
                        TextUtils.isEmpty(height) ? InputCheckHelper.toastEmpty("高度") :
                                TextUtils.isEmpty(long_) ? InputCheckHelper.toastEmpty("长度") :
                                        TextUtils.isEmpty(width) ? InputCheckHelper.toastEmpty("宽度") : true;
    }
}
