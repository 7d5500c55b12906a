/*
 * Checks that the number parsers trim, truncate decimals and fall back to a default on bad input.
 */
package com.sylarix.androidframe.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilsTest {

    @Test
    public void intsParseWholeAndDecimalTextAndFallBackToTheDefault() {
        assertEquals(12, NumberUtils.toInt("12"));
        // Text with a fraction is trimmed and truncated, so 12.7 gives 12. The overloads that take
        // a default put it first and return it for null, empty or non-numeric text.
        assertEquals(12, NumberUtils.toInt(" 12.7 "));
        assertEquals(0, NumberUtils.toInt("abc"));
        assertEquals(-1, NumberUtils.toInt(-1, null));
        assertEquals(-1, NumberUtils.toIntWithDefault(-1, ""));
        assertEquals(3, NumberUtil.parseIntOrDefault(0, "3"));
    }

    @Test
    public void longsKeepDigitsBeyondTheIntRangeAndDoublesTheirFraction() {
        assertEquals(123456789012L, NumberUtils.toLong("123456789012"));
        assertEquals(-1L, NumberUtils.toLongWithDefault(-1L, "x"));
        assertEquals(19.99, NumberUtils.parseDouble("19.99"), 1e-9);
        assertEquals(0.5, NumberUtils.toDouble(0.5, "NaN"), 1e-9);
        // A difference of 0.01 still counts as greater, giving 1.
        assertEquals(1, NumberUtils.compare(0.01, 0d));
    }
}
