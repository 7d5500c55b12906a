package com.sylarix.rongcloud.event;

/** A private message, posted for the subscribers of all the private message event types. */
public class PrivateMessageEvent extends RcMessageEvent {
}
