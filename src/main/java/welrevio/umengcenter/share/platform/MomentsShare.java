/*
 * Binds a new WeChatCircleShareEngine at construction; SharePlatform forwards every share to it.
 */
package welrevio.umengcenter.share.platform;

import welrevio.umengcenter.share.engine.WeChatCircleShareEngine;

/** Share to WeChat moments. */
public class MomentsShare extends SharePlatform {
    public MomentsShare() {
        super(new WeChatCircleShareEngine());
    }
}
