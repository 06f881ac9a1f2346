/*
 * Adds one private DoorWindowResult to Common through a getter and setter pair.
 */
package com.ralrovo.ddmj.uncle.data;

public class DoorWindowWrapper extends Common {

	private DoorWindowResult result;

	public DoorWindowResult getResult() {
		return result;
	}

	public void setResult(DoorWindowResult result) {
		this.result = result;
	}
}
