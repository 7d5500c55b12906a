/*
 * Holds one comment with its type, author id, name, text and a list of ReplyBean replies, as a
 * mutable Serializable bean with no logic.
 */
package app.zalletix.hemao.model.javabean.comment;

import app.zalletix.hemao.model.javabean.ReplyBean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    private int commentType;
    private int commenterId;
    /**
     * A long while commenterId is an int, so the two ids cannot be swapped without a cast, and
     * this one can hold values past 2147483647.
     */
    private long commentId;
    private String commentName;
    /**
     * Null until set; the getter returns this same list, so callers adding replies through it
     * change the bean directly.
     */
    private List<ReplyBean> replyList;
    private String commentContent;

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(int commenterId) {
        this.commenterId = commenterId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public List<ReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyBean> replyList) {
        this.replyList = replyList;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
