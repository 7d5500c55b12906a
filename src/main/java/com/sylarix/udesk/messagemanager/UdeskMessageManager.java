/*
 * Holds one process-wide pair of message events, each a single slot that routes a call by
 * reflection to a named one-argument public method of whatever object was bound. A sender calls
 * invoke on event_OnNewMsgNotice or event_OnProductSelectMsg. bind replaces any earlier pair, so
 * only the last bound object receives calls. bind and invoke lock the same event, so a rebind
 * never interleaves with a call in progress.
 */
package com.sylarix.udesk.messagemanager;

import java.lang.reflect.Method;

/**
 * Udesk's message events. A listener binds an object and the name of its one-argument method;
 * invoke calls every bound method with the argument.
 */
public final class UdeskMessageManager {
    private static final UdeskMessageManager instance = new UdeskMessageManager();

    public final MessageEvent event_OnNewMsgNotice = new MessageEvent();
    public final MessageEvent event_OnProductSelectMsg = new MessageEvent();

    private UdeskMessageManager() {
    }

    public static UdeskMessageManager getInstance() {
        return instance;
    }

    public static final class MessageEvent {
        private Object target;
        private String methodName;

        public synchronized void bind(Object target, String methodName) {
            this.target = target;
            this.methodName = methodName;
        }

        public synchronized void invoke(Object arg) {
            // Nothing bound yet, so the call is dropped quietly; a bound object with no matching
            // method is dropped quietly as well.
            if (target == null) {
                return;
            }
            // getMethods lists public methods only, inherited ones included. The first method
            // whose name matches, takes one parameter and accepts arg is called, and the rest are
            // skipped. A null arg matches any such method.
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == 1
                        && (arg == null || method.getParameterTypes()[0].isInstance(arg))) {
                    try {
                        method.invoke(target, arg);
                    } catch (ReflectiveOperationException e) {
                        // A listener's own exception arrives as an InvocationTargetException and
                        // reaches the caller of invoke wrapped in this unchecked exception.
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }
}
