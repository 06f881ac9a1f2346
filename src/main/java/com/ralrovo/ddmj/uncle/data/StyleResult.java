/*
 * Holds an ArrayList of StyleItem entries; the getter returns the stored list itself.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

public class StyleResult {

	ArrayList<StyleItem> list;

	public ArrayList<StyleItem> getList() {
		return list;
	}

	public void setList(ArrayList<StyleItem> list) {
		this.list = list;
	}

}
