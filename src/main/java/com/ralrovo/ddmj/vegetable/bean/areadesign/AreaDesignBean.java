/*
 * Wraps one AreaDesignResult alongside what Common supplies; the result stays null until it is set
 * or deserialized.
 */
package com.ralrovo.ddmj.vegetable.bean.areadesign;

import com.ralrovo.ddmj.uncle.data.Common;

public class AreaDesignBean extends Common {
    private AreaDesignResult result;

    public AreaDesignResult getResult() {
        return result;
    }

    public void setResult(AreaDesignResult result) {
        this.result = result;
    }
}
