/*
 * Pairs Common's content with an AreaResult; getResult returns null when nothing has been set or
 * parsed.
 */
package com.ralrovo.ddmj.vegetable.bean.areadetail;

import com.ralrovo.ddmj.uncle.data.Common;

public class AreaBean extends Common{
    private AreaResult result;

    public AreaResult getResult() {
        return result;
    }

    public void setResult(AreaResult result) {
        this.result = result;
    }
}
