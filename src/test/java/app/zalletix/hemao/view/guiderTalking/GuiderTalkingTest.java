/*
 * Checks the guider post screens end to end against a ShopSession opened for each test. It covers
 * a guider's post list and a praise on its first post, and a comment sent from a post's detail and
 * then found in all its comments. It also covers a like tapped before the post loads, the prompt
 * to delete one's own comment after leaving and returning, and a reply placed under a comment.
 * Screens open through MediaScreens.open or a Robolectric controller, MediaScreens.await waits on
 * the screen for replies, and MediaScreens.ask calls the API directly to read back what the server
 * kept.
 */
package app.zalletix.hemao.view.guiderTalking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.comment.CommentBean;
import app.zalletix.hemao.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.MediaScreens;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.comment.NewDynamicAllCommentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The guider post jobs against the shop server's stand-in: a guider's posts and a praise, a post's
 * detail and a comment on it, all its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class GuiderTalkingTest {

    private ShopSession session;

    @Before
    public void setUp() throws Exception {
        session = new ShopSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Returns the adapter's own list, read fresh on each call, so waits see rows the screen adds
     * after a reply.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    @Test
    public void aGuidersPostsArePraisedAndOpen() throws Exception {
        // Enters as the app does, through ProductNavigator; the started Intent is then taken from
        // StartPath to open the list.
        ProductNavigator.openGuiderTalking(RuntimeEnvironment.getApplication(), "501", "1", "小禾", "店长", "禾茂中心店", true);
        NewGuiderTalkingActivity posts = MediaScreens.open(NewGuiderTalkingActivity.class, StartPath.awaitStarted(NewGuiderTalkingActivity.class));
        RecyclerView list = (RecyclerView) posts.findViewById(R.id.guider_talking_rv);
        MediaScreens.await(posts, () -> data(list).size() == 2);
        list.getChildAt(0).findViewById(R.id.item_shop_guide_like_tv).performClick();
        // The bean is taken once and then watched, so the praise has to update this same object in
        // place; a replaced row would leave the wait below unmet.
        GuiderTalkingDynamicItemBean first = (GuiderTalkingDynamicItemBean) data(list).get(0);
        MediaScreens.await(posts, first::isPraised);
        assertEquals("1", first.getPraiseNum());

        list.getChildAt(0).performClick();
        // Tapping the row itself, rather than its like, opens the detail for post 401.
        assertEquals("401", StartPath.awaitStarted(DynamicDetailActivity.class).getStringExtra("dynamicId"));
    }

    @Test
    public void aCommentOnThePostIsInAllItsComments() throws Exception {
        DynamicDetailActivity detail = MediaScreens.open(DynamicDetailActivity.class, new Intent().putExtra("dynamicId", "401"));
        TextView title = (TextView) detail.findViewById(R.id.tvDynamicTitle);
        MediaScreens.await(detail, () -> "苹果到店啦".equals(title.getText().toString()));
        ((EditText) detail.findViewById(R.id.dynamic_comment_content_et)).setText("明天去买");
        detail.findViewById(R.id.send_comment_tv).performClick();
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rcv_dynamic_detail);
        // Three rows: the two comments the post starts with, the same two the last test sees on
        // the all-comments screen, plus the one just sent.
        MediaScreens.await(detail, () -> data(comments).size() == 3);
        // the comment sent is broadcast with its text
        assertEquals("明天去买", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "UPDATE_FIRST_COMMENT".equals(sent.getAction())).findFirst().get().getStringExtra("comment"));

        NewDynamicAllCommentActivity all = MediaScreens.open(NewDynamicAllCommentActivity.class,
                new Intent().putExtra("dynamicId", "401").putExtra("isEnabledComment", 1));
        RecyclerView allComments = (RecyclerView) all.findViewById(R.id.rcv_dynamic);
        MediaScreens.await(all, () -> data(allComments).size() == 3);
        // Asks the server itself for page 1 of ten comments, so the text must have been stored and
        // not just shown.
        assertTrue(MediaScreens.ask(reply -> MediaScreens.api().getDynamicComments(String.valueOf(AppConfig.getCustomerId()), "401", 1, 10, reply))
                .getResultString("commentList").contains("明天去买"));
    }

    @Test
    public void aLikeTappedBeforeThePostHasLoadedChangesNothing() throws Exception {
        // the detail's request gets no answer
        session.server.stop();
        // With no reply, the screen never learns the post's like state, so the tap must leave the
        // shown count as it was.
        DynamicDetailActivity detail = MediaScreens.open(DynamicDetailActivity.class, new Intent().putExtra("dynamicId", "401"));
        TextView likes = (TextView) detail.findViewById(R.id.dynamic_detail_like_num_tv);
        String shown = likes.getText().toString();
        detail.findViewById(R.id.dynamic_detail_like_iv).performClick();
        assertEquals(shown, likes.getText().toString());
    }

    @Test
    public void aPostLeftAndReturnedToAsksOnceToDeleteTheOwnComment() throws Exception {
        // A controller is kept, unlike the other tests, so the screen can be taken through its
        // lifecycle below.
        ActivityController<DynamicDetailActivity> screen = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamicId", "401")).setup();
        DynamicDetailActivity detail = screen.get();
        TextView title = (TextView) detail.findViewById(R.id.tvDynamicTitle);
        MediaScreens.await(detail, () -> "苹果到店啦".equals(title.getText().toString()));
        // a product of the post opened, and back
        screen.pause().stop().restart().start().resume();
        ((EditText) detail.findViewById(R.id.dynamic_comment_content_et)).setText("明天去买");
        detail.findViewById(R.id.send_comment_tv).performClick();
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.rcv_dynamic_detail);
        MediaScreens.await(detail, () -> data(comments).size() == 3);
        // Finds the first comment by the current customer; with none, the loop would run past the
        // list's end.
        int own = 0;
        while (((CommentBean) data(comments).get(own)).getCommenterId() != AppConfig.getCustomerId()) {
            own++;
        }
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Adapter positions count header rows first, so the own comment's holder sits at header +
        // own; with one header and own 2, that is position 3.
        int header = ((BaseQuickAdapter) comments.getAdapter()).getHeaderLayoutCount();
        comments.findViewHolderForAdapterPosition(header + own).itemView.findViewById(R.id.comment_content_tv).performClick();
        MediaScreens.layout(detail);
        // Exactly one more dialog is expected, so a tap that shows two after the return fails
        // here.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aReplyGoesUnderItsCommentAndTheNextSendIsAComment() throws Exception {
        NewDynamicAllCommentActivity all = MediaScreens.open(NewDynamicAllCommentActivity.class,
                new Intent().putExtra("dynamicId", "401").putExtra("isEnabledComment", 1));
        RecyclerView comments = (RecyclerView) all.findViewById(R.id.rcv_dynamic);
        MediaScreens.await(all, () -> data(comments).size() == 2);
        // 果果's comment, the second, answered
        comments.getChildAt(1).findViewById(R.id.comment_content_tv).performClick();
        EditText input = (EditText) all.findViewById(R.id.dynamic_comment_content_et);
        // The hint naming 果果 shows the input now targets that comment; waiting for it keeps the
        // send below from going out as a plain comment.
        MediaScreens.await(all, () -> input.getHint() != null && input.getHint().toString().contains("果果"));
        input.setText("谢谢");
        all.findViewById(R.id.send_comment_tv).performClick();
        // The second comment's replies reach two, so it already held one, and the first comment
        // gains none.
        MediaScreens.await(all, () -> ((CommentBean) data(comments).get(1)).getReplyList().size() == 2);
        assertEquals(0, ((CommentBean) data(comments).get(0)).getReplyList().size());

        // No tap this time: after the reply the input goes back to commenting on the post, so the
        // list grows to three.
        input.setText("明天见");
        all.findViewById(R.id.send_comment_tv).performClick();
        MediaScreens.await(all, () -> data(comments).size() == 3);
        assertTrue(MediaScreens.ask(reply -> MediaScreens.api().getDynamicComments(String.valueOf(AppConfig.getCustomerId()), "401", 1, 10, reply))
                .getResultString("commentList").contains("明天见"));
    }
}
