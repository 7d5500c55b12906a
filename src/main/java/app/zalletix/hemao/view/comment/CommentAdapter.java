/*
 * Binds a post's comments, each followed by its replies inflated as text rows. Taps do no work
 * here: a tap on a comment's text or on a reply sends a broadcast. The action is a delete when the
 * current customer wrote the item and a reply otherwise. The broadcast carries the item as "model"
 * and its comment's position as "parentPosition", and whatever listens for those actions does the
 * work.
 */
package app.zalletix.hemao.view.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.ReplyBean;
import app.zalletix.hemao.model.javabean.comment.CommentBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * 动态的评论和其下的回复。点自己的评论或回复是删除，点别人的是回复它；由广播交给页面
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Used both to inflate the reply rows and to send the broadcasts.
     */
    private final Context context;

    public CommentAdapter(Context context) {
        super(R.layout.item_dynamic_comment);
        this.context = context;
        // Child clicks come from the comment text view registered in convert.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentBean comment = getItem(position);
                // Comparing the commenter id with the current customer id chooses between deleting
                // one's own comment and answering someone else's.
                Intent intent = new Intent(comment.getCommenterId() == AppConfig.getCustomerId()
                        ? "DETELE_DYNAMIC_COMMENT" : "REPLY_DYNAMIC_COMMENT");
                intent.putExtra("model", comment);
                // parentPosition lets the receiver find which comment the action belongs to.
                intent.putExtra("parentPosition", position);
                CommentAdapter.this.context.sendBroadcast(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // A missing commenter name shows as an empty string.
        helper.setText(R.id.comment_name_tv, StringUtil.isEmpty(item.getCommentName()) ? "" : item.getCommentName())
                .setText(R.id.comment_content_tv, item.getCommentContent())
                .addOnClickListener(R.id.comment_content_tv);
        LinearLayout replyLayout = helper.getView(R.id.comment_reply_ll);
        // The holder is recycled, so old rows are removed first; otherwise replies from an earlier
        // comment would pile up.
        replyLayout.removeAllViews();
        List<ReplyBean> replies = item.getReplyList();
        // The reply area is hidden when there are none. An empty list passes the null check below
        // and simply adds no rows.
        replyLayout.setVisibility(replies == null || replies.isEmpty() ? View.GONE : View.VISIBLE);
        if (replies == null) {
            return;
        }
        // Subtracting the header count turns the adapter position into the comment's index in the
        // data list. For example, with one header, adapter position 3 is comment 2.
        final int parentPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
        for (final ReplyBean reply : replies) {
            TextView replyTv = (TextView) View.inflate(context, R.layout.item_dynamic_comment_reply, null);
            // With no target name the row reads "name：content", and otherwise "name 回复
            // target：content".
            String to = StringUtil.isEmpty(reply.getToName()) ? "" : " 回复 " + reply.getToName();
            replyTv.setText(reply.getFromName() + to + "：" + reply.getReplyContent());
            replyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply the current customer wrote gets the delete action, and anyone else's
                    // gets the reply action.
                    Intent intent = new Intent(reply.getFromId() == AppConfig.getCustomerId()
                            ? "DETELE_DYNAMIC_REPLY" : "REPLY_DYNAMIC");
                    intent.putExtra("model", reply);
                    intent.putExtra("parentPosition", parentPosition);
                    context.sendBroadcast(intent);
                }
            });
            replyLayout.addView(replyTv);
        }
    }
}
