/*
 * Wraps a FilterResult along with Common's content; the result is whatever Gson parsed, or null
 * when the key is absent.
 */
package com.ralrovo.ddmj.vegetable.bean.filter;

import com.ralrovo.ddmj.uncle.data.Common;

public class FilterBean extends Common {
    private FilterResult result;

    public FilterResult getResult() {
        return result;
    }

    public void setResult(FilterResult result) {
        this.result = result;
    }
}
