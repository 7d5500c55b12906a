/*
 * Callbacks CommentPresenter uses for the post detail screen: the detail and its comments, the
 * results of sending and deleting, and the empty and deleted states.
 */
package app.zalletix.hemao.view.comment.contract;

import app.zalletix.hemao.model.javabean.ReplyBean;
import app.zalletix.hemao.model.javabean.comment.CommentBean;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicDetailBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

import java.util.List;

/**
 * 动态详情页：动态、它的评论，以及评论、回复和删除的结果
 */
public interface CommentView extends BaseView {

    void showDetail(DynamicDetailBean detail);

    void onCommentsLoaded(boolean isRefresh, List<CommentBean> comments, int total);

    void onCommentSent();

    /**
     * Reached from the onState of both the comment request and the reply request.
     */
    void onCommentFailed();

    void onReplySent(ReplyBean reply);

    /** A comment or a reply was deleted. */
    void onRefreshDone();

    /** The detail has loaded, with or without data. */
    void onLoadDone();

    /**
     * Called when the detail request ends in a failed state.
     */
    void onDataEmpty();

    /** The post has been deleted: its goods go. */
    void clearProductViews();
}
