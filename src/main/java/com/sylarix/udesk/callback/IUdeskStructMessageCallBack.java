/*
 * Gets the caller's Context along with the link as a string.
 */
package com.sylarix.udesk.callback;

import android.content.Context;

/** A tap on a structured message. */
public interface IUdeskStructMessageCallBack {
    void structMsgCallBack(Context context, String url);
}
