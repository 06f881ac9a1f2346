/*
 * Carries a list of AreaResultListItem read from the JSON key "list", which matches the field
 * name, so no annotation is needed.
 */
package com.ralrovo.ddmj.vegetable.bean.areadetail;

import java.util.List;

public class AreaResult {
    private List<AreaResultListItem> list;

    public List<AreaResultListItem> getList() {
        return list;
    }

    public void setList(List<AreaResultListItem> list) {
        this.list = list;
    }
}
