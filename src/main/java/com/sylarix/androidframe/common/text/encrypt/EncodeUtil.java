/*
 * Returns the inherited MD5 digest of text, 32 lower-case hex characters, as encode.
 */
package com.sylarix.androidframe.common.text.encrypt;

import com.sylarix.androidframe.common.text.crypto.DigestUtil;

/**
 * 密码摘要，同 DigestUtil
 */
public class EncodeUtil extends DigestUtil {

    public static String encode(String text) {
        return digest(text);
    }
}
