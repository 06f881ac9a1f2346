/*
 * Wraps one entry's product data, which is exposed through a getter only.
 */
package com.ralrovo.ddmj.vegetable.bean.packagedetail;

public class PacDetailResultListItem {
    private PacDetailResultListItemData data;

    public PacDetailResultListItemData getData() {
        return data;
    }
}
