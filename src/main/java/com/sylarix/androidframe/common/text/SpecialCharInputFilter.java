/*
 * Drops every char in the inserted range that is neither a Unicode letter or digit nor a plain
 * space; Character.isLetterOrDigit also accepts Chinese characters.
 */
package com.sylarix.androidframe.common.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤输入中的特殊字符，只保留中文、字母、数字和空格
 */
public class SpecialCharInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Typing "a!b" yields "ab"; each half of a surrogate pair, such as an emoji, fails
            // this test and is dropped.
            if (Character.isLetterOrDigit(c) || c == ' ') {
                kept.append(c);
            }
        }
        // 没有过滤掉字符时返回 null，保留原输入
        return kept.length() == end - start ? null : kept;
    }
}
