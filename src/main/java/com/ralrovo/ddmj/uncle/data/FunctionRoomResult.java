/*
 * Holds an ArrayList of FunctionRoomItem entries; the getter hands back the stored list itself,
 * not a copy.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

public class FunctionRoomResult {

	ArrayList<FunctionRoomItem> list;

	public ArrayList<FunctionRoomItem> getList() {
		return list;
	}

	public void setList(ArrayList<FunctionRoomItem> list) {
		this.list = list;
	}

}
