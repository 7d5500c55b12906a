/*
 * The one-method contract each platform's engine implements; SharePlatform holds one engine and
 * forwards its share calls here.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * Shares content to one platform and reports the outcome to the callback.
 */
public interface ShareEngine {
    void share(Context context, ShareContent shareContent, ShareCallback callback);
}
