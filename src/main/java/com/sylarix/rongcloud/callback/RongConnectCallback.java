package com.sylarix.rongcloud.callback;

/** Outcome of connecting to RongCloud, as the live screen names it. */
public interface RongConnectCallback extends ConnectCallback {
}
