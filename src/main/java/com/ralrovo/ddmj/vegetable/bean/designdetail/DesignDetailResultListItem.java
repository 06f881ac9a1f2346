/*
 * Wraps one design detail entry's data, which is read-only because there is no setter.
 */
package com.ralrovo.ddmj.vegetable.bean.designdetail;

public class DesignDetailResultListItem {
    private DesignDetailResultListItemData data;

    public DesignDetailResultListItemData getData() {
        return data;
    }
}
