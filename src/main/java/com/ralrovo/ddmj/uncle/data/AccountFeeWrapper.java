/*
 * Adds a single package-visible AccountFeeResult to Common, read and replaced through getResult
 * and setResult.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 账户余额外包装
 * 
 * 
 */
public class AccountFeeWrapper extends Common {

	AccountFeeResult result;

	public AccountFeeResult getResult() {
		return result;
	}

	public void setResult(AccountFeeResult result) {
		this.result = result;
	}
}
