/*
 * Holds one size option's spec text and its price string from the real_price key. Both are
 * read-only.
 */
package com.ralrovo.ddmj.vegetable.bean.size;

import com.google.gson.annotations.SerializedName;

public class ProSizeResultListItemData {
    private String spec1;//规格，如"有壁纸"/"无壁纸"
    @SerializedName("real_price")
    private String realPrice;

    public String getSpec1() {
        return spec1;
    }

    public String getRealPrice() {
        return realPrice;
    }
}
