/*
 * Holds an ArrayList of UserResult on top of Common; the getter returns the stored list itself,
 * which is null until set.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

/**
 * 用户信息外包装
 * 
 * 
 */
public class UserWrapper extends Common {
	private ArrayList<UserResult> result;

	public ArrayList<UserResult> getResult() {
		return result;
	}

	public void setResult(ArrayList<UserResult> result) {
		this.result = result;
	}

}
