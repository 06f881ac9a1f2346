/*
 * Wraps door and window data with a selection flag that starts false. The flag is package-visible,
 * so it can be set without calling setSelected().
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 门窗列表项，isSelected为本地选择状态
 */
public class DoorWindowItem {

    private DoorWindow data;
    boolean isSelected;

    public DoorWindow getData() {
        return data;
    }

    public void setData(DoorWindow data) {
        this.data = data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
