/*
 * A plain Serializable bean holding one list entry's picture, title, content and jump target, with
 * getters and setters and no checks. Every field is a String or an int, so the whole object
 * serializes; unset Strings are null and type is 0.
 */
package com.sylarix.androidframe.common.javabean;

import java.io.Serializable;

/**
 * 轮播图、广告等条目：图片、标题和点击后的跳转(类型、链接id和链接值)
 */
public class BaseModel implements Serializable {
    private String id;
    private int type;
    private String title;
    private String content;
    private String picUrl;
    private String url;
    /**
     * linkId and linkValue are stored as given; nothing here ties them to type or url.
     */
    private String linkId;
    private String linkValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }
}
