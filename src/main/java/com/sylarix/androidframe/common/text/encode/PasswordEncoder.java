/*
 * Returns the inherited MD5 digest, 32 lower-case hex characters, under the name encode.
 */
package com.sylarix.androidframe.common.text.encode;

import com.sylarix.androidframe.common.text.crypto.DigestUtil;

/**
 * 密码摘要，同 DigestUtil
 */
public class PasswordEncoder extends DigestUtil {

    public static String encode(String password) {
        return digest(password);
    }
}
