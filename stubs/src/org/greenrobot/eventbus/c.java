// Stand-in for greenrobot EventBus under its obfuscated name: c.a() is EventBus.getDefault().
package org.greenrobot.eventbus;

public class c {
    public static EventBus a() {
        return EventBus.getDefault();
    }
}
