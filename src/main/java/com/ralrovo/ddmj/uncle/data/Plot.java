/*
 * Describes one residential plot: a distance value, a project count, name, address, house
 * classification and type, and a list of Double coordinates. Each getter returns exactly what its
 * setter stored. Primitive fields default to 0 and references default to null.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.List;

/**
 * 小区列表
 * 
 * 
 */
public class Plot {

	private double geo_distance;
	private int project_count;
	private String plot_name;
	private String address;
	private String house_classify;
	private String house_type;
	/**
	 * Coordinates are kept as a List of Double. This class fixes neither the list length nor the
	 * order of the values, and the list reference is shared with the caller.
	 */
	private List<Double> plot_location;

	public double getGeo_distance() {
		return geo_distance;
	}

	public void setGeo_distance(double geo_distance) {
		this.geo_distance = geo_distance;
	}

	public int getProject_count() {
		return project_count;
	}

	public void setProject_count(int project_count) {
		this.project_count = project_count;
	}

	public String getPlot_name() {
		return plot_name;
	}

	public void setPlot_name(String plot_name) {
		this.plot_name = plot_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHouse_classify() {
		return house_classify;
	}

	public void setHouse_classify(String house_classify) {
		this.house_classify = house_classify;
	}

	public String getHouse_type() {
		return house_type;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}

	public List<Double> getPlot_location() {
		return plot_location;
	}

	public void setPlot_location(List<Double> plot_location) {
		this.plot_location = plot_location;
	}

}
