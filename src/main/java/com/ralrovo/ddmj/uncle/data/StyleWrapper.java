/*
 * Adds one private StyleResult to Common through getResult and setResult.
 */
package com.ralrovo.ddmj.uncle.data;

public class StyleWrapper extends Common {

	private StyleResult result;

	public StyleResult getResult() {
		return result;
	}

	public void setResult(StyleResult result) {
		this.result = result;
	}
}
