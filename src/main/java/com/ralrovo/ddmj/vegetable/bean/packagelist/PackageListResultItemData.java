/*
 * Holds a package's name and price as strings. The price comes from the real_price key and is not
 * parsed here.
 */
package com.ralrovo.ddmj.vegetable.bean.packagelist;

import com.google.gson.annotations.SerializedName;

public class PackageListResultItemData {
    private String name;//套餐名称
    @SerializedName("real_price")
    private String realPrice;//价格

    public String getName() {
        return name;
    }

    public String getRealPrice() {
        return realPrice;
    }
}
