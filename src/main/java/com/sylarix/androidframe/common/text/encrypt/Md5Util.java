/*
 * Returns DigestUtil's MD5 digest, 32 lower-case hex characters, under the name encrypt.
 */
package com.sylarix.androidframe.common.text.encrypt;

import com.sylarix.androidframe.common.text.crypto.DigestUtil;

/**
 * MD5 摘要，同 DigestUtil
 */
public class Md5Util extends DigestUtil {

    public static String encrypt(String text) {
        return digest(text);
    }
}
