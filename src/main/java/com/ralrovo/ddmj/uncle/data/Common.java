/*
 * Base for server reply beans. Its fields default to 0 and null when a reply lacks them, so a
 * missing error_code reads as 0.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 服务器回复的公共部分（error_code为0表示成功），result由子类各自声明
 */
public class Common {

	private int error_code;
	private String error_msg;

	public Common() {
	}

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}

	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}
}
