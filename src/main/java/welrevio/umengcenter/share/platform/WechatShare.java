/*
 * Binds a new WeChatShareEngine at construction; SharePlatform forwards every share to it.
 */
package welrevio.umengcenter.share.platform;

import welrevio.umengcenter.share.engine.WeChatShareEngine;

/** Share to a WeChat chat. */
public class WechatShare extends SharePlatform {
    public WechatShare() {
        super(new WeChatShareEngine());
    }
}
