/*
 * A reply bean that adds a size result to Common's error code and message.
 */
package com.ralrovo.ddmj.vegetable.bean.size;

import com.ralrovo.ddmj.uncle.data.Common;

public class ProSizeBean extends Common {
    private ProSizeResult result;

    public ProSizeResult getResult() {
        return result;
    }
}
