/*
 * Checks the share panel from a tap to its result. The test shares content to WeChat and QQ, finds
 * the dialog it shows, and clicks the view tagged with Platform.WEIXIN. It then expects the panel
 * closed, an ACTION_SEND intent for the WeChat package, and one callback reporting success.
 */
package welrevio.umengcenter.share;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareManagerTest {

    @Test
    public void thePickedPlatformGetsTheTitleTextImageAndLinkAndTheOutcomeIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareContent content = new ShareContent();
        content.setTitle("好物推荐");
        content.setText("我发现了一个超值商品，分享给你");
        content.setImageUrl("http://127.0.0.1/pic.png");
        content.setLinkUrl("http://127.0.0.1/item?id=7");
        final List<String> outcomes = new ArrayList<>();

        ShareManager.getInstance().share(activity, content, new Platform[]{Platform.WEIXIN, Platform.QQ}, null,
                new ShareCallback() {
                    @Override
                    public void onResult(int resultCode, Platform platform) {
                        outcomes.add(resultCode + " " + platform);
                    }
                });
        // The share panel is taken to be the last dialog shown; each platform's button carries its
        // Platform value as its view tag.
        Dialog panel = ShadowDialog.getLatestDialog();
        View wechat = panel.getWindow().getDecorView().findViewWithTag(Platform.WEIXIN);
        assertNotNull(wechat);
        wechat.performClick();
        // Lets the work queued by the click run before the checks below.
        shadowOf(getMainLooper()).idle();

        assertFalse(panel.isShowing());
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("好物推荐", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The sent text is the content's text, a space, then the link with "&platformId=3"
        // appended for WeChat.
        assertEquals("我发现了一个超值商品，分享给你 http://127.0.0.1/item?id=7&platformId=3",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("http://127.0.0.1/pic.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, outcomes.size());
        // The callback should run once for the tap, with code 0 and the platform picked.
        assertEquals("0 WEIXIN", outcomes.get(0));
    }
}
