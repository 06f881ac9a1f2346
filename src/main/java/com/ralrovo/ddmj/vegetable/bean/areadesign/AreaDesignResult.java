/*
 * Holds the AreaDesignResultItem entries read from the JSON key "list", which matches the field
 * name; the list stays null when that key is absent.
 */
package com.ralrovo.ddmj.vegetable.bean.areadesign;

import java.util.List;

public class AreaDesignResult {
    private List<AreaDesignResultItem> list;

    public List<AreaDesignResultItem> getList() {
        return list;
    }

    public void setList(List<AreaDesignResultItem> list) {
        this.list = list;
    }
}
