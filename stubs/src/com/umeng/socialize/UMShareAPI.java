// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize). The stand-in share client is in
// process, so every platform counts as installed; activity results are not needed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        // This stub never checks the device; Umeng's checks that the platform's app is installed.
        return media != null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
