/*
 * initView labels and tags each tab view in the bottom bar, registers for the two broadcasts, and
 * selects the tab named by the launching intent. Every tab change goes through selectTab, whether
 * it comes from a click, a new intent or the home broadcast. selectTab restyles the bar, hides the
 * previous fragment and shows or creates the new one in one transaction, finding fragments by tag.
 * currentTab, categoryStore and foundStore are the state it shares with newTabFragment.
 */
package app.zalletix.hemao.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.core.TabConfig;
import app.zalletix.hemao.model.event.HomeInitEvent;
import app.zalletix.hemao.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.hemao.view.classification.CategoryTabFactory;
import app.zalletix.hemao.view.customView.HomeCouponDialog;
import app.zalletix.hemao.view.customer.member.MemberCenterFragment;
import app.zalletix.hemao.view.found.FoundFragment;
import app.zalletix.hemao.view.homepage.custompage.CustomPageFragment;
import app.zalletix.hemao.view.homepage.custompage.ShopLayoutCache;
import app.zalletix.hemao.view.shopcart.ShopCartFragment;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen: the five tabs of TabConfig (home, category, found, cart, member) in the bottom
 * bar, each showing its fragment above it. "ACTION_TO_HOME_FRAGMENT" goes back to the home tab;
 * the logout's exit broadcast closes the screen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each index is also the child order in main_tab_ll, the row of TabConfig's titles and icons,
     * and the suffix of the fragment tag.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_FOUND = 2;
    public static final int TAB_SHOP_CART = 3;
    public static final int TAB_MEMBER = 4;
    /**
     * Read at launch and in onNewIntent; without it, launch shows home and a new intent keeps the
     * current tab.
     */
    public static final String EXTRA_TAB = "tab";
    private static final String EXIT_ACTION = "com.android.u1city.shop.exit.notification";
    private static final String TO_HOME_ACTION = "ACTION_TO_HOME_FRAGMENT";

    private ViewGroup tabBar;
    /**
     * Starts at -1, so the first selection looks up "tab-1", finds no fragment and hides nothing.
     */
    private int currentTab = -1;
    /**
     * Set once for the activity's life, so HomeInitEvent and the coupon check happen only on the
     * first showing of home.
     */
    private boolean homeInitPosted;
    /**
     * null until a category page is made here, so a page the FragmentManager restored after
     * recreation never matches and is rebuilt.
     */
    private String categoryStore;
    private String foundStore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabBar = (ViewGroup) findViewById(R.id.main_tab_ll);
        String[] titles = TabConfig.getTabTitles();
        // Each tab's first child is its icon and its second its label. The tag holds the index
        // that onClick reads.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabBar.getChildAt(i);
            ((TextView) tab.getChildAt(1)).setText(titles[i]);
            tab.setTag(i);
            tab.setOnClickListener(this);
        }
        IntentFilter filter = new IntentFilter(EXIT_ACTION);
        filter.addAction(TO_HOME_ACTION);
        // Both actions arrive in onBroadcastReceived below.
        registerBroadcast(filter);
        // An index outside 0 to 4 highlights no tab and adds no fragment, but still hides the
        // current one.
        selectTab(getIntent().getIntExtra(EXTRA_TAB, TAB_HOME));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra(EXTRA_TAB)) {
            selectTab(intent.getIntExtra(EXTRA_TAB, TAB_HOME));
        }
    }

    @Override
    public void onClick(View v) {
        selectTab((Integer) v.getTag());
    }

    /**
     * Shows the tab's fragment (made on its first selection, the category's anew for another
     * store) and marks its title and icon.
     */
    public void selectTab(int index) {
        // Each row holds the unselected icon at 0 and the selected one at 1.
        int[][] icons = TabConfig.getTabIcons();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabBar.getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageResource(icons[i][selected ? 1 : 0]);
            ((TextView) tab.getChildAt(1)).setTextColor(ContextCompat.getColor(this,
                    selected ? R.color.main_color : R.color.normal_text_color));
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The previous fragment is hidden rather than removed, so its views and state survive for
        // a later show.
        Fragment shown = manager.findFragmentByTag(tabTag(currentTab));
        if (shown != null) {
            transaction.hide(shown);
        }
        Fragment fragment = manager.findFragmentByTag(tabTag(index));
        // Only category and found are checked, because their pages depend on the store and its
        // template, compared as "storeId|template" strings.
        if (fragment != null && (index == TAB_CATEGORY && !categoryStoreNow().equals(categoryStore)
                || index == TAB_FOUND && !foundStoreNow().equals(foundStore))) {
            // the home switched store since: the page is made for the new store's template
            transaction.remove(fragment);
            fragment = null;
        }
        if (fragment == null) {
            fragment = newTabFragment(index);
            // null only for an unknown index; then the content area gets no fragment.
            if (fragment != null) {
                transaction.add(R.id.main_content_fl, fragment, tabTag(index));
            }
        } else {
            transaction.show(fragment);
        }
        // Allowing state loss keeps a call that comes after the state was saved, such as one from
        // a broadcast, from throwing.
        transaction.commitAllowingStateLoss();
        // Set after the commit so that the next call hides this tab's fragment.
        currentTab = index;
        if (index == TAB_HOME) {
            postHomeInit();
        }
    }

    /** The fragment of a tab; a tab whose part has not joined yet shows none. */
    private Fragment newTabFragment(int index) {
        if (index == TAB_HOME) {
            return new CustomPageFragment();
        }
        if (index == TAB_CATEGORY) {
            // Recorded as the page is made, so the next selection compares against what this
            // fragment was built for.
            categoryStore = categoryStoreNow();
            return CategoryTabFactory.newFragment(this);
        }
        if (index == TAB_FOUND) {
            foundStore = foundStoreNow();
            return FoundFragment.newInstance(ShopLayoutCache.getFoundTemplateId(this));
        }
        if (index == TAB_SHOP_CART) {
            return ShopCartFragment.newInstance();
        }
        if (index == TAB_MEMBER) {
            return new MemberCenterFragment();
        }
        return null;
    }

    /**
     * The home page starts its header (store, location) once it shows: the event goes after the
     * screen's start, when the fragment's views are made. A signed-in customer then sees the
     * coupons received and not yet seen.
     */
    private void postHomeInit() {
        if (homeInitPosted) {
            return;
        }
        homeInitPosted = true;
        tabBar.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new HomeInitEvent());
                // Login is checked when the runnable runs, not when it was posted.
                if (AppConfig.isLogin()) {
                    loadNoReadCoupons();
                }
            }
        });
    }

    /** The home's coupon dialog, when the shop has coupons that the customer has not seen. */
    private void loadNoReadCoupons() {
        // The customer id is sent as a string. Only success is acted on, and onState is left
        // empty.
        ApiClient.getInstance().getNoReadCoupons(String.valueOf(AppConfig.getCustomerId()), new BaseApiRequest(this, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) {
                NoReadCouponBean coupons = JsonParser2.getInstance().fromJson(response.getResult(), NoReadCouponBean.class);
                // A null bean or an empty list opens nothing, and no dialog goes onto a screen
                // that is already closing.
                if (coupons != null && !CollectionUtils.isEmpty(coupons.getCouponList()) && !isFinishing()) {
                    new HomeCouponDialog(MainActivity.this, coupons).show();
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /** The store and the category template that its layout names, as a category page is made for them. */
    private String categoryStoreNow() {
        // Example: store 12 with template type 2 gives "12|2"; a change in either part rebuilds
        // the page.
        return AppConfig.getStoreId() + "|" + CategoryTabFactory.getTemplateType(this);
    }

    /** The store and the found template that its layout names, as a found page is made for them. */
    private String foundStoreNow() {
        return AppConfig.getStoreId() + "|" + ShopLayoutCache.getFoundTemplateId(this);
    }

    private static String tabTag(int index) {
        // Tags run from "tab0" to "tab4", so the manager finds a tab's fragment again on every
        // selection.
        return "tab" + index;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public boolean isShopCartShowing() {
        return currentTab == TAB_SHOP_CART;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        if (EXIT_ACTION.equals(intent.getAction())) {
            // Exit closes the screen whatever tab is showing. Back-to-home goes through selectTab,
            // so an existing home fragment is shown again rather than rebuilt.
            finish();
        } else if (TO_HOME_ACTION.equals(intent.getAction())) {
            selectTab(TAB_HOME);
        }
    }
}
