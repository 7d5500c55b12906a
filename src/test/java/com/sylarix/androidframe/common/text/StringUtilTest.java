package com.sylarix.androidframe.common.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.sylarix.androidframe.utils.price.PriceFormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void amountsAndPricesShowTwoDecimals() {
        assertEquals("12.50", StringUtil.formatAmount("12.5"));
        assertEquals("3.00", StringUtil.formatAmount(3));
        assertEquals("129.00", PriceFormatUtils.format("129"));
        assertEquals("", PriceFormatUtils.format(""));
        assertEquals("3", StringUtil.formatNumber(3.0));
        assertEquals("3.25", StringUtil.formatNumber(3.25));
        assertEquals("5.1", StringUtil.trimTrailingZeros("5.10"));
        assertEquals("5", StringUtil.trimTrailingZeros("5.00"));
    }

    @Test
    public void emptyTextAndNamesShownToOthers() {
        assertFalse(StringUtil.isNotEmpty("null"));
        assertTrue(StringUtil.isBlank("  "));
        assertTrue(StringUtil.isEquals(null, null));
        assertEquals("138****8000", StringUtil.formatNickName("13800138000"));
        assertEquals("小明", StringUtil.formatName("小明"));
        assertEquals("", StringUtil.toSafeString(null));
        assertEquals("a%26b", StringUtil.encodeParam("a&b"));
        assertEquals("a\uD83D\uDE00b", StringUtil.filterXmlChars("a\uD83D\uDE00b\u0001"));
    }

    @Test
    public void datesAndDistances() {
        assertEquals("01-02 03:04", StringUtil.formatDate("2020-01-02 03:04:05", "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        assertEquals("2020-01-02 03:04", StringUtil.formatTime("2020-01-02 03:04:05", false));
        assertEquals("明天", StringUtil.formatTime("明天", false));
        assertEquals("1.50公里", DistanceFormatter.format(1500));
        assertEquals("800米", DistanceUtil.format("800"));
        assertEquals("超过50公里", DistanceUtils.format(60000));
    }

    @Test
    public void spansColourTheirRangeWithinTheText() {
        SpannableStringBuilder text = SpanUtil.colorRange("[预售]好物", "#FF5252", 0, 4);
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFFFF5252, spans[0].getForegroundColor());
        assertEquals(4, text.getSpanEnd(spans[0]));
        Spanned clamped = TextSpanUtil.setColorSpan("ab", 0xFF000000, 1, 9);
        assertEquals(2, clamped.getSpanEnd(clamped.getSpans(0, 2, ForegroundColorSpan.class)[0]));
        assertEquals(0, SpanUtils.setColor("abc", "", 0, 2).getSpans(0, 3, Object.class).length);
    }
}
