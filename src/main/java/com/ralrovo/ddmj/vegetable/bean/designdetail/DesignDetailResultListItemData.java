/*
 * Flat holder for one design project's details: before and after descriptions and image addresses,
 * the functional area, dimensions, several kinds of image, and ids that link to furniture packages
 * and wallpaper. Gson fills most fields from snake_case keys through @SerializedName, while height
 * and width bind by their own names. Every value, sizes and counts included, is kept as a String,
 * and the accessors only read or replace fields without checks.
 */
package com.ralrovo.ddmj.vegetable.bean.designdetail;

import com.google.gson.annotations.SerializedName;

public class DesignDetailResultListItemData {
    /**
     * Before and after fields come in pairs, each a text plus a picture address, so a before/after
     * view reads afterDesc with afterPicUrl and beforeDesc with beforePicUrl.
     */
    @SerializedName("after_desc")
    private String afterDesc;//	效果后描述
    @SerializedName("after_pic_url")
    private String afterPicUrl;//	效果后图片地址

    @SerializedName("before_desc")
    private String beforeDesc;//	效果前描述
    @SerializedName("before_pic_url")
    private String beforePicUrl;//	效果前图片地址

    @SerializedName("function_desc")
    private String functionDesc;//	功能区描述
    @SerializedName("function_pic_url")
    private String functionPicUrl;//		功能区图片地址

    /**
     * height and width have no annotation, so Gson matches the JSON keys "height" and "width"
     * exactly; sizes stay strings, so any arithmetic needs parsing and a plan for null or
     * non-numeric values.
     */
    private String height;//	项目高度
    private String width;//		项目宽度
    /**
     * long is a Java keyword and cannot name a field, so the field is long_ and the annotation
     * maps it back to the JSON key "long"; the field can be renamed freely as long as the
     * annotation stays.
     */
    @SerializedName("long")
    private String long_;//			项目长度

    @SerializedName("three_d_pic")
    private String threeDPic;//	3D空间图
    @SerializedName("door_window_type")
    private String doorWindowType;//		门窗类型

    @SerializedName("function_room")
    private String functionRoom;//		功能区名称
    @SerializedName("contact_place")
    private String contactPlace;//		联系方式

    @SerializedName("project_name")
    private String projectName;//			项目名称

    @SerializedName("stereoscopic_pic_url")
    private String stereoscopicPicUrl;//		立体图路径

    @SerializedName("plane_pic_url")
    private String planePicUrl;//	平面图路径

    @SerializedName("identifier_only")
    private String identifierOnly;//		对应后台项目id


    /**
     * The three furniture package ids are independent strings; each is null when the JSON lacks
     * its key, so a caller choosing a package must check the one it needs.
     */
    @SerializedName("full_furniture_package_id")
    private String fullFurniturePackageId;
    @SerializedName("standard_furniture_package_id")
    private String standardFurniturePackageId;
    @SerializedName("basic_furniture_package_id")
    private String basicFurniturePackageId;

    @SerializedName("wallpaper_id")
    private String wallpaperId;

    /**
     * visitCount is a String, not a number, so sorting or adding counts needs a parse first;
     * compared as text, "10" comes before "9".
     */
    @SerializedName("visit_count")
    private String visitCount;

    public String getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(String wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public String getFullFurniturePackageId() {
        return fullFurniturePackageId;
    }

    public void setFullFurniturePackageId(String fullFurniturePackageId) {
        this.fullFurniturePackageId = fullFurniturePackageId;
    }

    public String getStandardFurniturePackageId() {
        return standardFurniturePackageId;
    }

    public void setStandardFurniturePackageId(String standardFurniturePackageId) {
        this.standardFurniturePackageId = standardFurniturePackageId;
    }

    public String getBasicFurniturePackageId() {
        return basicFurniturePackageId;
    }

    public void setBasicFurniturePackageId(String basicFurniturePackageId) {
        this.basicFurniturePackageId = basicFurniturePackageId;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    public String getAfterDesc() {
        return afterDesc;
    }

    public void setAfterDesc(String afterDesc) {
        this.afterDesc = afterDesc;
    }

    public String getAfterPicUrl() {
        return afterPicUrl;
    }

    public void setAfterPicUrl(String afterPicUrl) {
        this.afterPicUrl = afterPicUrl;
    }

    public String getBeforeDesc() {
        return beforeDesc;
    }

    public void setBeforeDesc(String beforeDesc) {
        this.beforeDesc = beforeDesc;
    }

    public String getBeforePicUrl() {
        return beforePicUrl;
    }

    public void setBeforePicUrl(String beforePicUrl) {
        this.beforePicUrl = beforePicUrl;
    }

    public String getFunctionDesc() {
        return functionDesc;
    }

    public void setFunctionDesc(String functionDesc) {
        this.functionDesc = functionDesc;
    }

    public String getFunctionPicUrl() {
        return functionPicUrl;
    }

    public void setFunctionPicUrl(String functionPicUrl) {
        this.functionPicUrl = functionPicUrl;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Accessors follow the field name, so the getter is getLong_ and not getLong.
     */
    public String getLong_() {
        return long_;
    }

    public void setLong_(String long_) {
        this.long_ = long_;
    }

    public String getThreeDPic() {
        return threeDPic;
    }

    public void setThreeDPic(String threeDPic) {
        this.threeDPic = threeDPic;
    }

    public String getDoorWindowType() {
        return doorWindowType;
    }

    public void setDoorWindowType(String doorWindowType) {
        this.doorWindowType = doorWindowType;
    }

    public String getFunctionRoom() {
        return functionRoom;
    }

    public void setFunctionRoom(String functionRoom) {
        this.functionRoom = functionRoom;
    }

    public String getContactPlace() {
        return contactPlace;
    }

    public void setContactPlace(String contactPlace) {
        this.contactPlace = contactPlace;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStereoscopicPicUrl() {
        return stereoscopicPicUrl;
    }

    public void setStereoscopicPicUrl(String stereoscopicPicUrl) {
        this.stereoscopicPicUrl = stereoscopicPicUrl;
    }

    public String getPlanePicUrl() {
        return planePicUrl;
    }

    public void setPlanePicUrl(String planePicUrl) {
        this.planePicUrl = planePicUrl;
    }

    public String getIdentifierOnly() {
        return identifierOnly;
    }

    public void setIdentifierOnly(String identifierOnly) {
        this.identifierOnly = identifierOnly;
    }
}
