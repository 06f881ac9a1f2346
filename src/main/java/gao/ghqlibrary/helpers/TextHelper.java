/*
 * Formats counts for badges and decimals for display.
 */
package gao.ghqlibrary.helpers;

import java.math.BigDecimal;

/**
 * 通用
 * 文本工具
 */
public class TextHelper {

    // 角标文字，超过99显示"99+"
    public static String getTipCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    // 保留places位小数（四舍五入），例如 1.534 -> "1.53"
    public static String getDecimal(double value, int places) {
        // valueOf starts from the double's shortest text, so 1.535 rounds up to "1.54".
        return BigDecimal.valueOf(value).setScale(places, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
