/*
 * Fetches the hot search list and paged search results through the inherited post. Both URLs are
 * built from AppConfig.getHost() when the instance is created.
 */
package com.ralrovo.ddmj.uncle.request;

import android.text.TextUtils;

import com.ralrovo.ddmj.base.AppConfig;
import com.ralrovo.ddmj.uncle.data.SearchHotWrapper;
import com.ralrovo.ddmj.uncle.data.SearchWrapper;

import gao.ghqlibrary.base.BaseRequest;
import gao.ghqlibrary.network.IGsonResponse;

import java.util.HashMap;

public class SearchRequest extends BaseRequest {
    String hot_search = AppConfig.getHost() + "app/hot_search/list.json";
    String search = AppConfig.getHost() + "app/search.json";

    public SearchRequest() {
    }

    public void searchHot(IGsonResponse<SearchHotWrapper> gsonResponse) {
        post(hot_search, new HashMap<String, String>(), SearchHotWrapper.class, gsonResponse);
    }

    /**
     * cursor and search_key are each omitted when empty or null, so a call with neither posts an
     * empty map.
     */
    public void search(String cursor, String search_key, IGsonResponse<SearchWrapper> gsonResponse) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(cursor)) {
            map.put("cursor", cursor);
        }
        if (!TextUtils.isEmpty(search_key)) {
            map.put("search_key", search_key);
        }
        post(search, map, SearchWrapper.class, gsonResponse);
    }

}
