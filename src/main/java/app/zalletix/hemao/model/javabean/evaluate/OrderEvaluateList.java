/*
 * Holds the sub-order list for evaluation together with order-level flags, progress counts and
 * point settings. Every value, counts and point amounts included, is kept as a raw string and
 * returned unchanged, so callers parse or compare the values themselves.
 */
package app.zalletix.hemao.model.javabean.evaluate;

import java.io.Serializable;
import java.util.List;

public class OrderEvaluateList implements Serializable {
    //是否可以评价
    private String isEnabledEvaluation;

    //是否开启晒图评价
    private String isOpenPicComment;

    //商品列表
    private List<OrderEvaluateBean> itemOrderEvaluationList;
    /**
     * Stays a string with no numeric getter, unlike the parsed totals in ProEvalutionListBean.
     */
    private String total;
    private String alreadyEvaluationItemNum;

    //积分信息
    /**
     * 普通评论最大积分数
     */
    private String maxPointNum;

    /**
     * 晒图评论积分数
     */
    private String picCommentPointNum;

    /**
     * 普通评论积分数
     */
    private String commentPointNum;

    /**
     * A raw flag string; this class does not check its accepted values.
     */
    public String getIsEnabledEvaluation() {
        return isEnabledEvaluation;
    }

    public void setIsEnabledEvaluation(String isEnabledEvaluation) {
        this.isEnabledEvaluation = isEnabledEvaluation;
    }

    /**
     * Returns the stored list itself, so edits through it change this bean; it is null if never
     * set.
     */
    public List<OrderEvaluateBean> getItemOrderEvaluationList() {
        return itemOrderEvaluationList;
    }

    public void setItemOrderEvaluationList(List<OrderEvaluateBean> itemOrderEvaluationList) {
        this.itemOrderEvaluationList = itemOrderEvaluationList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAlreadyEvaluationItemNum() {
        return alreadyEvaluationItemNum;
    }

    public void setAlreadyEvaluationItemNum(String alreadyEvaluationItemNum) {
        this.alreadyEvaluationItemNum = alreadyEvaluationItemNum;
    }

    /**
     * Returned as a string, so parse it before comparing numerically.
     */
    public String getMaxPointNum() {
        return maxPointNum;
    }

    public void setMaxPointNum(String maxPointNum) {
        this.maxPointNum = maxPointNum;
    }

    public String getIsOpenPicComment() {
        return isOpenPicComment;
    }

    public void setIsOpenPicComment(String isOpenPicComment) {
        this.isOpenPicComment = isOpenPicComment;
    }

    /**
     * Like commentPointNum, an unparsed string.
     */
    public String getPicCommentPointNum() {
        return picCommentPointNum;
    }

    public void setPicCommentPointNum(String picCommentPointNum) {
        this.picCommentPointNum = picCommentPointNum;
    }

    public String getCommentPointNum() {
        return commentPointNum;
    }

    public void setCommentPointNum(String commentPointNum) {
        this.commentPointNum = commentPointNum;
    }
}
