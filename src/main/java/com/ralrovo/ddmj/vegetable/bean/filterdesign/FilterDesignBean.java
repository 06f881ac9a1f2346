/*
 * Carries a FilterDesignResult next to Common's content; getResult yields null until the result is
 * parsed or set.
 */
package com.ralrovo.ddmj.vegetable.bean.filterdesign;

import com.ralrovo.ddmj.uncle.data.Common;

public class FilterDesignBean extends Common {
    private FilterDesignResult result;

    public FilterDesignResult getResult() {
        return result;
    }

    public void setResult(FilterDesignResult result) {
        this.result = result;
    }
}
