/*
 * onSuccess receives the user id, onError carries RongCloud's error code, and onTokenIncorrect
 * takes no arguments.
 */
package com.sylarix.rongcloud.callback;

import io.rong.imlib.RongIMClient;

/** Outcome of connecting to RongCloud. */
public interface ConnectCallback {
    void onSuccess(String userId);

    void onTokenIncorrect();

    void onError(RongIMClient.ErrorCode errorCode);
}
