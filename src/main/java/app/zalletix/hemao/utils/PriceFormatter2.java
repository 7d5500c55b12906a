/*
 * Formats prices as two-decimal text, either as plain strings or as spans with a yen sign and
 * separately sized integer and decimal parts. Every path goes through the shared Locale.US "0.00"
 * DecimalFormat, so the output always has a "." separator and exactly two decimals. Text input may
 * hold a single price or a "~" range. The span methods split each formatted price at the dot and
 * build the span with SpanUtils. formatTwoDigits is a separate zero-padding helper.
 */
package app.zalletix.hemao.utils;

import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class PriceFormatter2 {

    private static final String DEFAULT_TEXT = "";

    /**
     * Default sizes in dp. Each SpanUtils size applies to the segment appended just before it, so
     * in the spans the 17 dp decimal size is set on the integer digits and the 12 dp integer size
     * on the yen sign and the decimals.
     */
    private static final int DEFAULT_DECIMAL_SIZE = 17;
    private static final int DEFAULT_INTEGER_SIZE = 12;
    private static final boolean DEFAULT_SHOW_SYMBOL = false;

    private static final String RANGE_SEPARATOR = "~";

    /**
     * The pattern "0.00" keeps at least one integer digit and exactly two decimals, with no
     * grouping and half-even rounding: 1234.5 gives "1234.50" and 0.125 gives "0.12".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    private PriceFormatter2() {
    }

    public static CharSequence formatPrice(double money) {
        return formatPriceWithSize(money, DEFAULT_INTEGER_SIZE, DEFAULT_DECIMAL_SIZE);
    }

    public static CharSequence formatPriceWithSize(double money, @IntRange(from = 1) int integrityInDp, @IntRange(from = 1) int decimalInDp) {
        // The value is formatted to text and then parsed again by formatSinglePrice, so rounding
        // happens before the split.
        final String temp = formatPlainPriceValue(money);
        return formatSinglePrice(temp, integrityInDp, decimalInDp);
    }

    public static CharSequence formatPriceText(String text) {
        return formatPriceTextWithSize(text, DEFAULT_INTEGER_SIZE, DEFAULT_DECIMAL_SIZE);
    }

    public static CharSequence formatPriceTextWithSize(String text, @IntRange(from = 1) int integrityInDp, @IntRange(from = 1) int decimalInDp) {
        if (StringUtil.isEmpty(text)) {
            return DEFAULT_TEXT;
        }
        return formatPriceOrRange(text, integrityInDp, decimalInDp);
    }

    private static CharSequence formatPriceOrRange(String text, int integrityInDp, int decimalInDp) {
        CharSequence price;
        // Any "~" in the text sends it to the range path; otherwise the text is treated as one
        // price.
        if (text.contains(RANGE_SEPARATOR)) {
            price = formatPriceRange(text, integrityInDp, decimalInDp);
        } else {
            price = formatSinglePrice(text, integrityInDp, decimalInDp);
        }
        return price;
    }

    private static CharSequence formatPriceRange(String text, int integrityInDp, int decimalInDp) {
        final String res0 = DECIMAL_FORMAT.format(NumberUtil.parseDouble(text.split(RANGE_SEPARATOR)[0]));
        final String[] splitPrice0 = res0.split("\\.");
        final String res1;
        final String[] splitPrice1;
        // split drops trailing empty strings, so "12~" has one part and falls back to a single
        // price, and parts after the second are ignored. "9.9~19" gives ¥9.90~¥19.00, with each
        // side sized like a single price and the separator at default size.
        if (text.split(RANGE_SEPARATOR).length >= 2) {
            res1 = DECIMAL_FORMAT.format(NumberUtil.parseDouble(text.split(RANGE_SEPARATOR)[1]));
            splitPrice1 = res1.split("\\.");
        } else {
            return formatSinglePrice(res0, integrityInDp, decimalInDp);
        }
        return new SpanUtils().
                append("\u00a5").setFontSize(integrityInDp, true).append(splitPrice0[0]).setFontSize(decimalInDp, true).
                append(".").append(splitPrice0[1]).setFontSize(integrityInDp, true).

                append(RANGE_SEPARATOR).

                append("\u00a5").setFontSize(integrityInDp, true).append(splitPrice1[0]).setFontSize(decimalInDp, true).
                append(".").append(splitPrice1[1]).setFontSize(integrityInDp, true).create();
    }

    private static CharSequence formatSinglePrice(String text, int integrityInDp, int decimalInDp) {
        final String res = DECIMAL_FORMAT.format(NumberUtil.parseDouble(text));
        // This split relies on DECIMAL_FORMAT always using "." as its decimal separator,
        // whatever the device locale.
        final String[] splitPrice = res.split("\\.");
        return new SpanUtils().
                append("\u00a5").setFontSize(integrityInDp, true).append(splitPrice[0]).setFontSize(decimalInDp, true).
                append(".").append(splitPrice[1]).setFontSize(integrityInDp, true).create();
    }

    public static String formatPlainPrice(String text) {
        return formatPriceString(text, DEFAULT_SHOW_SYMBOL);
    }

    public static String formatPlainPriceValue(double value) {
        return formatPriceValue(value, DEFAULT_SHOW_SYMBOL);
    }

    /**
     * 将字符型价格转换为String类型的格式化之后的字符串
     *
     * @param text       字符型价格
     * @param showSymble 是否显示符号
     * @return 格式化的字符串
     */
    public static String formatPriceString(@Nullable String text, boolean showSymble) {
        if (StringUtil.isEmpty(text)) {
            return DEFAULT_TEXT;
        }
        // Text that is not empty but not a number makes Double.parseDouble throw
        // NumberFormatException.
        final double value = Double.parseDouble(text);
        return formatPriceValue(value, showSymble);
    }

    /**
     * 将价格转换为String类型的格式化之后的字符串
     *
     * @param value      原始的价格
     * @param showSymble 是否显示符号
     * @return 格式化的字符串
     */
    public static String formatPriceValue(double value, boolean showSymble) {
        if (showSymble) {
            // With the symbol, 5 becomes "¥5.00"; without it, "5.00".
            return String.format("%s%s", "\u00a5", DECIMAL_FORMAT.format(value));
        }
        return DECIMAL_FORMAT.format(value);
    }

    /**
     * 将数字不足两位的数前面添加0
     *
     * @param value 数字
     * @return 不足两位的数前面添加0的字符串
     */
    public static String formatTwoDigits(long value) {
        // Pads to at least two digits: 5 gives "05" and 123 stays "123". Digits follow the default
        // locale, unlike the US-fixed price format.
        return String.format(Locale.getDefault(), "%02d", value);
    }
}
