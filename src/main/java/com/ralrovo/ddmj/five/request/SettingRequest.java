/*
 * Builds and sends the app's profile, feedback, address, collection, cart, order and payment
 * requests. Each method fills a HashMap of form parameters and passes the AppConfig host joined
 * with one of the relative paths below to BaseRequest.post, along with the reply class and a
 * callback. Most methods add the current user id under uid; getAddressList uses user_id instead,
 * and updateOrderState sends no id. uploadFile is the exception: it writes a multipart body over
 * HttpURLConnection on its own thread and reports through OnUploadFileListener. The class keeps no
 * state beyond the path strings, so the order of cart, billing and payment calls rests with
 * callers.
 */
package com.ralrovo.ddmj.five.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrovo.ddmj.Utils.NetUtil;
import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.five.data.AddAddressRes;
import com.ralrovo.ddmj.five.data.AddressListData;
import com.ralrovo.ddmj.five.data.CollectionListRes;
import com.ralrovo.ddmj.five.data.FillOrderResp;
import com.ralrovo.ddmj.five.data.GoPayResp;
import com.ralrovo.ddmj.five.data.OrderDetailResp;
import com.ralrovo.ddmj.five.data.OrderListResp;
import com.ralrovo.ddmj.five.data.PayInfoResp;
import com.ralrovo.ddmj.five.data.PersonalInfoResp;
import com.ralrovo.ddmj.five.data.ShoppingCarResp;
import com.ralrovo.ddmj.five.data.UpdateAddressRes;
import com.ralrovo.ddmj.uncle.data.Common;
import com.ralrovo.ddmj.uncle.data.UserWrapper;

import gao.ghqlibrary.base.BaseRequest;
import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.network.IGsonResponse;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * [设置、地址、购物车与订单相关请求]
 */

public class SettingRequest extends BaseRequest {

    /**
     * Package-private instance fields holding paths relative to AppConfig.getHost(). Each method
     * concatenates one of them with the host on every call.
     */
    String feedback = "app/feedback/create.json";
    String uploadFile = "util/file/upload.json";
    String modityData = "app/user/info/update.json";
    String addAddress = "user_info/address_info/new.json";
    String getAddressList = "app/address/list.json";
    String updateAddress = "user_info/address_info/update.json";
    String collectionList = "app/my_collection/list.json";
    String getShoppingCarList = "biz/item/shopping_cart/show.json";
    String removeOrders = "biz/item/shopping_cart/remove_order.json";
    String uploadOrders = "biz/item/shopping_cart/select_orders.json";
    String billing = "biz/item/shopping_cart/billing.json";
    String changePayType = "biz/billing/change_pay_type.json";
    String goPay = "biz/item/shopping_cart/order_set/go_to_pay.json";
    String orderList = "biz/user_order/order_list.json";
    String orderDetail = "biz/item/user_order/show.json";
    String goPay2 = "biz/item/shopping_cart/order_set/go_to_pay2.json";
    String defaultAddress = "user_info/address_info/default.json";
    String personalInfo = "app/user_info.json";
    String updateOrderState = "app_and_sys/update/user_order_state.json";
    String unSelectOrder = "biz/item/shopping_cart/unselect_orders.json";

