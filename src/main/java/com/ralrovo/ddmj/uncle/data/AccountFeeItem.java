/*
 * Holds one account record: the fee detail, its time and a value, all kept as received. created_at
 * must be parsed to a number before it can be used as a time.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 账户明细项，created_at为毫秒时间戳的数字文本
 */
public class AccountFeeItem {

    private AccountFee op_data;
    private String created_at;
    private String value;

    public AccountFee getOp_data() {
        return op_data;
    }

    public void setOp_data(AccountFee op_data) {
        this.op_data = op_data;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
