/*
 * Exercises the live show screens against a ShopSession and a player service bound for each test,
 * with a chat logout and a session stop after each. It covers the list, and a show's preview
 * detail with its reminder, refresh and no-network states. It also covers the live room's goods,
 * viewer count and chat, the room and a replay each going to the float window, and a replay with
 * or without goods. The check on LiveShowListActivity.markSections runs on plain beans with no
 * server. Chat messages are fed in as EventBus MessageEvents, and MediaScreens.ask reads
 * server-side state back through the API.
 */
package app.zalletix.hemao.view.liveShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.view.MediaScreens;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.hemao.view.liveShow.vod.VODPlayActivity;
import app.zalletix.hemao.view.productDetail.ProDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.rongcloud.RongChatManager;
import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.event.MessageEvent;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The live show jobs against the shop server's stand-in: the list, a not-started show's detail
 * and its start reminder, the live room (goods, the goods explained and its detail kept as the room
 * goes to its window, chat) and a replay.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowTest {

    private ShopSession session;

    @Before
    public void setUp() throws Exception {
        session = new ShopSession();
        MediaScreens.bindPlayerService();
    }

    @After
    public void tearDown() {
        // the chat's session lives in the process: a room left open would keep the next room's messages
        RongCloudManager.getInstance().logout();
        session.stop();
    }

    /**
     * Each call reads the adapter's current list, so waits see rows added by later replies.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    @Test
    public void listShowsRoomsOnAirAndComingThenReplaysAndOpensTheDetail() throws Exception {
        // Opened with an empty Intent: the list takes no extras.
        LiveShowListActivity screen = MediaScreens.open(LiveShowListActivity.class, new Intent());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.live_list_rv);
        // Four entries: rooms 301 and 303 first, then at index 2 an entry whose item type is 2.
        MediaScreens.await(screen, () -> data(list).size() == 4);
        assertEquals("301", ((LiveBean) data(list).get(0)).getLiveId());
        assertEquals("303", ((LiveBean) data(list).get(1)).getLiveId());
        assertEquals(2, ((LiveBean) data(list).get(2)).getItemType());
        // The second row's content area, not the row itself, is tapped to open the preview detail
        // for 303.
        list.getChildAt(1).findViewById(R.id.llyt_live_room_content).performClick();
        assertEquals("303", StartPath.awaitStarted(LiveShowPreviewDetailActivity.class).getStringExtra("liveId"));
    }

    @Test
    public void sectionsHaveOneHeadEachAndTheLastRoomOnAirAFooter() {
        // Two runs of statuses, 3 then 4, to see where heads and feet fall at each run's edges.
        List<Object> lives = new ArrayList<>(Arrays.asList(live("3"), live("3"), live("4"), live("4")));
        // Marks the list in place: indexes 0 and 2 start runs and get heads, index 1 ends the
        // first run and gets a foot, and index 3, the list's end, gets no foot.
        LiveShowListActivity.markSections(lives);
        assertTrue(((LiveBean) lives.get(0)).isShowHead());
        assertFalse(((LiveBean) lives.get(1)).isShowHead());
        assertTrue(((LiveBean) lives.get(1)).isShowFoot());
        assertTrue(((LiveBean) lives.get(2)).isShowHead());
        assertFalse(((LiveBean) lives.get(3)).isShowHead());
        assertFalse(((LiveBean) lives.get(3)).isShowFoot());
    }

    private static LiveBean live(String status) {
        LiveBean live = new LiveBean();
        live.setLiveStatus(status);
        return live;
    }

    @Test
    public void detailOfAShowNotStartedSetsTheStartReminder() throws Exception {
        LiveShowPreviewDetailActivity screen = MediaScreens.open(LiveShowPreviewDetailActivity.class, new Intent().putExtra("liveId", "303"));
        View countDown = screen.findViewById(R.id.live_show_detail_time_count_view);
        // The countdown shows once the not-started show has loaded, so the reminder tap below acts
        // on loaded data.
        MediaScreens.await(screen, () -> countDown.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_live_show_preview_detail_notice).performClick();
        MediaScreens.await(screen, () -> "已开启开播提醒".equals(ShadowToast.getTextOfLatestToast()));
        // Read back from the server: isOpenTips is 1 after the tap.
        assertEquals("1", MediaScreens.ask(reply -> MediaScreens.api().getLiveNotice("303", reply)).getResultString("isOpenTips"));
    }

    @Test
    public void aShowOnAirOpensFromItsDetailOnceAndARefreshStaysThere() throws Exception {
        LiveShowPreviewDetailActivity screen = MediaScreens.open(LiveShowPreviewDetailActivity.class, new Intent().putExtra("liveId", "301"));
        View state = screen.findViewById(R.id.tv_live_show_preview_detail_state);
        MediaScreens.await(screen, () -> state.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_live_show_preview_detail_notice).performClick();
        // On a show already on air, the same notice button opens the room with its liveId instead
        // of setting a reminder.
        assertEquals("301", StartPath.awaitStarted(LiveShowRealTimeActivity.class).getStringExtra("liveId"));
        // back from the room and pulled to refresh: the status comes again, and the detail stays
        state.setVisibility(View.GONE);
        ((SmartRefreshLayout) screen.findViewById(R.id.srl_live_show_preview_detail)).autoRefresh();
        MediaScreens.await(screen, () -> state.getVisibility() == View.VISIBLE);
        // No further start is queued, so the refresh did not reopen the room.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkTheDetailSaysSoAndEndsItsRefresh() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LiveShowPreviewDetailActivity screen = MediaScreens.open(LiveShowPreviewDetailActivity.class, new Intent().putExtra("liveId", "303"));
        // Checked at once, with no wait: with no active network the screen shows its empty view
        // and is not left refreshing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.live_show_deail_preview_empty_ll).getVisibility());
        assertFalse(((SmartRefreshLayout) screen.findViewById(R.id.srl_live_show_preview_detail)).isRefreshing());
    }

    @Test
    public void liveRoomShowsItsGoodsTheOneExplainedAndTheChat() throws Exception {
        LiveShowRealTimeActivity room = MediaScreens.open(LiveShowRealTimeActivity.class, new Intent().putExtra("liveId", "301"));
        RecyclerView goods = (RecyclerView) room.findViewById(R.id.goods_rv);
        TextView explained = (TextView) room.findViewById(R.id.goods_float_title_tv);
        TextView watching = (TextView) room.findViewById(R.id.num_tv);
        // the goods and the room's count come by separate replies
        MediaScreens.await(room, () -> data(goods).size() == 2 && "烟台红富士苹果".equals(explained.getText().toString())
                && watching.getText().length() > 0);
        assertEquals("26人观看", watching.getText().toString());
        // the goods explained opens its detail once the room may shrink to a window over the app
        ShadowSettings.setCanDrawOverlays(true);
        room.findViewById(R.id.goods_float_rl).performClick();
        Intent detail = StartPath.awaitStarted(ProDetailActivity.class);
        assertEquals("1001", detail.getStringExtra("itemId"));
        assertEquals("301", detail.getStringExtra("liveId"));

        // Builds a text message the way the chat would deliver it: type 0 with a nick and content,
        // wrapped as a chatroom Message for live301 and posted as a MessageEvent on the default
        // EventBus.
        CustomizeLiveMsg msg = new CustomizeLiveMsg();
        msg.setMessageType(0);
        msg.setNick("果果");
        msg.setContent("有优惠吗");
        MessageEvent event = new MessageEvent();
        event.setMessage(Message.obtain("live301", Conversation.ConversationType.CHATROOM, msg));
        EventBus.getDefault().post(event);
        RecyclerView chat = (RecyclerView) room.findViewById(R.id.chat_rv);
        // The room lists the posted message; its target, live301, is the room the last chat test
        // sees joined for 301.
        MediaScreens.await(room, () -> data(chat).size() == 1);
    }

    @Test
    public void goodsOpenedFromTheRoomStayWhileTheOtherScreensCloseForTheWindow() throws Exception {
        // The list is opened first so the test can see it finish along with the room.
        LiveShowListActivity list = MediaScreens.open(LiveShowListActivity.class, new Intent());
        LiveShowRealTimeActivity room = MediaScreens.open(LiveShowRealTimeActivity.class, new Intent().putExtra("liveId", "301"));
        TextView explained = (TextView) room.findViewById(R.id.goods_float_title_tv);
        TextView watching = (TextView) room.findViewById(R.id.num_tv);
        MediaScreens.await(room, () -> "烟台红富士苹果".equals(explained.getText().toString()) && watching.getText().length() > 0);
        ShadowSettings.setCanDrawOverlays(true);
        room.findViewById(R.id.goods_float_rl).performClick();
        // The detail is opened from the Intent the tap started, before the 1.5 s step below runs.
        ProDetailActivity detail = MediaScreens.open(ProDetailActivity.class, StartPath.awaitStarted(ProDetailActivity.class));
        // 1.5 s after the tap the room goes to its window over the app
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(list.isFinishing() && room.isFinishing());
        assertFalse(detail.isFinishing());
        // The float window is read from the app-wide live show manager, so it is still reported
        // after both screens finish.
        assertTrue(App.getInstance().getLiveShowManager().isFloatWindowShowing());

        // a replay goes to the window in the room's place
        VODPlayActivity replay = MediaScreens.open(VODPlayActivity.class, new Intent().putExtra("liveId", "302"));
        RecyclerView goods = (RecyclerView) replay.findViewById(R.id.goods_rv);
        MediaScreens.await(replay, () -> data(goods).size() == 1);
        // The replay's window button is tapped once its goods have loaded; idle then runs
        // everything posted on the main looper, with no fixed delay like the room's 1.5 s.
        replay.findViewById(R.id.window_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(replay.isFinishing());
        assertTrue(App.getInstance().getLiveShowManager().isFloatWindowShowing());
    }

    @Test
    public void viewerSendsATextToTheRoomsChatAndTheInputCloses() throws Exception {
        LiveShowRealTimeActivity room = MediaScreens.open(LiveShowRealTimeActivity.class, new Intent().putExtra("liveId", "301"));
        // Waits until the chat has joined live301, so the text sent below has a room to go to.
        MediaScreens.await(room, () -> "live301".equals(RongChatManager.getInstance().getChatRoomId()));
        room.findViewById(R.id.chat_enter_iv).performClick();
        View panel = room.findViewById(R.id.face_fl);
        // Laid out before the panel's input and send button are used.
        MediaScreens.layout(room);
        ((EditText) panel.findViewById(android.R.id.input)).setText("苹果甜吗");
        // The panel's fields carry the platform ids android.R.id.input and android.R.id.button1.
        panel.findViewById(android.R.id.button1).performClick();
        RecyclerView chat = (RecyclerView) room.findViewById(R.id.chat_rv);
        // The sent text showing as one chat row and the panel hiding are both checked in one wait.
        MediaScreens.await(room, () -> data(chat).size() == 1 && panel.getVisibility() == View.GONE);
        assertEquals("苹果甜吗", ((CustomizeLiveMsg) data(chat).get(0)).getContent());
    }

    @Test
    public void replayPlaysWithItsGoodsOrSaysThereIsNone() throws Exception {
        VODPlayActivity replay = MediaScreens.open(VODPlayActivity.class, new Intent().putExtra("liveId", "302"));
        RecyclerView goods = (RecyclerView) replay.findViewById(R.id.goods_rv);
        MediaScreens.await(replay, () -> data(goods).size() == 1);

        // Show 304 has no replay, so its loading text turns into the no-replay message instead of
        // playing.
        VODPlayActivity none = MediaScreens.open(VODPlayActivity.class, new Intent().putExtra("liveId", "304"));
        TextView loading = (TextView) none.findViewById(R.id.live_show_loading_tv);
        MediaScreens.await(none, () -> "该直播暂无回放".equals(loading.getText().toString()));
    }
}
