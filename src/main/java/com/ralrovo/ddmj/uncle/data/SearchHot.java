/*
 * Holds one hot search entry as a name and a description, both Strings that stay null until their
 * setters run.
 */
package com.ralrovo.ddmj.uncle.data;

public class SearchHot {

	private String search_desc;
	private String search_name;

	public String getSearch_desc() {
		return search_desc;
	}

	public void setSearch_desc(String search_desc) {
		this.search_desc = search_desc;
	}

	public String getSearch_name() {
		return search_name;
	}

	public void setSearch_name(String search_name) {
		this.search_name = search_name;
	}
}
