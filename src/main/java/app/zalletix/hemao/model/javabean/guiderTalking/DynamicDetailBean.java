/*
 * Holds one post's detail page: pictures, title, author name and logo, creation time, linked
 * goods, recommended posts, praise count and list, comment count and list, and two int flags.
 * Goods and recommendations are arrays while praises and comments are Lists. All of them are
 * handed out by reference and are null until set. The totals are separate ints and are not derived
 * from the list sizes, so a count and its list can disagree.
 */
package app.zalletix.hemao.model.javabean.guiderTalking;

import app.zalletix.hemao.model.javabean.comment.CommentBean;

import java.io.Serializable;
import java.util.List;

public class DynamicDetailBean implements Serializable {
    private String[] picUrlList;
    private String dynamicTitle;
    private int praiseTotal;
    private String guiderName;
    private String created;
    private String guiderLogo;
    /**
     * These arrays are returned directly, so changing an element through the getter changes this
     * bean.
     */
    private DynamicDetailGoodsBean[] localItemList;
    private RecommDynamicItemBean[] recommDynamicList;
    private int commentTotal;
    private List<DynamicDetailPraiseBean> praiseList;
    /**
     * isPraised and isEnabledComment are int flags rather than booleans. Nothing here limits them
     * to 0 or 1, and they read 0 until set.
     */
    private int isPraised;
    private int isEnabledComment;
    /**
     * The elements come from the comment package's CommentBean, which must be Serializable for
     * this bean to serialize with a non-empty list.
     */
    private List<CommentBean> commentList;

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public DynamicDetailGoodsBean[] getLocalItemList() {
        return localItemList;
    }

    public void setLocalItemList(DynamicDetailGoodsBean[] localItemList) {
        this.localItemList = localItemList;
    }

    public RecommDynamicItemBean[] getRecommDynamicList() {
        return recommDynamicList;
    }

    public void setRecommDynamicList(RecommDynamicItemBean[] recommDynamicList) {
        this.recommDynamicList = recommDynamicList;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public List<DynamicDetailPraiseBean> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<DynamicDetailPraiseBean> praiseList) {
        this.praiseList = praiseList;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public int getIsEnabledComment() {
        return isEnabledComment;
    }

    public void setIsEnabledComment(int isEnabledComment) {
        this.isEnabledComment = isEnabledComment;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }
}
