/*
 * Drives a home screen whose header shows the current store and delivery location and whose body
 * is a tabbed set of template pages. Template tabs come from a cache or a presenter request and
 * are rebuilt in showTemplateTabs. Location comes either from the saved address or from a device
 * fix followed by a one-result AMap POI search, and both end in presenter switchAddress calls.
 * Choosing a store posts a FavorRefreshEvent that this fragment itself receives to reload
 * templates and pages, deferred while hidden.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.util.Dimens;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.model.event.FavorRefreshEvent;
import app.zalletix.hemao.model.event.HomeInitEvent;
import app.zalletix.hemao.model.event.LocationCancelEvent;
import app.zalletix.hemao.model.event.LocationEvent;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.model.javabean.custompage.TabListBean;
import app.zalletix.hemao.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.hemao.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.hemao.sdk.map.LocationListener;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.AppEventHelper;
import app.zalletix.hemao.utils.ViewScrollUtils;
import app.zalletix.hemao.view.customer.addressmanage.homeaddressswitch.HomeAddressSwitchActivity;
import app.zalletix.hemao.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.hemao.view.homepage.itemprovider.HomeEventBus;
import app.zalletix.hemao.view.productList.ScanDefaultActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.handler.CallbackHandler;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.customView.NoScrollViewPager;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.rongcloud.event.RongCloudRefreshEvent;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.LocationInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Func1;

/**
 * Serves as the presenter's view callback and as the listener for its own POI searches. The state
 * fields below are shared by location callbacks, event handlers and click paths.
 */
public class CustomPageFragment extends BaseFragment2 implements CustomPageContract.TemplatePageCallback, PoiSearch.OnPoiSearchListener {

    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;

    @Bind(R.id.home_header_title_tv)
    TextView homeHeaderTitleTv;

    @Bind(R.id.title_arrow_iv)
    ImageView titleArrowIv;

    @Bind(R.id.headlayout)
    View mHeadlayout;
    @Bind(R.id.headlayoutold)
    View mHeadOldLayout;


    @Bind(R.id.header_title_tv)
    TextView headerTitleTv;
    @Bind(R.id.head_llyt)
    LinearLayout mHeadLlyt;

    @Bind(R.id.sliding_tabs)
    TabLayout tabLayout;

