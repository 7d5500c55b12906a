package com.sylarix.androidframe.common.util;

/**
 * 数字解析工具类，无法解析时返回默认值（未指定时为0）
 */
public class NumberUtils {

    public static int toInt(String value) {
        return toInt(0, value);
    }

    public static int toInt(int defaultValue, String value) {
        Double number = parseOrNull(value);
        // intValue truncates toward zero and clamps: "12.9" gives 12, "-12.9" gives -12, "1e3"
        // gives 1000, and "1e20" gives Integer.MAX_VALUE.
        return number == null ? defaultValue : number.intValue();
    }

    public static int parseInt(String value) {
        return toInt(0, value);
    }

    public static int parseInt(int defaultValue, String value) {
        return toInt(defaultValue, value);
    }

    public static int toIntWithDefault(int defaultValue, String value) {
        return toInt(defaultValue, value);
    }

    public static int toIntOrDefault(int defaultValue, String value) {
        return toInt(defaultValue, value);
    }

    public static int parseId(String value) {
        return toInt(0, value);
    }

    public static long toLong(String value) {
        return toLongWithDefault(0L, value);
    }

    public static long toLongWithDefault(long defaultValue, String value) {
        if (value != null) {
            try {
                // Trying exact long parsing first keeps digits beyond double precision; e.g.
                // "9007199254740993" stays exact, while "3.7" fails here and becomes 3 below.
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                // 带小数的文本按 double 解析后取整
            }
        }
        Double number = parseOrNull(value);
        return number == null ? defaultValue : number.longValue();
    }

    public static double toDouble(String value) {
        return toDouble(0d, value);
    }

    public static double toDouble(double defaultValue, String value) {
        Double number = parseOrNull(value);
        return number == null ? defaultValue : number;
    }

    public static double parseDouble(String value) {
        return toDouble(0d, value);
    }

    public static double parseNumber(String value) {
        return toDouble(0d, value);
    }

    public static double parse(String value) {
        return toDouble(0d, value);
    }

    public static double parseWithDefault(double defaultValue, String value) {
        return toDouble(defaultValue, value);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }

    /**
     * The sign of a number given as text (defaultValue when it is not a number): above zero gives 1.
     */
    public static int compare(double defaultValue, String value) {
        // The text "-0" parses to negative zero, which Double.compare orders below 0d, so the
        // result is -1.
        return Double.compare(toDouble(defaultValue, value), 0d);
    }

    private static Double parseOrNull(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        try {
            double number = Double.parseDouble(value.trim());
            // Double.parseDouble accepts "NaN", so it is mapped to null here and falls back to the
            // default; "Infinity" is kept.
            return Double.isNaN(number) ? null : number;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
