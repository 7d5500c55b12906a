// Stand-in for RongCloud's PushNotificationMessage (io.rong.push.notification).
package io.rong.push.notification;

public class PushNotificationMessage {
    private String targetId;
    private String pushContent;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }
}
