/*
 * Checks an 18-character ID number: the format regex runs first, then a weighted sum of the first
 * 17 digits selects the expected check character.
 */
package com.sylarix.androidframe.common.validate;

/**
 * 18 位居民身份证号校验：17 位数字加校验位（数字或 X），校验位按 GB 11643 计算
 */
public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        // e.g. a weighted sum of 189 gives 189 % 11 = 2, so the last char must be 'X' or 'x'.
        return Character.toUpperCase(idNumber.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
