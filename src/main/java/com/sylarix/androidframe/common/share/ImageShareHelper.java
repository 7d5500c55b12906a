/*
 * Sends a list of image URIs in one ACTION_SEND_MULTIPLE intent, either through the system chooser
 * or straight to the package in WECHAT_PACKAGE when shareTargets is any nonzero value.
 */
package com.sylarix.androidframe.common.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * 多图分享：交给系统分享面板；shareTargets 不为 0 时直接分享到微信
 */
public class ImageShareHelper {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity activity;

    public ImageShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareImages(int shareTargets, ArrayList<Uri> imageUris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        // Lets the receiving app read the content URIs in the list without holding its own
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (shareTargets != 0) {
            intent.setPackage(WECHAT_PACKAGE);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
