package com.ralrovo.ddmj.uncle.data;

/**
 * 我的数据列表项
 */
public class DataItem {

    private String id;
    private MineData data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MineData getData() {
        return data;
    }

    public void setData(MineData data) {
        this.data = data;
    }
}
