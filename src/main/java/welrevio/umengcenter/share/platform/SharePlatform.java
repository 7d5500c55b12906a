/*
 * Stores one engine, given at construction. share always calls doShare, and the base doShare
 * forwards to the engine, so a subclass that overrides doShare bypasses the engine entirely.
 */
package welrevio.umengcenter.share.platform;

import android.content.Context;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareEngine;

/**
 * Handles a share to one platform, through that platform's engine unless a subclass does the
 * work itself in doShare.
 */
public class SharePlatform {
    private final ShareEngine engine;

    public SharePlatform(ShareEngine engine) {
        this.engine = engine;
    }

    /**
     * This is the entry point callers use; subclasses change behaviour through doShare, not here.
     */
    public void share(Context context, ShareContent shareContent, ShareCallback callback) {
        doShare(context, shareContent, callback);
    }

    public void doShare(Context context, ShareContent shareContent, ShareCallback callback) {
        engine.share(context, shareContent, callback);
    }
}
