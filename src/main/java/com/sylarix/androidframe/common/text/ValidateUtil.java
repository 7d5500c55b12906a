/*
 * Rejects null and empty text itself before delegating to the inherited isAlphanumericOrChinese.
 */
package com.sylarix.androidframe.common.text;

/**
 * 输入校验，基于 ValidationUtils
 */
public class ValidateUtil extends ValidationUtils {

    /**
     * 只含中文、字母或数字（不能为空）
     */
    public static boolean isChineseLetterOrDigit(String text) {
        return text != null && text.length() > 0 && isAlphanumericOrChinese(text);
    }
}
