/*
 * Binds a new SinaShareEngine at construction; SharePlatform forwards shares to it.
 */
package welrevio.umengcenter.share.platform;

import welrevio.umengcenter.share.engine.SinaShareEngine;

/** Share to Weibo. */
public class WeiboShare extends SharePlatform {
    public WeiboShare() {
        super(new SinaShareEngine());
    }
}
