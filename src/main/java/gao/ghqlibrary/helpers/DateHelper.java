/*
 * Formats millisecond timestamps as text with SimpleDateFormat in the Chinese locale, making a new
 * formatter on each call.
 */
package gao.ghqlibrary.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用
 * 日期工具（时间都是毫秒）
 */
public class DateHelper {

    // 按pattern格式化，例如 "yyyy/MM/dd"
    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    // 显示到分钟，例如 "2018-05-01 12:30"
    public static String formatDateToHours(long millis) {
        // The pattern stops at minutes, so seconds are dropped.
        return longToString(millis, "yyyy-MM-dd HH:mm");
    }
}
