/*
 * Checks whether a list has elements, and joins strings with a separator.
 */
package gao.ghqlibrary.helpers;

import java.util.List;

/**
 * 通用
 * List工具
 */
public class ListHelper {

    // 非null且不为空
    public static boolean isValidList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    // 用分隔符连接，例如 ["A","B"] -> "A,B"；空列表返回""
    public static String listConvertString(String separator, List<String> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            // The separator goes before every element but the first, so one element gives no
            // separator; a null element is appended as "null".
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                builder.append(list.get(i));
            }
        }
        return builder.toString();
    }
}
