/*
 * Describes one short video for display: cover, video URL, title, description, publisher nick and
 * avatar, play and like counts, a like flag, and the attached ShortVideoGoodBean and
 * ShortVideoShareBean. Counts and the like flag are Strings. The nested objects are held by
 * reference, so the getters return the same instances that were set.
 */
package app.zalletix.hemao.model.javabean.shortvideo;

import java.io.Serializable;

public class ShortVideoBean implements Serializable {
    private String coverPicUrl;
    /**
     * Counts are text, so showing or adding to them needs parsing; as strings, "1000" sorts before
     * "999".
     */
    private String playNum;
    private String publisherAvatar;
    private String videoTitle;
    private String publisherNick;
    private String likeNum;
    private String shortVideoId;
    /**
     * Like state is text with no boolean helper, unlike ShopCartGoodsBean.getIsSelected, so every
     * reader interprets it itself.
     */
    private String isLike;
    /**
     * Both nested beans stay null unless their setters are called, so readers should check before
     * use.
     */
    private ShortVideoGoodBean shortVideoGoodBean;
    private ShortVideoShareBean shortVideoShareBean;
    private String describe;
    /**
     * Playback address, separate from the cover picture and from the share bean's h5 address.
     */
    private String shortVideoUrl;

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getPublisherAvatar() {
        return publisherAvatar;
    }

    public void setPublisherAvatar(String publisherAvatar) {
        this.publisherAvatar = publisherAvatar;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getPublisherNick() {
        return publisherNick;
    }

    public void setPublisherNick(String publisherNick) {
        this.publisherNick = publisherNick;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getShortVideoId() {
        return shortVideoId;
    }

    public void setShortVideoId(String shortVideoId) {
        this.shortVideoId = shortVideoId;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public ShortVideoGoodBean getShortVideoGoodBean() {
        return shortVideoGoodBean;
    }

    public void setShortVideoGoodBean(ShortVideoGoodBean shortVideoGoodBean) {
        this.shortVideoGoodBean = shortVideoGoodBean;
    }

    public ShortVideoShareBean getShortVideoShareBean() {
        return shortVideoShareBean;
    }

    public void setShortVideoShareBean(ShortVideoShareBean shortVideoShareBean) {
        this.shortVideoShareBean = shortVideoShareBean;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getShortVideoUrl() {
        return shortVideoUrl;
    }

    public void setShortVideoUrl(String shortVideoUrl) {
        this.shortVideoUrl = shortVideoUrl;
    }
}
