package com.sylarix.rongcloud.event;

/** Asks the chat entries to refresh their unread counts. */
public class RongCloudRefreshEvent {
}
