/*
 * Holds a building number, a unit number and the room numbers, each read from an underscore-named
 * JSON key. There are no setters, so other classes can only read these values.
 */
package com.ralrovo.ddmj.vegetable.bean.areadetail;

import com.google.gson.annotations.SerializedName;

public class AreaResultListItem {
    @SerializedName("house_num")
    private String houseNum;
    @SerializedName("unit_num")
    private String unitNum;
    /**
     * 室号，多个以'#'分隔
     */
    @SerializedName("room_num")
    private String roomNum;

    public String getHouseNum() {
        return houseNum;
    }

    public String getUnitNum() {
        return unitNum;
    }

    public String getRoomNum() {
        return roomNum;
    }
}
