package com.sylarix.rongcloud.event;

/** The unread private message count changed; every PrivateMessageEvent is one. */
public class RcMessageNumEvent extends MessageEvent {
}
