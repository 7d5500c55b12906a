/*
 * Returns the MD5 of a string's UTF-8 bytes as 32 lower-case hex characters; text must not be
 * null.
 */
package com.sylarix.androidframe.common.text.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具类：密码提交前取 MD5（32 位小写十六进制）
 */
public class DigestUtil {

    public static String digest(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking makes a byte of -1 print as "ff", and %02x pads 10 to "0a", so every
                // byte takes two chars.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
