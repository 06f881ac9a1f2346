/*
 * Holds the item_count value from a reply, which is 0 when the key is absent.
 */
package com.ralrovo.ddmj.vegetable.bean.carnum;

import com.google.gson.annotations.SerializedName;

public class CarNumResultDetailData {
    @SerializedName("item_count")
    private int itemCount;//购物车商品数量

    public int getItemCount() {
        return itemCount;
    }
}
