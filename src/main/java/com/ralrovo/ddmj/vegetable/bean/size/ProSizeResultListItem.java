/*
 * Wraps one size entry's data behind a read-only getter.
 */
package com.ralrovo.ddmj.vegetable.bean.size;

public class ProSizeResultListItem {
    private ProSizeResultListItemData data;

    public ProSizeResultListItemData getData() {
        return data;
    }
}
