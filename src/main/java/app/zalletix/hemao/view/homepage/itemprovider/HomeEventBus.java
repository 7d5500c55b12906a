/*
 * A process-wide singleton that stores observer and source pairs and later uses reflection to call
 * each observer's @EventSubscribe methods with the source it was registered with. register adds a
 * pair, dispatchAll walks every stored pair, and unregisterAll empties both sets. Both sets are
 * CopyOnWriteArraySets, so each loop iterates a snapshot and can remove entries while it runs.
 */
package app.zalletix.hemao.view.homepage.itemprovider;

import app.zalletix.hemao.view.homepage.annotation.EventSubscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class HomeEventBus {
    /**
     * The field is volatile so that the double-checked creation publishes a fully built instance
     * to other threads.
     */
    private static volatile HomeEventBus instance;
    /**
     * Holds SimpleImmutableEntry pairs of observer and source. Entries are equal only when both
     * parts are equal, so a repeated registration is stored once.
     */
    private Set<Object> events = new CopyOnWriteArraySet<>();
    /**
     * Only unregisterAll reads this set. Dispatch uses events alone.
     */
    private Set<Object> receivers = new CopyOnWriteArraySet<>();

    private HomeEventBus() {

    }

    public synchronized static HomeEventBus getInstance() {
        if (instance == null) {
            synchronized (HomeEventBus.class) {
                if (instance == null) {
                    instance = new HomeEventBus();
                }
            }
        }
        return instance;
    }

    public synchronized void register(Object observers, Object source) {
        receivers.add(observers);
        events.add(new AbstractMap.SimpleImmutableEntry<Object, Object>(observers, source));
    }

    public synchronized void unregisterAll() {
        for (Object object : receivers) {
            receivers.remove(object);
        }
        for (Object object : events) {
            events.remove(object);
        }
    }


    /**
     * Each receiver is invoked only with the source it was registered with.
     */
    public void dispatchAll() {
        // dispatchAll is not synchronized. It iterates a snapshot, so pairs registered during a
        // pass are not called until the next pass.
        for (Object eventObj : events) {
            Map.Entry<?, ?> pair = (Map.Entry<?, ?>) eventObj;
            invokeMatching(pair.getKey(), pair.getValue());
        }

    }

    // Calls each @EventSubscribe method whose first parameter type is the source's class.
    private void invokeMatching(Object observer, Object source) {
        // getDeclaredMethods returns only the methods declared on the observer's own class, so
        // inherited @EventSubscribe methods are not found.
        Method[] receiverMethods = observer.getClass().getDeclaredMethods();
        int length = receiverMethods.length;
        for (int i = 0; i < length; i++) {
            try {
                if (receiverMethods[i].isAnnotationPresent(EventSubscribe.class)) {
                    Class<?> paramTypes[] = receiverMethods[i].getParameterTypes();
                    // Every annotated method must declare at least one parameter, and only the
                    // first parameter's type is compared. The method is invoked with the source
                    // alone.
                    Class<?> param = paramTypes[0];
                    if (source.getClass().getName().equals(param.getName())) {
                        receiverMethods[i].invoke(observer, source);
                    }
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A failure in one method is printed, and the loop goes on to the remaining
                // methods.
                e.printStackTrace();
            }
        }
    }
}
