/*
 * Shares several images at once through ImageShareHelper. share() requires an Activity, starts a
 * three-minute timeout on the main-thread handler, and passes the URL list of the first ImageSet
 * in the content's extra info to a new ImageLoadTask. That task downloads each distinct URL once
 * and saves every bitmap to a file. Once every URL has succeeded or failed, it turns the paths
 * into file URIs and calls sendImages, which shares them to the set's targets. A share ends either
 * in sendImages, which removes the pending timeout, or in timeoutTask, which cancels the load
 * task; both clear the stored context, content and callback.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;

import com.sylarix.androidframe.Component.imageLoader.ImageLoadManager;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.g.BitmapFileWriter;
import com.sylarix.androidframe.common.image.ImageSaveOptions;
import com.sylarix.androidframe.common.share.ImageShareHelper;
import com.sylarix.module.network.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 多图分享
 */
public class MultiImageShareEngine implements ShareEngine {
    /**
     * 图片处理全部完成的最长等待时间
     */
    private static final int TIMEOUT_MS = 60 * 1000 * 3;

    /**
     * Main-looper handler that runs timeoutTask; share() replaces it on every call after removing
     * the previous pending timeout.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Load task of the current share; a newer share cancels it, so its completion no longer sends
     * anything.
     */
    private ImageLoadTask imageTask;
    private Context context;
    /**
     * Kept until the share ends because sendImages rebuilds the image set from it to read the
     * share targets.
     */
    private ShareContent shareParams;
    private ShareCallback callback;

