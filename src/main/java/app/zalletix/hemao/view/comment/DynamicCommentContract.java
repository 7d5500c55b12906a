/*
 * Declares the callbacks DynamicCommentPresenter uses for the all-comments screen. They cover a
 * page of comments with its total, the results of commenting, replying and deleting, and the
 * no-data and post-deleted cases.
 */
package app.zalletix.hemao.view.comment;

import app.zalletix.hemao.model.javabean.ReplyBean;
import app.zalletix.hemao.model.javabean.comment.CommentBean;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicDetailBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

import java.util.List;

/**
 * 动态的全部评论页
 */
public interface DynamicCommentContract {

    interface DynamicCommentView extends BaseView {

        /** total is the number of comments of the post. */
        void onCommentsLoaded(boolean isRefresh, List<CommentBean> comments, int total);

        void onCommentSuccess();

        /**
         * Used when either a comment send or a reply send reaches onState.
         */
        void onCommentFailed();

        void onReplySuccess(ReplyBean reply);

        void onCommentDeleteSuccess();

        void onReplyDeleteSuccess();

        void onDynamicDetail(DynamicDetailBean detail);

        void onNoData();

        /** The post has been deleted. */
        void onDynamicDeleted();
    }
}
