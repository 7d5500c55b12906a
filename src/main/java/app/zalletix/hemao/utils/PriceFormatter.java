/*
 * Trims the decimal part of a price string for display, and hands numeric and sized formatting to
 * PriceFormatter2.
 */
package app.zalletix.hemao.utils;

import com.sylarix.androidframe.common.text.StringUtil;

public class PriceFormatter {

    /**
     * 格式化价格
     *
     * @param priceStr 要格式化的价格
     * @return 格式化后的价格
     */
    public static String formatPriceText(String priceStr) {
        if (StringUtil.isEmpty(priceStr)) {
            return "";
        }
        String formatTmp = null;
        String priceInt = null;
        String priceFloat = null;
        // Decimals are kept only when there is exactly one dot. "1.2.3" keeps just "1", and "12."
        // splits to one part and keeps "12".
        String priceArr[] = priceStr.split("\\.");
        priceInt = priceArr[0];
        if (priceArr.length == 2) {
            priceFloat = priceArr[1];
        }
        // An empty integer part, such as ".5", yields an empty string.
        if (priceInt.length() < 1) {
            return "";
        } else {
            // Worked cases: "12.0" and "12.00" become "12", and "12.50" becomes "12.5". "12.05"
            // and "12.345" pass through unchanged.
            if (priceFloat == null) {
                formatTmp = priceInt;
            } else if (priceFloat.length() == 1 && !priceFloat.endsWith("0")) {
                formatTmp = priceInt + "." + priceFloat;
            } else if (priceFloat.length() == 1 && priceFloat.endsWith("0")) {
                formatTmp = priceInt;
            } else if (priceFloat.length() == 2 && priceFloat.startsWith("0") && priceFloat.endsWith("0")) {
                formatTmp = priceInt;
            } else if (priceFloat.length() == 2 && !priceFloat.startsWith("0") && priceFloat.endsWith("0")) {
                formatTmp = priceInt + "." + priceFloat.toCharArray()[0];
            } else {
                formatTmp = priceInt + "." + priceFloat;
            }
        }
        return formatTmp;
    }

    /**
     * The price with the yen sign and two decimals, sized as PriceFormatter2 sizes it.
     */
    public static CharSequence formatSizedPrice(String priceStr, int integrityInDp, int decimalInDp) {
        return PriceFormatter2.formatPriceTextWithSize(priceStr, integrityInDp, decimalInDp);
    }

    /**
     * Formatting of the number itself, with or without its symbol, is done by PriceFormatter2.
     */
    public static String formatPrice(double price, boolean showSymbol) {
        return PriceFormatter2.formatPriceValue(price, showSymbol);
    }
}
