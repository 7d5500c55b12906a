/*
 * Encodes text as Base64 of its UTF-8 bytes on a single line with no trailing newline; for
 * example, "hi" gives "aGk=". Text must not be null.
 */
package com.sylarix.androidframe.utils.codec;

import java.nio.charset.Charset;

/**
 * 文本的 Base64 编码(UTF-8，不换行)
 */
public class Base64 {

    public static String encode(String text) {
        return android.util.Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), android.util.Base64.NO_WRAP);
    }
}
