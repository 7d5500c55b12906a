// Stand-in for Umeng share's ShareAction (com.umeng.socialize). share() hands the content to the
// platform's app as an ACTION_SEND intent for its package (subject = title, text = text or
// description and link, stream = image url or path) and reports the outcome to the listener on
// the main looper: result when the intent was sent, error when it could not be.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public static final String EXTRA_MINI_PROGRAM_PATH = "umeng.mini_program_path";
    public static final String EXTRA_MINI_PROGRAM_USER = "umeng.mini_program_user";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA media = platform;
        if (listener != null) {
            listener.onStart(media);
        }
        Throwable failure = null;
        try {
            activity.startActivity(buildIntent());
        } catch (RuntimeException e) {
            failure = e;
        }
        final Throwable error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    // In this stub, success means only that the share intent started; Umeng calls
                    // onResult once the platform reports the share done, and onCancel when the
                    // user backs out, which this stub never calls.
                    listener.onResult(media);
                } else {
                    listener.onError(media, error);
                }
            }
        });
    }

    private Intent buildIntent() {
        if (platform == null) {
            throw new IllegalStateException("no platform");
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // This stub hands the content to the platform app's share intent; Umeng shares through
        // each platform's own SDK.
        intent.setPackage(platform.getPackageName());
        intent.setType("text/plain");
        UMImage picture = image;
        if (web != null) {
            StringBuilder body = new StringBuilder();
            if (web.getDescription() != null) {
                body.append(web.getDescription());
            }
            if (body.length() > 0) {
                body.append(' ');
            }
            body.append(web.toUrl());
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
            picture = web.getThumbImage();
            if (web instanceof UMMin) {
                intent.putExtra(EXTRA_MINI_PROGRAM_PATH, ((UMMin) web).getPath());
                intent.putExtra(EXTRA_MINI_PROGRAM_USER, ((UMMin) web).getUserName());
            }
        } else if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (picture != null) {
            if (picture.asUrl() != null) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(picture.asUrl()));
            }
            if (web == null && text == null) {
                intent.setType("image/*");
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