    @Override
    public void share(Context context, ShareContent shareContent, ShareCallback callback) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("多图分享的context必须为activity");
        }

        // Drops the timeout of any earlier share before the handler is replaced, since
        // removeCallbacks only reaches runnables posted through the handler it is called on.
        handler.removeCallbacks(timeoutTask);
        handler = new Handler(Looper.getMainLooper());
        // 超时未完成则回调失败
        handler.postDelayed(timeoutTask, TIMEOUT_MS);

        this.callback = callback;

        this.context = context;
        this.shareParams = shareContent;

        // Only marks the previous task cancelled; its downloads still call back, but its
        // completion check skips sendImages.
        if (imageTask != null) {
            imageTask.cancel();
        }

        imageTask = new ImageLoadTask();
        // The image set is the first ImageSet in the extra info list, or an empty one; if its urls
        // are null the task loads nothing and only the timeout ends the share.
        ImageSet imageSet = buildImageSet(shareContent);
        imageTask.load(context, imageSet.urls);
    }

    /**
     * 构造图集
     * @return 图集
     */
    private ImageSet buildImageSet(ShareContent shareContent) {
        // Scans the extra info list in order and returns the first ImageSet found; an empty list,
        // or one with no ImageSet, yields a new empty ImageSet.
        List<Object> extraInfoList = shareContent.getExtraInfoList();
        ImageSet imageSet = new ImageSet();
        if (CollectionUtils.isEmpty(extraInfoList)) {
            return imageSet;
        }
        for (int i = 0; i < extraInfoList.size(); i++) {
            Object info = extraInfoList.get(i);
            if (info instanceof ImageSet) {
                imageSet = (ImageSet) info;
                break;
            }
        }
        return imageSet;
    }

    /**
     * 保存图片并返回路径
     * @param context 上下文
     * @param src     图片
     * @param url     图片地址
     * @return 保存后的文件路径
     */
    private String saveBitmap(Context context, Bitmap src, String url) {
        // Names the file after the URL's tail from its last slash onward, slash included, so
        // ".../p/cat.png" gives "/cat.png"; a URL with no slash is used whole.
        int lastSlash = url.lastIndexOf("/");
        String fileName = url;
        if (lastSlash != -1) {
            fileName = url.substring(lastSlash);
        }
        ImageSaveOptions config = new ImageSaveOptions();
        config.setAutoCreate(true);
        config.setDirType(6);
        config.setPath(String.format("wechat/%s", fileName));
        // Creates the file under the "wechat" path for directory type 6, writes the bitmap into it
        // and returns its absolute path.
        File saveTo = FileUtil.createFile(context, config);
        BitmapFileWriter.saveToFile(src, saveTo);
        return saveTo.getAbsolutePath();
    }

    /**
     * 图片下载超时，取消任务并回调失败
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Cancelling first makes any later load callback skip sendImages, so a share that
            // timed out is not sent afterwards.
            imageTask.cancel();
            imageTask = null;
            context = null;
            shareParams = null;
            if (callback != null) {
                LogUtil.debug(MultiImageShareEngine.class.getSimpleName(), "下载图片超时");
                // Reports result code 1 with no platform; the callback is cleared right after.
                callback.onResult(1, null);
            }
            callback = null;
        }
    };

    private void sendImages(Uri[] uris) {
        ArrayList<Uri> imageUris = new ArrayList<>(uris.length);
        for (Uri uri : uris) {
            // Drops the Uri.EMPTY placeholders of failed images, whose string form is empty; the
            // remaining URIs keep their original order.
            if (!TextUtils.isEmpty(uri.toString())) {
                imageUris.add(uri);
            }
        }
        // The images are being sent, so the pending timeout must not fire later and report a
        // failure.
        handler.removeCallbacks(timeoutTask);
        // Rebuilt from shareParams to get the share targets, so this must run before shareParams
        // is cleared below.
        ImageSet imageSet = buildImageSet(shareParams);
        new ImageShareHelper((Activity) context).shareImages(imageSet.shareTargets, imageUris);
        // Clears the per-share state so the Activity is not held after the share.
        imageTask = null;
        context = null;
        shareParams = null;
        callback = null;
    }

    /**
     * 图片加载任务
     */
    private class ImageLoadTask {
        /**
         * 等待加载的图片
         */
        private Map<String, List<Integer>> pending = new HashMap<>();
        /**
         * Saved file path for each URL position; stays null for a URL that failed to load or to
         * save.
         */
        private String[] imagePaths;
        private Context context;
        /**
         * Number of URL positions, duplicates included; the task is complete when loadedCount
         * equals it.
         */
        private int total;
        /**
         * Positions finished so far, whether they succeeded or failed; each distinct URL adds the
         * number of positions that carry it.
         */
        private int loadedCount;
        private boolean cancelled;

        /**
         * Only sets a flag: loads already started still call back, but no completion after this
         * sends images.
         */
        public void cancel() {
            cancelled = true;
        }

        public void load(Context context, String[] urls) {
            // A cancelled task or a null array does nothing; with an empty array total is 0, no
            // listener ever runs, and nothing is sent before the timeout.
            if (urls == null || cancelled) return;
            this.context = context;
            total = urls.length;
            imagePaths = new String[urls.length];
            for (int i = 0; i < urls.length; i++) {
                final String url = urls[i];
                // Duplicate URLs are loaded once: the first occurrence creates the index list and
                // starts a load, and later ones only add their index. For [a, b, a] the map
                // becomes {a: [0, 2], b: [1]} and two loads start.
                List<Integer> keys = pending.get(url);
                if (keys == null) {
                    keys = new ArrayList<>(urls.length);
                    pending.put(url, keys);
                    keys.add(i);
                    ImageLoadManager.getInstance().loadImage(this.context, url, new ImageLoadListener() {
                        @Override
                        public void onLoadSuccess(String url, Bitmap bitmap) {
                            try {
                                // Removing the entry means a repeated callback for the same URL
                                // counts nothing.
                                List<Integer> keys = pending.remove(url);
                                if (keys != null) {
                                    // Counted before saving, so if saveBitmap throws, the finally
                                    // block still checks for completion and those positions keep a
                                    // null path.
                                    loadedCount += keys.size();
                                    String path = saveBitmap(ImageLoadTask.this.context, bitmap, url);
                                    // Every position with this URL gets the same file.
                                    for (int key : keys) {
                                        imagePaths[key] = path;
                                    }
                                }
                            } finally {
                                // True only after the last URL finishes. Continuing [a, b, a]: a
                                // succeeds (+2) and b fails (+1), giving 3, which equals total, so
                                // paths [pa, null, pa] become [file, EMPTY, file] and two URIs are
                                // sent.
                                if (isComplete() && !cancelled) {
                                    Uri[] uris = new Uri[imagePaths.length];
                                    for (int i = 0; i < imagePaths.length; i++) {
                                        if (imagePaths[i] == null) {
                                            // 加载失败的图片没有路径，发送时会被过滤
                                            uris[i] = Uri.EMPTY;
                                            continue;
                                        }
                                        File file = new File(imagePaths[i]);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                            StrictMode.setVmPolicy(builder.build());
                                        }
                                        uris[i] = Uri.fromFile(file);
                                    }
                                    sendImages(uris);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(String url) {
                            // A failed URL still counts its positions toward completion and leaves
                            // their paths null; the branch below repeats the success path, so
                            // whichever callback comes last, success or failure, does the sending.
                            List<Integer> keys = pending.remove(url);
                            if (keys != null) {
                                loadedCount += keys.size();
                            }
                            if (isComplete() && !cancelled) {
                                Uri[] uris = new Uri[imagePaths.length];
                                for (int i = 0; i < imagePaths.length; i++) {
                                    if (imagePaths[i] == null) {
                                        // 加载失败的图片没有路径，发送时会被过滤
                                        uris[i] = Uri.EMPTY;
                                        continue;
                                    }
                                    File file = new File(imagePaths[i]);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                        StrictMode.setVmPolicy(builder.build());
                                    }
                                    uris[i] = Uri.fromFile(file);
                                }
                                sendImages(uris);
                            }
                        }
                    });
                } else {
                    keys.add(i);
                }
            }
        }

        /**
         * Checks for exact equality with total, which works because removing the pending entry
         * counts each position only once.
         */
        private boolean isComplete() {
            return loadedCount == total;
        }
    }
}
