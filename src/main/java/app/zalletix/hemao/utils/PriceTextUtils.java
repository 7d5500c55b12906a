/*
 * Two static pass-throughs to PriceFormatter2: one gives a styled CharSequence with separate
 * integer and decimal sizes in dp, the other a plain String.
 */
package app.zalletix.hemao.utils;

/**
 * Price texts as PriceFormatter2 makes them.
 */
public final class PriceTextUtils {

    private PriceTextUtils() {
    }

    public static CharSequence formatStyledPrice(double price, int integerDp, int decimalDp) {
        return PriceFormatter2.formatPriceWithSize(price, integerDp, decimalDp);
    }

    public static String formatPrice(double price, boolean showSymbol) {
        return PriceFormatter2.formatPriceValue(price, showSymbol);
    }
}
