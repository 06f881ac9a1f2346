/*
 * Groups search hits into two separate SearchItem lists plus a total count.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

public class SearchResult {

	/**
	 * The two lists are independent. total_count is stored as given, so nothing here keeps it
	 * equal to their combined size.
	 */
	ArrayList<SearchItem> list1;
	ArrayList<SearchItem> list2;
	int total_count;

	public ArrayList<SearchItem> getList1() {
		return list1;
	}

	public void setList1(ArrayList<SearchItem> list1) {
		this.list1 = list1;
	}

	public ArrayList<SearchItem> getList2() {
		return list2;
	}

	public void setList2(ArrayList<SearchItem> list2) {
		this.list2 = list2;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

}
