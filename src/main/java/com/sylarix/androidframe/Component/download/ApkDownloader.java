/*
 * Streams a URL into a file in the app's external cache directory, or in the internal cache when
 * there is none, and returns that file when the stream ends. After every read of up to 4096 bytes,
 * the running total is converted to KB and shown on the ProgressDialog. Network and file errors
 * propagate to the caller.
 */
package com.sylarix.androidframe.Component.download;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包到应用外部缓存目录，进度(KB)显示在进度框上；在后台线程调用
 */
public class ApkDownloader {

    public static File download(String url, ProgressDialog progressDialog) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        // getContentLength gives -1 when the length is unknown, and convertSize turns that into a
        // maximum of 0.
        progressDialog.setMax(DownloadUtil.convertSize(conn.getContentLength()));
        File dir = progressDialog.getContext().getExternalCacheDir();
        if (dir == null) {
            dir = progressDialog.getContext().getCacheDir();
        }
        // The name is everything after the last '/', so .../app.apk gives app.apk; a URL ending in
        // '/' falls back to update.apk.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(dir, name.length() == 0 ? "update.apk" : name);
        try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            long total = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
                progressDialog.setProgress(DownloadUtil.convertSize(total));
            }
        } finally {
            conn.disconnect();
        }
        return file;
    }
}
