package gao.ghqlibrary.network;

import java.util.ArrayList;

/**
 * 通用
 * 网络请求回调（Gson解析后的结果），两个方法都在主线程回调
 */
public interface IGsonResponse<T> {

    // 收到服务器的回复并解析成功，error_code不为0时也会回调这里
    void onSuccess(T model, ArrayList<T> list, String json);

    // 网络错误、非2xx回复或解析失败
    void onError(String error);
}
