/*
 * Adds one private DesignResult to Common, read and replaced via getResult and setResult.
 */
package com.ralrovo.ddmj.uncle.data;

public class DesignWrapper extends Common {

	private DesignResult result;

	public DesignResult getResult() {
		return result;
	}

	public void setResult(DesignResult result) {
		this.result = result;
	}
}
