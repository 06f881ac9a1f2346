/*
 * An immutable pair of an icon resource id and a label. Both are fixed at construction and there
 * are no setters.
 */
package com.ralrovo.ddmj.uncle.data.extra;

/**
 * 侧滑菜单项：图标资源id与文字
 */
public class Menu {
    private int icon;
    private String text;

    public Menu(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
