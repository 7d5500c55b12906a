/*
 * Reuses CommentAdapter's binding and broadcasts and adds no behaviour of its own.
 */
package app.zalletix.hemao.view.comment;

import android.content.Context;

/**
 * 全部评论页的评论列表：评论的点击由页面处理，回复的点击同详情页
 */
public class DynamicCommentAdapter extends CommentAdapter {

    public DynamicCommentAdapter(Context context) {
        super(context);
    }
}
