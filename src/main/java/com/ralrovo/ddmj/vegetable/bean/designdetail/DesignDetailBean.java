/*
 * Holds a DesignDetailResult next to what Common provides; callers must handle a null result when
 * the response omits it.
 */
package com.ralrovo.ddmj.vegetable.bean.designdetail;

import com.ralrovo.ddmj.uncle.data.Common;

public class DesignDetailBean extends Common {
    private DesignDetailResult result;

    public DesignDetailResult getResult() {
        return result;
    }

    public void setResult(DesignDetailResult result) {
        this.result = result;
    }
}
