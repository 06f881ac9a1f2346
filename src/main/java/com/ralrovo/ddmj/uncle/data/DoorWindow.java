/*
 * Describes one door or window option by its function room type, name and type picture URL. All
 * three are Strings that stay null until set.
 */
package com.ralrovo.ddmj.uncle.data;

public class DoorWindow {
	
	private String function_room_type;
	private String name;
	private String type_pic_url;

	public String getFunction_room_type() {
		return function_room_type;
	}

	public void setFunction_room_type(String function_room_type) {
		this.function_room_type = function_room_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the picture URL as stored; nothing here validates it.
	 */
	public String getType_pic_url() {
		return type_pic_url;
	}

	public void setType_pic_url(String type_pic_url) {
		this.type_pic_url = type_pic_url;
	}

}
