/*
 * Holds one filter option's house type and project name, mapped from underscore JSON keys and
 * exposed read-only.
 */
package com.ralrovo.ddmj.vegetable.bean.filter;

import com.google.gson.annotations.SerializedName;

public class FilterResultItem {
    @SerializedName("house_type")
    private String houseType;//户型
    @SerializedName("project_name")
    private String projectName;//风格

    public String getHouseType() {
        return houseType;
    }

    public String getProjectName() {
        return projectName;
    }
}
