/*
 * A single method that takes the count as a plain int.
 */
package com.sylarix.rongcloud.callback;

/** Receives an unread message count, on the main thread. */
public interface UnreadCountCallback {
    void onUnreadCount(int unreadCount);
}
