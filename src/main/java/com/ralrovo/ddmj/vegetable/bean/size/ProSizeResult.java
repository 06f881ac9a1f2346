/*
 * Holds the list of size entries, and the getter returns it as the stored instance.
 */
package com.ralrovo.ddmj.vegetable.bean.size;

import java.util.List;

public class ProSizeResult {
    private List<ProSizeResultListItem> list;

    public List<ProSizeResultListItem> getList() {
        return list;
    }
}
