// Stand-in for Glide 3's Glide under its obfuscated name (l): a(activity) and c(context) are
// with(...).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class l {
    public static RequestManager a(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager c(Context context) {
        return new RequestManager(context);
    }
}
