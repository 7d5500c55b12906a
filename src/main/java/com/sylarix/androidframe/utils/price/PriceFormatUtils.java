/*
 * Formats a price string for display by handing it to StringUtil.formatTwoDecimalsFromString.
 */
package com.sylarix.androidframe.utils.price;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 价格显示：保留两位小数，如 "129" 显示 "129.00"；空价格显示空字符串
 */
public class PriceFormatUtils {

    public static String format(String price) {
        // A null or empty price returns an empty string without calling the formatter.
        if (StringUtil.isNullOrEmpty(price)) {
            return "";
        }
        return StringUtil.formatTwoDecimalsFromString(price);
    }
}
