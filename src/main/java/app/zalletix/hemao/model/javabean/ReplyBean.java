/*
 * Holds one reply to a goods comment: its id, time and text, the sender's and receiver's ids,
 * types and names, and an svip label. All of these are stored as strings. Ids and types are
 * converted to int only in their getters, so a setter accepts any text.
 */
package app.zalletix.hemao.model.javabean;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;

/**
 * Describe: 商品评论回复bean
 */
public class ReplyBean implements Serializable {

    private String replyId;

    private String replyTime;

    private String replyContent;

    private String fromId;

    private String  fromType;

    private String  fromName;

    private String toId;

    private String  toType;

    private String toName;

    private String  svipLabel;    //svip标签

    /**
     * replyId, fromId and fromType go through NumberUtils.toIntWithDefault with 0 as its first
     * argument. toId and toType go through NumberUtils.toInt instead.
     */
    public int getReplyId() {
        return NumberUtils.toIntWithDefault(0, replyId);
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getFromId() {
        return NumberUtils.toIntWithDefault(0, fromId);
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getFromType() {
        return NumberUtils.toIntWithDefault(0, fromType);
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public int getToId() {
        return NumberUtils.toInt(toId);
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getToType() {
        return NumberUtils.toInt(toType);
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }
}