    /**
     * The user's text goes under content and the phone under phone_number. The reply is only
     * decoded as Common.
     */
    public void feedback(String mobile, String content, IGsonResponse<Common> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("phone_number", mobile);
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + feedback, params, Common.class, iGsonResponse);
    }

    /**
     * TYPE_IMAGE and TYPE_FILE are values for uploadFile's type argument, which is sent unchanged
     * as the type text field.
     */
    public final static String TYPE_IMAGE = "image";
    public final static String TYPE_FILE = "file";

    /**
     * Uploads one file as the form part pic, alongside the text field type. The work runs on a new
     * thread, so the method returns at once, and the listener is called on that background thread
     * rather than the main thread.
     */
    public void uploadFile(final Context context, File file, String type, final OnUploadFileListener listener) {
        Map<String, String> textParams = new HashMap<String, String>();
        //设置图片类型前缀
        textParams.put("type", type);

        /**
         * 上传文件参数
         */
        Map<String, File> fileparams = new HashMap<String, File>();
        fileparams.put("pic", file);

        // Network I/O must run off the main thread, since Android rejects it there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(AppConfig.getHost() + uploadFile);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Only the connect timeout is set, at 5 seconds; no read timeout is set here.
                    conn.setConnectTimeout(5000);
                    // setDoOutput must come before getOutputStream, or the connection will not
                    // accept a request body.
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);

                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("ser-Agent", "Fiddler");
                    //设置文件类型
                    conn.setRequestProperty("Content-Type",
                            "multipart/form-data; boundary=--my_boundary--");
                    //把参数以流的形式写入
                    OutputStream os = conn.getOutputStream();
                    // The write order matters: text fields first, then file parts, then
                    // NetUtil.paramsEnd. The stream is closed before getResponseCode asks for the
                    // reply.
                    DataOutputStream ds = new DataOutputStream(os);
                    //字符串上传
                    NetUtil.writeStringParams(textParams, ds);
                    //文件上传
                    NetUtil.writeFileParams(fileparams, ds);
                    NetUtil.paramsEnd(ds);
                    os.close();
                    //上传成功标识
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        // The whole body is read as text and passed on unparsed; UploadFileData
                        // can turn it into the picture URLs.
                        String s = NetUtil.readString(is);
                        if (listener != null) {
                            listener.handleUploadResult(s);
                        }
                    } else {
                        // A toast needs a looper: show it on the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "请求URL失败！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Exceptions from building the URL, connecting, writing or reading all land
                    // here.
                    e.printStackTrace();
                    // A failed upload reaches the listener as a null result.
                    if (listener != null) {
                        listener.handleUploadResult(null);
                    }
                }
            }
        }).start();
    }


    /**
     * Updates the avatar URL, name and gender. Gender is sent as decimal text, so 2 becomes "2",
     * and the reply is decoded as UserWrapper, not EditDataResult.
     */
    public void modify(String avatar, String nickName, int sex, IGsonResponse<UserWrapper> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("profile_pic_url", avatar);
        params.put("gender", sex + "");
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        params.put("user_name", nickName);

        post(AppConfig.getHost() + modityData, params, UserWrapper.class, iGsonResponse);
    }

    /**
     * Sends every address part plus gender as text and the uid. The reply's result holds the new
     * entry as an AddressWrapper.
     */
    public void addAddress(String name, String phone, String province, String city,
                           String district,
                           String street, int gender, IGsonResponse<AddAddressRes> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("contact_user_name", name);
        params.put("contact_phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("street", street);
        params.put("gender", gender + "");
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + addAddress, params, AddAddressRes.class, iGsonResponse);
    }

    /**
     * This endpoint takes the user id under the key user_id, not uid as the other methods use.
     */
    public void getAddressList(IGsonResponse<AddressListData> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + getAddressList, params, AddressListData.class,
                iGsonResponse);
    }

    /**
     * Takes the same fields as addAddress plus id, which names the address to change. The long is
     * sent as decimal text, so 42 becomes "42".
     */
    public void updateAddress(long adressId, String name, String phone, String province,
                              String city, String district, String street, int gender,
                              IGsonResponse<UpdateAddressRes> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", adressId + "");
        params.put("contact_user_name", name);
        params.put("contact_phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("street", street);
        params.put("gender", gender + "");
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + updateAddress, params, UpdateAddressRes.class,
                iGsonResponse);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both leave out the cursor key; only a
     * non-empty cursor is sent.
     */
    public void getCollectionList(String cursor, IGsonResponse<CollectionListRes> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        if (!TextUtils.isEmpty(cursor)) {
            params.put("cursor", cursor);
        }
        post(AppConfig.getHost() + collectionList, params, CollectionListRes.class,
                iGsonResponse);
    }

    /**
     * Sends only uid. The reply groups the cart's orders by cart group.
     */
    public void getShoppingCarList(IGsonResponse<ShoppingCarResp> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + getShoppingCarList, params, ShoppingCarResp.class,
                iGsonResponse);
    }

    /**
     * 移除订单
     */
    public void removeOrders(String orders, IGsonResponse<Common> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        // The ids travel as one pre-joined string that is not checked here, so an empty string is
        // sent as is.
        params.put("order_ids", orders);
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + removeOrders, params, Common.class,
                iGsonResponse);
    }

    /**
     * Takes ids as one string like removeOrders, but its reply is a ShoppingCarResp rather than a
     * Common.
     */
    public void unselectOrder(String orderIds, IGsonResponse<ShoppingCarResp> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_ids", orderIds);
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + unSelectOrder, params, ShoppingCarResp.class, iGsonResponse);
    }

    /**
     * @param orders        前台选中的订单
     */
    public void uploadOrders(String orders, IGsonResponse<ShoppingCarResp> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        // Posts to select_orders with the same parameters as unselectOrder, and it also replies
        // with a ShoppingCarResp.
        params.put("order_ids", orders);
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + uploadOrders, params, ShoppingCarResp.class,
                iGsonResponse);
    }

    /**
     * Sends only uid, so no order ids travel with this call. The FillOrderResp reply lists the
     * user orders, the item lines and the addresses.
     */
    public void billing(IGsonResponse<FillOrderResp> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + billing, params, FillOrderResp.class,
                iGsonResponse);
    }


    /**
     * payType is sent as order_pay_type and orderType as order_type.
     */
    public void changePayType(int payType, int orderType, IGsonResponse<Common> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        // Both ints are sent as decimal text.
        params.put("order_type", orderType + "");
        params.put("order_pay_type", payType + "");
        post(AppConfig.getHost() + changePayType, params, Common.class,
                iGsonResponse);
    }

    /**
     * Sends only uid, like billing. Its result is a list of GoPayWrapper entries.
     */
    public void goPay(IGsonResponse<GoPayResp> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + goPay, params, GoPayResp.class,
                iGsonResponse);
    }

    /**
     * The cursor handling matches getCollectionList: the key is sent only when the cursor is
     * non-empty.
     */
    public void getOrderList(String cursor, IGsonResponse<OrderListResp> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(cursor)) {
            params.put("cursor", cursor);
        }
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + orderList, params, OrderListResp.class,
                iGsonResponse);
    }

    /**
     * orderId is sent under user_order_id as decimal text.
     */
    public void orderDetail(long orderId, IGsonResponse<OrderDetailResp> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_order_id", orderId + "");
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + orderDetail, params, OrderDetailResp.class,
                iGsonResponse);
    }

    /**
     * type is sent as order_pay_type, as in changePayType, and orderSetId is passed as given.
     * pay_source is fixed to app, and the payment fields come back in PayInfoResp.
     */
    public void goPay2(int type, String orderSetId, IGsonResponse<PayInfoResp> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_pay_type", type + "");
        params.put("order_set_id", orderSetId);
        params.put("pay_source", "app");
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + goPay2, params, PayInfoResp.class,
                iGsonResponse);
    }

    /**
     * addressId is a String here, while updateAddress takes a long id.
     */
    public void setDefaultAddress(String addressId, IGsonResponse<Common> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + defaultAddress, params, Common.class,
                iGsonResponse);
    }

    /**
     * Sends only uid. The reply class PersonalInfoResp does not extend Common.
     */
    public void getPersonalInfo(IGsonResponse<PersonalInfoResp> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", AppGlobalHelper.getInstance().getUserId());
        post(AppConfig.getHost() + personalInfo, params, PersonalInfoResp.class,
                iGsonResponse);
    }

    /**
     * Sends no uid, only the order id and a fixed order_status of 8, the code OrderState labels
     * 已验收. No other status can be set through this method.
     */
    public void updateOrderState(String orderId, IGsonResponse<Common> iGsonResponse) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_order_id", orderId);
        params.put("order_status", "8");
        post(AppConfig.getHost() + updateOrderState, params, Common.class,
                iGsonResponse);
    }

    /**
     * Called from the upload's background thread, with the text of a 200 response, or with null
     * when the upload fails with an exception.
     */
    public interface OnUploadFileListener {
        void handleUploadResult(String result);
    }

}
