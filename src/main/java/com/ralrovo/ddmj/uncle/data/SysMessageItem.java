/*
 * Holds one system message with its id and data. Unlike the string timestamps in AccountFeeItem,
 * created_at here is a long, and it defaults to 0 when absent.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 系统消息列表项，created_at为毫秒时间戳
 */
public class SysMessageItem {

    private String id;
    private long created_at;
    private SysMessage data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public SysMessage getData() {
        return data;
    }

    public void setData(SysMessage data) {
        this.data = data;
    }
}
