/*
 * A single-method listener; the tapped user arrives as RongCloud's UserInfo.
 */
package com.sylarix.rongcloud.callback;

import io.rong.imlib.model.UserInfo;

/** A tap on a user's avatar in a conversation. */
public interface OnUserClickListener {
    void onUserClick(UserInfo userInfo);
}
