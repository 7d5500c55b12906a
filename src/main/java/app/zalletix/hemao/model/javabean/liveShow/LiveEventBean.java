package app.zalletix.hemao.model.javabean.liveShow;

import java.io.Serializable;

public class LiveEventBean implements Serializable {
    private int eventType;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
