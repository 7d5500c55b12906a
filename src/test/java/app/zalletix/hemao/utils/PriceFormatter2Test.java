/*
 * Checks PriceFormatter2's price texts under Robolectric: the yuan sign followed by two decimals,
 * ranges split at a tilde, and the absolute-size spans that give the integer part a different size
 * from the sign and the decimals.
 */
package app.zalletix.hemao.utils;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceFormatter2Test {

    private static int sizeAt(CharSequence text, int index) {
        // Size of the first AbsoluteSizeSpan that covers the character at index, or 0 when none
        // does, so an unstyled character fails the size checks instead of throwing.
        AbsoluteSizeSpan[] spans = ((Spanned) text).getSpans(index, index + 1, AbsoluteSizeSpan.class);
        return spans.length == 0 ? 0 : spans[0].getSize();
    }

    @Test
    public void aPriceShowsTwoDecimalsWithABigIntegerPart() {
        CharSequence price = PriceFormatter2.formatPriceWithSize(12.5, 11, 14);
        assertEquals("\u00a512.50", price.toString());
        // In ¥12.50, index 0 is the sign at the small size, index 1 the first integer digit at the
        // big size, and index 4 the last decimal, back at the small size.
        assertEquals(11, sizeAt(price, 0));
        assertEquals(14, sizeAt(price, 1));
        assertEquals(11, sizeAt(price, 4));
        // A string price is parsed and rounded to two decimals: 3.456 becomes 3.46.
        assertEquals("\u00a53.46", PriceFormatter2.formatPriceText("3.456").toString());
    }

    @Test
    public void aRangeShowsBothEndsAndAHalfRangeOneEnd() {
        assertEquals("\u00a59.90~\u00a520.00", PriceFormatter2.formatPriceText("9.9~20").toString());
        // An open-ended range shows only its lower end, and an empty string gives empty text.
        assertEquals("\u00a59.90", PriceFormatter2.formatPriceText("9.9~").toString());
        assertEquals("", PriceFormatter2.formatPriceText("").toString());
    }

    @Test
    public void plainPricesAndTwoDigitNumbers() {
        assertEquals("\u00a55.00", PriceFormatter2.formatPriceValue(5, true));
        assertEquals("5.00", PriceFormatter2.formatPlainPrice("5"));
        // A single digit gets a leading zero.
        assertEquals("07", PriceFormatter2.formatTwoDigits(7));
    }
}
