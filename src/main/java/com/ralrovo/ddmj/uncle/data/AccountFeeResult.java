/*
 * Pairs a list of AccountFeeItem entries with an account fee kept as a String; nothing here parses
 * the fee or checks it against the entries.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

/**
 * 账户余额
 * 
 * 
 */
public class AccountFeeResult {

	ArrayList<AccountFeeItem> account_detail;
	String account_fee;

	public ArrayList<AccountFeeItem> getAccount_detail() {
		return account_detail;
	}

	public void setAccount_detail(ArrayList<AccountFeeItem> account_detail) {
		this.account_detail = account_detail;
	}

	public String getAccount_fee() {
		return account_fee;
	}

	public void setAccount_fee(String account_fee) {
		this.account_fee = account_fee;
	}



}
