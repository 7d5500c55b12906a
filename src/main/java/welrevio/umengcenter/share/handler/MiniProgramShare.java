/*
 * Keeps no state and builds a new WeChatMiniProShareEngine for every share, so each call gets its
 * own engine and its outcome comes back through the callback.
 */
package welrevio.umengcenter.share.handler;

import android.content.Context;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.WeChatMiniProShareEngine;

/** Shares the content's mini program card to WeChat. */
public class MiniProgramShare {
    public void share(Context context, ShareContent shareContent, ShareCallback callback) {
        new WeChatMiniProShareEngine().share(context, shareContent, callback);
    }
}
