/*
 * Starts the app the way a launcher does and follows three paths: accepting the first-run terms,
 * the ad shown to a customer who already has a guider, and the update dialog's download. launch()
 * resolves the launcher activity through the package manager instead of naming it, asserts that it
 * is WelcomeActivity, and builds it with the MAIN intent. setUp points AppConfig at a fresh
 * ShopServer and grants the storage, location and phone-state permissions up front. tearDown idles
 * the main looper before it drops replies and stops the server.
 */
package app.zalletix.hemao.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.server.ShopServer;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The program from its start: the launcher activity that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
        AppConfig.apiUrl = server.url();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // the click debouncing of the view binders turns itself on again in a posted message
        shadowOf(Looper.getMainLooper()).idle();
        ShopSession.dropReplies();
        server.stop();
    }

    private Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first match, and the assert below fails if the manifest resolves
        // another activity first.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(WelcomeActivity.class.getName(), launcher.activityInfo.name);
        main.setClassName(app, launcher.activityInfo.name);
        // Class.forName and asSubclass turn the resolved name into an Activity class, so the test
        // starts whatever the manifest declares.
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
    }

    @Test
    public void acceptingTheTermsOnTheFirstRunLeadsToTheGuide() throws Exception {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_dialog_confirm).performClick();
        assertNotNull(StartPath.awaitStarted(GuideActivity.class));
    }

    @Test
    public void boundCustomerSeesTheAdAndSkipsItToTheMainScreen() throws Exception {
        // The terms are accepted on a first launch that is finished at once. A user with customer,
        // guider and business ids is then saved before the second launch.
        launch().finish();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_dialog_confirm).performClick();
        StartPath.awaitStarted(GuideActivity.class);
        UserBean user = new UserBean();
        user.setCustomerId(10001);
        user.setGuiderId("501");
        user.setBusinessId("1");
        AppConfig.saveUser(user);

        Activity welcome = launch();
        TextView skip = welcome.findViewById(R.id.ad_count_down_tv);
        // The skip label is awaited until it shows; the ad image must be shown with it.
        StartPath.await(skip::isShown);
        assertTrue(welcome.findViewById(R.id.welcome_ad_iv).isShown());
        // The label shows the seconds left, 4s at this check, above the word to skip.
        assertEquals("4s\n\r跳过", skip.getText().toString());
        // the ad holds the start until it is skipped
        assertFalse(welcome.isFinishing());
        skip.performClick();
        assertNotNull(StartPath.awaitStarted(MainActivity.class));
    }

    @Test
    public void updateNowShowsTheDownloadsProgressAndSaysWhenItFails() throws Exception {
        WelcomeActivity welcome = (WelcomeActivity) launch();
        // The terms dialog is kept now, before the update dialog becomes the latest, so it can
        // still be confirmed at the end.
        Dialog terms = ShadowDialog.getLatestDialog();
        UpdataInfoModel info = new UpdataInfoModel();
        info.setUpdateFlag(true);
        info.setVersionCode("5.4.00");
        // The package url is the server's url with /api replaced, so the download request goes to
        // the same server.
        info.setUpdateUrl(server.url().replace("/api", "/hemao.apk"));
        welcome.showUpdateDialog(info);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_update_btn).performClick();
        // Tapping update now replaces the update dialog with a ProgressDialog while the download
        // runs.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // the stand-in serves no package
        StartPath.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
        // the start goes on once the terms are accepted
        terms.findViewById(R.id.tv_privacy_dialog_confirm).performClick();
        assertNotNull(StartPath.awaitStarted(GuideActivity.class));
    }
}
