/*
 * Covers the offline activities: opening the list of each type from a push, signing up and finding
 * the ticket, my activities and the sign-up count, and the sign-up form's checks. A ShopSession
 * spans each test. Screens are built from the intents StartPath reports, and ShopSession.await
 * polls until the data has loaded. The static helpers read a fragment's list adapter, find a view
 * by its text, and read a row's title.
 */
package app.zalletix.hemao.view.offlineActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.hemao.sdk.umeng.push.PushNotificationClickHandler;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.ShopSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The offline activities: the list by type (a push opens it), signing up for one (its ticket, my
 * activities from the member tab, the count on the activity), and the sign-up's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class OffLineActivitiesTest {

    private ShopSession shop;

    @Before
    public void setUp() throws Exception {
        shop = new ShopSession();
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    private static BaseQuickAdapter<?, ?> list(Fragment fragment) {
        // Reaches the fragment's RecyclerView adapter and casts it to BaseQuickAdapter so its data
        // list can be read. The fragment must already have its view.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.activity_rv)).getAdapter();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text equals the given string, or null. For a view that is not a ViewGroup the loop
     * ends at once.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String title(BaseQuickAdapter<?, ?> adapter, int position) {
        // The cast holds because both lists read here hold OffLineActivityBean rows.
        return ((OffLineActivityBean) adapter.getData().get(position)).getTitle();
    }

    @Test
    public void aPushOpensTheListOfEachTypesActivities() throws Exception {
        // The handler is called as for a tap on a notification whose extra holds the
        // noti_activityList key with an empty value. That alone must start the list screen.
        new PushNotificationClickHandler(RuntimeEnvironment.getApplication()).dealWithCustomAction(RuntimeEnvironment.getApplication(),
                new UMessage(new JSONObject("{\"extra\":{\"noti_activityList\":\"\"}}")));
        OffLineActivitiesListActivity activity = Robolectric.buildActivity(OffLineActivitiesListActivity.class,
                StartPath.awaitStarted(OffLineActivitiesListActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.activity_vp);
        // Waits for the two type pages and their fragments. The first page's title and its single
        // activity are then read.
        ShopSession.await(() -> pager.getAdapter().getCount() == 2 && !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("亲子活动", pager.getAdapter().getPageTitle(0));
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        ShopSession.await(() -> list(first).getData().size() == 1);
        assertEquals("周末亲子烘焙课", title(list(first), 0));
    }

    @Test
    public void signingUpGivesATicketThatMyActivitiesShow() throws Exception {
        // Signs up for activity 1101. The result screen's intent carries the id of the new sign-up
        // detail.
        ActivitySignUpActivity form = Robolectric.buildActivity(ActivitySignUpActivity.class,
                new Intent().putExtra(ActivitySignUpActivity.ACTIVITY_ID, "1101")).setup().get();
        ((EditText) form.findViewById(R.id.name_et)).setText("张三");
        ((EditText) form.findViewById(R.id.phone_et)).setText("13900000002");
        form.findViewById(R.id.sign_up_tv).performClick();
        Intent result = StartPath.awaitStarted(ActivitySignUpResultActivity.class);
        assertNotNull(result);
        String detailId = result.getStringExtra(ActivitySignUpResultActivity.ACTIVITY_DETAIL_ID);

        MyOfflineActivityDetailActivity ticket = Robolectric.buildActivity(MyOfflineActivityDetailActivity.class,
                new Intent().putExtra("ACTIVITY_DETAIL_ID", detailId)).setup().get();
        TextView code = ticket.findViewById(R.id.code_tv);
        ShopSession.await(() -> code.getText().length() > 0);
        // The ticket's code is the letter A followed by that detail id.
        assertEquals("我的入场券：A" + detailId, code.getText().toString());

        // the member tab's 我的活动
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_tab_member).performClick();
        ShopSession.await(() -> withText(main.getWindow().getDecorView(), "我的活动") != null);
        ((View) withText(main.getWindow().getDecorView(), "我的活动").getParent()).performClick();
        MyOfflLineActivitiesListActivity mine = Robolectric.buildActivity(MyOfflLineActivitiesListActivity.class,
                StartPath.awaitStarted(MyOfflLineActivitiesListActivity.class)).setup().get();
        Fragment entries = mine.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        ShopSession.await(() -> list(entries).getData().size() == 1);
        assertEquals("周末亲子烘焙课", title(list(entries), 0));

        OffLineActivityDetailActivity detail = Robolectric.buildActivity(OffLineActivityDetailActivity.class,
                new Intent().putExtra(OffLineActivityDetailActivity.ACTIVITY_ID, "1101")).setup().get();
        TextView count = detail.findViewById(R.id.activity_num_tv);
        ShopSession.await(() -> count.getText().length() > 0);
        // After this one sign-up, the activity's count reads one person signed up.
        assertEquals("1人已报名", count.getText().toString());
    }

    @Test
    public void aSignUpNeedsANameAndAValidMobileAndIsTakenOnce() throws Exception {
        ActivitySignUpActivity form = Robolectric.buildActivity(ActivitySignUpActivity.class,
                new Intent().putExtra(ActivitySignUpActivity.ACTIVITY_ID, "1102")).setup().get();
        ((EditText) form.findViewById(R.id.phone_et)).setText("1390000");
        form.findViewById(R.id.sign_up_tv).performClick();
        ShopSession.await(() -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast()));

        // Each pause of just over a second lets the sign-up button take a tap again; with a
        // shorter pause the tap is dropped and the awaited toast never comes.
        Thread.sleep(1100);
        ((EditText) form.findViewById(R.id.name_et)).setText("张三");
        form.findViewById(R.id.sign_up_tv).performClick();
        ShopSession.await(() -> "请输入正确手机号码".equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(1100);
        ((EditText) form.findViewById(R.id.phone_et)).setText("13900000002");
        form.findViewById(R.id.sign_up_tv).performClick();
        assertNotNull(StartPath.awaitStarted(ActivitySignUpResultActivity.class));
        // again, once the button takes a tap again
        Thread.sleep(1100);
        form.findViewById(R.id.sign_up_tv).performClick();
        // A second sign-up for 1102 is refused with the already-signed-up toast.
        ShopSession.await(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
    }
}
