/*
 * Registers or removes this device for the current user. Each call posts a map with null for both
 * the response class and the callback, so callers get no result back.
 */
package com.ralrovo.ddmj.uncle.request;

import com.ralrovo.ddmj.base.AppConfig;

import gao.ghqlibrary.base.BaseRequest;
import gao.ghqlibrary.helpers.AppConfigHelper;
import gao.ghqlibrary.helpers.AppGlobalHelper;

import java.util.HashMap;

public class DeviceRequest extends BaseRequest  {
    String urlRegister = AppConfig.getHost() + "device/register.json";
    String urlDelete = AppConfig.getHost() + "device/delete.json";

    public void delete(){
        HashMap<String,String> map=new HashMap<>();
        // delete identifies the device by the Android ID from AppConfigHelper, while register uses
        // whatever device_id the caller passes. In both methods uid is read from the global helper
        // at call time.
        map.put("device_id", AppConfigHelper.getAndroidId());
        map.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(urlDelete,map,null,null);
    }
    public void register(String device_id,String device_type){
        HashMap<String,String> map=new HashMap<>();
        map.put("device_id",device_id);
        map.put("device_platform","android");
        map.put("device_type",device_type);
        map.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(urlRegister,map,null,null);
    }
}
