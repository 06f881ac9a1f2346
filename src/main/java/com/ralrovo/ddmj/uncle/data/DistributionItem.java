/*
 * Keeps a value and its creation time as strings, so callers must convert both before doing
 * arithmetic or date formatting.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 提现信息项，created_at为毫秒时间戳的数字文本
 */
public class DistributionItem {

    private String value;
    private String created_at;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
