/*
 * Carries one package-visible DataResult on top of Common through a getter and setter.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 数据删除
 * 
 * 
 */
public class DataWrapper extends Common {

	DataResult result;

	public DataResult getResult() {
		return result;
	}

	public void setResult(DataResult result) {
		this.result = result;
	}

}
