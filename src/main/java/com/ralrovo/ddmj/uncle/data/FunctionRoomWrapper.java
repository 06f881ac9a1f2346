/*
 * Adds one private FunctionRoomResult to Common, exposed through getResult and setResult.
 */
package com.ralrovo.ddmj.uncle.data;

public class FunctionRoomWrapper extends Common {

	private FunctionRoomResult result;

	public FunctionRoomResult getResult() {
		return result;
	}

	public void setResult(FunctionRoomResult result) {
		this.result = result;
	}
}
