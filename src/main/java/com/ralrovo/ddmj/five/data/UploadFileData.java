/*
 * Parses the JSON text returned by an upload into four URL strings. Every failure leaves the unset
 * fields null: empty or null input, a non-zero error_code, or a JSONException from bad JSON or a
 * missing key, which is printed and swallowed. It pairs with SettingRequest.uploadFile, whose
 * listener receives this text, or null.
 */
package com.ralrovo.ddmj.five.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件结果解析
 */

public class UploadFileData {
    public String thumbnail_pic;
    public String bmiddle_pic;
    public String original_pic;
    public String file_download_url;

    public UploadFileData(String result) {
        // TextUtils.isEmpty covers both null and "", so the null result passed after a failed
        // upload is safe to give to this constructor.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                // getInt throws when error_code is absent, so such a reply ends in the catch block
                // with every field null.
                int code = object.getInt("error_code");
                if (code == 0) {
                    // result is read as a string and that text is then parsed as its own object.
                    JSONObject resultObject = new JSONObject(object.getString("result"));
                    // Each getString throws on a missing key, and fields already set keep their
                    // values. For example, a reply lacking only original_pic leaves thumbnail_pic
                    // and bmiddle_pic set but original_pic and file_download_url null.
                    thumbnail_pic = resultObject.getString("thumbnail_pic");
                    bmiddle_pic = resultObject.getString("bmiddle_pic");
                    original_pic = resultObject.getString("original_pic");
                    file_download_url = resultObject.getString("file_download_url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
