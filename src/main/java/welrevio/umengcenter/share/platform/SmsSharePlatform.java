/*
 * Binds a new SmsShareEngine at construction; every share is forwarded to it through
 * SharePlatform.
 */
package welrevio.umengcenter.share.platform;

import welrevio.umengcenter.share.engine.SmsShareEngine;

/** Share by text message; the app replaces it with its own short-url handler. */
public class SmsSharePlatform extends SharePlatform {
    public SmsSharePlatform() {
        super(new SmsShareEngine());
    }
}
