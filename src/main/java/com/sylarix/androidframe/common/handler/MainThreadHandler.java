/*
 * A Handler bound to the main looper, so posted tasks run on the main thread whichever thread
 * posts them.
 */
package com.sylarix.androidframe.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务交到主线程执行的 Handler
 */
public class MainThreadHandler extends Handler {

    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
