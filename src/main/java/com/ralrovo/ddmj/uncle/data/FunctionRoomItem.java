/*
 * Wraps function room data with a selection flag that starts false. The flag field is
 * package-visible, so code in this package can set it directly.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 功能间列表项，isSelected为本地选择状态
 */
public class FunctionRoomItem {

    private FunctionRoom data;
    boolean isSelected;

    public FunctionRoom getData() {
        return data;
    }

    public void setData(FunctionRoom data) {
        this.data = data;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
