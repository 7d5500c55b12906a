package app.zalletix.hemao.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void trailingZerosOfTheFractionGo() {
        assertEquals("5.5", PriceFormatter.formatPriceText("5.50"));
        assertEquals("5", PriceFormatter.formatPriceText("5.00"));
        assertEquals("0.05", PriceFormatter.formatPriceText("0.05"));
        assertEquals("7", PriceFormatter.formatPriceText("7"));
        assertEquals("", PriceFormatter.formatPriceText(""));
    }

    @Test
    public void pricesOfTenAndMoreKeepTheirDigits() {
        assertEquals("12.5", PriceFormatter.formatPriceText("12.50"));
        assertEquals("128", PriceFormatter.formatPriceText("128.00"));
        assertEquals("1999.99", PriceFormatter.formatPriceText("1999.99"));
    }
}
