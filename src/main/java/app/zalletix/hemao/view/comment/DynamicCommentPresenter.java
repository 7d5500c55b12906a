/*
 * Pages through a post's comments ten at a time, and sends or deletes comments and replies for the
 * current customer. The paging state lives in BasePresenter: loadComments resets the index on a
 * refresh and moves it on after each success. Each callback returns early when no view is
 * attached, and results go to DynamicCommentView.
 */
package app.zalletix.hemao.view.comment;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.ReplyBean;
import app.zalletix.hemao.model.javabean.comment.CommentBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * 动态的全部评论：分页加载，评论、回复、删除
 */
public class DynamicCommentPresenter extends BasePresenter<DynamicCommentContract.DynamicCommentView> {

    public DynamicCommentPresenter(Context context) {
        super(context);
        // Ten comments per page; for example, a total of 25 takes three loads, and the last one
        // brings 5.
        setPageSize(10);
    }

    /** A refresh asks for the first page again; each page that arrives moves on to the next. */
    public void loadComments(final boolean isRefresh, String dynamicId) {
        if (isRefresh) {
            resetPageIndex();
        }
        ApiClient.getInstance().getDynamicComments(String.valueOf(AppConfig.getCustomerId()), dynamicId, getPageIndex(), getPageSize(), new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Returning before increasePageIndex leaves the index unchanged when no view takes
                // the page.
                if (getView() == null) {
                    return;
                }
                increasePageIndex();
                // Comments are parsed from the result's "commentList" key, and the total comes
                // from the response, so the view can compare it with what it holds to see if more
                // pages remain.
                getView().onCommentsLoaded(isRefresh, JsonParser2.getInstance().parseList(response.getResultString("commentList"), CommentBean.class), response.getTotal());
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The post no longer exists.
                if (getView() != null) {
                    getView().onDynamicDeleted();
                }
            }

            @Override
            public void onState(int state) {
                // Only the failed state leads to the no-data view.
                if (state == STATE_FAILED && getView() != null) {
                    getView().onNoData();
                }
            }
        });
    }

    public void submitComment(String dynamicId, String content) {
        // Sends the content as a new comment on the post, and a success is reported through
        // onCommentSuccess.
        ApiClient.getInstance().submitDynamicComment(String.valueOf(AppConfig.getCustomerId()), dynamicId, content, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().onCommentSuccess();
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

    /** replyType 1 answers a comment or a reply (targetId). */
    public void submitReply(long targetId, int replyType, String content) {
        // targetId goes out as a string, and replyType says whether it names a comment or a reply.
        ApiClient.getInstance().replyDynamicComment(String.valueOf(AppConfig.getCustomerId()), String.valueOf(targetId), replyType, content, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    // The new reply is parsed into a ReplyBean and handed to the view.
                    getView().onReplySuccess(JsonParser2.getInstance().fromJson(response.getResult(), ReplyBean.class));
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
        // On success the view hears onCommentDeleteSuccess, and nothing is reported on failure
        // because onState is empty.
        ApiClient.getInstance().deleteDynamicComment(String.valueOf(AppConfig.getCustomerId()), commentId, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().onCommentDeleteSuccess();
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void deleteReply(String replyId) {
        // On success the view hears onReplyDeleteSuccess, and nothing is reported on failure
        // because onState is empty.
        ApiClient.getInstance().deleteDynamicReply(String.valueOf(AppConfig.getCustomerId()), replyId, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (getView() != null) {
                    getView().onReplyDeleteSuccess();
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
