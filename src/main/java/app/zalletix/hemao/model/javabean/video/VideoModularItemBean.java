/*
 * Describes one display module of a video layout and the list of video entries shown in it, filled
 * field by field from a data source. Every size, type and flag is kept as a string, so a height of
 * 176 arrives as "176" and must be parsed by whatever lays the module out. Both this class and its
 * nested entry class implement Serializable, so the whole module and its list can go through Java
 * serialization together.
 */
package app.zalletix.hemao.model.javabean.video;

import java.io.Serializable;
import java.util.List;

public class VideoModularItemBean implements Serializable{

    /**
     * modularId : 20190107EL87480G
     * modularType : 14
     * modularStyle : 竖版视频
     * modularHeight : 176
     * modularWidth : 176
     * modularScale : 1:1
     * modularTitle :
     * modularSubTitle :
     * isShowSpace : N
     * modularDataList : [{"videoBgPicUrl":"https://static.example/property/shop/1222/image/图片2_2018-10-09_16-15-19_202_258.png","videoUrl":"https://static.example/property/shop/1222/media/339582_20190107114622_42.mp4"}]
     */

    private String modularId;
    /**
     * modularType holds a numeric code as text, for example "14"; nothing here maps codes to
     * styles.
     */
    private String modularType;
    private String modularStyle;
    private String modularHeight;
    private String modularWidth;
    /**
     * The scale is a ratio written as text, such as "1:1", and is kept separately from the width
     * and height values.
     */
    private String modularScale;
    private String modularTitle;
    private String modularSubTitle;
    /**
     * A text flag, for example "N", with no boolean accessor, so callers compare the text
     * themselves.
     */
    private String isShowSpace;
    /**
     * Serializing the module succeeds only if the list object assigned here is itself
     * serializable, as ArrayList is.
     */
    private List<ModularDataListBean> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularSubTitle() {
        return modularSubTitle;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }

    public String getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(String isShowSpace) {
        this.isShowSpace = isShowSpace;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance; each entry
     * pairs a cover image address with a video address.
     */
    public static class ModularDataListBean implements Serializable{
        /**
         * videoBgPicUrl : https://static.example/property/shop/1222/image/图片2_2018-10-09_16-15-19_202_258.png
         * videoUrl : https://static.example/property/shop/1222/media/339582_20190107114622_42.mp4
         */

        private String videoBgPicUrl;
        private String videoUrl;

        public String getVideoBgPicUrl() {
            return videoBgPicUrl;
        }

        public void setVideoBgPicUrl(String videoBgPicUrl) {
            this.videoBgPicUrl = videoBgPicUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
