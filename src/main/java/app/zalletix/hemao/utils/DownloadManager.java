/*
 * A singleton that hands an http or https URL to the platform's android.app.DownloadManager and
 * returns its id; it holds no state of its own.
 */
package app.zalletix.hemao.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

/**
 * Downloads a file that a web page offers (an app package) with the system's download manager,
 * into the public downloads folder, with a notification while it runs and when it is done.
 */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The id of the download, or -1 when the url is not a web address.
     */
    public long download(Context context, String url) {
        Uri uri = Uri.parse(url);
        // The scheme is compared case-sensitively, so "HTTP" and any non-web scheme return -1.
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            return -1;
        }
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(uri);
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is the URL's last path segment, or URLUtil's guess from the URL when the
        // path has no segment.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment() != null ? uri.getLastPathSegment() : URLUtil.guessFileName(url, null, null));
        android.app.DownloadManager manager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue only queues the request; the system service runs the download after this
        // returns.
        return manager.enqueue(request);
    }
}
