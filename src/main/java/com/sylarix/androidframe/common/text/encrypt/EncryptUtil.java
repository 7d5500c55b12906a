/*
 * Inherits CipherUtil's three-argument AES encrypt and adds a one-argument encrypt that returns an
 * MD5 hex digest instead.
 */
package com.sylarix.androidframe.common.text.encrypt;

import com.sylarix.androidframe.common.text.crypto.CipherUtil;
import com.sylarix.androidframe.common.text.crypto.DigestUtil;

/**
 * 密码摘要(同 DigestUtil)与对称加密(同 CipherUtil)
 */
public class EncryptUtil extends CipherUtil {

    public static String encrypt(String password) {
        return DigestUtil.digest(password);
    }
}
