/*
 * Describes one product in a package by its picture, name, count and material. The count defaults
 * to 0 and the strings default to null.
 */
package com.ralrovo.ddmj.vegetable.bean.packagedetail;

public class PacDetailResultListItemData {
    private String pic;//产品图片
    private String name;//产品名称
    private int count;//数量
    private String textrue;//材质

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getTextrue() {
        return textrue;
    }
}
