/*
 * Holds one system message: its content, a data state, push fields for content, picture, subject,
 * URL and object, a reply with its state, and the sender's phone numbers, name and id. The fields
 * are plain storage, and each getter returns what its setter stored. Int and long fields read 0
 * when unset, and Strings read null.
 */
package com.ralrovo.ddmj.uncle.data;

public class SysMessage {

	private String content;
	/**
	 * Only a stored int; nothing in this class checks it against the listed values or decides
	 * which other fields apply.
	 */
	private int data_state;// 0,null  1,push_object  2,content  3,reply
	private String push_content;
	private String push_picture;
	private String push_subject;
	private String push_url;
	/**
	 * An int code that reads 0 until setPush_object is called.
	 */
	private int push_object;
	private String reply_content;
	/**
	 * An int that reads 0 until setReply_state is called.
	 */
	private int reply_state;
	public int getData_state() {
		return data_state;
	}

	public void setData_state(int data_state) {
		this.data_state = data_state;
	}

	public String getPush_content() {
		return push_content;
	}

	public void setPush_content(String push_content) {
		this.push_content = push_content;
	}

	public String getPush_subject() {
		return push_subject;
	}

	public void setPush_subject(String push_subject) {
		this.push_subject = push_subject;
	}

	public String getPush_url() {
		return push_url;
	}

	public void setPush_url(String push_url) {
		this.push_url = push_url;
	}

	public String getPush_picture() {
		return push_picture;
	}

	public void setPush_picture(String push_picture) {
		this.push_picture = push_picture;
	}

	public int getPush_object() {
		return push_object;
	}

	public void setPush_object(int push_object) {
		this.push_object = push_object;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public int getReply_state() {
		return reply_state;
	}

	public void setReply_state(int reply_state) {
		this.reply_state = reply_state;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	/**
	 * These fields are declared after the accessors, but field order has no effect on the
	 * accessors above.
	 */
	private String phone_number;
	private String user_name;
	private String user_phone;


	
	/**
	 * A long that reads 0 when unset.
	 */
	private long user_id;
	

}
