/*
 * Checks the hashing, keyed encryption, password and ID number rules through their static helpers.
 */
package com.sylarix.androidframe.common.text.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.androidframe.common.text.encrypt.EncryptUtil;
import com.sylarix.androidframe.common.validate.IdCardValidator;
import com.sylarix.androidframe.common.watcher.PasswordTextWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CipherUtilTest {

    @Test
    public void passwordsAreSentAsTheirMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtil.encrypt("123456"));
        // Both digest helpers must agree on the same input, so a password hashed by either one
        // matches the other.
        assertEquals(DigestUtil.digest("123456"), Encryptor.encrypt("123456"));
    }

    @Test
    public void dataEncryptedWithAKeyDecodesOnlyWithThatKey() {
        // Decoding with the key used to encrypt restores the text. Another key or empty input
        // gives null rather than garbled text.
        String sealed = CipherUtil.encrypt("T2020", "wx-app-id", 0);
        assertNotEquals("wx-app-id", sealed);
        assertEquals("wx-app-id", CipherUtil.decode("T2020", sealed, 1));
        assertNull(CipherUtil.decode("T2021", sealed, 1));
        assertNull(CipherUtil.decode("T2020", "", 1));
    }

    @Test
    public void passwordAndIdCardRules() {
        // Six characters pass and five fail, 17 characters fail, and a space is refused.
        assertTrue(PasswordTextWatcher.isValidPassword("abc12#"));
        assertFalse(PasswordTextWatcher.isValidPassword("abc12"));
        assertFalse(PasswordTextWatcher.isValidPassword("abcdefgh12345678x"));
        assertFalse(PasswordTextWatcher.isValidPassword("abc 123"));
        // The two ID numbers differ only in their final character, so that character alone makes
        // the second one invalid.
        assertTrue(IdCardValidator.isValid("11010519491231002X"));
        assertFalse(IdCardValidator.isValid("110105194912310021"));
    }
}
