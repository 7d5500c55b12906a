/*
 * Pairs an int event type with an event name; the only constructor takes both, so there is no
 * no-argument way to create one.
 */
package app.zalletix.hemao.model.javabean.liveShow;

import java.io.Serializable;

public class LiveEventBean implements Serializable {
    private int eventType;
    private String eventName;

    public LiveEventBean(int eventType, String eventName) {
        this.eventType = eventType;
        this.eventName = eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
