/*
 * Adds one package-visible PlotResult to Common via getResult and setResult.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 小区列表外包装
 * 
 * 
 */
public class PlotWrapper extends Common {
	PlotResult result;

	public PlotResult getResult() {
		return result;
	}

	public void setResult(PlotResult result) {
		this.result = result;
	}
}
