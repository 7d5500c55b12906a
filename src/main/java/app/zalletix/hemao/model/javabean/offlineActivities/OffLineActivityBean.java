/*
 * Describes one offline activity for listing and detail screens. It holds two ids, a code, the
 * title, picture, address and content, start and end times, a distance, and a sign-up count. Every
 * field except the count is a string, and the accessors do no checking or conversion.
 */
package app.zalletix.hemao.model.javabean.offlineActivities;

import java.io.Serializable;

public class OffLineActivityBean implements Serializable {
    private String code;
    /**
     * Start and end times are strings, so the bean never checks that the start comes before the
     * end.
     */
    private String startTime;
    /**
     * activityId and activityDetailId are separate fields and are never derived from each other.
     */
    private String activityId;
    private String activityDetailId;
    private String title;
    private String picUrl;
    private String address;
    private String endTime;
    private String content;
    /**
     * Distance is text, so sorting activities by it requires parsing.
     */
    private String distance;
    /**
     * Primitive int, so an activity with no sign-up data reads 0 rather than null.
     */
    private int signUpNum;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public String getActivityDetailId() {
        return activityDetailId;
    }

    public void setActivityDetailId(String activityDetailId) {
        this.activityDetailId = activityDetailId;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
    public int getSignUpNum() {
        return signUpNum;
    }

    public void setSignUpNum(int signUpNum) {
        this.signUpNum = signUpNum;
    }
}
