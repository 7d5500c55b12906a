// Stand-in for RongCloud IMKit's RongContext (io.rong.imkit): exists once RongIM.init ran.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext());
        }
    }

    public static RongContext getInstance() {
        return instance;
    }
}
