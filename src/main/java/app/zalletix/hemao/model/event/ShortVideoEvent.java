/*
 * Passes short-video state between the list screen and the player: the loaded videos, the page
 * reached, the position to open, how more videos load, whether to play, and an id to continue
 * from. List senders use the chaining setters. The search screen uses three pairs of aliases that
 * write the same fields, so both paths feed one set of getters.
 */
package app.zalletix.hemao.model.event;

import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;

import java.util.List;

/**
 * 短视频列表与播放页同步数据
 */
public class ShortVideoEvent {
    /**
     * Held by reference, not copied, so changes either side makes to the list are visible to the
     * other.
     */
    private List<ShortVideoBean> videoList;
    /**
     * pageIndex and position both default to 0, so an unset value cannot be told apart from the
     * first page or the first position.
     */
    private int pageIndex;
    private int position;
    private int loadType;
    private boolean toPlay;
    /**
     * Holds either a video id or a search keyword, depending on which setter wrote it last.
     */
    private String shortVideoId;

    public List<ShortVideoBean> getVideoList() {
        return videoList;
    }

    public ShortVideoEvent setVideoList(List<ShortVideoBean> videoList) {
        this.videoList = videoList;
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public ShortVideoEvent setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public ShortVideoEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getLoadType() {
        return loadType;
    }

    public ShortVideoEvent setLoadType(int loadType) {
        this.loadType = loadType;
        return this;
    }

    public boolean isToPlay() {
        return toPlay;
    }

    public ShortVideoEvent setToPlay(boolean toPlay) {
        this.toPlay = toPlay;
        return this;
    }

    public String getShortVideoId() {
        return shortVideoId;
    }

    /** A search's keyword is what the player pages on with, as the video id a list continues from. */
    public void setKeyword(String keyword) {
        this.shortVideoId = keyword;
    }

    /** The search screen names the load type its source type. */
    public int getFromType() {
        return loadType;
    }

    public void setFromType(int fromType) {
        this.loadType = fromType;
    }

    /** The search screen names toPlay (a list asking the player to play) fromList. */
    public boolean isFromList() {
        return toPlay;
    }

    public void setFromList(boolean fromList) {
        this.toPlay = fromList;
    }
}
