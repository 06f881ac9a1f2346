/*
 * Pairs a style's project name with a selection flag.
 */
package com.ralrovo.ddmj.uncle.data;

public class StyleItem {
	
	private String project_name;
	
	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * Package-visible and false by default, so new items start unselected.
	 */
	boolean isSelected;

}
