/*
 * Keeps a single "design" record of five string fields (door/window, function room, height, long_,
 * width) in a private SharedPreferences file. The record is saved as one JSON string under one
 * key, read back as that raw string, and can be removed. All three methods reach the file through
 * BaseApplication's context, so they share one store.
 */
package com.ralrovo.ddmj.uncle.utils;

import android.content.Context;
import android.content.SharedPreferences;

import gao.ghqlibrary.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SharedPreferences 保存数据库类
 */
public class DatabaseUtils {

    public static final String SharedPreferencesInitDataTable = "SharedPreferencesInitDataTable";

    public static final String SharedPreferencesDesignDataTableKey = "SharedPreferencesDesignDataTableKey";


    /**
     * Each call replaces the whole stored record: the five values become one JSON object, for
     * example {"door_window":"2","height":"3",...}, written as a string under the single design
     * key. A null argument leaves its key out, since JSONObject.put with a null value removes that
     * mapping.
     */
    public static void saveDesignData(String door_window, String function_room, String height, String long_,
                                      String width){
        SharedPreferences    mSP = BaseApplication.getContext().getSharedPreferences(SharedPreferencesInitDataTable, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSP.edit();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("door_window", door_window);
            jsonObject.put("function_room", function_room);
            jsonObject.put("height", height);
            jsonObject.put("long_", long_);
            jsonObject.put("width", width);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mEditor.putString(SharedPreferencesDesignDataTableKey, jsonObject.toString());
        // commit writes synchronously on the calling thread, so a getDesignData call right after
        // this one sees the new record.
        mEditor.commit();
    }

    public static String getDesignData(){
        SharedPreferences mSP = BaseApplication.getContext().getSharedPreferences(SharedPreferencesInitDataTable,
        Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved or after clearDesignData, so callers
        // must check for it before parsing the result as JSON.
        return mSP.getString(SharedPreferencesDesignDataTableKey,"");
    }

    public static void clearDesignData(){
        SharedPreferences mSP = BaseApplication.getContext().getSharedPreferences(SharedPreferencesInitDataTable, Context.MODE_PRIVATE);
        mSP.edit().remove(SharedPreferencesDesignDataTableKey).commit();
    }
}
