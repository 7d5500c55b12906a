package com.sylarix.rongcloud.event;

/** A message of a chat room. */
public class ChatRoomMessageEvent extends MessageEvent {
}
