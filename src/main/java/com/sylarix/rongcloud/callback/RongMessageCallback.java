/*
 * onMessage gets the decoded live message plus the staticViewers flag; onError passes no detail.
 */
package com.sylarix.rongcloud.callback;

import com.sylarix.rongcloud.message.CustomizeLiveMsg;

/** Messages of the joined chat room; onError when joining failed. */
public interface RongMessageCallback {
    void onMessage(CustomizeLiveMsg message, boolean staticViewers);

    void onError();
}
