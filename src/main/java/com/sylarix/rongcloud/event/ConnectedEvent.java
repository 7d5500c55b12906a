package com.sylarix.rongcloud.event;

/** Posted (sticky) once RongCloud is connected. */
public class ConnectedEvent {
}
