/*
 * One post in a paged post list: its text, creation time, praise state and count, comment total
 * and comments, pictures, theme id and linked goods. The lists are ArrayLists handed out by
 * reference and are null until set. Unlike DynamicDetailBean, the praise state is a boolean, the
 * praise count is text, and pictures come as DynamicItemGoodsImageBean wrappers rather than plain
 * strings.
 */
package app.zalletix.hemao.model.javabean.guiderTalking;

import app.zalletix.hemao.model.javabean.comment.CommentBean;

import java.io.Serializable;
import java.util.ArrayList;

public class GuiderTalkingDynamicItemBean implements Serializable {
    private String dynamicContents;
    private String created;
    private boolean praised;
    /**
     * A count kept as text. Nothing here keeps it in step with praised, so changing the flag does
     * not change this number.
     */
    private String praiseNum;
    /**
     * An int total that is not derived from commentContentList, so the list can differ in size
     * from it.
     */
    private int commentTotal;
    private ArrayList<CommentBean> commentContentList;
    private ArrayList<DynamicItemGoodsImageBean> picUrlList;
    private String themeId;
    private ArrayList<DynamicGoodsBean> localItems;

    public String getDynamicContents() {
        return dynamicContents;
    }

    public void setDynamicContents(String dynamicContents) {
        this.dynamicContents = dynamicContents;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public ArrayList<CommentBean> getCommentContentList() {
        return commentContentList;
    }

    public void setCommentContentList(ArrayList<CommentBean> commentContentList) {
        this.commentContentList = commentContentList;
    }

    public ArrayList<DynamicItemGoodsImageBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(ArrayList<DynamicItemGoodsImageBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public ArrayList<DynamicGoodsBean> getLocalItems() {
        return localItems;
    }

    public void setLocalItems(ArrayList<DynamicGoodsBean> localItems) {
        this.localItems = localItems;
    }
}
