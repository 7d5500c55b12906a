/*
 * Encrypts and decrypts strings with AES in ECB mode, keyed by the 16 raw bytes of the key's MD5
 * digest, and passes the ciphertext around as Base64 text. Both public methods build a fresh
 * Cipher through cipher, so calls share no state. Because ECB uses no IV, the same key and data
 * always give the same text.
 */
package com.sylarix.androidframe.common.text.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 以字符串为密钥的对称加解密：AES/ECB/PKCS5Padding，密钥为该字符串 MD5 的 16 字节，
 * 密文以 Base64 文本传递，flags 为 android.util.Base64 的标志
 */
public class CipherUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * @return 密文的 Base64 文本；加密失败时为 null
     */
    public static String encrypt(String key, String data, int flags) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(UTF8));
            // NO_WRAP is always added, so the output has no line breaks whatever flags the caller
            // passes; decode must be given compatible flags.
            return Base64.encodeToString(encrypted, flags | Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return 明文；空密文或解密失败时为 null
     */
    public static String decode(String key, String data, int flags) {
        if (data == null || data.length() == 0) {
            return null;
        }
        try {
            // Any exception, such as malformed Base64 or a padding failure, ends in null.
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, flags));
            return new String(decrypted, UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = new byte[16];
        String hex = DigestUtil.digest(key);
        // Each pair of hex digits becomes one byte, e.g. "0a" is 10 and "ff" is 255, cast to -1.
        // This relies on digest returning exactly 32 hex chars.
        for (int i = 0; i < 16; i++) {
            keyBytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
        return cipher;
    }
}
