/*
 * Holds exactly one DistributionItem in its field list; no collection is involved.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 提现信息
 * 
 * 
 */
public class DistributionResult {

	DistributionItem list;

	public DistributionItem getList() {
		return list;
	}

	public void setList(DistributionItem list) {
		this.list = list;
	}
}
