/*
 * Builds requests for account actions: captcha, registration, phone or third-party login, password
 * update, system messages and account fee figures. Each request is a parameter map handed to the
 * inherited post with the class its response is parsed into. Most URLs are fixed from
 * AppConfig.getHost() at construction, but the captcha path is joined with the host on every call.
 * Where a method takes both phone and email, getCaptcha, login and updatePwd send only one of
 * them, preferring phone, while register can send both. user_id is read from AppGlobalHelper at
 * call time.
 */
package com.ralrovo.ddmj.uncle.request;

import android.text.TextUtils;

import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.uncle.data.AccountFeeWrapper;
import com.ralrovo.ddmj.uncle.data.Captcha;
import com.ralrovo.ddmj.uncle.data.DistributionWrapper;
import com.ralrovo.ddmj.uncle.data.SysMessageWrapper;
import com.ralrovo.ddmj.uncle.data.ThirdUserWrapper;
import com.ralrovo.ddmj.uncle.data.UpdatePwdStatus;
import com.ralrovo.ddmj.uncle.data.UserWrapper;

import gao.ghqlibrary.base.BaseRequest;
import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.HashMap;

public class UserRequest extends BaseRequest {

    public static final String VALUE_SP_NAME_WECHAT = "wechat";

    // 这里目前是没有host的。所以其他地方引用的时候再加吧。
    String get_captcha = "app/user/register/get_captcha.json";
    String register = AppConfig.getHost() + "app/create/and/set_password.json";
    String login = AppConfig.getHost() + "app/user/login/by_phone_password.json";
    String updatePwd = AppConfig.getHost() + "app/user/update_password.json";
    String spLogin = AppConfig.getHost() + "app/user/create_user_sp.json";
    String sysMessage = AppConfig.getHost() + "app/sys_message.json";
    String account_fee = AppConfig.getHost() + "app/find/account_fee.json"; // 我的账户费用统计
    /**
     * This is the fee log endpoint used by logAccountFee; account_fee above is used by
     * findAccountFee.
     */
    String accountFeeLog = AppConfig.getHost() + "app/find/account_fee/log.json";

    public UserRequest() {
    }

    /**
     * user_id is always sent, and each of the four time bounds is added only when non-empty. For
     * example, passing only the month bounds leaves both year keys out of the map.
     */
    public void logAccountFee(String month_end_time, String month_start_time, String year_end_time, String year_start_time, IGsonResponse<AccountFeeWrapper> iGsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppGlobalHelper.getInstance().getUserId());
        if (!TextUtils.isEmpty(month_end_time)) {
            map.put("month_end_time", month_end_time);
        }
        if (!TextUtils.isEmpty(month_start_time)) {
            map.put("month_start_time", month_start_time);
        }
        if (!TextUtils.isEmpty(year_end_time)) {
            map.put("year_end_time", year_end_time);
        }
        if (!TextUtils.isEmpty(year_start_time)) {
            map.put("year_start_time", year_start_time);
        }
        post(accountFeeLog, map, AccountFeeWrapper.class, iGsonResponse);
    }

    public void findAccountFee(IGsonResponse<DistributionWrapper> iGsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppGlobalHelper.getInstance().getUserId());
        post(account_fee, map, DistributionWrapper.class, iGsonResponse);
    }

    /**
     * The cursor is optional and added only when non-empty, while user_id is always put.
     */
    public void getSysMessage(String cursor, IGsonResponse<SysMessageWrapper> iGsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppGlobalHelper.getInstance().getUserId());
        if (!TextUtils.isEmpty(cursor)) {
            map.put("cursor", cursor);
        }
        post(sysMessage, map, SysMessageWrapper.class, iGsonResponse);
    }

    /**
     * Phone takes precedence over email. If both are non-empty, only phone is sent; if both are
     * empty, an empty map is posted.
     */
    public void getCaptcha(String phone, String email, IGsonResponse<Captcha> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        } else if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        // Because the host is joined here rather than in the field, this call uses the value
        // AppConfig.getHost() returns at the time of the call.
        post(AppConfig.getHost() + get_captcha, map, Captcha.class, gsonResponse);
    }

    /**
     * captcha and password are put even when empty or null. distribution_id, phone and email are
     * each optional, and unlike login, phone and email can both be sent.
     */
    public void register(String captcha, String distribution_id, String phone, String email, String password, IGsonResponse<UserWrapper> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        map.put("captcha", captcha);  // 传入的captcha只在请求中使用，而不是一个变量进行持久化保存。
        if (!TextUtils.isEmpty(distribution_id)) {
            map.put("distribution_id", distribution_id);
        }
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        map.put("password", password);
        post(this.register, map, UserWrapper.class, gsonResponse);
    }

    /**
     * Only one identifier goes out, phone if non-empty and otherwise email. The password is always
     * included.
     */
    public void login(String phone, String email, String password, IGsonResponse<UserWrapper> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        } else if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        map.put("password", password);
        post(this.login, map, UserWrapper.class, gsonResponse);
    }

    /**
     * Uses the same phone-over-email choice as login, and always sends captcha and password.
     */
    public void updatePwd(String captcha, String phone, String email, String password, IGsonResponse<UpdatePwdStatus> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        map.put("captcha", captcha);
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        } else if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        map.put("password", password);
        post(this.updatePwd, map, UpdatePwdStatus.class, gsonResponse);
    }

    /**
     * sp_id, sp_name, gender, profile_pic_url and user_name are put unconditionally, nulls
     * included. Only sp_token is skipped when it is empty.
     */
    public void spLogin(String gender,
                        String profile_pic_url,
                        String sp_id,
                        String sp_name,
                        String sp_token,
                        String user_name,
                        IGsonResponse<ThirdUserWrapper> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sp_id", sp_id);
        map.put("sp_name", sp_name);
        map.put("gender", gender);
        map.put("profile_pic_url", profile_pic_url);
        map.put("user_name", user_name);
        if (!TextUtils.isEmpty(sp_token)) {
            map.put("sp_token", sp_token);
        }
        post(this.spLogin, map, ThirdUserWrapper.class, gsonResponse);
    }

}
