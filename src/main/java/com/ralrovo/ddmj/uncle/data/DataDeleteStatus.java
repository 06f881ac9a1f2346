/*
 * Reports a deletion outcome on top of Common as two String lists, one of removed and one of not
 * removed entries, plus a String result.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

/**
 * 数据删除状态
 * 
 * 
 */
public class DataDeleteStatus extends Common {

	/**
	 * Both lists stay null until their setters run, so callers should check for null before
	 * iterating.
	 */
	ArrayList<String> not_removed;
	ArrayList<String> removed;

	public ArrayList<String> getNot_removed() {
		return not_removed;
	}

	public void setNot_removed(ArrayList<String> not_removed) {
		this.not_removed = not_removed;
	}

	public ArrayList<String> getRemoved() {
		return removed;
	}

	public void setRemoved(ArrayList<String> removed) {
		this.removed = removed;
	}

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
