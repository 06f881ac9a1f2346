/*
 * Describes one design case as plain properties: plot names, style, contact details, room and
 * door-window types, pictures with their descriptions, a visit count, three furniture package ids
 * and a wallpaper id. Nothing here checks or links the values. Each getter returns exactly what
 * its setter last stored. Unset fields keep Java defaults: null for the String and list fields,
 * and 0 for the int and long fields.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

public class Design {
	
	//小区名称
	private ArrayList<String> plot_name;
	//装修风格
	private String project_name;
	//联系地址
	private String contact_place;
	//功能间类型
	private String function_room;
	//门窗类型
	private String door_window_type;
	/**
	 * Kept as an opaque String; nothing in this class checks its format or whether it is present.
	 */
	private String three_d_pic;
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
	//标准配饰
	private long standard_furniture_package_id;
	//品质配饰
	private String full_furniture_package_id;
	//壁纸id
	private String wallpaper_id;
	
	/**
	 * Returns the stored list itself, so changes made by the caller show up in this object; it is
	 * null until setPlot_name runs.
	 */
	public ArrayList<String> getPlot_name() {
		return plot_name;
	}

	/**
	 * Keeps the given list reference rather than a copy, so later edits to the caller's list reach
	 * this object.
	 */
	public void setPlot_name(ArrayList<String> plot_name) {
		this.plot_name = plot_name;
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

	/**
	 * Returns 0 when no count was ever set, since int fields default to zero.
	 */
	public int getVisit_count() {
		return visit_count;
	}

	public void setVisit_count(int visit_count) {
		this.visit_count = visit_count;
	}

	

	/**
	 * The basic and standard package ids are long and read 0 when unset. The full package id is a
	 * String and reads null, so callers test for an unset value differently.
	 */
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
	 * Returns null when unset; the value is handled only as text and is never parsed as a number
	 * here.
	 */
	public String getFull_furniture_package_id() {
		return full_furniture_package_id;
	}

	public void setFull_furniture_package_id(String full_furniture_package_id) {
		this.full_furniture_package_id = full_furniture_package_id;
	}


	/**
	 * The wallpaper id is also a String and is null until set.
	 */
	public String getWallpaper_id() {
		return wallpaper_id;
	}

	public void setWallpaper_id(String wallpaper_id) {
		this.wallpaper_id = wallpaper_id;
	}
	
}
