/*
 * A mini program card whose shop code url is stored as the page path that getPath returns.
 */
package welrevio.umengcenter.share.engine;

import welrevio.umengcenter.share.handler.MiniProgramInfo;

/** A WeChat mini program card whose page is the shop code url. */
public class MiniProgramShare extends MiniProgramInfo {
    public void setShopCodeUrl(String shopCodeUrl) {
        setPagePath(shopCodeUrl);
    }
}
