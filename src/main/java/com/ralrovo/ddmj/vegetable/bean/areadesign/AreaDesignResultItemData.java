/*
 * Holds three string fields filled by Gson from snake_case JSON keys, with plain getters and
 * setters; no value is checked or converted.
 */
package com.ralrovo.ddmj.vegetable.bean.areadesign;

import com.google.gson.annotations.SerializedName;

public class AreaDesignResultItemData {
    /**
     * The key function_pic_url lands in a field spelled functionPicRrl, so its accessors carry
     * that spelling too; renaming the field alone leaves the JSON key unchanged because the
     * annotation fixes it.
     */
    @SerializedName("function_pic_url")
    private String functionPicRrl;

    @SerializedName("project_name")
    private String projectName;

    @SerializedName("function_room")
    private String functionRoom;

    public String getFunctionPicRrl() {
        return functionPicRrl;
    }

    public void setFunctionPicRrl(String functionPicRrl) {
        this.functionPicRrl = functionPicRrl;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFunctionRoom() {
        return functionRoom;
    }

    public void setFunctionRoom(String functionRoom) {
        this.functionRoom = functionRoom;
    }
}
