package com.ralrovo.ddmj.vegetable.bean.packagelist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One function room of a design: its own project id, whether the user collected it ("0"/"1"),
 * its 3D page, its picture and its furniture packages.
 */
public class PackageListResult {
    @SerializedName("project_id")
    private String projectId;
    private String collected;
    @SerializedName("three_d_pic")
    private String threeDPic;
    @SerializedName("function_pic_url")
    private String functionPicUrl;
    private List<PackageListResultItem> list;

    public String getProjectId() {
        return projectId;
    }

    public String getCollected() {
        return collected;
    }

    public String getThreeDPic() {
        return threeDPic;
    }

    public String getFunctionPicUrl() {
        return functionPicUrl;
    }

    public List<PackageListResultItem> getList() {
        return list;
    }
}
