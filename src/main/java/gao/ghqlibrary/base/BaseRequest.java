/*
 * Sends a form POST with OkHttp, parses the reply into the given class with Gson and hands the
 * outcome to an IGsonResponse on the main thread. post builds the body from the map entries whose
 * key and value are both non-null, then enqueues the call. OkHttp's worker thread runs onFailure
 * or onResponse. When both cls and callback are given, each outcome is posted through a
 * main-looper Handler, and errors go through postError.
 */
package gao.ghqlibrary.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import gao.ghqlibrary.network.IGsonResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用
 * 网络请求基类：表单POST，Gson解析，主线程回调
 */
public class BaseRequest {

    /**
     * One client and one Gson are shared by every request of every subclass.
     */
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Gson sGson = new Gson();

    public BaseRequest() {
    }

    /**
     * 值为null的参数不发送；cls或callback为null时只发送，不处理回复
     */
    protected <T> void post(String url, HashMap<String, String> params, final Class<T> cls, final IGsonResponse<T> callback) {

        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }

        // 回调都放到主线程
        final Handler handler = new Handler(Looper.getMainLooper());

        Request request = new Request.Builder().url(url).post(builder.build()).build();

        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (cls == null || callback == null)
                    return;
                postError(handler, callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the callback check, and the finally closes the
                    // response on every path, the early returns included.
                    String json = response.body() != null ? response.body().string() : "";
                    if (cls == null || callback == null)
                        return;
                    // A non-2xx reply reports "HTTP " plus the code, for example "HTTP 500",
                    // without parsing the body.
                    if (!response.isSuccessful()) {
                        postError(handler, callback, "HTTP " + response.code());
                        return;
                    }
                    final T model;
                    try {
                        // Any parse failure, such as an HTML page given to an object class,
                        // becomes onError with the exception's message.
                        model = sGson.fromJson(json, cls);
                    } catch (Exception e) {
                        postError(handler, callback, e.getMessage());
                        return;
                    }
                    // Gson returns null for an empty body, which becomes "empty response".
                    if (model == null) {
                        postError(handler, callback, "empty response");
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The list argument is null here; the raw JSON goes along with the
                            // model.
                            callback.onSuccess(model, null, json);
                        }
                    });
                } catch (IOException e) {
                    if (cls != null && callback != null)
                        postError(handler, callback, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void postError(Handler handler, final IGsonResponse<T> callback, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }
}
