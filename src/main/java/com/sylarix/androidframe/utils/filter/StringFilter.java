/*
 * Strips every character except letters, digits and the plain space, and returns an empty string
 * for null.
 */
package com.sylarix.androidframe.utils.filter;

/**
 * 去掉文本中的特殊字符，只保留中文、字母、数字和空格
 */
public class StringFilter {

    public static String filter(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder kept = new StringBuilder();
        for (char c : text.toCharArray()) {
            // isLetterOrDigit accepts letters of any script, but tabs, newlines and surrogate
            // halves such as emoji are dropped; for example, "a-b 1!" becomes "ab 1".
            if (Character.isLetterOrDigit(c) || c == ' ') {
                kept.append(c);
            }
        }
        return kept.toString();
    }
}
