/*
 * A single precompiled pattern checks mobile numbers, and every public method is another name for
 * isMobile.
 */
package app.zalletix.hemao.utils;

import java.util.regex.Pattern;

/**
 * Mobile number check: 11 digits starting with 1, spaces around it ignored.
 */
public final class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PhoneUtils() {
    }

    public static boolean isMobile(String phone) {
        // Null gives false. trim removes whitespace only at the ends, so a number with inner
        // spaces fails.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isMobile(phone);
    }

    public static boolean isValidMobile(String phone) {
        return isMobile(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobile(phone);
    }
}
