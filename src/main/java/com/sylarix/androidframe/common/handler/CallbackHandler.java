/*
 * A Handler bound to the main looper that passes each message to the given Handler.Callback,
 * whichever thread creates it.
 */
package com.sylarix.androidframe.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程处理消息的 Handler，消息交给传入的回调
 */
public class CallbackHandler extends Handler {

    public CallbackHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
