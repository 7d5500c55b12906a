/*
 * Exposes the MD5 hex digest of a password under the name encrypt.
 */
package com.sylarix.androidframe.common.text.crypto;

/**
 * 密码摘要，同 DigestUtil
 */
public class Encryptor extends DigestUtil {

    public static String encrypt(String password) {
        return digest(password);
    }
}
