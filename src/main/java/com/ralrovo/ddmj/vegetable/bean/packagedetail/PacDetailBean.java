/*
 * A reply bean that adds a result object to Common's error fields. The result is null if absent.
 */
package com.ralrovo.ddmj.vegetable.bean.packagedetail;

import com.ralrovo.ddmj.uncle.data.Common;

public class PacDetailBean extends Common {
    private PacDetailResult result;

    public PacDetailResult getResult() {
        return result;
    }
}
