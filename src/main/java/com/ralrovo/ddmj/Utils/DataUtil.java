/*
 * Builds the month list for a drop-down: thirteen entries, so the index of a picked month equals
 * its month number.
 */
package com.ralrovo.ddmj.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择用的数据
 */
public class DataUtil {

    // 第0项是提示，之后是"1月".."12月"
    public static List<String> getMonth() {
        List<String> months = new ArrayList<>();
        months.add("选择月份");
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        return months;
    }
}
