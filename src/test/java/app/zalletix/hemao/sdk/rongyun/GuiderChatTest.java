/*
 * Drives the private chat with the customer's guider under Robolectric. Each test first builds a
 * ShopSession, which signs the seeded customer in against a local ShopServer, and then waits until
 * RongManager reports a connection. A chat is started either through RongManager.startPrivateChat3
 * or through the Umeng push click handler. The Intent that was started becomes a laid-out
 * ConversationActivity through MediaScreens.open, and the test then finds views by their visible
 * text or hint with the recursive shown helper. The session is stopped after every test so that
 * replies still pending cannot reach the next test's screens.
 */
package app.zalletix.hemao.sdk.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.sdk.umeng.push.PushNotificationClickHandler;
import app.zalletix.hemao.view.MediaScreens;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.guiderTalking.NewGuiderTalkingActivity;

import com.umeng.message.entity.UMessage;

import io.rong.imkit.ConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat with the customer's guider (connected at login): opened as the home's guider panel
 * opens it, a typed text is sent, a message that arrives shows, the guider is named as the shop
 * knows them; opened from a push of the guider's message, the guider's portrait leads to the
 * guider's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class GuiderChatTest {

    /**
     * Created new in setUp for each test; tearDown calls stop(), which cancels the client's
     * outstanding calls and stops the server it started.
     */
    private ShopSession session;

    @Before
    public void setUp() throws Exception {
        session = new ShopSession();
        // Every test here opens a chat, and a chat needs the IM connection made during the
        // session's login, so nothing runs until RongManager says it is connected.
        StartPath.await(() -> RongManager.getInstance().isConnected());
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** The view that shows the text, or a field with that hint. */
    private static View shown(View v, String text) {
        // Matches either the shown text or the hint, so an empty EditText can be found by its
        // placeholder; String.valueOf turns a missing hint into the text "null" rather than
        // throwing.
        if (v instanceof TextView && (text.equals(((TextView) v).getText().toString()) || text.equals(String.valueOf(((TextView) v).getHint())))) {
            return v;
        }
        // Depth-first over the children in order, and the first match wins; the loop condition
        // also rejects views that are not groups, so a leaf that did not match falls through to
        // null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View shown(Activity screen, String text) {
        // Searches from the decor view, so everything in the window is covered, not only the
        // content view.
        return shown(screen.getWindow().getDecorView(), text);
    }

    @Test
    public void theGuiderPanelsChatSendsATypedText() throws Exception {
        // startPrivateChat3 launches the chat by itself; the test picks up the Intent it started
        // and builds the activity from that Intent, and open also lays it out so the input field
        // and the send button exist as views.
        RongManager.getInstance().startPrivateChat3(RuntimeEnvironment.getApplication(), "501");
        ConversationActivity chat = MediaScreens.open(ConversationActivity.class, StartPath.awaitStarted(ConversationActivity.class));
        ((EditText) shown(chat, "输入消息")).setText("今天几点关门");
        shown(chat, "发送").performClick();
        // Sending goes through the IM client and shows up later, so the test waits for the sent
        // bubble before asserting on it.
        StartPath.await(() -> shown(chat, "今天几点关门") != null);
        assertNotNull(shown(chat, "今天几点关门"));
    }

    @Test
    public void theOpenChatShowsAMessageAsItArrives() throws Exception {
        RongManager.getInstance().startPrivateChat3(RuntimeEnvironment.getApplication(), "502");
        ConversationActivity chat = MediaScreens.open(ConversationActivity.class, StartPath.awaitStarted(ConversationActivity.class));
        // The conversation target is the guider's IM id, which is "dg_" followed by the guider id,
        // so this message belongs to the chat opened for 502.
        Message message = Message.obtain("dg_502", Conversation.ConversationType.PRIVATE, TextMessage.obtain("下午到了一批香梨"));
        message.setSenderUserId("dg_502");
        // The assertion follows without any wait, so the open chat must show the message during
        // this receive call.
        RongIMClient.getInstance().receive(message, 0);
        assertNotNull(shown(chat, "下午到了一批香梨"));
    }

    @Test
    public void theChatNamesTheGuiderAsTheShopKnowsThem() throws Exception {
        RongManager.getInstance().startPrivateChat3(RuntimeEnvironment.getApplication(), "503");
        ConversationActivity chat = MediaScreens.open(ConversationActivity.class, StartPath.awaitStarted(ConversationActivity.class));
        // The guider's name is filled in after the screen is built, so the test waits for it.
        StartPath.await(() -> shown(chat, "阿禾") != null);
        assertNotNull(shown(chat, "阿禾"));
    }

    @Test
    public void thePushedMessagesChatOpensTheGuidersPostsFromTheirPortrait() throws Exception {
        // the guider's message as the guider's client sends it, with the sender's profile
        TextMessage hello = TextMessage.obtain("新到的苹果给您留了一箱");
        // The sender's profile travels with the message. Its extra is a JSON string with the
        // guider and store ids, and the portrait click later reads the store id, "1", back out of
        // it.
        UserInfo guider = new UserInfo("dg_501", "小禾", null);
        guider.setExtra("{\"guiderId\":\"dg_501\",\"storeId\":\"1\",\"guiderNick\":\"小禾\",\"guiderAlias\":\"店长\",\"businessName\":\"禾茂优选\"}");
        hello.setUserInfo(guider);
        Message message = Message.obtain("dg_501", Conversation.ConversationType.PRIVATE, hello);
        message.setSenderUserId("dg_501");
        // Received before the push is handled, so the chat that the push opens already holds this
        // message.
        RongIMClient.getInstance().receive(message, 0);

        // Simulates a tap on the offline-message notification; the custom extra carries the guider
        // id 501, and the handler is expected to start the chat rather than show it itself.
        new PushNotificationClickHandler(RuntimeEnvironment.getApplication()).dealWithCustomAction(RuntimeEnvironment.getApplication(),
                new UMessage(new JSONObject("{\"extra\":{\"noti_customerOffilineMsg\":\"501\"}}")));
        // Takes the Intent the handler started from Robolectric's record of started activities;
        // nothing else has started an activity in this test.
        Intent pushed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The target reaches the conversation screen as the targetId query parameter of the
        // Intent's data URI, with the "dg_" prefix added to the pushed 501.
        assertEquals("dg_501", pushed.getData().getQueryParameter("targetId"));
        ConversationActivity chat = MediaScreens.open(ConversationActivity.class, pushed);
        assertNotNull(shown(chat, "新到的苹果给您留了一箱"));
        // the message's portrait, above its text
        ((ViewGroup) shown(chat, "新到的苹果给您留了一箱").getParent()).getChildAt(0).performClick();
        Intent posts = StartPath.awaitStarted(NewGuiderTalkingActivity.class);
        // The posts screen receives the plain guider id 501, without the prefix, and the store id
        // 1 from the profile's extra.
        assertEquals("501", posts.getStringExtra(NewGuiderTalkingActivity.EXTRA_GUIDER_ID));
        assertEquals("1", posts.getStringExtra(NewGuiderTalkingActivity.EXTRA_STORE_ID));
    }
}
