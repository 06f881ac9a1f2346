/*
 * Holds one search hit as plain properties, much like Design. It adds numeric dimensions, a house
 * type and a price beside each of the three furniture package ids, and uses long ids throughout.
 * Gson's SerializedName maps the JSON key long onto the field long_, because long is a Java
 * keyword and cannot name a field. Every getter returns what its setter stored, and unset numeric
 * fields read as 0.
 */
package com.ralrovo.ddmj.uncle.data;

import com.google.gson.annotations.SerializedName;

public class Search {
	
	//装修风格名称
	private String project_name;
	//联系地址
	private String contact_place;
	//功能间类型
	private String function_room;
	//门窗类型
	private String door_window_type;
	/**
	 * An opaque String; no format is checked here.
	 */
	private String three_d_pic;
	/**
	 * Without this annotation Gson would look for a key named long_ and leave the field at 0. The
	 * field can be renamed only while the annotation keeps the key long.
	 */
	@SerializedName("long")
	private int long_;
	//室
	private int width;
	//厅
	private int height;
	/**
	 * House type as free text, null until set.
	 */
	private String house_type;
	//户型介绍图片
	private String function_pic_url;
	//户型介绍
	private String function_desc;
	//原始图片
	private String before_pic_url;
	//原始图片描述
	private String before_desc;
	//效果图
	private String after_pic_url;
	//效果图描述
	private String after_desc;
	//浏览量
	private int visit_count;
	//基础配饰
	private long basic_furniture_package_id;
	/**
	 * Each package price is an int stored beside its long id. Nothing here ties a price to its id
	 * or checks its sign.
	 */
	private  int basic_furniture_package_price;
	//标准配饰
	private long standard_furniture_package_id;
	private int standard_furniture_package_price;
	//品质配饰
	private long full_furniture_package_id;
	private  int full_furniture_package_price;
	//壁纸id
	private long wallpaper_id;
	
	/**
	 * Returns 0 when the price was never set, which cannot be told apart from a real price of
	 * zero.
	 */
	public int getFull_furniture_package_price() {
		return full_furniture_package_price;
	}

	public void setFull_furniture_package_price(int full_furniture_package_price) {
		this.full_furniture_package_price = full_furniture_package_price;
	}

	public int getStandard_furniture_package_price() {
		return standard_furniture_package_price;
	}

	public void setStandard_furniture_package_price(
			int standard_furniture_package_price) {
		this.standard_furniture_package_price = standard_furniture_package_price;
	}

	public int getBasic_furniture_package_price() {
		return basic_furniture_package_price;
	}

	public void setBasic_furniture_package_price(int basic_furniture_package_price) {
		this.basic_furniture_package_price = basic_furniture_package_price;
	}

	public String getHouse_type() {
		return house_type;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getContact_place() {
		return contact_place;
	}

	public void setContact_place(String contact_place) {
		this.contact_place = contact_place;
	}

	public String getFunction_room() {
		return function_room;
	}

	public void setFunction_room(String function_room) {
		this.function_room = function_room;
	}

	public String getDoor_window_type() {
		return door_window_type;
	}

	public void setDoor_window_type(String door_window_type) {
		this.door_window_type = door_window_type;
	}

	public String getThree_d_pic() {
		return three_d_pic;
	}

	public void setThree_d_pic(String three_d_pic) {
		this.three_d_pic = three_d_pic;
	}



	/**
	 * The getter and setter keep the underscore name; only Gson's mapping uses the key long.
	 */
	public int getLong_() {
		return long_;
	}

	public void setLong_(int long_) {
		this.long_ = long_;
	}

	/**
	 * Stored as an int; 0 is both the default and a possible real value.
	 */
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Stored as an int like width, and reads 0 until set.
	 */
	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getFunction_pic_url() {
		return function_pic_url;
	}

	public void setFunction_pic_url(String function_pic_url) {
		this.function_pic_url = function_pic_url;
	}

	public String getFunction_desc() {
		return function_desc;
	}

	public void setFunction_desc(String function_desc) {
		this.function_desc = function_desc;
	}

	public String getBefore_pic_url() {
		return before_pic_url;
	}

	public void setBefore_pic_url(String before_pic_url) {
		this.before_pic_url = before_pic_url;
	}

	public String getBefore_desc() {
		return before_desc;
	}

	public void setBefore_desc(String before_desc) {
		this.before_desc = before_desc;
	}

	public String getAfter_pic_url() {
		return after_pic_url;
	}

	public void setAfter_pic_url(String after_pic_url) {
		this.after_pic_url = after_pic_url;
	}

	public String getAfter_desc() {
		return after_desc;
	}

	public void setAfter_desc(String after_desc) {
		this.after_desc = after_desc;
	}

	public int getVisit_count() {
		return visit_count;
	}

	public void setVisit_count(int visit_count) {
		this.visit_count = visit_count;
	}

	

	public long getBasic_furniture_package_id() {
		return basic_furniture_package_id;
	}

	public void setBasic_furniture_package_id(long basic_furniture_package_id) {
		this.basic_furniture_package_id = basic_furniture_package_id;
	}

	public long getStandard_furniture_package_id() {
		return standard_furniture_package_id;
	}

	public void setStandard_furniture_package_id(
			long standard_furniture_package_id) {
		this.standard_furniture_package_id = standard_furniture_package_id;
	}

	/**
	 * Unlike in Design, the full package id here is a long, so it defaults to 0 instead of null.
	 */
	public long getFull_furniture_package_id() {
		return full_furniture_package_id;
	}

	public void setFull_furniture_package_id(long full_furniture_package_id) {
		this.full_furniture_package_id = full_furniture_package_id;
	}


	/**
	 * The wallpaper id is a long here too, and reads 0 when unset.
	 */
	public long getWallpaper_id() {
		return wallpaper_id;
	}

	public void setWallpaper_id(long wallpaper_id) {
		this.wallpaper_id = wallpaper_id;
	}
	
}
