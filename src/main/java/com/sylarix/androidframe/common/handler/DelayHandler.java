/*
 * Only forwards its callback to CallbackHandler, so messages are handled on the main thread.
 */
package com.sylarix.androidframe.common.handler;

import android.os.Handler;

/**
 * 主线程消息 Handler，同 CallbackHandler
 */
public class DelayHandler extends CallbackHandler {

    public DelayHandler(Handler.Callback callback) {
        super(callback);
    }
}
