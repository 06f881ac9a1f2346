/*
 * A reply bean that adds the package list result to Common's error code and message.
 */
package com.ralrovo.ddmj.vegetable.bean.packagelist;

import com.ralrovo.ddmj.uncle.data.Common;

public class PackageListBean extends Common {
    private PackageListResult result;

    public PackageListResult getResult() {
        return result;
    }
}
