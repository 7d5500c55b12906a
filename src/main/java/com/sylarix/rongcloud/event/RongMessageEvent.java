package com.sylarix.rongcloud.event;

/** A private message; subscribers of this type get every PrivateMessageEvent. */
public class RongMessageEvent extends RcMessageNumEvent {
}
