/*
 * One recommended post shown on a post detail: an id, a cover picture URL, a title, a like count
 * kept as text and an array of further picture URLs. DynamicDetailBean holds these in an array.
 * picUrl and dynamicPicUrl are separate fields, and nothing here fills one from the other.
 */
package app.zalletix.hemao.model.javabean.guiderTalking;

import java.io.Serializable;

public class RecommDynamicItemBean implements Serializable {
    private String dynamicId;
    private String picUrl;
    private String dynamicTitle;
    private String likeNum;
    private String[] dynamicPicUrl;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String[] getDynamicPicUrl() {
        return dynamicPicUrl;
    }

    public void setDynamicPicUrl(String[] dynamicPicUrl) {
        this.dynamicPicUrl = dynamicPicUrl;
    }
}