    @Bind(R.id.location_iv)
    ImageView locationIv;
    @Bind(R.id.scan_iv)
    ImageView scanIv;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.location_bg_tv)
    TextView locationBgTv;

    private TabPagerAdapter tabAdapter;
    private SwitchStoreListBean switchStoreList;
    /**
     * Tab count above which the strip scrolls; 2 to 4 tabs share the width in fixed mode.
     */
    private static final int MAX_TAB_COUNT = 4;
    /**
     * Base delay in milliseconds; showDeliveryHint doubles it, so a hint stays up for 10000 ms.
     */
    private static final long LOCATION_HINT_DELAY = 5000;
    /**
     * Live one-second stream of the scan button, set back to null once a launch happens or the
     * stream completes.
     */
    private Subscription subscription;

    /**
     * Guards onEvent(HomeInitEvent) so the header setup runs only once per fragment instance.
     */
    private boolean firstLoad = true;
    /**
     * Set on each scan tick to whether the target scan activity is already in the activity stack.
     */
    private boolean searchDone = false;
    /**
     * Latest store change that arrived while hidden. A newer one replaces it, and it is applied
     * once on the next onVisible or onResume.
     */
    private FavorRefreshEvent pendingLocationEvent;
    private AlertDialog storeDialog;

    /**
     * Last known location, filled from saved addresses, device fixes and store changes. It is
     * passed on in FavorRefreshEvent and to SwitchStorePop.
     */
    private String cityName;
    private String longitude;
    private String latitude;
    private String cityCode;
    private String adCode;


    /**
     * True until loadLocation has started the background device fix once; loadData resets it.
     */
    private boolean firstLocate = true;

    /**
     * Result code the POI callback must report for its result to be used.
     */
    private static final int POI_SEARCH_OK = 1000;
    /**
     * Radius of the search bound placed around the device position.
     */
    private static final int SEARCH_RADIUS = 2000;

    /**
     * Kept so that isPoiResultValid can reject results of an earlier query, since each search
     * builds a new Query.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showHeadLayout() {
        getStatusBarHelper().setTitleBar(mHeadLlyt, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_frag;
    }

    @Override
    protected void loadData() {
        // 1、请求定位
        firstLocate = true;
        // Because firstLocate was just reset, a complete saved location also starts one background
        // device fix inside loadLocation; an incomplete one asks for a device fix instead.
        UserBean currentBean = AppConfig.getUser();
        loadLocation(currentBean.getSelectedCityPhoneCode(), currentBean.getSelectedLongitude(), currentBean.getSelectedLatitude(), true);

        // 2、加载顶部模板
        if (StringUtils.isEmpty((CharSequence) AppConfig2.getTemplateTabCache(context))) {
            ((CustomPageHomePresenter) getPresenter()).loadHomeTemplate(AppConfig.getCustomerId(), 0);
        } else {
            // The cached JSON is parsed into the same bean type showTemplateTabs takes, so cached
            // and fetched templates build tabs the same way.
            TemplateTabListBean templateTab1 = new Gson().fromJson(AppConfig2.getTemplateTabCache(context), TemplateTabListBean.class);
            showTemplateTabs(templateTab1);
        }

    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }


    /**
     * A fresh adapter is built on each call so pages from an earlier template or store do not
     * carry over. setupWithViewPager then regenerates the tabs from that adapter, and callers
     * adjust the tab mode afterwards.
     */
    private void setupTabs() {
        tabLayout.removeAllTabs();
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);
        viewPager.setCanScroll(true);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @NonNull
    public CustomPageHomePresenter buildPresenter() {
        return new CustomPageHomePresenter(context);
    }


    /**
     * Does nothing unless a customer is bound. Otherwise it shows the bound store's name and the
     * three header icons, then requests the store list.
     */
    private void showStoreHeader() {
        showHeadLayout();
        if (AppConfig.isCustomerBound()) {
            homeHeaderTitleTv.setText(AppConfig.currentUser.getStoreName());
            scanIv.setVisibility(View.VISIBLE);
            searchIv.setVisibility(View.VISIBLE);
            locationIv.setVisibility(View.VISIBLE);
            // the stores that the title's list offers (showSwitchStore)
            ((CustomPageHomePresenter) getPresenter()).switchStore(String.valueOf(AppConfig.getCustomerId()), AppConfig2.getCityPhoneCode(), "");
        }
    }


    /**
     * Order matters here. The old tab pages are destroyed before the template request, so the
     * rebuilt adapter starts from empty pages. The address is switched with needRequest false, so
     * loadLocation never asks for a new device fix on this path.
     */
    private void switchStore(String newStoreName, String cityName, String longitude, String latitude) {

        showLoading();
        homeHeaderTitleTv.setText(newStoreName);
        refreshFragments();
        // 获取门店模板
        ((CustomPageHomePresenter) getPresenter()).loadHomeTemplate(AppConfig.getCustomerId(), 0);
        // 切换收货地址
        loadLocation(cityName, longitude, latitude, false);
    }

    /**
     * There are two paths. When any of city, longitude or latitude is empty and needRequest is
     * true, requestLocation replaces them with a device fix. Otherwise the given values go to
     * switchAddress as they are, and only non-empty ones overwrite the stored fields. For example,
     * ("", "120.1", "30.2", false) keeps the old cityName but updates both coordinates.
     */
    private void loadLocation(String cityName, String longitude, String latitude, boolean needRequest) {
        if (!isLocationComplete(cityName, longitude, latitude) && needRequest) {
            //处理定位信息(无收货地址)
            requestLocation();
        } else {
            // The first pass also starts a device fix, whose POI lookup later sends a more
            // detailed switchAddress.
            if (firstLocate) { //第一次定位
                initLocation();
                firstLocate = false;
            }

            if (!StringUtils.isEmpty((CharSequence) cityName))
                this.cityName = cityName;

            if (!StringUtils.isEmpty((CharSequence) longitude))
                this.longitude = longitude;

            if (!StringUtils.isEmpty((CharSequence) latitude))
                this.latitude = latitude;

            // 切换收货地址
            ((CustomPageHomePresenter) getPresenter()).switchAddress(cityName, longitude, latitude);
        }
    }

    /**
     * Unlike requestLocation, the fix here updates only the coordinates and the city and area
     * codes, then hands the position to searchPoi.
     */
    private void initLocation() {
        MapHelper.startLocation();
        MapHelper.checkPermissionsAndLocate(this.context, new LocationListener() {
            @Override
            public void onLocated(LocationInfo info) {
                longitude = String.valueOf(info.getLongitude());
                latitude = String.valueOf(info.getLatitude());
                cityCode = info.getCityCode();
                adCode = info.getAdCode();
                searchPoi(new LatLonPoint(info.getLatitude(), info.getLongitude()));
            }
        });
    }

    private void searchPoi(LatLonPoint center) {
        // An empty keyword, type and city with page size 1 ask for a single POI inside the bound.
        poiQuery = new PoiSearch.Query("", "", "");
        poiQuery.setPageSize(1);
        poiQuery.setPageNum(1);
        poiQuery.setExtensions(PoiSearch.EXTENSIONS_ALL);
        // A null center still replaces poiQuery but starts no search, so a late result from the
        // previous query fails the equals check.
        if (center != null) {
            poiSearch = new PoiSearch(getActivity(), poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(center, SEARCH_RADIUS, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * Used when the saved address is incomplete; the device fix supplies city and coordinates,
     * which go straight to switchAddress.
     */
    private void requestLocation() {

        MapHelper.startLocation();
        MapHelper.checkPermissionsAndLocate(this.context, new LocationListener() {
            @Override
            public void onLocated(LocationInfo info) {
                cityName = info.getCityName();
                longitude = String.valueOf(info.getLongitude());
                latitude = String.valueOf(info.getLatitude());
                ((CustomPageHomePresenter) getPresenter()).switchAddress(cityName, longitude, latitude);
            }
        });
    }

    /**
     * True only when all three strings are non-empty.
     */
    private boolean isLocationComplete(String cityName, String longitude, String latitude) {
        return !StringUtils.isEmpty((CharSequence) cityName) && !StringUtils.isEmpty((CharSequence) longitude) && !StringUtils.isEmpty((CharSequence) latitude);
    }

    /**
     * Skipped for empty text or when the location icon is GONE. The text gets the prefix 送至：, and
     * a hint longer than 20 characters is cut to the first 20 characters of the formatted text
     * plus "...". A 25-character hint therefore keeps the 3-character prefix and its own first 17
     * characters. A delayed message 1 hides the hint later.
     */
    private void showDeliveryHint(String hint) {
        if (StringUtils.isEmpty((CharSequence) hint) || locationIv.getVisibility() == View.GONE) {
            return;
        }

        // Raised while the hint is shown and cleared by the delayed hide or by a
        // LocationCancelEvent.
        AppConfig.debugEnabled = true;
        String hintFinal = hint.length() > 20 ? (String.format("送至：%s", hint).substring(0, 20) + "...") : String.format("送至：%s", hint);
        locationBgTv.setText(hintFinal);

        showLocationHint();
        locationHandler.sendEmptyMessageDelayed(1, LOCATION_HINT_DELAY * 2);
    }

    /**
     * Scales and fades the hint to nothing over 1000 ms and only then sets it GONE. The null check
     * covers the field having been cleared by unbind before the animation ends.
     */
    private void hideLocationHint() {
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 1f, 0f);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 1f, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(locationBgTv, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animation1, animation2, alpha);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (locationBgTv != null) {
                    locationBgTv.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Visibility is set before animating so the growth from zero can be seen. With pivot 0,0 from
     * the new-header setup, the hint grows from its top-left corner.
     */
    private void showLocationHint() {
        locationBgTv.setVisibility(View.VISIBLE);

        ObjectAnimator animation1 = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 0f, 1f);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(locationBgTv, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animation1, animation2, alpha);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }


    /**
     * Applies a store change that arrived while the page was hidden. onResume holds the same
     * block, and clearing the field after the first run means the change is applied only once.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isHosted() && this.pendingLocationEvent != null) {
            switchStore(pendingLocationEvent.getStoreName(), pendingLocationEvent.getCityName(), pendingLocationEvent.getLongitude(), pendingLocationEvent.getLatitude());
            clearPendingRefresh();
            this.pendingLocationEvent = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isHosted() && this.pendingLocationEvent != null) {
            switchStore(pendingLocationEvent.getStoreName(), pendingLocationEvent.getCityName(), pendingLocationEvent.getLongitude(), pendingLocationEvent.getLatitude());
            clearPendingRefresh();
            this.pendingLocationEvent = null;
        }
    }


    /**
     * The change is applied at once only when the page is visible to the user and the app is in
     * the foreground; otherwise it is kept for onVisible or onResume. This handler also receives
     * the events this fragment posts from onStoreInfoLoaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavorRefreshEvent event) {
        if (this.getUserVisibleHint() && com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            EventBus.getDefault().postSticky(new RongCloudRefreshEvent());
            HomeEventBus.getInstance().dispatchAll();

            switchStore(event.getStoreName(), event.getCityName(), event.getLongitude(), event.getLatitude());
        } else {
            pendingLocationEvent = event;
            markPendingRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent event) {
        if (!StringUtils.isEmpty((CharSequence) event.getLocationText())) {
            showDeliveryHint(event.getLocationText());
        }
    }

    /**
     * Runs on the posting thread. Removing message 1 stops the pending delayed hide from running a
     * second animation.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(LocationCancelEvent event) {
        if (locationBgTv.isShown()) {
            hideLocationHint();
            locationHandler.removeMessages(1);
        }
        AppConfig.debugEnabled = false;
    }

    /**
     * Runs only once. With the new header, the cached location is split on commas and must have
     * exactly four parts, passed on in the order 1, 0, 2, 3. Any other count falls back to
     * loadLocation with empty values, which starts a device fix. An empty cache splits into a
     * single empty part and so takes this fallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeInitEvent event) {
        if (!firstLoad)
            return;

        firstLoad = false;
        if (AppConfig2.isNewHomeHeader(context)) {
            mHeadlayout.setVisibility(View.VISIBLE);
            mHeadOldLayout.setVisibility(View.GONE);
            locationBgTv.setPivotX(0f);
            locationBgTv.setPivotY(0f);
            showStoreHeader();

            String location = AppConfig2.getLocationCache(context);
            String[] locArr = location.split(",");
            if (locArr != null && locArr.length == 4) {
                onSwitchStoreResult(locArr[1], locArr[0], locArr[2], locArr[3]);
            } else {
                loadLocation("", "", "", true);
            }
        } else {
            // The old header shows the business name only when a customer is bound and the name is
            // non-empty.
            mHeadlayout.setVisibility(View.GONE);
            mHeadOldLayout.setVisibility(View.VISIBLE);
            if (AppConfig.isCustomerBound() && !StringUtils.isEmpty((CharSequence) AppConfig.currentUser.getBusinessName())) {
                headerTitleTv.setText(AppConfig.currentUser.getBusinessName());
            }
        }
    }

    /**
     * One tab hides the strip, more than MAX_TAB_COUNT tabs make it scroll, and otherwise it is
     * fixed. For example, 5 tabs give a scrollable strip and 3 tabs give a fixed one.
     */
    @Override
    public void showTemplateTabs(TemplateTabListBean bean) {
        setupTabs();

        tabAdapter.setTabs(bean.getTemplateTabList());
        if (bean.getTemplateTabList().size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            if (bean.getTemplateTabList().size() > MAX_TAB_COUNT) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }

        // Tabs with a picture URL get an image as their custom view, sized to picWidth in dp and
        // full height; the others keep their text title. The image is loaded again on every layout
        // change of the icon.
        for (int iTab = 0; iTab < tabAdapter.getTabs().size(); iTab++) {
            if (StringUtils.isEmpty((CharSequence) tabAdapter.getTabs().get(iTab).getTabPicUrl()))
                continue;

            final TabListBean tabBean = tabAdapter.getTabs().get(iTab);
            final ImageView tabIcon = new ImageView(getContext());
            tabIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tabIcon.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(getContext(), (float) NumberUtils.parseNumber(tabBean.getPicWidth())), ViewGroup.LayoutParams.MATCH_PARENT));
            tabIcon.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ImageLoaderHelper.getInstance().displayImage(tabBean.getTabPicUrl(), tabIcon);
                }
            });
            tabLayout.getTabAt(iTab).setCustomView(tabIcon);
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppEventHelper.postRefreshEvents();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ViewScrollUtils.adjustTabPaddingDefault(tabLayout, 36);

        // Selection is posted so it runs after the strip has laid out the new tabs. With a single
        // tab the strip is hidden and nothing is selected here.
        if (bean.getTemplateTabList().size() > 1) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.getTabAt(0).select();
                }
            });
        }
    }

    /**
     * Shows a toast, replaces the pages with an empty adapter and hides the strip.
     */
    @Override
    public void showEmpty() {
        ToastUtils.show(this.getContext(), "暂无相关内容~");
        setupTabs();
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout.setVisibility(View.GONE);
        }
        tabAdapter.setTabs(new ArrayList<TabListBean>());
    }

    /**
     * The stored list is what SwitchStorePop shows when the title is tapped, and the arrow appears
     * only when its store list is non-empty. The first service store, when it has a name, becomes
     * the header title.
     */
    @Override
    public void showSwitchStore(SwitchStoreListBean storeList) {
        this.switchStoreList = storeList;
        if (storeList == null) {
            titleArrowIv.setVisibility(View.GONE);
        } else {
            titleArrowIv.setVisibility(CollectionUtils.isEmpty(storeList.getStoreList()) ? View.GONE : View.VISIBLE);

            //设置默认门店
            ArrayList<SwitchStoreBean> serviceStoreList = storeList.getServiceStoreList();
            if (!CollectionUtils.isEmpty(serviceStoreList)) {
                String defaultStoreName = serviceStoreList.get(0).getStoreName();
                if (!StringUtils.isEmpty((CharSequence) defaultStoreName)) {
                    homeHeaderTitleTv.setText(defaultStoreName);
                }
            }
        }
    }

    /**
     * Reads the store and guide fields, saves them as the current user and store id, then posts a
     * FavorRefreshEvent carrying the stored location so the event handler runs the store switch.
     * On a JSON error the loading view is dismissed and nothing is posted.
     */
    @Override
    public void onStoreInfoLoaded(ApiResponse response) {
        showLoading();
        try {
            //门店与导购
            String storeId = response.getResultString("storeId");
            String storeName = response.getResultString("storeName");
            String guiderId = response.getResultString("guiderId");
            String guiderNick = response.getResultString("guiderNick");

            UserBean userBean = new UserBean();
            userBean.setStoreId(storeId);
            userBean.setStoreName(storeName);
            userBean.setGuiderId(guiderId);
            userBean.setGuiderNick(guiderNick);
            AppConfig.saveUser(userBean);

            CacheManager.getInstance().updateStoreId(storeId);

            FavorRefreshEvent refreshEvent = new FavorRefreshEvent();
            refreshEvent.setStoreId(storeId);
            refreshEvent.setStoreName(storeName);
            refreshEvent.setCityName(this.cityName);
            refreshEvent.setLongitude(this.longitude);
            refreshEvent.setLatitude(this.latitude);
            EventBus.getDefault().post(refreshEvent);
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * The address hint is shown whenever an address exists, but the dialog appears only when both
     * store id and store name are present.
     */
    @Override
    public void onLocationResolved(String storeId, String storeName, String address) {
        if (!StringUtils.isEmpty((CharSequence) address)) {
            showDeliveryHint(address);
        }

        if (StringUtils.isEmpty((CharSequence) storeId) || StringUtils.isEmpty((CharSequence) storeName)) {
            return;
        }

        showStoreConfirmDialog(storeName, storeId, address);
    }

    private void showStoreConfirmDialog(String storeName, final String storeId, String address) {
        // Any earlier dialog is dismissed and a new one is built, so its message and the store id
        // sent on "更换" are the ones from this call.
        if (storeDialog != null) {
            storeDialog.dismiss();
            storeDialog = null;
        }
        if (storeDialog == null) {
            storeDialog = new AlertDialog.Builder(this.getActivity())
                    .setMessage(String.format("当前收货地址在 %s 服务范围，是否进入该店？", storeName))
                    .setCancelable(false)
                    .setPositiveButton("更换", new DialogInterface.OnClickListener() {
                        // Confirming asks the presenter for the offered store's info using the id
                        // captured for this dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((CustomPageHomePresenter) getPresenter()).loadStoreInfo(storeId);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            storeDialog.dismiss();
                        }
                    })
                    .create();
        }

        if (!storeDialog.isShowing())
            storeDialog.show();

        WindowManager.LayoutParams params = storeDialog.getWindow().getAttributes();
        // The dialog width is the value from ScreenUtils.getScreenWidth() minus Dimens.dialogMargin on each side.
        params.width =  ScreenUtils.getScreenWidth()- Dimens.dialogMargin*2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        storeDialog.getWindow().setAttributes(params);
        storeDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * The left header icon and search both log the analytics event and open store search. The
     * title opens the store picker anchored on the new header, with the last store list and
     * coordinates.
     */
    @OnClick({R.id.search_iv, R.id.scan_iv, R.id.home_header_title_tv, R.id.header_left_iv, R.id.header_right_iv, R.id.location_iv})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.header_left_iv:
            case R.id.search_iv:
                MobclickAgent.onEvent(context, "storeSearchEvent");
                ProductNavigator.openStoreSearch(context, "");
                break;
            case R.id.location_iv:
                startActivity(new Intent(context, HomeAddressSwitchActivity.class));
                break;
            case R.id.home_header_title_tv:
                new SwitchStorePop(context, new SwitchStorePop.OnStoreSelectedListener() {
                    @Override
                    public void onStoreSelected(SwitchStoreBean store) {

                        showLoading();
                        ((CustomPageHomePresenter) getPresenter()).loadStoreInfo(store.getStoreId());
                    }
                }).show(mHeadlayout, switchStoreList, longitude, latitude);
                break;
            case R.id.scan_iv:
            case R.id.header_right_iv:
                // The view stays disabled until the scan screen is launched or the stream ends, so
                // repeated taps cannot start parallel streams. Every second the stream checks
                // whether the target activity is already in the stack and drops ticks while it is.
                // The first tick where it is absent launches it, and that same tick satisfies
                // takeUntil, so the stream ends after one launch.
                view.setEnabled(false);
                // The scan screen is chosen by the scan-buy config flag.
                final Class<? extends android.app.Activity> targetClass = AppConfig2.isScanBuyEnabled(context) ? ScanBuyActivity.class : ScanDefaultActivity.class;
                subscription = Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                //过滤条件
                                searchDone = com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(targetClass);
                                return !searchDone;
                            }
                        })
                        .takeUntil(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                return !searchDone;
                            }
                        }).subscribe(new Observer<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                launchScanActivity(aLong);
                            }

                            @Override
                            public void onCompleted() {
                                view.setEnabled(true);
                                if (subscription != null && !subscription.isUnsubscribed()) {
                                    subscription.unsubscribe();
                                }
                                subscription = null;
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.setEnabled(true);
                            }

                            private void launchScanActivity(Long aLong) {
                                if (subscription != null && !subscription.isUnsubscribed()) {
                                    subscription.unsubscribe();
                                }
                                subscription = null;

                                startActivity(new Intent(context, targetClass));
                                view.setEnabled(true);
                            }
                        });

                break;
        }
    }

    /**
     * Reads the private mFragments list from the adapter's direct superclass by reflection,
     * destroys each page through destroyItemSuper and commits with finishUpdate. Any failure, such
     * as the field being absent, is logged, and the old pages are left as they are.
     */
    private void refreshFragments() {
        //fragment销毁重建
        if (tabAdapter != null && viewPager != null) {
            try {
                Field fragments = tabAdapter.getClass().getSuperclass().getDeclaredField("mFragments");
                fragments.setAccessible(true);
                ArrayList<Fragment> frag = (ArrayList<Fragment>) fragments.get(tabAdapter);
                if (frag != null) {
                    int len = frag.size();
                    for (int i = 0; i < len; i++) {
                        tabAdapter.destroyItemSuper(viewPager, i, frag.get(i));
                    }
                    tabAdapter.finishUpdate(viewPager);
                }
            } catch (Exception e) {
                LogConfig.print(String.format("门店切换时，释放之前的fragment出现异常%s", e.getMessage()));
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses only results that pass isPoiResultValid and hold at least one POI. The first POI's
     * province, city and area names and codes are sent along with the device coordinates, the
     * current store id and the device city and area codes.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (isPoiResultValid(poiResult, rCode) && !poiResult.getPois().isEmpty()) {
            ArrayList<PoiItem> pois = poiResult.getPois();
            PoiItem poi = pois.get(0);
            // 切换收货地址
            ((CustomPageHomePresenter) getPresenter()).switchAddress(longitude, latitude, AppConfig.currentUser.getStoreId(), poi.getProvinceName(), poi.getProvinceCode(),
                    poi.getCityName(), poi.getCityCode(), cityCode, poi.getAdCode(), adCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poi, int i) {

    }

    @Override
    public void onSwitchStoreResult(String businessCityId, String businessAreaId, String storeId, String address) {

    }

    /**
     * A result is accepted only when the code equals POI_SEARCH_OK, the result and its query
     * exist, the query equals the latest poiQuery and the POI list is not null. Each rejection is
     * logged with its reason.
     */
    private boolean isPoiResultValid(PoiResult result, int rCode) {
        if (rCode == POI_SEARCH_OK) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(poiQuery)) {
                    if (result.getPois() == null) {
                        LogConfig.print("POI搜索成功，但返回的POI为null");
                        return false;
                    }
                } else {
                    LogConfig.print("POI搜索失败,不是同一条");
                    return false;
                }
            } else {
                LogConfig.print("POI搜索失败,搜索结果为空");
                return false;
            }
        } else {
            LogConfig.print(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
            return false;
        }
        return true;
    }

    //取消收货地址提示
    private Handler.Callback locationHideCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 is the delayed hide sent by showDeliveryHint; returning false reports the
            // message as not consumed.
            if (msg.what == 1) {
                hideLocationHint();

                AppConfig.debugEnabled = false;
            }
            return false;
        }
    };

    /**
     * Field initialisers run in source order, so the callback declared above is already set when
     * this handler is built.
     */
    private CallbackHandler locationHandler = new CallbackHandler(locationHideCallback);


}
