// Stand-in for Umeng push's PushAgent (com.umeng.message). There is no push service: settings and
// aliases are kept, enabling succeeds locally, and registration answers a failure. A tapped
// notification is handed in by notificationClicked (the start's push: step) to the click handler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final Map<String, String> aliases = new HashMap<>();
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private boolean notificationOnForeground = true;
    private String resourcePackageName;
    private boolean enabled;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            // This stub always reports failure and gives no device token; Umeng's push SDK
            // registers the device with its service and passes the token to onSuccess.
            callback.onFailure("-1", "no push service");
        }
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        synchronized (aliases) {
            // This stub keeps aliases only in this map, one per type, and reports success at once;
            // Umeng's SDK sends them to its server.
            aliases.put(type, alias);
        }
        if (callback != null) {
            callback.onMessage(true, alias);
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean removed;
        synchronized (aliases) {
            removed = alias != null && alias.equals(aliases.get(type)) && aliases.remove(type) != null;
        }
        if (callback != null) {
            callback.onMessage(removed, alias);
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /** A tap on a notification whose custom keys ("extra") are these, as the push SDK hands it to the click handler. */
    public void notificationClicked(JSONObject extra) throws JSONException {
        if (clickHandler != null) {
            clickHandler.handleMessage(context, new UMessage(new JSONObject().put("extra", extra)));
        }
    }

    public void setNotificaitonOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setResourcePackageName(String name) {
        resourcePackageName = name;
    }
}
