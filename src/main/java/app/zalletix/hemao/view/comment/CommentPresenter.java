/*
 * Drives the post detail screen for the current customer. loadDynamicDetail fetches the post, and
 * the other methods send a comment, reply to a comment or a reply, or delete one. Every callback
 * checks getView() first, so a response with no attached view is dropped. Results go back through
 * CommentView, and both deletes report onRefreshDone.
 */
package app.zalletix.hemao.view.comment;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.ReplyBean;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicDetailBean;
import app.zalletix.hemao.view.comment.contract.CommentView;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 动态详情：加载动态和它的评论，评论、回复、删除
 */
public class CommentPresenter extends BasePresenter<CommentView> {

    public CommentPresenter(Context context) {
        super(context);
    }

    public void loadDynamicDetail(String dynamicId) {
        ApiClient.getInstance().getDynamicDetail(String.valueOf(AppConfig.getCustomerId()), dynamicId, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    // The parsed detail is shown before onLoadDone, so the view already has the
                    // data when it hears that loading ended.
                    getView().showDetail(JsonParser2.getInstance().fromJson(response.getResult(), DynamicDetailBean.class));
                    getView().onLoadDone();
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The post no longer exists.
                if (getView() != null) {
                    // The goods shown with the post are cleared first, and then the server message
                    // appears as a toast.
                    getView().clearProductViews();
                    getView().showToast(response.getMessage());
                }
            }

            @Override
            public void onState(int state) {
                // Only the failed state leads to the empty view.
                if (state == STATE_FAILED && getView() != null) {
                    getView().onDataEmpty();
                }
            }
        });
    }

    /**
     * Sends the content as a new comment on the post, and a success is reported through
     * onCommentSent.
     */
    public void sendComment(String dynamicId, String content) {
        ApiClient.getInstance().submitDynamicComment(String.valueOf(AppConfig.getCustomerId()), dynamicId, content, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().onCommentSent();
                }
            }

            @Override
            public void onState(int state) {
                if (getView() != null) {
                    getView().onCommentFailed();
                }
            }
        });
    }

    /** replyType 1 answers a comment or a reply (replyId). */
    public void sendReply(long replyId, int replyType, String content) {
        // Both ids go out as strings. replyId names the comment or reply being answered, and
        // replyType says which kind it is.
        ApiClient.getInstance().replyDynamicComment(String.valueOf(AppConfig.getCustomerId()), String.valueOf(replyId), replyType, content, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    // The new reply comes back parsed into a ReplyBean, so the view can add it
                    // without reloading.
                    getView().onReplySent(JsonParser2.getInstance().fromJson(response.getResult(), ReplyBean.class));
                }
            }

            @Override
            public void onState(int state) {
                if (getView() != null) {
                    getView().onCommentFailed();
                }
            }
        });
    }

    public void deleteComment(String commentId) {
        // On success the view hears onRefreshDone, and nothing is reported on failure because
        // onState is empty.
        ApiClient.getInstance().deleteDynamicComment(String.valueOf(AppConfig.getCustomerId()), commentId, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().onRefreshDone();
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void deleteReply(String replyId) {
        // Same flow as deleteComment, with the reply id sent instead.
        ApiClient.getInstance().deleteDynamicReply(String.valueOf(AppConfig.getCustomerId()), replyId, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().onRefreshDone();
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
