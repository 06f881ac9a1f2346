/*
 * Holds the detail list of a reply, and the getter returns it as the stored list.
 */
package com.ralrovo.ddmj.vegetable.bean.packagedetail;

import java.util.List;

public class PacDetailResult {
    private List<PacDetailResultListItem> list;

    public List<PacDetailResultListItem> getList() {
        return list;
    }
}
