/*
 * Overrides doShare so the work happens here rather than in an engine. The content's web url goes
 * to the clipboard as plain text, a short toast confirms the copy, and the callback, when one is
 * given, gets the result.
 */
package welrevio.umengcenter.share.platform;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * Copies the link to the clipboard and reports result 3; the app replaces it with its own
 * short-url handler.
 */
public class CopyUrlSharePlatform extends SharePlatform {
    /**
     * No engine is needed, because the overridden doShare never reads it.
     */
    public CopyUrlSharePlatform() {
        super(null);
    }

    @Override
    public void doShare(Context context, ShareContent shareContent, ShareCallback callback) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", shareContent.getWebUrl()));
        Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onResult(3, Platform.COPY_URL);
        }
    }
}
