/*
 * Adds one package-visible SearchHotResult to Common through a getter and setter.
 */
package com.ralrovo.ddmj.uncle.data;

public class SearchHotWrapper extends Common {

	SearchHotResult result;

	public SearchHotResult getResult() {
		return result;
	}

	public void setResult(SearchHotResult result) {
		this.result = result;
	}
}
