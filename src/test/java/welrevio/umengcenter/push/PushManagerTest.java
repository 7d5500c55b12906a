/*
 * Checks push setup and message counting together. The test gives the app the manifest metadata
 * the SDK reads, registers a listener and a click handler, then builds notifications for one
 * message through the agent's message handler. Each build should reach the listener and raise the
 * count shown on the notification. Resetting the counter should bring the badge count back to
 * zero. The steps must run in this order: init before register, and the counter reset only after
 * the first two messages.
 */
package welrevio.umengcenter.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.os.Bundle;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.push.stats.PushStats;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushManagerTest {

    @Test
    public void registeredHandlerCountsMessagesUntilTheCounterIsReset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_APPKEY", "key");
        metaData.putString("UMENG_CHANNEL", "test");
        metaData.putString("UMENG_MESSAGE_SECRET", "secret");
        // Writes the metadata into the installed package's application info, where it would
        // otherwise come from the manifest.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        final List<UMessage> received = new ArrayList<>();
        PushManager push = PushManager.getInstance();
        push.setMessageListener(new MessageListener() {
            @Override
            public void onMessageReceived(UMessage message) {
                received.add(message);
            }
        });
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

        push.init(app);
        push.register(clickHandler, true, app.getPackageName());
        PushAgent agent = PushAgent.getInstance(app);
        assertTrue(push.isInitialized());
        // register is expected to hand the very same click handler to the PushAgent.
        assertSame(clickHandler, agent.getNotificationClickHandler());

        UMessage message = new UMessage(new JSONObject(
                "{\"msg_id\":\"1\",\"body\":{\"title\":\"到货通知\",\"text\":\"您关注的商品已到货\",\"builder_id\":1}}"));
        // The same message is built twice, and each build counts as one more message.
        Notification first = agent.getMessageHandler().getNotification(app, message);
        Notification second = agent.getMessageHandler().getNotification(app, message);
        assertNotNull(first.contentView);
        // The second build carries 2 as the notification number, and the listener has heard of
        // both builds.
        assertEquals(2, second.number);
        assertEquals(2, received.size());

        // After the reset the badge count starts again from zero, so one more notification makes
        // it 1.
        push.resetCounter();
        assertEquals(0, PushStats.getBadgeCount());
        agent.getMessageHandler().getNotification(app, message);
        assertEquals(1, PushStats.getBadgeCount());
    }
}
