/*
 * Holds one entry's id, two kind fields, picture, title, summary, start and end times, active
 * status, creation time and a video flag. All are strings, each with one getter and setter.
 */
package app.zalletix.hemao.model.javabean.customizedView;

import java.io.Serializable;

public class InfoItemBean implements Serializable {
    private String itemWikipediaId;
    /**
     * infoType and type are separate fields with no link between them in this class.
     */
    private String infoType;
    private String picUrl;
    private String title;
    private String type;
    /**
     * startTime, endTime and created are stored as given; nothing here parses them or checks that
     * the start comes before the end.
     */
    private String startTime;
    private String endTime;
    /**
     * Kept as a string, as is isHasVideo; the class gives neither field a fixed set of values.
     */
    private String activeStatus;
    private String created;
    private String isHasVideo;
    private String summary;

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getIsHasVideo() {
        return isHasVideo;
    }

    public void setIsHasVideo(String isHasVideo) {
        this.isHasVideo = isHasVideo;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
