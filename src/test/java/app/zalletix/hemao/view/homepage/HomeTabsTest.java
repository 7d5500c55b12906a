/*
 * Runs MainActivity under Robolectric, signed in and already located, and drives its home,
 * category and found tabs by clicking real views and reading their text. A tab's view is looked up
 * in the fragment manager by the tag "tab" plus its index, after the main looper is idled. texts
 * flattens the shown views into each TextView's text followed by "|", so assertions can search for
 * runs of adjacent labels. Waits go through ShopSession.await or StartPath.await. Started screens
 * are read from the shadow activity's next started intent or from StartPath.awaitStarted. Store
 * switches pass through the home fragment's location callback and its confirm dialog.
 */
package app.zalletix.hemao.view.homepage;

import static app.zalletix.hemao.StartPath.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;

import android.support.v7.app.AlertDialog;

import app.zalletix.hemao.R;
import app.zalletix.hemao.StartPath;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.utils.PreferencesUtil;
import app.zalletix.hemao.model.javabean.homepage.BannarAd;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder.SmaillPicHorizontalViewHolder;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.custompage.CustomPageActivity;
import app.zalletix.hemao.view.homepage.custompage.CustomPageFragment;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.bargain.BargainDetailActivity;
import app.zalletix.hemao.view.bargain.BargainListActivity;
import app.zalletix.hemao.view.pay.common.PayActivity;
import app.zalletix.hemao.view.found.MoreSubbranchActivity;
import app.zalletix.hemao.view.found.NewSubbranchInfoActivity;
import app.zalletix.hemao.view.H5.U1CityWebViewActivity;
import app.zalletix.hemao.view.storeService.ServiceListActivity;
import app.zalletix.hemao.view.storeService.subscribe.ServiceSubscribeActivity;
import app.zalletix.hemao.view.video.VideoMaxActivity;
import app.zalletix.hemao.view.liveShow.LiveShowListActivity;
import app.zalletix.hemao.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.hemao.view.productDetail.ProDetailActivity;
import app.zalletix.hemao.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.hemao.view.ShopSession;
import app.zalletix.hemao.view.bargain.product.BarginProDetailActivity;
import app.zalletix.hemao.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.hemao.view.storeService.cardarea.CardDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.display.DisplayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's home, category and found tabs against the shop server's stand-in, signed in
 * as the seeded customer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private ShopSession session;
    /**
     * Kept so a test can pause, stop and destroy the main screen itself before the test ends.
     */
    private ActivityController<MainActivity> ctl;
    /**
     * The built activity, which every helper below reads its fragments and started intents from.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Set before the activity is built, so anything that reads this property during setup
        // already sees it.
        System.setProperty("amap.location", "31.2304,121.4737");
        // located as the welcome screen does before the main screen
        App.getInstance().customerLat = 31.2304;
        // Filled in before setup, so the first home load already has the customer's point;
        // distances shown later are measured from it.
        App.getInstance().customerLng = 121.4737;
        // Granted before setup, so a location permission check made while the screen starts
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        session = new ShopSession();
        // setup() takes the activity through create, start and resume, so the tabs' fragments
        // exist once the looper is idled.
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        main = ctl.get();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void categoryTabListsTheGoodsOfItsLevelsAndOpensOne() throws Exception {
        // The guider panel naming store 1 is the sign that the home has loaded; the category tab
        // is opened only after that.
        ShopSession.await(() -> "禾茂中心店".equals(storeOfGuiderPanel()));
        main.findViewById(R.id.main_tab_category).performClick();
        View category = tab(MainActivity.TAB_CATEGORY);
        // Texts are joined in view order, so "苹果梨|柑橘|" means those two second-level labels sit
        // next to each other. The goods name proves that the first level's goods are listed too.
        ShopSession.await(() -> texts(category).contains("苹果梨|柑橘|") && texts(category).contains("烟台红富士苹果|"));
        // the store's own fruit, not another store's oranges
        assertTrue(!texts(category).contains("赣南脐橙"));
        tap(category, "休闲零食");
        ShopSession.await(() -> texts(category).contains("坚果|饼干|") && texts(category).contains("每日坚果 30 袋|"));
        tap(category, "每日坚果 30 袋");
        // getNextStartedActivity removes the intent it returns, so each read sees only what was
        // started since the previous read.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1004", opened.getStringExtra("itemId"));
        // another store's page lists its goods
        main.findViewById(R.id.main_tab_home).performClick();
        // Switches to store 2 through the home tab, which must be showing for its fragment
        // callback to refresh it.
        takeStoreOfLocation("2", "禾茂东湖店");
        ShopSession.await(() -> "禾茂东湖店".equals(storeOfGuiderPanel()));
        main.findViewById(R.id.main_tab_category).performClick();
        View other = tab(MainActivity.TAB_CATEGORY);
        // The category tab of store 2 lists that store's goods and none of store 1's, which the
        // next assertion checks.
        ShopSession.await(() -> texts(other).contains("赣南脐橙|"));
        assertTrue(!texts(other).contains("烟台红富士苹果"));
    }

    @Test
    public void aStoreOfTheNormalTemplateListsItsGoodsByCategoryAndOpensOne() throws Exception {
        ShopSession.await(() -> "禾茂中心店".equals(storeOfGuiderPanel()));
        takeStoreOfLocation("2", "禾茂东湖店");
        ShopSession.await(() -> "禾茂东湖店".equals(storeOfGuiderPanel()));
        main.findViewById(R.id.main_tab_category).performClick();
        View category = tab(MainActivity.TAB_CATEGORY);
        // the category and sort tabs over the store's goods
        ShopSession.await(() -> texts(category).contains("全部分类|默认排序|赣南脐橙|¥27.90|手撕面包|¥14.90|"));
        withText(category, "全部分类").performClick();
        // The popup's first list picks the first level and its second list the second level; each
        // pick runs on the latest popup.
        pickInPopup("休闲零食");
        pickInPopup("饼干");
        // The selector now reads the chosen second level, and goods outside it are gone.
        ShopSession.await(() -> texts(category).contains("饼干|默认排序|手撕面包|") && !texts(category).contains("赣南脐橙"));
        tap(category, "手撕面包");
        Intent opened = StartPath.awaitStarted(ProDetailActivity.class);
        assertEquals("1005", opened.getStringExtra("itemId"));
        // The detail is opened for the store now in use, not for the store first loaded.
        assertEquals("2", opened.getStringExtra("storeId"));
    }

    @Test
    public void aStoreOfTheClassificationTemplateListsItsClassesAndBrandsAndOpensThem() throws Exception {
        // the home loaded for a store (the header names the store before it)
        ShopSession.await(() -> "禾茂中心店".equals(storeOfGuiderPanel()));
        // its category tab first: the take-away page
        main.findViewById(R.id.main_tab_category).performClick();
        // Visits the category tab under store 1 first, so the later switch has to replace a page
        // already built.
        ShopSession.await(() -> texts(tab(MainActivity.TAB_CATEGORY)).contains("烟台红富士苹果|"));
        main.findViewById(R.id.main_tab_home).performClick();
        takeStoreOfLocation("3", "禾茂西城店");
        ShopSession.await(() -> "禾茂西城店".equals(storeOfGuiderPanel()));
        main.findViewById(R.id.main_tab_category).performClick();
        View category = tab(MainActivity.TAB_CATEGORY);
        // the classification and brand pages: the first levels beside the first one's second levels
        ShopSession.await(() -> texts(category).contains("分类|品牌|") && texts(category).contains("新鲜水果|休闲零食|个护清洁|全部|苹果梨|柑橘|"));
        tap(category, "柑橘");
        // The tapped second level's id reaches the level list as a string extra.
        assertEquals("12", StartPath.awaitStarted(NewGoodsCategoryLevelActivity.class).getStringExtra("secondLevelId"));
        // a brand counts the store's goods, as its zone lists them
        tap(category, "品牌");
        ShopSession.await(() -> texts(category).contains("禾茂零食|1件商品|"));
        tap(category, "禾茂零食");
        // getIntExtra falls back to 0, so a missing brand id fails the test as 0 rather than
        // passing.
        assertEquals(3, StartPath.awaitStarted(BrandPrefectureRcyActivity.class).getIntExtra("CURRENT_BRAND_ID", 0));
        // the main screen closes without starting the class list again on its unbound views
        ctl.pause().stop().destroy();
    }

    @Test
    public void aStoreWithoutAFoundTemplateListsTheStoresOnTheFoundTabAndOpensOne() throws Exception {
        ShopSession.await(() -> "禾茂中心店".equals(storeOfGuiderPanel()));
        // the found tab first shows store 1's modules; after a switch, what the new store has
        main.findViewById(R.id.main_tab_found).performClick();
        // Store 1's found tab is built from modules, seen here as a single-picture ad.
        ShopSession.await(() -> tab(MainActivity.TAB_FOUND).findViewById(R.id.item_module_ad_single_img_iv) != null);
        main.findViewById(R.id.main_tab_home).performClick();
        takeStoreOfLocation("3", "禾茂西城店");
        ShopSession.await(() -> "禾茂西城店".equals(storeOfGuiderPanel()));
        main.findViewById(R.id.main_tab_found).performClick();
        RecyclerView stores = (RecyclerView) tab(MainActivity.TAB_FOUND).findViewById(R.id.main_ex);
        // Stores come in distance order from the located point, the nearest first, each with name,
        // street and distance.
        ShopSession.await(() -> texts(stores).contains("禾茂中心店|人民路 18 号|0米|禾茂东湖店|东湖路 7 号|4.55公里|"));
        // Child 1 is the second store row, the one at 4.55公里.
        stores.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSubbranchInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("禾茂东湖店", ((SubbranchInfoBean) opened.getSerializableExtra("subbranchInfo")).getStoreName());
        main.findViewById(R.id.main_tab_home).performClick();
        // The header title opens the store popup; item 0 below is store 1, which brings the
        // modules back to the found tab.
        tab(MainActivity.TAB_HOME).findViewById(R.id.home_header_title_tv).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        ShopSession.await(() -> "禾茂中心店".equals(storeOfGuiderPanel()));
        main.findViewById(R.id.main_tab_found).performClick();
        // After switching back, the found tab shows modules again instead of the store list.
        ShopSession.await(() -> tab(MainActivity.TAB_FOUND).findViewById(R.id.item_module_ad_single_img_iv) != null);
    }

    @Test
    public void foundTabsModulesShowTheirItemsWithPricesAndOpenThem() throws Exception {
        main.findViewById(R.id.main_tab_found).performClick();
        RecyclerView modules = (RecyclerView) tab(MainActivity.TAB_FOUND).findViewById(R.id.main_ex);
        // More than one item means the module data has arrived, not just the first holder.
        ShopSession.await(() -> modules.getAdapter().getItemCount() > 1);
        // one module of each kind: its item type, an item's name and price, the screen it opens
        // and that screen's extra
        Object[][] kinds = {
            {3, "库尔勒香梨", "¥18.90", ProDetailActivity.class, "itemId", "1002"},
            {6, "赣南脐橙", "¥27.90", ProDetailActivity.class, "itemId", "1003"},
            {5, "赣南脐橙", "¥27.90", ProDetailActivity.class, "itemId", "1003"},
            {113, "每日坚果 30 袋", "¥79.00", ProDetailActivity.class, "itemId", "1004"},
            {300, "苏打饼干", "¥8.90", ProDetailActivity.class, "itemId", "1006"},
            {301, "苏打饼干", "¥8.90", ProDetailActivity.class, "itemId", "1006"},
            {302, "赣南脐橙", "¥27.90", ProDetailActivity.class, "itemId", "1003"},
            {900, "皮毛检测", "¥0.00", ServiceSubscribeActivity.class, "serviceId", "802"},
            {901, "皮毛检测", "¥0.00", ServiceSubscribeActivity.class, "serviceId", "802"},
            {902, "皮毛检测", "¥0.00", ServiceSubscribeActivity.class, "serviceId", "802"},
            {903, "皮毛检测", "¥0.00", ServiceSubscribeActivity.class, "serviceId", "802"},
            {904, "皮毛检测", "¥0.00", ServiceSubscribeActivity.class, "serviceId", "802"},
            {10001, "美容护理 5 次卡", "¥299.00", CardDetailActivity.class, "CARD_ID", "902"},
            {10002, "美容护理 5 次卡", "¥299.00", CardDetailActivity.class, "CARD_ID", "902"},
            {10003, "美容护理 5 次卡", "¥299.00", CardDetailActivity.class, "CARD_ID", "902"},
            {10004, "美容护理 5 次卡", "¥299.00", CardDetailActivity.class, "CARD_ID", "902"},
            {13001, "赣南脐橙", "¥25.90", ProDetailActivity.class, "groupActivityId", "70"},
            {14001, "每日坚果 30 袋", "59.00", BarginProDetailActivity.class, "barginId", "601"},
            {7, "禾茂鲜果直播间", "25观看", LiveShowRealTimeActivity.class, "liveId", "301"},
            {40, "本周水果上新", "本周水果上新", U1CityWebViewActivity.class, "WEB_PAGE_BEAN", "itemWikipediaId=w1"},
            {41, "会员日九折", "会员日九折", U1CityWebViewActivity.class, "WEB_PAGE_BEAN", "itemWikipediaId=w2"},
            {42, "会员日九折", "每周三会员专享", U1CityWebViewActivity.class, "WEB_PAGE_BEAN", "itemWikipediaId=w2"},
            {43, "会员日九折", "每周三会员专享", U1CityWebViewActivity.class, "WEB_PAGE_BEAN", "itemWikipediaId=w2"},
            {70, "禾茂东湖店", "禾茂东湖店", NewSubbranchInfoActivity.class, "subbranchInfo", "禾茂东湖店"}};
        // Columns per row: item type, a label the module shows, a second text it shows (price,
        // viewer count or subtitle), the screen a tap on the label starts, the extra key, and a
        // substring the extra must contain.
        for (Object[] kind : kinds) {
            // Every row scrolls the list again from its top, so module order in the data does not
            // matter.
            View module = moduleOfType(modules, (Integer) kind[0]);
            // The flattened text is the failure message, so a failing row shows what the module
            // actually displayed.
            assertTrue(texts(module), texts(module).contains(kind[1] + "|") && texts(module).contains(kind[2] + "|"));
            tap(module, (String) kind[1]);
            Object extra = StartPath.awaitStarted((Class<?>) kind[3]).getExtras().get((String) kind[4]);
            // Turns the extra into a string: a web page bean gives its URL and a store bean its
            // name. Any other extra is cast to String, so a new extra type here throws
            // ClassCastException.
            String shown = extra instanceof WebPageBean ? ((WebPageBean) extra).getWebPageUrl()
                    : extra instanceof SubbranchInfoBean ? ((SubbranchInfoBean) extra).getStoreName() : (String) extra;
            assertTrue(kind[0] + ": " + shown, shown.contains((String) kind[5]));
        }
    }

    @Test
    @Config(qualifiers = "de")
    public void foundTabsGoodsCarouselShowsItsPriceOnADeviceWritingADecimalComma() throws Exception {
        // Under the "de" qualifier, the device's number format writes a decimal comma.
        main.findViewById(R.id.main_tab_found).performClick();
        RecyclerView modules = (RecyclerView) tab(MainActivity.TAB_FOUND).findViewById(R.id.main_ex);
        ShopSession.await(() -> modules.getAdapter().getItemCount() > 1);
        View module = moduleOfType(modules, 5);
        // The price must still read with a dot, 27.90, whatever the device's number format is.
        assertTrue(texts(module), texts(module).contains("¥27.90|"));
    }

    @Test
    public void foundTabsAdVideoAndUnknownModulesOpenWhatTheyLinkTo() throws Exception {
        main.findViewById(R.id.main_tab_found).performClick();
        RecyclerView modules = (RecyclerView) tab(MainActivity.TAB_FOUND).findViewById(R.id.main_ex);
        ShopSession.await(() -> modules.getAdapter().getItemCount() > 1);
        // each ad style's (and the custom grid's) first picture opens its goods
        for (int type : new int[]{100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 12, 202}) {
            // The tap goes to the first clickable shown view inside each module; every listed type
            // must open goods 1001.
            firstTakingATap(moduleOfType(modules, type)).performClick();
            assertEquals(type + "", "1001", StartPath.awaitStarted(ProDetailActivity.class).getStringExtra("itemId"));
        }
        // the sideways strip's pictures are as wide as their ads
        assertTrue(firstTakingATap(moduleOfType(modules, 104)).getWidth() > 0);
        // the video's full screen opens its player; the arrival notice, which the adapter draws as
        // a module it doesn't know, checks for an update
        moduleOfType(modules, 11001).findViewById(R.id.full_screen_image).performClick();
        // Only the start of the player screen is checked, not its extras.
        assertNotNull(StartPath.awaitStarted(VideoMaxActivity.class));
        // Type 1001 is drawn by the adapter's fallback view, whose picture is
        // item_module_unknow_iv.
        moduleOfType(modules, 1001).findViewById(R.id.item_module_unknow_iv).performClick();
        // The toast comes after an asynchronous check, so the test polls for it before reading its
        // text.
        StartPath.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前安装版本已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** The first shown view in the module's items that takes a tap. */
    private static View firstTakingATap(View v) {
        // Depth-first search that only descends into a group which is itself shown, and returns
        // the first hit among its children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = v.isShown() ? firstTakingATap(((ViewGroup) v).getChildAt(i)) : null;
            if (found != null) return found;
        }
        // A RecyclerView or the modular_container is never returned itself even when it has a
        // listener, so the search always lands on an inner item view.
        return v.isShown() && v.hasOnClickListeners() && !(v instanceof RecyclerView) && v.getId() != R.id.modular_container ? v : null;
    }

    @Test
    public void homeShowsTheShopModulesAndTheirBannerGoodsNewsServicesAndCardsOpenTheirTargets() throws Exception {
        // Guider name, distance and store name in a row mark the header as loaded for store 1.
        ShopSession.await(() -> texts(tab(MainActivity.TAB_HOME)).contains("小禾|0米|禾茂中心店|"));
        RecyclerView modules = (RecyclerView) tab(MainActivity.TAB_HOME).findViewById(R.id.home_mult_page_rv);
        // The home's adapter holds 20 modules once loaded.
        assertEquals(20, ((BaseQuickAdapter<?, ?>) modules.getAdapter()).getData().size());
        // findViewById returns the first match in the tree, which is the single-picture ad nearest
        // the top.
        modules.findViewById(R.id.item_module_ad_single_img_iv).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("itemId"));
        scrollTo(modules, "烟台红富士苹果");
        tap(modules, "烟台红富士苹果");
        assertEquals("1001", shadowOf(main).getNextStartedActivity().getStringExtra("itemId"));
        scrollTo(modules, "本周水果上新");
        tap(modules, "本周水果上新");
        opened = shadowOf(main).getNextStartedActivity();
        WebPageBean page = (WebPageBean) opened.getSerializableExtra("WEB_PAGE_BEAN");
        assertTrue(page.getWebPageUrl(), page.getWebPageUrl().contains("itemWikipediaId=w1"));
        // the store's services and cards: a service opens its booking, a card its detail
        scrollTo(modules, "到店服务");
        tap(modules, "宠物洗护");
        assertEquals("801", shadowOf(main).getNextStartedActivity().getStringExtra("serviceId"));
        // a small cell of the sideways row, and at its end the more cell that lists the services
        assertEquals(DisplayUtils.dpToPx(main, 140), ((View) withText(modules, "宠物洗护").getParent().getParent()).getWidth());
        // module only looks at attached children, so this needs the services row on screen, as the
        // scrollTo above makes it; otherwise it returns null and this line throws.
        RecyclerView services = module(modules, "到店服务").findViewById(R.id.recy);
        // Scrolls the inner row to its last cell and idles, so the more cell is bound before it is
        // tapped.
        services.scrollToPosition(services.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        tap(services, "查看更多");
        // The more cell passes the module's id, the same one the service list receives.
        assertEquals("61", shadowOf(main).getNextStartedActivity().getStringExtra("ModularId"));
        scrollTo(modules, "宠物洗护 10 次卡");
        // a small card of the sideways row
        assertEquals(DisplayUtils.dpToPx(main, 121), ((View) withText(modules, "宠物洗护 10 次卡").getParent()).getWidth());
        // The card's tap opens its detail with its own id.
        tap(modules, "宠物洗护 10 次卡");
        assertEquals("901", shadowOf(main).getNextStartedActivity().getStringExtra("CARD_ID"));
    }

    @Test
    public void aSmallPicModuleOfThreePicturesIsLaidOutWithoutTheOtherSlots() {
        // Built without the session: three banners for a row that lays out more slots.
        BannarAd ad = new BannarAd();
        ad.setModularDateList(new java.util.ArrayList<BannerAdBean>());
        for (String url : new String[]{"a.png", "b.png", "c.png"}) {
            BannerAdBean banner = new BannerAdBean();
            banner.setBannerUrl(url);
            ad.getModularDateList().add(banner);
        }
        BaseDataBean<BannarAd> module = new BaseDataBean<>();
        module.setData(ad);
        // Inflated without a parent, so the root takes whatever layout params the holder and the
        // measure below give it.
        View row = LayoutInflater.from(main).inflate(R.layout.item_custom_page_smallpic, null);
        new SmaillPicHorizontalViewHolder(row).bindData(module);
        // Exactly 1080 px wide with height left open, so the row's measured height reflects only
        // the slots it shows.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        // img5 is hidden for three pictures; a laid-out empty slot would still take space.
        assertEquals(View.GONE, row.findViewById(R.id.img5).getVisibility());
    }

    @Test
    public void homesBargainAndGroupModulesOpenTheirZones() throws Exception {
        ShopSession.await(() -> texts(tab(MainActivity.TAB_HOME)).contains("小禾|0米|禾茂中心店|"));
        RecyclerView modules = (RecyclerView) tab(MainActivity.TAB_HOME).findViewById(R.id.home_mult_page_rv);
        scrollTo(modules, "去砍价");
        modules.findViewById(R.id.item_module_bargain_show_more_tv).performClick();
        // The cut-price module opens the bargain zone with type 42, the free module with 41 and
        // the group module with advertisementType 40.
        assertEquals("42", shadowOf(main).getNextStartedActivity().getStringExtra("bargainType"));
        scrollTo(modules, "免费拿");
        // Scoped to the free module, because findViewById on the whole list would find the first
        // bargain module's button again.
        module(modules, "免费拿").findViewById(R.id.item_module_bargain_show_more_tv).performClick();
        assertEquals("41", shadowOf(main).getNextStartedActivity().getStringExtra("bargainType"));
        scrollTo(modules, "3人团");
        // There is only one group module, so the first button found in the list is its own.
        modules.findViewById(R.id.item_module_group_show_more_tv).performClick();
        assertEquals("40", shadowOf(main).getNextStartedActivity().getStringExtra("advertisementType"));
    }

    @Test
    public void homesAdModulesOfEachStyleOpenWhatTheirAdsLinkTo() throws Exception {
        ShopSession.await(() -> texts(tab(MainActivity.TAB_HOME)).contains("小禾|0米|禾茂中心店|"));
        RecyclerView modules = (RecyclerView) tab(MainActivity.TAB_HOME).findViewById(R.id.home_mult_page_rv);
        // the fold carousel's first page, the row of three's third, the sideways strip's first,
        // the row of four's third and the spaced row's first open their goods
        ((ViewGroup) moduleOfType(modules, 101).findViewById(R.id.item_module_ad_fold_carousel_banner_vp)).getChildAt(0).performClick();
        // The fold carousel's page 0 opens goods 1002; the next four checks all expect 1004.
        assertEquals("1002", StartPath.awaitStarted(ProDetailActivity.class).getStringExtra("itemId"));
        ((ViewGroup) moduleOfType(modules, 103)).getChildAt(2).performClick();
        // Child 2 of the row-of-three module is its third picture.
        assertEquals("1004", StartPath.awaitStarted(ProDetailActivity.class).getStringExtra("itemId"));
        ((ViewGroup) moduleOfType(modules, 104).findViewById(R.id.item_module_ad_multi_slide_rv)).getChildAt(0).performClick();
        assertEquals("1004", StartPath.awaitStarted(ProDetailActivity.class).getStringExtra("itemId"));
        // Piece 3 of the four-piece puzzle and piece 1 of the five-piece one, for types 109 and
        // 110.
        moduleOfType(modules, 109).findViewById(R.id.item_module_ad_4_or_5_puzzle_3_iv).performClick();
        assertEquals("1004", StartPath.awaitStarted(ProDetailActivity.class).getStringExtra("itemId"));
        moduleOfType(modules, 110).findViewById(R.id.item_module_ad_4_or_5_puzzle_1_iv).performClick();
        assertEquals("1004", StartPath.awaitStarted(ProDetailActivity.class).getStringExtra("itemId"));
        // a news ad opens its page; the titled carousel's second page the template's page
        moduleOfType(modules, 110).findViewById(R.id.item_module_ad_4_or_5_puzzle_4_iv).performClick();
        // Piece 4 of the same module links to a news page, not to goods.
        WebPageBean page = (WebPageBean) StartPath.awaitStarted(U1CityWebViewActivity.class).getSerializableExtra("WEB_PAGE_BEAN");
        assertTrue(page.getWebPageUrl(), page.getWebPageUrl().contains("itemWikipediaId=w1"));
        View carousel = moduleOfType(modules, 106);
        // Titles of the titled carousel followed by its page indicator, page 1 of 2.
        assertTrue(texts(carousel), texts(carousel).contains("精选专题|每周上新|1/2|"));
        ((ViewGroup) carousel.findViewById(R.id.item_module_ad_slide_carousel_vp)).getChildAt(1).performClick();
        // The second page opens a custom page with template 11, which is then built from that
        // intent to check its content.
        Intent template = StartPath.awaitStarted(CustomPageActivity.class);
        assertEquals("11", template.getStringExtra("templateId"));
        ActivityController<CustomPageActivity> opened = Robolectric.buildActivity(CustomPageActivity.class, template).setup();
        ShopSession.await(() -> texts(opened.get().getWindow().getDecorView()).contains("禾茂优选|推荐|新鲜水果|休闲零食|个护清洁|小禾|"));
        // Destroyed here, since it is not the main controller and tearDown does not close it.
        opened.pause().stop().destroy();
    }

    @Test
    public void homesGoodsStoreNewsServiceAndVideoModulesShowTheirItemsAndOpenThem() throws Exception {
        ShopSession.await(() -> texts(tab(MainActivity.TAB_HOME)).contains("小禾|0米|禾茂中心店|"));
        RecyclerView modules = (RecyclerView) tab(MainActivity.TAB_HOME).findViewById(R.id.home_mult_page_rv);
        View goods = moduleOfType(modules, 113);
        // Module title, then each goods name followed by its price and then its second, higher
        // price.
        assertTrue(texts(goods), texts(goods).contains("新品尝鲜|每日坚果 30 袋|¥79.00|¥89.00|烟台红富士苹果|¥11.80|¥12.80|"));
        tap(goods, "烟台红富士苹果");
        assertEquals("1001", StartPath.awaitStarted(ProDetailActivity.class).getStringExtra("itemId"));
        // the stores: a store opens its page, the header all stores
        View stores = moduleOfType(modules, 70);
        // The stores module lists stores by distance under its header; the header opens all
        // stores.
        assertTrue(texts(stores), texts(stores).contains("附近门店|禾茂中心店|0米|禾茂东湖店|4.55公里|"));
        tap(stores, "禾茂东湖店");
        Intent store = StartPath.awaitStarted(NewSubbranchInfoActivity.class);
        assertEquals("禾茂东湖店", ((SubbranchInfoBean) store.getSerializableExtra("subbranchInfo")).getStoreName());
        tap(stores, "附近门店");
        assertNotNull(StartPath.awaitStarted(MoreSubbranchActivity.class));
        // the news with big and small pictures open their pages
        View news = moduleOfType(modules, 41);
        // Title, item name and its time line in that order, shown on a big-picture item.
        assertTrue(texts(news), texts(news).contains("门店活动|周末亲子采摘|活动时间：2026-12-19 至 2026-12-20|"));
        tap(news, "周末亲子采摘");
        WebPageBean page = (WebPageBean) StartPath.awaitStarted(U1CityWebViewActivity.class).getSerializableExtra("WEB_PAGE_BEAN");
        // A big-picture item's URL also carries infoType=1, along with its id.
        assertTrue(page.getWebPageUrl(), page.getWebPageUrl().contains("itemWikipediaId=w3&infoType=1"));
        news = moduleOfType(modules, 42);
        assertTrue(texts(news), texts(news).contains("养宠知识|冬季宠物洗护要点|洗后及时吹干|狗狗饮食小贴士|少盐少油|"));
        tap(news, "狗狗饮食小贴士");
        page = (WebPageBean) StartPath.awaitStarted(U1CityWebViewActivity.class).getSerializableExtra("WEB_PAGE_BEAN");
        assertTrue(page.getWebPageUrl(), page.getWebPageUrl().contains("itemWikipediaId=w5"));
        // the services under their ad: a service opens its booking, the ad the service list
        View services = moduleOfType(modules, 900);
        // Each service name directly followed by its price, under the module's ad picture.
        assertTrue(texts(services), texts(services).contains("宠物洗护|¥59.00|皮毛检测|¥0.00|"));
        tap(services, "皮毛检测");
        assertEquals("802", StartPath.awaitStarted(ServiceSubscribeActivity.class).getStringExtra("serviceId"));
        services.findViewById(R.id.ad_image_view).performClick();
        // The ad picture opens the service list for module 61, not a single service.
        assertEquals("61", StartPath.awaitStarted(ServiceListActivity.class).getStringExtra("ModularId"));
        // the video plays from its cover, and its controls' full screen opens the player's screen
        View video = moduleOfType(modules, 11001);
        assertTrue(texts(video), texts(video).contains("红富士怎么挑|"));
        // Tapped in order: the cover, then the video area, then the full-screen control; only the
        // last one's effect is checked.
        video.findViewById(R.id.cover_image).performClick();
        video.findViewById(R.id.video_texture_group).performClick();
        video.findViewById(R.id.full_screen_image).performClick();
        assertNotNull(StartPath.awaitStarted(VideoMaxActivity.class));
    }

    @Test
    public void homesGoodsUnderAnAdShowsAllItsGoods() throws Exception {
        ShopSession.await(() -> texts(tab(MainActivity.TAB_HOME)).contains("小禾|0米|禾茂中心店|"));
        // 热卖推荐 (its more on, two goods): both goods, the second not drawn as a more tile
        View goods = moduleOfType((RecyclerView) tab(MainActivity.TAB_HOME).findViewById(R.id.home_mult_page_rv), 3);
        // The second goods item must be drawn as goods, so no more tile text may appear.
        assertTrue(texts(goods), texts(goods).contains("烟台红富士苹果|") && texts(goods).contains("库尔勒香梨|") && !texts(goods).contains("查看更多"));
    }

    /** Scrolls the list to the first module of the item type (loading the next page as the list's end does) and gives its view. */
    private static View moduleOfType(RecyclerView list, int type) throws Exception {
        // The item count is read again on every pass, so a page appended at the end extends the
        // loop.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            int at = i;
            // Waits until the holder at this position exists, since scrollToPosition alone may not
            // bind it at once.
            ShopSession.await(() -> list.findViewHolderForAdapterPosition(at) != null);
            // at the list's end, its next page (if any)
            if (at == list.getAdapter().getItemCount() - 1) StartPath.await(() -> list.getAdapter().getItemCount() > at + 1);
            // The type comes from the adapter, and the view comes from the holder bound at that
            // same position.
            if (list.getAdapter().getItemViewType(i) == type) return list.findViewHolderForAdapterPosition(i).itemView;
        }
        // Reached only when every loaded module, including appended pages, has a different type.
        throw new AssertionError("no module of type " + type);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void homesBargainsStartTheirOwnKindAndMyBargainsListBoth() throws Exception {
        ShopSession.await(() -> texts(tab(MainActivity.TAB_HOME)).contains("小禾|0米|禾茂中心店|"));
        RecyclerView modules = (RecyclerView) tab(MainActivity.TAB_HOME).findViewById(R.id.home_mult_page_rv);
        // both bargain modules on screen, the free one bound last
        scrollTo(modules, "去砍价");
        scrollTo(modules, "免费拿");
        // The cut-price module is still on screen after scrolling to the free one, so both can be
        // tapped without scrolling back.
        assertTrue(texts(modules).contains("去砍价|"));
        // the cut-price bargain starts its bargain
        tap(modules, "去砍价");
        // Each bargain opens the SKU dialog; buying from it starts the bargain or the order.
        buyInTheSkuDialog();
        assertNotNull(StartPath.awaitStarted(BargainDetailActivity.class));
        // the free one is taken by its order, at its price (the same dialog's buy button takes
        // one tap a second, on the real clock)
        tap(modules, "免费拿");
        // Waits more than a second on the real clock, so the dialog's buy button takes this second
        // tap.
        Thread.sleep(1100);
        buyInTheSkuDialog();
        OrderBean order = (OrderBean) StartPath.awaitStarted(PayActivity.class).getSerializableExtra("model_order");
        // The free bargain's order is paid at 0.00.
        assertEquals("0.00", order.getPayment());
        // 我的砍价 lists both
        ProductNavigator.startMyBargain(main);
        // Starts my bargains as the app does, then builds the screen from the started intent.
        ActivityController<BargainListActivity> mine = Robolectric.buildActivity(BargainListActivity.class, StartPath.awaitStarted(BargainListActivity.class)).setup();
        RecyclerView list = mine.get().findViewById(R.id.recycler_view);
        ShopSession.await(() -> {
            // Raw ints as measure specs carry mode bits 0, so 1080 and 1920 are unspecified modes
            // with those sizes. With no window, this measure and layout are what bind the rows
            // before each read.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return texts(list).contains("每日坚果 30 袋|") && texts(list).contains("苏打饼干|");
        });
        mine.pause().stop().destroy();
    }

    /** Buys in the SKU dialog shown. */
    private static void buyInTheSkuDialog() throws Exception {
        // Polls until the latest dialog is showing and holds the buy button, since the dialog
        // comes up after the goods data loads.
        ShopSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bugnow) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bugnow).performClick();
    }

    /** The shown module that holds the text. */
    private static View module(RecyclerView list, String text) {
        // Only attached children are searched, and the text must be a whole label, since "|" must
        // follow it.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text + "|")) return list.getChildAt(i);
        return null;
    }

    @Test
    public void theLiveModulesHeaderOpensTheLiveList() throws Exception {
        ShopSession.await(() -> texts(tab(MainActivity.TAB_HOME)).contains("小禾|0米|禾茂中心店|"));
        RecyclerView modules = (RecyclerView) tab(MainActivity.TAB_HOME).findViewById(R.id.home_mult_page_rv);
        // The live module's header text is the tap target.
        scrollTo(modules, "进入频道");
        tap(modules, "进入频道");
        assertTrue(StartPath.awaitStarted(LiveShowListActivity.class) != null);
    }

    @Test
    public void theGuiderPanelOpensTheGuidersChat() throws Exception {
        // the chat's token as a login keeps it; IMKit's conversation screen takes the chat's address
        PreferencesUtil.setRongToken("10001");
        // Registers the conversation screen and a VIEW filter for its scheme with the package
        // manager, so starting the chat intent resolves inside the test.
        ComponentName conversation = new ComponentName(main, "io.rong.imkit.Conversation");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(conversation);
        IntentFilter rong = new IntentFilter(Intent.ACTION_VIEW);
        rong.addCategory(Intent.CATEGORY_DEFAULT);
        rong.addDataScheme("rong");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(conversation, rong);
        ShopSession.await(() -> texts(tab(MainActivity.TAB_HOME)).contains("小禾|0米|禾茂中心店|"));
        tap(tab(MainActivity.TAB_HOME), "小禾");
        // A one-element array, so the lambda can keep the intent it found.
        Intent[] chat = new Intent[1];
        ShopSession.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // Intents without data, such as other screens started on the way, are skipped until
            // the chat's URI appears.
            if (next != null && next.getData() != null) chat[0] = next;
            return chat[0] != null;
        });
        assertEquals("rong", chat[0].getData().getScheme());
        // The chat's target is the guider's id with the dg_ prefix.
        assertTrue(chat[0].getDataString(), chat[0].getData().getQueryParameter("targetId").startsWith("dg_"));
    }

    @Test
    public void aStoreSwitchReloadsTheHomeForTheNewStore() throws Exception {
        ShopSession.await(() -> texts(tab(MainActivity.TAB_HOME)).contains("小禾|0米|禾茂中心店|"));
        takeStoreOfLocation("2", "禾茂东湖店");
        // The header now shows store 2's guider and store name.
        ShopSession.await(() -> texts(tab(MainActivity.TAB_HOME)).contains("小茂|") && texts(tab(MainActivity.TAB_HOME)).contains("禾茂东湖店|"));
        // Appending "" turns the stored id into a string, whatever numeric type it has.
        assertEquals("2", AppConfig.getStoreId() + "");
    }

    @Test
    public void theHeadersStoreListSwitchesTheStore() throws Exception {
        // the customer's info, as the member tab keeps it
        main.findViewById(R.id.main_tab_member).performClick();
        // Opening the member tab fills the cached customer info that the switch must keep.
        ShopSession.await(() -> CacheManager.getInstance().getMineInfo() != null);
        main.findViewById(R.id.main_tab_home).performClick();
        View home = tab(MainActivity.TAB_HOME);
        // The arrow shows that the header's title opens a store list; tapping it earlier would
        // open nothing.
        ShopSession.await(() -> "禾茂中心店".equals(storeOfGuiderPanel()) && home.findViewById(R.id.title_arrow_iv).isShown());
        home.findViewById(R.id.home_header_title_tv).performClick();
        ListView stores = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Three stores in the popup, and index 1 is the second one.
        assertEquals(3, stores.getCount());
        stores.performItemClick(null, 1, 0);
        ShopSession.await(() -> "禾茂东湖店".equals(storeOfGuiderPanel()));
        assertEquals("禾茂东湖店", ((TextView) home.findViewById(R.id.home_header_title_tv)).getText().toString());
        assertEquals("2", AppConfig.getStoreId() + "");
        // the customer's info stays, under the new store
        assertEquals("2", CacheManager.getInstance().getMineInfo().getStoreId());
    }

    @Test
    public void theHeadersScanOpensScanBuy() throws Exception {
        View scan = tab(MainActivity.TAB_HOME).findViewById(R.id.scan_iv);
        // Polls until the scan icon is shown; a click before that is not relied on.
        ShopSession.await(scan::isShown);
        scan.performClick();
        assertNotNull(StartPath.awaitStarted(ScanBuyActivity.class));
    }

    /** The home's located address is served by another store, and the customer takes it. */
    private void takeStoreOfLocation(String storeId, String storeName) {
        ((CustomPageFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + MainActivity.TAB_HOME)).onLocationResolved(storeId, storeName, "");
        // Idles so the confirm dialog is showing before its positive button is pressed.
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The store that the home's guider panel names (the home as loaded for the customer's store). */
    private String storeOfGuiderPanel() {
        // Null until the guider panel module is bound, so callers compare with equals on a
        // constant.
        TextView store = (TextView) tab(MainActivity.TAB_HOME).findViewById(R.id.item_module_guider_panel_store_name_tv);
        return store == null ? null : store.getText().toString();
    }

    private View tab(int index) {
        // Idles the main looper first, so a tab just clicked has its fragment committed.
        shadowOf(getMainLooper()).idle();
        // Throws NullPointerException if no fragment with that tag has been added yet.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
    }

    /** Scrolls the list to the first item that shows the text. */
    private static void scrollTo(RecyclerView list, String text) throws Exception {
        // Scrolls one position at a time and stops as soon as the text shows; the await below
        // covers text that is bound later.
        for (int i = 0; i < list.getAdapter().getItemCount() && !texts(list).contains(text + "|"); i++) {
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
        }
        ShopSession.await(() -> texts(list).contains(text + "|"));
    }

    /** Picks the row that shows the text in the latest popup's lists. */
    private static void pickInPopup(String text) {
        // Idles so the popup, or its next list after a pick, is showing.
        shadowOf(getMainLooper()).idle();
        View row = withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        // Clicks through the ListView with the row's position, so its item listener runs as a
        // user's pick would.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Clicks the shown text (or the row that holds it). */
    private static void tap(View root, String text) {
        // Walks up from the label to the nearest ancestor with a click listener. If there is none,
        // the top view is clicked.
        View v = withText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // A hidden view adds nothing, and neither do its children.
        if (!v.isShown()) return "";
        // Empty texts are skipped, so labels with nothing in them leave no extra "|" between
        // neighbours.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            // Children are visited in index order, so the string follows the order of the view
            // tree.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
