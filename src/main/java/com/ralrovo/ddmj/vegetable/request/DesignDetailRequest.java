/*
 * Wraps the POST calls used by a design detail screen: loading a project, managing its collection
 * state, loading packages and their items, item specs, visit counts and the shopping cart. Every
 * method builds a new map, skips null or empty arguments using TextUtils.isEmpty, and passes the
 * URL, map, expected bean class and callback to the inherited post. None of the methods share
 * state beyond the URL fields, so they can be called in any order.
 */
package com.ralrovo.ddmj.vegetable.request;

import android.text.TextUtils;

import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.uncle.data.Common;
import com.ralrovo.ddmj.vegetable.bean.addcar.AddCar;
import com.ralrovo.ddmj.vegetable.bean.canclecollect.CancelCollectBean;
import com.ralrovo.ddmj.vegetable.bean.carnum.CarNumBean;
import com.ralrovo.ddmj.vegetable.bean.designdetail.DesignDetailBean;
import com.ralrovo.ddmj.vegetable.bean.getcollect.GetCollectBean;
import com.ralrovo.ddmj.vegetable.bean.outcar.OutCar;
import com.ralrovo.ddmj.vegetable.bean.packagedetail.PacDetailBean;
import com.ralrovo.ddmj.vegetable.bean.packagelist.PackageListBean;
import com.ralrovo.ddmj.vegetable.bean.size.ProSizeBean;

import gao.ghqlibrary.base.BaseRequest;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.HashMap;

public class DesignDetailRequest extends BaseRequest{
    /**
     * These are fixed when the instance is constructed from the host value at that moment.
     */
    String detail  = AppConfig.getHost() + "app/project/detail.json";
    String getCollect = AppConfig.getHost() + "app/my/collection.json";
    String cancleCollect = AppConfig.getHost() + "app/cancel/my/collection.json";
    String packageList = AppConfig.getHost() + "app/project_and_furniture_package/detail.json";
    String packageDetail = AppConfig.getHost() + "app/furniture_package/find.json";
    String addToCar = AppConfig.getHost() + "biz/item/shopping_cart/new_order.json";
    String outToCar = AppConfig.getHost() + "biz/item/shopping_cart/unselect_orders.json";
    String addVisit = AppConfig.getHost() + "app/project/visit_count/update.json";
    String getSize = AppConfig.getHost() + "app/item/spec/list.json";
    String getCarNum = AppConfig.getHost() + "app/item_count/in_shopping_cart.json";

    public void getDetail(String id,IGsonResponse<DesignDetailBean> gsonResponse) {
        HashMap<String,String> param = new HashMap<>();
        if(!TextUtils.isEmpty(id))
            param.put("project_id",id);
        post(detail, param, DesignDetailBean.class, gsonResponse);

    }
    /**
     * This collection call sends the user as uid and the project as project_id.
     */
    public void getCollect(String uid,String pId,IGsonResponse<GetCollectBean> gsonResponse){
        HashMap<String,String> param = new HashMap<>();
        if(!TextUtils.isEmpty(pId))
            param.put("project_id",pId);
        if(!TextUtils.isEmpty(uid))
            param.put("uid",uid);
        post(getCollect, param, GetCollectBean.class, gsonResponse);
    }
    /**
     * The cancel endpoint uses different key names for the same values: the project goes as
     * op_project_id and the user as user_id.
     */
    public void cancleCollect(String uId,String pId,IGsonResponse<CancelCollectBean> gsonResponse){
        HashMap<String,String> param = new HashMap<>();
        if(!TextUtils.isEmpty(pId))
            param.put("op_project_id",pId);
        if(!TextUtils.isEmpty(uId))
            param.put("user_id",uId);
        post(cancleCollect, param, CancelCollectBean.class, gsonResponse);
    }

    /**
     * Builds up to four optional keys, named the same as the arguments. With every argument empty,
     * the request is sent with no parameters.
     */
    public void getPackageList(String function_room,String project_name,String uid,String identifier_only,IGsonResponse<PackageListBean> gsonResponse){
        HashMap<String,String> param = new HashMap<>();
        if(!TextUtils.isEmpty(function_room))
            param.put("function_room",function_room);
        if(!TextUtils.isEmpty(project_name))
            param.put("project_name",project_name);
        if(!TextUtils.isEmpty(uid))
            param.put("uid",uid);
        if(!TextUtils.isEmpty(identifier_only))
            param.put("identifier_only",identifier_only);
        post(packageList, param, PackageListBean.class, gsonResponse);
    }
    public void packageDetail(String itemID,IGsonResponse<PacDetailBean> gsonResponse){
        HashMap<String,String> param = new HashMap<>();
        if(!TextUtils.isEmpty(itemID))
            param.put("item_id",itemID);
        post(packageDetail, param, PacDetailBean.class, gsonResponse);
    }
    /**
     * Sends the spec argument under the key spec1. A null spec is simply left out, so this method
     * does not require a spec to be chosen.
     */
    public void addToCar(String groupName,String itemID,String spec,String uId,IGsonResponse<AddCar> gsonResponse){
        HashMap<String,String> param = new HashMap<>();
        if(!TextUtils.isEmpty(groupName))
            param.put("group_name",groupName);
        if(!TextUtils.isEmpty(itemID))
            param.put("item_id",itemID);
        if(!TextUtils.isEmpty(spec))
            param.put("spec1",spec);
        if(!TextUtils.isEmpty(uId))
            param.put("uid",uId);
        post(addToCar, param, AddCar.class, gsonResponse);
    }
    /**
     * orderIds is passed through unchanged as the single order_ids value. Any joining of several
     * ids must be done by the caller.
     */
    public void outToCar(String orderIds,String uId,IGsonResponse<OutCar> gsonResponse){
        HashMap<String,String> param = new HashMap<>();
        if(!TextUtils.isEmpty(orderIds))
            param.put("order_ids",orderIds);
        if(!TextUtils.isEmpty(uId))
            param.put("uid",uId);
        post(outToCar, param, OutCar.class, gsonResponse);
    }


    /**
     * Reports a visit for project_id and reads the reply as the shared Common type.
     */
    public void addVisit(String pId,IGsonResponse<Common> gsonResponse){
        HashMap<String,String> param = new HashMap<>();
        if(!TextUtils.isEmpty(pId))
            param.put("project_id",pId);
        post(addVisit, param, Common.class, gsonResponse);
    }
    /**
     * Despite the pId name, the value is sent as item_id, so callers pass an item id here and not
     * a project id.
     */
    public void getSize(String pId,IGsonResponse<ProSizeBean> gsonResponse){
        HashMap<String,String> param = new HashMap<>();
        if(!TextUtils.isEmpty(pId))
            param.put("item_id",pId);
        post(getSize, param, ProSizeBean.class, gsonResponse);
    }
    /**
     * Asks for the cart item count of the user given as uid.
     */
    public void getCarNum(String uId,IGsonResponse<CarNumBean> gsonResponse){
        HashMap<String,String> param = new HashMap<>();
        if(!TextUtils.isEmpty(uId))
            param.put("uid",uId);
        post(getCarNum, param, CarNumBean.class, gsonResponse);
    }
}
