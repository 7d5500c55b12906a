/*
 * Runs member-center flows end to end under Robolectric against a ShopSession that each test gets
 * fresh. The tests start screens, click their views, and wait for asynchronous replies with
 * ShopSession.await or StartPath.await. Some tests prepare data through ApiClient calls with a
 * ShopSession.Reply before opening a screen. Several confirm a change afterwards with a second API
 * call rather than through the screen.
 */
package app.zalletix.hemao.view.customer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.VersionUpdateDialog;
import app.zalletix.hemao.view.customer.collection.MyCollectionActivity;
import app.zalletix.hemao.view.distribution.downloaddgapp.DownloadDgActivity;
import app.zalletix.hemao.view.distribution.shopkeeperhome.ShopKeeperHomeActivity;
import app.zalletix.hemao.view.login.LoginByAccountsActivity;
import app.zalletix.hemao.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.hemao.view.settings.SettingActivity;
import app.zalletix.hemao.view.settings.SubmitAccountUnregisterActivitiy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.text.crypto.CipherUtil;
import com.sylarix.androidframe.common.text.crypto.DigestUtil;
import com.sylarix.androidframe.common.text.encrypt.Md5Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The member center's collections (brands and liked posts) and the login and pay password changes
 * from the settings and the wallet; a newer version downloaded from the settings; unregistering;
 * the login's phone area picker; the guider zone.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerMoreTest {

    /**
     * Created in setUp and stopped in tearDown. The download-failure test also stops its server
     * early.
     */
    private ShopSession shop;

    @Before
    public void setUp() throws Exception {
        shop = new ShopSession();
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    /**
     * Reads a TextView from a RecyclerView row, where row is the child index among laid-out rows.
     * Callers therefore wait for a child count first.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theCollectionsShowTheFavouriteBrandsAndTheLikedPosts() throws Exception {
        // The signed-in customer's id, turned into the string the API calls take.
        String me = String.valueOf(AppConfig.getCustomerId());
        ShopSession.Reply brand = new ShopSession.Reply();
        ApiClient.getInstance().favorBrand(me, "1", "1", brand);
        ShopSession.Reply post = new ShopSession.Reply();
        ApiClient.getInstance().praiseDynamic(me, "401", 1, post);
        // Both setup calls must succeed before the screen opens; otherwise the lists below would
        // have nothing to show.
        assertTrue(brand.await().isSuccess() && post.await().isSuccess());

        MyCollectionActivity collection = Robolectric.setupActivity(MyCollectionActivity.class);
        shadowOf(getMainLooper()).idle();
        // the brand tab's list, then the post tab's, as the screen adds them
        ViewGroup content = collection.findViewById(R.id.fl_collection_content);
        // Child 1 is read before its tab is opened, which relies on both tab lists existing once
        // the screen is set up.
        RecyclerView brands = content.getChildAt(0).findViewById(R.id.recycler_view);
        RecyclerView posts = content.getChildAt(1).findViewById(R.id.recycler_view);
        ShopSession.await(() -> brands.getChildCount() > 0);
        assertEquals("禾茂果园", text(brands, 0, R.id.item_like_bran_title_tv));
        assertEquals("共2件商品", text(brands, 0, R.id.item_like_bran_subtitle_tv));

        collection.findViewById(R.id.tv_collection_dynamic).performClick();
        ShopSession.await(() -> posts.getChildCount() > 0);
        // The post's like count after the praise above.
        assertEquals("1", text(posts, 0, R.id.dynamic_like_tv));
        // the like taken back drops the post from the collection
        posts.getChildAt(0).findViewById(R.id.dynamic_like_tv).performClick();
        // Waits until the adapter's data is empty, not merely the rows on screen.
        ShopSession.await(() -> ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData().isEmpty());
    }

    @Test
    public void unregisteringWithAChosenReasonCancelsTheAccount() throws Exception {
        SubmitAccountUnregisterActivitiy submit = Robolectric.setupActivity(SubmitAccountUnregisterActivitiy.class);
        RecyclerView reasons = submit.findViewById(R.id.rcv_account_unregister);
        ShopSession.await(() -> reasons.getChildCount() > 0);
        // A reason is chosen before submitting, and the screen finishing shows that the request
        // went through.
        reasons.getChildAt(0).performClick();
        submit.findViewById(R.id.btn_account_unregister).performClick();
        ShopSession.await(submit::isFinishing);

        ShopSession.Reply login = new ShopSession.Reply();
        // A login to the same account with its password is now refused, which shows the account
        // was cancelled.
        ApiClient.getInstance().loginByAccount("", "13800000001", 1, Md5Util.encrypt("123456"), "", "", "", login);
        assertEquals("账号或密码错误", login.await().getMessage());
    }

    /** The settings' version check, its dialog offering the newer version. */
    private static SettingActivity newerVersionOffered() throws Exception {
        // The storage permission is granted up front for the download that follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.my_setting_version_update).performClick();
        // Waits until the latest dialog is the update dialog, whose update button the callers then
        // click.
        ShopSession.await(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        return settings;
    }

    @Test
    public void aNewerVersionFromTheSettingsIsDownloadedForTheInstaller() throws Exception {
        // The version offered as newest. It is cleared in finally so that later tests are not
        // offered it.
        System.setProperty("shop.latestVersion", "5.4.00");
        try {
            SettingActivity settings = newerVersionOffered();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_update_btn).performClick();
            // the update's file, downloaded from the shop, goes to the package installer
            Intent[] install = new Intent[1];
            // The array lets the lambda keep the intent it read. getNextStartedActivity removes
            // each intent it returns, so the first non-null one must be kept.
            StartPath.await(() -> (install[0] = shadowOf(settings).getNextStartedActivity()) != null);
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The installer gets the APK type, and the file at the intent's path holds the bytes
            // the shop served for that version.
            assertEquals("hemao 5.4.00", new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), StandardCharsets.UTF_8));
        } finally {
            System.clearProperty("shop.latestVersion");
        }
    }

    @Test
    public void aFailedDownloadClosesItsProgressAndSaysSo() throws Exception {
        System.setProperty("shop.latestVersion", "5.4.00");
        try {
            newerVersionOffered();
            // the shop gone before the download starts
            shop.server.stop();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_update_btn).performClick();
            // The progress dialog must appear and then close before the failure toast is checked.
            ShopSession.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            Dialog progress = ShadowDialog.getLatestDialog();
            ShopSession.await(() -> !progress.isShowing());
            assertTrue(ShadowToast.showedToast("下载新版本失败"));
        } finally {
            System.clearProperty("shop.latestVersion");
        }
    }

    @Test
    public void theLoginPasswordChangesWithTheTextedCode() throws Exception {
        ModifyPwdActivity modify = Robolectric.setupActivity(ModifyPwdActivity.class);
        // The screen shows the account's number masked in the middle.
        assertTrue(((TextView) modify.findViewById(R.id.activity_modify_pwd_tv)).getText().toString().contains("138****0001"));
        modify.findViewById(R.id.activity_modify_pwd_verify_btn).performClick();
        // Waits for the confirm button to become enabled after the code has been requested.
        ShopSession.await(() -> modify.findViewById(R.id.activity_modify_pwd_confirm_btn).isEnabled());
        ((EditText) modify.findViewById(R.id.activity_modify_pwd_verify_et)).setText("246810");
        ((EditText) modify.findViewById(R.id.activity_modify_pwd_next_et)).setText("abc12345");
        modify.findViewById(R.id.activity_modify_pwd_confirm_btn).performClick();
        ShopSession.await(modify::isFinishing);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());

        ShopSession.Reply login = new ShopSession.Reply();
        // Logging in with the new password succeeding is the proof that the change reached the
        // server.
        ApiClient.getInstance().loginByAccount("", "13800000001", 1, Md5Util.encrypt("abc12345"), "", "", "", login);
        assertTrue(login.await().isSuccess());
    }

    @Test
    public void thePayPasswordIsSetWithTheTextedCodeAndAWrongCodeIsRefused() throws Exception {
        ModifyPayPwdActivity modify = Robolectric.setupActivity(ModifyPayPwdActivity.class);
        modify.findViewById(R.id.verify_btn).performClick();
        ShopSession.await(() -> modify.findViewById(R.id.confirm_btn).isEnabled());
        EditText code = modify.findViewById(R.id.verify_cet);
        // A wrong code is tried first: the button comes back enabled and the toast names the
        // error. The right code is then tried in the same screen.
        code.setText("111111");
        ((EditText) modify.findViewById(R.id.new_pwd_cet)).setText("135790");
        modify.findViewById(R.id.confirm_btn).performClick();
        ShopSession.await(() -> modify.findViewById(R.id.confirm_btn).isEnabled());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        code.setText("246810");
        modify.findViewById(R.id.confirm_btn).performClick();
        ShopSession.await(modify::isFinishing);
        ShopSession.Reply pay = new ShopSession.Reply();
        // Checks the new pay password on the server, built with CipherUtil from the customer id
        // and DigestUtil's digest of the new password.
        ApiClient.getInstance().verifyPayment(1, CipherUtil.encrypt("" + AppConfig.getCustomerId(), DigestUtil.digest("135790"), 0), "", pay);
        assertTrue(pay.await().isSuccess());
    }

    @Test
    public void theLoginsAreaPickerHandsTheChosenCodeBack() throws Exception {
        LoginByAccountsActivity login = Robolectric.setupActivity(LoginByAccountsActivity.class);
        login.findViewById(R.id.choice_country_rl).performClick();
        // The picker is started for a result, so its intent is taken from the shadow and used to
        // build the picker.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        ChoiceCountryActivity choice = Robolectric.buildActivity(ChoiceCountryActivity.class, request.intent).setup().get();
        ListView areas = choice.findViewById(R.id.country_lv);
        // Three areas are listed, and position 1 is the second of them.
        ShopSession.await(() -> areas.getAdapter().getCount() == 3);
        areas.performItemClick(null, 1, 1);
        assertTrue(choice.isFinishing());

        // The picker's result is handed back to the login screen by hand through its shadow.
        shadowOf(login).receiveResult(request.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("+852", ((TextView) login.findViewById(R.id.country_code_tv)).getText().toString());
        assertEquals("中国香港", ((TextView) login.findViewById(R.id.country_name_tv)).getText().toString());
    }

    @Test
    public void theMemberTabOpensTheGuiderZoneOfTheCustomersGuider() throws Exception {
        // as the login keeps the customer's guider and store
        AppConfig.currentUser.setGuiderId("501");
        AppConfig.currentUser.setGuiderNick("小禾");
        AppConfig.currentUser.setStoreName("禾茂中心店");
        // Saved so that the member tab reads these values the way it would after a real login.
        AppConfig.saveUser(AppConfig.currentUser);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_tab_member).performClick();
        // The invite view may not exist until the member tab has loaded, hence the null check.
        ShopSession.await(() -> main.findViewById(R.id.tv_shopkeeper_invite) != null
                && "进入导购专区".equals(((TextView) main.findViewById(R.id.tv_shopkeeper_invite)).getText().toString()));

        main.findViewById(R.id.ll_shopkeeper_call_up).performClick();
        // StartPath.awaitStarted gives the intent the zone was started with, and the zone is built
        // from that intent.
        ShopKeeperHomeActivity zone = Robolectric.buildActivity(ShopKeeperHomeActivity.class, StartPath.awaitStarted(ShopKeeperHomeActivity.class)).setup().get();
        assertEquals("小禾", ((TextView) zone.findViewById(R.id.tv_shop_keeper_name)).getText().toString());
        assertEquals("禾茂中心店", ((TextView) zone.findViewById(R.id.tv_shop_keeper_store)).getText().toString());

        // and from there the guiders' app
        zone.findViewById(R.id.tv_shop_keeper_download).performClick();
        DownloadDgActivity download = Robolectric.buildActivity(DownloadDgActivity.class, StartPath.awaitStarted(DownloadDgActivity.class)).setup().get();
        TextView app = download.findViewById(R.id.download_dg_app_name_tv);
        // The app's name arrives with a reply, so the test waits for it.
        ShopSession.await(() -> "禾茂优选导购版".equals(app.getText().toString()));
    }
}
