package app.zalletix.hemao.model.event;

import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;

import java.util.List;

/**
 * 短视频列表与播放页同步数据
 */
public class ShortVideoEvent {
    private List<ShortVideoBean> videoList;
    private int pageIndex;
    private int position;
    private int loadType;
    private boolean toPlay;
    private String shortVideoId;
    private String keyword;
    private int fromType;
    private boolean fromList;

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

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public boolean isFromList() {
        return fromList;
    }

    public void setFromList(boolean fromList) {
        this.fromList = fromList;
    }
}
