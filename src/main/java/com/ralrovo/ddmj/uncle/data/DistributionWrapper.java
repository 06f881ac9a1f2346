/*
 * Adds one package-visible DistributionResult to Common, reached through getResult and setResult.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 提现信息外包装
 * 
 * 
 */
public class DistributionWrapper extends Common {
	DistributionResult result;

	public DistributionResult getResult() {
		return result;
	}

	public void setResult(DistributionResult result) {
		this.result = result;
	}
}
