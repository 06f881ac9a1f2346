/*
 * Adds one package-visible SysMessageResult to Common through a getter and setter.
 */
package com.ralrovo.ddmj.uncle.data;

public class SysMessageWrapper extends Common {
	SysMessageResult result;

	public SysMessageResult getResult() {
		return result;
	}

	public void setResult(SysMessageResult result) {
		this.result = result;
	}
}
