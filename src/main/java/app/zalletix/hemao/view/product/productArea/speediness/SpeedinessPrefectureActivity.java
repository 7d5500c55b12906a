/*
 * Shows the quick-delivery goods list for the customer's location: it works out which delivery
 * range or fallback store serves the address, loads categories and paged goods, and keeps a cart
 * total bar in sync. Startup runs init, which asks the presenter for delivery info.
 * onLocationLoaded picks the delivery source in checkDeliveryAddress and calls resetAndLoad, whose
 * auto refresh calls loadGoods(true) and ends in onSpeedinessLoaded or onLoadError. Sort fields,
 * categoryId and storeId are shared state read by every loadGoods call, so any path that changes
 * them must reload. Cart changes arrive as ShopCartCounter events that refresh totals and may fly
 * a goods image to the cart badge.
 */
package app.zalletix.hemao.view.product.productArea.speediness;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.common.SharePlatformConfig;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.found.MapInfoBean;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;
import app.zalletix.hemao.model.javabean.productList.FirstCategoryBean;
import app.zalletix.hemao.model.javabean.productList.SpeedinessBean;
import app.zalletix.hemao.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.hemao.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.hemao.model.scan.goods.request.CustomerListRequest;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.presenter.category.CategoryPresenter;
import app.zalletix.hemao.presenter.category.CategoryContract;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.EmptyViewBuilder;
import app.zalletix.hemao.utils.FlyAnimationUtils;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.hemao.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.hemao.view.found.NewSubbranchInfoActivity;
import app.zalletix.hemao.view.product.productArea.ProductAreaView;
import app.zalletix.hemao.view.product.productMenu.item.GoodsCartController;
import app.zalletix.hemao.view.product.productSearch.speedinessprefecture.SpeedinessPrefectureSearchActivity;
import app.zalletix.hemao.view.productList.filter.CategoryFilterView;
import app.zalletix.hemao.view.shopcart.event.ShopCartCounter;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.MapView;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.customView.TextSizeAdjuster;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.callback.DefaultShareCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedinessPrefectureActivity extends BaseActivity2 implements ProductAreaView, SpeedinessContract.SpeedinessView {

    /**
     * Returns a new SpeedinessPresenter on each call. The rest of the class reaches the active
     * presenter through getPresenter() and casts it, so createPresenter's return type has to stay
     * SpeedinessPresenter.
     */
    @Override
    public
    @NonNull
    MvpPresenter providePresenter() {
        return createPresenter();
    }


    @LayoutRes
    private static final int layoutResId = R.layout.activity_speediness_prefecture;

    @LayoutRes
    private static final int itemLayoutResId = R.layout.item_speediness_prefecture;

    @ColorRes
    private static final int mainColorResId = R.color.main_color;

    @ColorRes
    private static final int darkTextColorResId = R.color.dark_text_color;

    @DrawableRes
    private static final int fallingIconResId = R.drawable.btn_falling;

    @DrawableRes
    private static final int ascendingIconResId = R.drawable.btn_ascending;

    // Constants
    private static final String PAGE_TITLE = "快速送专区";
    private static final String EMPTY_TEXT = "";
    /**
     * Written to animatingPosition after an animation so a stale item index is not reused.
     */
    private static final int NO_SELECTION = -1;
    /**
     * Serves as the XOR mask that flips sortAscending between 0 and 1, and as the value that
     * selects the ascending price icon.
     */
    private static final int SORT_ASCENDING = 1;
    /**
     * Shared by both address screens; any result with data under this code reloads delivery info
     * for the current location.
     */
    private static final int REQUEST_ADDRESS = 12;
    /**
     * Collapse offset, about 42dp converted to pixels once at class load, at which the toolbar
     * swaps its title for the search box.
     */
    private static final int APPBAR_THRESHOLD = SizeUtils.dp2px(42.0F);
    private static final int FLY_ICON_SIZE = SizeUtils.dp2px(30.0F);
    private static final int BANNER_WIDTH = SizeUtils.dp2px(161.0F);
    private static final int GOODS_IMAGE_SIZE = SizeUtils.dp2px(30.0F);
    // State flags
    private boolean isAddressTypeCity;
    /**
     * True when the location's own city delivery ranges do not cover the address;
     * getMinDeliveryAmount2 and isDeliveryFeeReady then read the fallback store's delivery list
     * instead.
     */
    private boolean isCityDelivery;
    /**
     * True only when the address is out of range and no store covers it either; onSpeedinessLoaded
     * then sends the user to choose another address instead of filling the list.
     */
    private boolean useStoreDelivery;
    /**
     * Set when an add-to-cart tap should be followed by the fly animation; the EventBus handler
     * reads and clears it, and onPause clears it.
     */
    private volatile boolean isAnimating;
    private int animatingPosition;
    /**
     * Index into the location's city delivery list, updated only when isOutOfRange finds a match.
     */
    private int cityDeliveryIndex;
    /**
     * storeIndex and storeCityDeliveryIndex locate the chosen fallback store and its matching
     * delivery entry; checkStoreCoverage sets both together.
     */
    private int storeIndex;
    private int storeCityDeliveryIndex;
    /**
     * Sort code sent with each goods request: 0 default, 1 sales, 3 price.
     */
    private int sortType = 0;
    /**
     * Either 0 or 1. It flips only while price sort stays selected and is reset to 0 on any other
     * sort choice.
     */
    private int sortAscending;

    /**
     * Tab model kept in tab order. After showMultiTabs, index 0 is the select-all entry, so a tab
     * position is also an index into this list.
     */
    private List<FirstCategoryBean> categories = new ArrayList<>();
    @Bind(R.id.speed_prefecture_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.speediness_prefecture_abl)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.toolbar_iv_left)
    ImageView mIvBack;
    @Bind(R.id.speediness_prefecture_top_title_tv)
    TextView mTbTbTitle;
    @Bind(R.id.speediness_prefecture_top_search_tv)
    TextView mTvTbSearch;
    @Bind(R.id.toolbar_right_iv)
    ImageView mIvShare;

    @Bind(R.id.speediness_prefecture_invisible_mv)
    MapView mMapView;
    @Bind(R.id.speediness_prefecture_banner_iv)
    ImageView mIvBanner;
    @Bind(R.id.speediness_prefecture_cur_location_tv)
    TextView mTvCurLocation;

    @Bind(R.id.speediness_prefecture_store_delivery_info_tv)
    TextView mTvStoreInfoDeliveryInfo;
    @Bind(R.id.speediness_prefecture_store_name_tv)
    TextView mTvStoreName;
    @Bind(R.id.speediness_prefecture_store_tag_tv)
    TextView mTvStoreInfoTag;
    @Bind(R.id.speediness_prefecture_delivery_intro_tv)
    TextView mTvDeliveryIntro;

    @Bind(R.id.speediness_prefecture_default_sort_tv)
    TextView mTvSortByDefault;
    @Bind(R.id.speediness_prefecture_sale_sort_tv)
    TextView mTvSortBySale;
    @Bind(R.id.speediness_prefecture_price_sort_tv)
    TextView mTvSortByPrice;

    @Bind(R.id.speediness_prefecture_mult_clz_tab_ll)
    LinearLayout mLlMultClzTab;
    @Bind(R.id.speediness_prefecture_single_clz_tab_ll)
    LinearLayout mLlSingleClzTab;
    @Bind(R.id.speediness_prefecture_goods_tl)
    TabLayout mTlClassification;
    @Bind(R.id.speediness_prefecture_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.speediness_prefecture_goods_rv)
    RecyclerView mRvGoods;
    @Bind(R.id.speediness_prefecture_level_name_ll)
    LinearLayout mLlLevelName;
    @Bind(R.id.speediness_prefecture_2nd_level_name_tv)
    TextView mTv2ndLevelName;
    @Bind(R.id.speediness_prefecture_3rd_level_name_tv)
    TextView mTv3rdLevelName;

    @Bind(R.id.speediness_prefecture_free_delivery_tip_tv)
    TextView mTvFreeDeliveryTip;
    @Bind(R.id.speediness_prefecture_total_price_tv)
    TextView mTvTotalPrice;
    @Bind(R.id.speediness_prefecture_delivery_fee_tv)
    TextView mTvDeliveryFee;
    @Bind(R.id.speediness_prefecture_shop_cart_num_tv)
    TextView mTvShopCartNum;
    @Bind(R.id.speediness_prefecture_no_open_rl)
    RelativeLayout mRlNoOpenSpeedinessEmpty;
    @Bind(R.id.speediness_prefecture_no_store_empty_txt_tv)
    TextView mTvEmptyWhenNoStore;

    @Bind(R.id.speediness_prefecture_drawerLayout)
    DrawerLayout mRightDrawerlayout;

    @Bind(R.id.speediness_prefecture_drawer_rl)
    RelativeLayout mRlRightDrawer;

    private GoodsAdapter goodsAdapter;
    /**
     * Built after the adapter listeners are set, but those listeners only use it when tapped, so
     * it exists by then.
     */
    private GoodsCartController cartHelper;

    // 模型数据
    private CityDeliveryBean cityDeliveryInfo;
    /**
     * Null until the first successful goods load; clickBiz ignores every click while it is null.
     */
    private SpeedinessBean speedinessInfo;
    /**
     * Created once and rewritten from the latest response whenever that response has a banner URL.
     */
    private BaseModel bannerModel;
    /**
     * Fallback store id. It is cleared on every address check and set only when a store covers an
     * out-of-range address, then passed to goods, cart, search and detail calls.
     */
    private String storeId;
    /**
     * Category filter read by loadGoods. Tabs or the drawer set it, and resetAndLoad sets it to
     * the presenter's value for id "0".
     */
    private String categoryId;
    private DeliveryAddressByLocationBean deliveryAddress;
    private QuicklyDeliveryShopBean selectedStore;

    // 动画处理
    private ImageView flyImageView;
    private ViewGroup flyContainer;
    /**
     * Window position of the tapped add button, captured at tap time and used as the start of the
     * flight.
     */
    private int[] flyLocation = new int[2];

    // 辅助工具
    private CategoryContract productListPresenter;
    private CategoryFilterView productListView;


    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dereferenced right after super.onCreate, so the map view must be bound by then. It needs
        // the saved state here and the resume, pause and destroy calls further down.
        mMapView.onCreate(savedInstanceState);
    }

    @NonNull
    public SpeedinessPresenter createPresenter() {
        return new SpeedinessPresenter(this);
    }

    @Override
    protected void init() {
        // Registers for cart events before building the views and presenters, then requests
        // delivery info last, because the response handlers use both.
        EventBus.getDefault().register(this);
        setupToolbar();
        initAll();
        loadInitialData();
    }

    private void initAll() {
        initPageToolbar();
        initPageViews();
        setupPresenter();
    }

    private void initPageToolbar() {
        mTbTbTitle.setText(PAGE_TITLE);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finishPage();
            }
        });
        // The share icon starts visible; onLoadError hides it when the area is unavailable and a
        // successful load shows it again.
        mIvShare.setVisibility(View.VISIBLE);
        mIvShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_title_share));
    }


    private void initPageViews() {
        initAppBar();
        initTabs();
        initRefresh();
    }

    private void initAppBar() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int i) {
                // Example: at 3x density the threshold is 126px, so an offset of -100 shows the
                // title and -130 shows the search box. An offset exactly at the threshold matches
                // neither branch and leaves both views as they were.
                if (Math.abs(i) < APPBAR_THRESHOLD) {
                    mTvTbSearch.setVisibility(View.GONE);
                    mTbTbTitle.setVisibility(View.VISIBLE);
                } else if (Math.abs(i) > APPBAR_THRESHOLD) {
                    mTvTbSearch.setVisibility(View.VISIBLE);
                    mTbTbTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTabs() {
        mTlClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Swallows the first onTabSelected ever delivered, which TabLayout fires when
            // showMultiTabs adds the first tab to an empty layout. The flag is never set back, so
            // later tab rebuilds do run the reload below.
            private boolean skipFirstSelect = true;

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                if (skipFirstSelect) {
                    skipFirstSelect = false;
                    return;
                }

                // A tab choice replaces any subcategory chosen in the drawer, so the level-name
                // line is hidden.
                mLlLevelName.setVisibility(View.GONE);
                selectedFirstLevelId = categories.get(tab.getPosition()).getFirstLevelId();

                // The presenter maps the first-level id to the id sent with goods requests, and
                // the reload then starts from page one.
                categoryId = ((SpeedinessPresenter) getPresenter()).resolveCategoryId(selectedFirstLevelId);
                loadGoods(true);
                // 同步右侧抽屉的分类选中
                productListView.selectCategory(selectedFirstLevelId);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });
    }

    private void initRefresh() {
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        // Pull to refresh and autoRefresh both end in a first-page reload with the current
        // filters.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refresh) {
                loadGoods(true);
            }
        });

        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter(this, itemLayoutResId);
        // Next pages use the same filters; the adapter calls this when the list scrolls to its end
        // while load more is still enabled.
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadGoods(false);
            }
        }, mRvGoods);
        // Opens goods detail with the fallback store id and the delivery entry chosen in
        // isDeliveryFeeReady; cityDeliveryInfo can still be null if that has not run yet.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                ProductNavigator.openGoodsDetail(SpeedinessPrefectureActivity.this,
                        goodsAdapter.getData().get(position).getLocalItemId(),
                        storeId,
                        "1",
                        cityDeliveryInfo);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                final GoodsBean goodsBean = goodsAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.num_add_iv:
                    case R.id.shopcart_iv:
                        // The add icon and the cart icon both add one item and arm the animation.
                        // The tapped view's window position becomes the start of the flight, and
                        // the next ShopCartCounter event plays it.
                        cartHelper.addToCart(view, position, goodsBean, storeId, EMPTY_TEXT);
                        isAnimating = true;
                        animatingPosition = position;
                        view.getLocationInWindow(flyLocation);
                        break;
                    case R.id.num_remove_iv:
                        // Removing an item disarms any pending animation, so the next cart event
                        // does not fly an image.
                        isAnimating = false;
                        cartHelper.removeFromCart(view, position, goodsBean, storeId, EMPTY_TEXT);
                        break;
                    default:
                }

            }
        });
        goodsAdapter.setEmptyView(createEmptyView());
        // The empty view stays off until the first response, so nothing shows while loading; both
        // response handlers turn it on.
        goodsAdapter.isUseEmpty(false);
        cartHelper = new GoodsCartController(this, goodsAdapter, "1");
        mRvGoods.setAdapter(goodsAdapter);
    }

    private View createEmptyView() {
        return new EmptyViewBuilder(this)
                .setText("这里一片荒凉~\n暂无相关商品,先去别的地方逛逛吧~")
                .setIcon(R.drawable.ic_yizi)
                .build();
    }

    /**
     * Every goods request goes through here with the shared sort, category and store state.
     * isReset true asks for page one and replaces the list; false appends the next page.
     */
    private void loadGoods(final boolean isReset) {
        ((SpeedinessPresenter) getPresenter()).fetchGoods(isReset, sortType, sortAscending, categoryId, EMPTY_TEXT, storeId);
    }

    // ============================================================================================
    // ==========================初始化Presenter===================================================
    // ============================================================================================
    private void setupPresenter() {
        // Locked closed so the drawer can't be swiped open; it opens only through
        // toggleRightDrawer.
        mRightDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The drawer hosts its own category presenter and filter view, linked to each other in
        // both directions before the selection listener is set.
        productListPresenter = new CategoryPresenter(this, new CustomerListRequest());
        productListView = new CategoryFilterView();
        productListView.setPresenter(productListPresenter);
        productListView.attach(this, mRlRightDrawer);

        productListPresenter.setCategoryView(productListView);
        productListPresenter.setSelectionListener(new CategoryContract.SelectionListener() {
            @Override
            public void onSelectionJson(final String categoryId) {
                // A drawer choice resets sorting to default and descending before the reload
                // below.
                sortType = 0;
                sortAscending = 0;

                toggleRightDrawer();

                // An empty id only clears the filter without reloading; the next load then sends
                // an empty category id.
                if (!TextUtils.isEmpty(categoryId)) {
                    SpeedinessPrefectureActivity.this.categoryId = categoryId;
                    loadGoods(true);
                } else {
                    SpeedinessPrefectureActivity.this.categoryId = EMPTY_TEXT;
                }

            }

            @Override
            public void onSelectionChosen(final String firstId, final String secondName, final String thirdName) {
                int size = categories.size();
                for (int i = 0; i < size; i++) {
                    // Finds the tab for the chosen first-level id. setScrollPosition only moves
                    // the tab indicator, so onTabSelected does not fire and no second reload
                    // starts. When no tab matches, tabs and selectedFirstLevelId stay unchanged.
                    if (firstId.equals(categories.get(i).getFirstLevelId())) {
                        mTlClassification.setScrollPosition(i, 0.0F, true);
                        selectedFirstLevelId = firstId;
                        break;
                    }
                }

                // Level-name line: hidden when both names are empty. With ("Fruit", "") only the
                // second-level view is filled and the third is hidden; with ("Fruit", "Apples")
                // both are shown.
                if (TextUtils.isEmpty(secondName) && TextUtils.isEmpty(thirdName)) {
                    mLlLevelName.setVisibility(View.GONE);
                } else {
                    mLlLevelName.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(thirdName)) {
                        mTv3rdLevelName.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(secondName))
                            mTv2ndLevelName.setText(secondName);
                    } else {
                        mTv3rdLevelName.setVisibility(View.VISIBLE);
                        mTv2ndLevelName.setText(secondName);
                        mTv3rdLevelName.setText(thirdName);
                    }

                }

            }
        });
    }

    // 按当前定位加载配送信息
    private void loadInitialData() {
        ((SpeedinessPresenter) getPresenter())
                .loadDeliveryInfo(App.getInstance().customerLng, App.getInstance().customerLat);
    }

    /**
     * Called from the drawer's selection callback and from the more-categories click.
     */
    private void toggleRightDrawer() {
        if (mRightDrawerlayout.isDrawerOpen(mRlRightDrawer)) {
            mRightDrawerlayout.closeDrawer(mRlRightDrawer);
        } else {
            mRightDrawerlayout.openDrawer(mRlRightDrawer);
        }
    }

    //reset
    private void resetAndLoad() {

        // Full reset after an address change. It sets default sort and empties the tab model,
        // takes the presenter's category id for "0", and asks the drawer presenter for the
        // category tree again.
        sortType = sortAscending = 0;
        categories.clear();
        categoryId = ((SpeedinessPresenter) getPresenter()).resolveCategoryId("0");

        productListPresenter.loadCategories(this, 0, EMPTY_TEXT, 0);

        // autoRefresh fires the refresh listener, which calls loadGoods(true) with the state just
        // reset.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void setupToolbar() {
        getToolbarHelper().bind(mToolbar, true);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying data reloads; backing out of an address screen without data keeps
        // the current delivery state.
        if (data != null) {
            if (requestCode == REQUEST_ADDRESS) {
                // 从地址重新定位的地方回来
                loadInitialData();
            }
        }
    }

    // ============================================================================================
    // ==========================Lifecycle=========================================================
    // ============================================================================================

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        // Disarms the pending animation so a cart event arriving while paused does not add an
        // overlay.
        isAnimating = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no cart event reaches a destroyed activity. The map is nulled after
        // onDestroy, so the null check skips it on any later call.
        EventBus.getDefault().unregister(this);
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    /**
     * Runs for every page. Whatever the result, it stops the refresh spinner and enables the empty
     * view; a null result clears the list so the empty view shows.
     */
    @Override
    public void onSpeedinessLoaded(final boolean isReset, final SpeedinessBean data) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        goodsAdapter.isUseEmpty(true);
        if (data != null) {
            // A successful load undoes the unavailable state that onLoadError may have set.
            mRlNoOpenSpeedinessEmpty.setVisibility(View.GONE);
            mIvShare.setVisibility(View.VISIBLE);
            // 维护模型数据
            speedinessInfo = data;
            // 处理收货地址
            speedinessInfo.setDeliveryAddressByLocationBean(deliveryAddress);
            // 当前地址没有可配送的门店时，去选择收货地址
            if (useStoreDelivery) {
                // Neither the location's ranges nor any store cover this address, so the list is
                // left as it is and the user picks another address; a result with data comes back
                // through onActivityResult.
                navigateToAddress();
                return;
            }

            List<GoodsBean> goodsList = speedinessInfo.getItemList();
            // Page one replaces the list and refreshes the header: title, banner, location, store
            // and delivery texts. Later pages only append, and a null page is appended as empty.
            if (isReset) {
                mTbTbTitle.setText(speedinessInfo.getQuickDeliveryTitle());
                goodsAdapter.setNewData(goodsList);
                showBanner(); //顶部的图片管理需要初次加载才展示
            } else {
                // 分页加载更多
                goodsAdapter.addData(goodsList == null ? Collections.<GoodsBean>emptyList() : goodsList);
            }

            if (!CollectionUtils.isEmpty(goodsList)) {
                // A non-empty page lets the base class decide from the total and the presenter's
                // page index whether more pages exist; an empty page ends load more.
                checkLoadMore(isReset, goodsAdapter, data.getTotal(), ((SpeedinessPresenter) getPresenter()).getPageIndex());
            } else {
                goodsAdapter.loadMoreEnd();
            }
        } else {
            goodsAdapter.setNewData(Collections.<GoodsBean>emptyList());
        }
    }

    /**
     * The location, store and delivery-intro texts are refreshed even when there is no banner. All
     * of them read speedinessInfo, so this must run after it is assigned.
     */
    private void showBanner() {
        if (TextUtils.isEmpty(speedinessInfo.getQuickDeliveryBannerUrl())) {
            mIvBanner.setVisibility(View.GONE);
        } else {
            // Cropped to the screen width and the 161dp banner constant before loading.
            final String url = ImageUrlHelper.getCropUrl(this, speedinessInfo.getQuickDeliveryBannerUrl(), ScreenUtils.getScreenWidth(), BANNER_WIDTH, true);
            ImageLoaderManager.getInstance().display(url, mIvBanner);
            updateBannerModel();
        }
        showLocation();
        showStoreInfo();
        showDeliveryIntro();
    }

    /**
     * Chooses the delivery source for a new address. Covered by the location's ranges:
     * isCityDelivery false, storeId null, useStoreDelivery false. Not covered, but store 2 matches
     * through its entry 0: storeIndex 2, storeCityDeliveryIndex 0, that store's id,
     * useStoreDelivery false. Covered by neither: useStoreDelivery true.
     */
    private void checkDeliveryAddress() {
        isCityDelivery = isOutOfRange();
        // Cleared first so a store from a previous address is never reused. The && skips the store
        // search when the location itself is in range, which leaves storeId null.
        storeId = null;
        useStoreDelivery = isCityDelivery && checkStoreCoverage();
    }

    /**
     * Returns true when no store can deliver, either because the store list is empty or because
     * nothing matches, and false once one is found. The first store in list order with any
     * matching entry wins; its fields are stored before the notice is shown.
     */
    private boolean checkStoreCoverage() {
        if (CollectionUtils.isEmpty(deliveryAddress.getStoreList())) {
            return true;
        }
        for (int i = 0, size = deliveryAddress.getStoreList().size(); i < size; i++) {
            final int index = MapHelper.findCheapestDeliveryIndex(mMapView,
                    deliveryAddress.getStoreList().get(i).getCityDeliveryList(),
                    deliveryAddress.getCustomerLatitude(),
                    deliveryAddress.getCustomerLongitude());
            if (index >= 0) {
                selectedStore = deliveryAddress.getStoreList().get(i);
                storeId = selectedStore.getStoreId();
                storeIndex = i;
                storeCityDeliveryIndex = index;
                showMessage("当前地址将由【" + selectedStore.getStoreName() + "】进行代发和配送，可能导致部分商品库存变更");
                return false;
            }
        }
        return true;
    }

    private void showLocation() {
        mTvCurLocation.setText(speedinessInfo.getDeliveryAddressByLocationBean().getCustomerLocationAddress());
    }

    private void showStoreInfo() {
        // A value of 0 means no delivery time is set, and the tag shows the current-store label in
        // red with no clock icon. Otherwise the tag shows the delivery tips, grey when they equal
        // the resting string and red otherwise.
        if (speedinessInfo.getIsSetDeliveryTime() == 0) {
            mTvStoreInfoTag.setBackgroundColor(Color.parseColor("#f25d56"));
            mTvStoreInfoTag.setText(R.string.cur_store); //显示当前默认门店
            mTvStoreInfoDeliveryInfo.setCompoundDrawables(null, null, null, null);
        } else {
            mTvStoreInfoTag.setText(speedinessInfo.getDeliveryTips());
            if (getString(R.string.resting).equals(speedinessInfo.getDeliveryTips())) {
                mTvStoreInfoTag.setBackgroundColor(Color.parseColor("#d0d0d0"));
            } else {
                mTvStoreInfoTag.setBackgroundColor(Color.parseColor("#f25d56"));
            }
            mTvStoreInfoDeliveryInfo.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_time02),
                    null,
                    null,
                    null);
        }
        mTvStoreName.setText(speedinessInfo.getStoreName());
        boolean hasDeliveryTime = 1 == speedinessInfo.getIsSetDeliveryTime();
        // Fee ready: an optional time plus three spaces, then the minimum amount. For example,
        // "9:00-21:00" and "20" give "9:00-21:00   20元起送", or just "20元起送" with no time set. Not
        // ready but a time is set: the time only. Otherwise the view is hidden.
        if (isDeliveryFeeReady()) {
            mTvStoreInfoDeliveryInfo.setText(String.format(
                    "%s%s元起送", hasDeliveryTime ? speedinessInfo.getDeliveryTime() + "   " : "", getMinDeliveryAmount2()));
        } else if (hasDeliveryTime) {
            mTvStoreInfoDeliveryInfo.setText(speedinessInfo.getDeliveryTime());
        } else {
            mTvStoreInfoDeliveryInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Minimum amount from the same entry isDeliveryFeeReady picked: the store's entry on the store
     * path, the location's entry otherwise.
     */
    private String getMinDeliveryAmount2() {
        return isCityDelivery ? selectedStore.getCityDeliveryList().get(storeCityDeliveryIndex).getMinDeliveryAmount()
                : speedinessInfo.getDeliveryAddressByLocationBean().getCityDeliveryList().get(cityDeliveryIndex).getMinDeliveryAmount();
    }

    @android.support.annotation.CheckResult
    private boolean isDeliveryFeeReady() {
        boolean checkOk = false;
        boolean feeEmpty;
        if (isCityDelivery) {
            // On the store path the bound is checked against the response's store list, while the
            // entry itself is read from selectedStore.
            checkOk = storeIndex < speedinessInfo.getDeliveryAddressByLocationBean().getStoreList().size();
            if (checkOk) {
                cityDeliveryInfo = selectedStore.getCityDeliveryList().get(storeCityDeliveryIndex);
                ((SpeedinessPresenter) getPresenter()).refreshDeliveryInfo();
            }
            feeEmpty = TextUtils.isEmpty(selectedStore.getCityDeliveryList().get(storeCityDeliveryIndex).getDeliveryFee());
        } else {
            checkOk = cityDeliveryIndex < speedinessInfo.getDeliveryAddressByLocationBean().getCityDeliveryList().size();
            if (checkOk) {
                cityDeliveryInfo = speedinessInfo.getDeliveryAddressByLocationBean().getCityDeliveryList().get(cityDeliveryIndex);
                ((SpeedinessPresenter) getPresenter()).refreshDeliveryInfo();
            }
            feeEmpty = TextUtils.isEmpty(speedinessInfo.getDeliveryAddressByLocationBean()
                    .getCityDeliveryList().get(cityDeliveryIndex).getDeliveryFee());
        }
        // Ready only when the index is in range and the chosen entry has a non-empty delivery fee.
        return checkOk && !feeEmpty;

    }

    private void showDeliveryIntro() {
        if (TextUtils.isEmpty(speedinessInfo.getQuickDeliveryTips())) {
            mTvDeliveryIntro.setVisibility(View.GONE);
        } else {
            mTvDeliveryIntro.setVisibility(View.VISIBLE);
            mTvDeliveryIntro.setText(speedinessInfo.getQuickDeliveryTips());
        }
    }

    /**
     * Holds link id, type and value for the banner click; updated only when a banner URL exists.
     */
    private void updateBannerModel() {
        if (null == bannerModel) {
            bannerModel = new BaseModel();
        }
        bannerModel.setLinkId(speedinessInfo.getLinkId());
        bannerModel.setType(speedinessInfo.getAdvertisementType());
        bannerModel.setLinkValue(speedinessInfo.getLinkValue());
    }

    @android.support.annotation.CheckResult
    private boolean isOutOfRange() {
        // Searches the location's own city delivery ranges, and a missing address counts as out of
        // range. Only a match updates cityDeliveryIndex, so the old index remains when nothing
        // matches.
        final int index = deliveryAddress != null
                ? MapHelper.findCheapestDeliveryIndex(mMapView,
                deliveryAddress.getCityDeliveryList(),
                deliveryAddress.getCustomerLatitude(),
                deliveryAddress.getCustomerLongitude())
                : -1;
        final boolean outOfRange = index == -1;
        if (!outOfRange) {
            cityDeliveryIndex = index;
        }
        return outOfRange;
    }

    private void navigateToAddress() {
        // Without either a default address or a set location address, opens the map search seeded
        // with the current city and last location. Otherwise it opens the address manager. Both
        // return under REQUEST_ADDRESS.
        if (speedinessInfo.getIsSetDefaultAddress() != 1 && NumberUtils.toInt(speedinessInfo.getDeliveryAddressByLocationBean().getIsSetLocationAddress()) != 1) {
            final MapInfoBean mapInfo = new MapInfoBean();
            mapInfo.setCurrentCity(App.getInstance().extraText);
            mapInfo.setSelectedCity(App.getInstance().extraText);
            mapInfo.setCurrentCity(true);
            final String locAddr = AppConfig2.getLastLocation();
            if (!TextUtils.isEmpty(locAddr)) {
                // The last location is stored as "latitude,longitude": for "30.5,114.3", latitude
                // is 30.5 and longitude 114.3. It is parsed only when non-empty.
                double longitude = NumberUtils.toDouble(locAddr.split(",")[1]);
                mapInfo.setEditingLatitude(NumberUtils.toDouble(locAddr.split(",")[0]));
                mapInfo.setEditingLongitude(longitude);
            }
            mapInfo.setLatLngs(speedinessInfo);
            final Intent i = new Intent(this, MapViewSearchDisplayActivity.class);
            i.putExtra("mapInfo", mapInfo);
            startActivityForResult(i, REQUEST_ADDRESS);
        } else {
            final Intent mapIntent = new Intent(this, SpeedDeliveryAddressManageActivity.class);
            mapIntent.putExtra("fromCar", false);
            mapIntent.putExtra("region", speedinessInfo);
            startActivityForResult(mapIntent, REQUEST_ADDRESS);
        }
    }

    /**
     * Like a successful load, this first stops the spinner and enables the empty view. Code 0 only
     * shows a toast. Codes 1 and 2 show the unavailable panel with their own text and hide the
     * share icon while keeping its space. Any other code changes nothing more.
     */
    @Override
    public void onLoadError(final int erroCode) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        goodsAdapter.isUseEmpty(true);
        switch (erroCode) {
            case 0:
                showToast("服务器开了会小差，稍后再试吧~");
                break;
            case 1:
                mTvEmptyWhenNoStore.setText("这里一片荒凉~");
                mRlNoOpenSpeedinessEmpty.setVisibility(View.VISIBLE);
                mIvShare.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTvEmptyWhenNoStore.setText("当前门店暂不支持快速送业务~");
                mRlNoOpenSpeedinessEmpty.setVisibility(View.VISIBLE);
                mIvShare.setVisibility(View.INVISIBLE);
                break;
            default:
                break;

        }
    }

    @Override
    public void onStatisticLoaded(DeliveryStatisticBean deliveryStatisticBean) {
        // Feeds the cart badge and the totals bar from one statistics response.
        int shopCartNum = deliveryStatisticBean.getShopCartNum();
        String totalPriceText = deliveryStatisticBean.getTotalAmount();

        showCartCount(shopCartNum);
        showTotalPrice(totalPriceText);
    }

    @Override
    public void onLocationLoaded(DeliveryAddressByLocationBean deliveryAddressByLocationBean) {
        // Order matters: checkDeliveryAddress sets storeId and the delivery indexes that
        // resetAndLoad's reload and the later header rendering read.
        deliveryAddress = deliveryAddressByLocationBean;

        // 收货地址有变，重新检查收货地址
        checkDeliveryAddress();

        resetAndLoad();

    }

    /**
     * Skipped until isDeliveryFeeReady has chosen a delivery entry. The total shows with a small ¥
     * (11dp) and a larger amount (15dp). With no free threshold, the fee text shows. At or above
     * the threshold, delivery is free; below it, a tip with the threshold in the main color plus
     * the fee. Example: threshold "59" with total "58" shows the tip, and total "60" shows 免配送费.
     */
    private void showTotalPrice(String totalPriceText) {
        // 刷新后的可能会没有结果
        if (null == cityDeliveryInfo) {
            return;
        }
        CharSequence money = new SpanUtils()
                .append((CharSequence) "¥")
                .setFontSize(11, true)
                .append((CharSequence) totalPriceText)
                .setFontSize(15, true)
                .create();
        mTvTotalPrice.setText(money);
        if (TextUtils.isEmpty(cityDeliveryInfo.getMaxFreeDeliveryAmount())) {
            mTvFreeDeliveryTip.setVisibility(View.GONE);
            mTvDeliveryFee.setText(String.format("另需配送费¥%s", cityDeliveryInfo.getDeliveryFee()));
        } else {
            String freeDeliveryText = cityDeliveryInfo.getMaxFreeDeliveryAmount();
            double maxFreeDeliveryPrice = NumberUtils.toDouble(freeDeliveryText);
            if (NumberUtils.toDouble(totalPriceText) >= maxFreeDeliveryPrice) {
                mTvFreeDeliveryTip.setVisibility(View.GONE);
                mTvDeliveryFee.setText("免配送费");
            } else {
                mTvFreeDeliveryTip.setVisibility(View.VISIBLE);
                money = new SpanUtils()
                        .append((CharSequence) "购满")
                        .append((CharSequence) String.format("¥%s", cityDeliveryInfo.getMaxFreeDeliveryAmount()))
                        .setForegroundColor(ContextCompat.getColor(this, R.color.main_color))
                        .append((CharSequence) "即免费配送")
                        .create();
                mTvFreeDeliveryTip.setText(money);
                mTvDeliveryFee.setText(String.format("另需配送费¥%s", cityDeliveryInfo.getDeliveryFee()));
            }

        }
    }

    /**
     * Counts above 99 show "99+". Zero or less makes the badge INVISIBLE, which keeps its layout
     * position, and the fly animation reads that position as its end point.
     */
    private void showCartCount(int count) {
        if (count > 0) {
            final TextSizeAdjuster adjuster = new TextSizeAdjuster(mTvShopCartNum, this);
            mTvShopCartNum.setVisibility(View.VISIBLE);
            if (count > 99) {
                adjuster.adjust("99+", 11, 3);
                mTvShopCartNum.setText("99+");
            } else {
                adjuster.adjust(Integer.toString(count), 12, 3);
                mTvShopCartNum.setText(String.format(Locale.CHINESE, "%d", count));
            }
        } else {
            mTvShopCartNum.setVisibility(View.INVISIBLE);
        }
    }

    private void showSingleTab() {
        // Highlights the default sort label; this row replaces the tab row when there are no
        // categories.
        updateSortColors(0);
        mLlSingleClzTab.setVisibility(View.VISIBLE);
        mLlMultClzTab.setVisibility(View.GONE);

    }

    private void showMultiTabs(List<FirstCategoryBean> data) {
        mLlSingleClzTab.setVisibility(View.GONE);
        mLlMultClzTab.setVisibility(View.VISIBLE);

        // The select-all entry goes first so tab positions match category indexes.
        categories.add(new SelectAllCategory());
        categories.addAll(data);

        for (int i = 0, size = categories.size(); i < size; i++) {
            mTlClassification.addTab(mTlClassification
                    .newTab().setText(categories.get(i).getFirstLevelName()));
        }

        // addTab already selected the first tab, so select() here reports a reselection rather
        // than a new selection.
        final TabLayout.Tab first = mTlClassification.getTabAt(0);
        if (first != null) {
            first.select();
        }

    }

    private boolean isDataMissing() {
        return speedinessInfo == null;
    }

    /**
     * First-level id of the current tab or drawer choice.
     */
    private String selectedFirstLevelId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShopCartCounter cartCounter) {
        // Only counters with index 0 are handled. Delivery info is refreshed only once a delivery
        // entry exists. The animation plays before animatingPosition is reset, because
        // prepareFlyImage reads that index.
        if (cartCounter.getIndex() == 0) {
            if (cityDeliveryInfo != null) {
                //购物车数量有变
                ((SpeedinessPresenter) getPresenter()).refreshDeliveryInfo();
            }
            if (isAnimating) {
                playAddAnimation();
                isAnimating = false;
                animatingPosition = NO_SELECTION;
            }
        }
    }

    // ============================================================================================
    // ==========================加购动画==========================================================
    // ============================================================================================
    private void playAddAnimation() {
        // The image must be prepared first; addFlyView returns early without one.
        prepareFlyImage();
        addFlyView();
    }

    private void prepareFlyImage() {
        // A previous flying image is hidden and dropped before a new one is made; the new image
        // shows a 30dp thumbnail of the goods at animatingPosition.
        if (null != flyImageView) {
            flyImageView.setVisibility(View.GONE);
            flyImageView = null;
        }
        flyImageView = new ImageView(this);
        final String url = goodsAdapter.getData().get(animatingPosition).getPicUrl();
        ImageLoaderManager.getInstance().display(ImageUrlHelper.getThumbUrl(this, url, GOODS_IMAGE_SIZE), flyImageView);
    }

    private void addFlyView() {
        if (null == flyImageView) {
            return;
        }
        flyContainer = null;
        // Each animation adds a new full-window overlay to the decor view, so the image can move
        // above all content.
        flyContainer = createFlyOverlay();
        flyContainer.addView(flyImageView);
        // Places the image 35dp from the left and 90px above the tapped button; a tap at window y
        // 800 gives a top margin of 710. The returned view is the same image, so it is passed
        // twice to the animation.
        final View addIcon = positionFlyView(flyImageView, flyLocation);
        final int[] end = new int[2];
        mTvShopCartNum.getLocationInWindow(end);
        // Flies from the tap position to the cart badge's window position.
        FlyAnimationUtils.playFlyAnimation(addIcon, flyImageView, flyLocation, end);
    }

    private ViewGroup createFlyOverlay() {
        final ViewGroup window = (ViewGroup) getWindow().getDecorView();
        final LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        // Given a fixed id; the overlay is transparent and fills the window in both directions.
        layout.setId(Integer.MAX_VALUE - 1);
        layout.setBackgroundResource(android.R.color.transparent);
        window.addView(layout);
        return layout;
    }

    private View positionFlyView(final View addIcon, final int[] loc) {
        final int x = SizeUtils.dp2px(35.0F);
        final int y = loc[1] - 90;
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FLY_ICON_SIZE, FLY_ICON_SIZE);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        addIcon.setLayoutParams(layoutParams);
        return addIcon;
    }

    // ============================================================================================
    // ==========================业务操作==========================================================
    // ============================================================================================
    @OnClick({R.id.speediness_prefecture_add_shopcart_ll, R.id.speediness_prefecture_banner_iv,
            R.id.speediness_prefecture_cur_location_tv, R.id.speediness_prefecture_default_sort_tv,
            R.id.speediness_prefecture_price_sort_tv, R.id.speediness_prefecture_sale_sort_tv,
            R.id.speediness_prefecture_search_tv, R.id.speediness_prefecture_store_info_rl,
            R.id.speediness_prefecture_top_search_tv, R.id.speediness_prefecture_more_classification_tv, R.id.toolbar_right_iv
    })
    public void clickBiz(final View clickView) {
        // The handled clicks read speedinessInfo or state set along with it, so nothing responds
        // before the first successful load.
        if (isDataMissing()) {
            return;
        }
        // Sort buttons map to codes 0, 1 and 3, and both search entries open the same screen.
        switch (clickView.getId()) {
            case R.id.toolbar_right_iv://分享
                share();
                break;
            case R.id.speediness_prefecture_cur_location_tv://地址定位
                openAddressManage();
                break;
            case R.id.speediness_prefecture_banner_iv://顶部广告图
                if (null != bannerModel) {
                    ProductNavigator.openLink(this, bannerModel);
                }
                break;
            case R.id.speediness_prefecture_add_shopcart_ll://选购
                addToCart();
                break;
            case R.id.speediness_prefecture_default_sort_tv://综合排序
                setSortType(0);
                break;
            case R.id.speediness_prefecture_sale_sort_tv://销量
                setSortType(1);
                break;
            case R.id.speediness_prefecture_price_sort_tv://价格
                setSortType(3);
                break;
            case R.id.speediness_prefecture_search_tv://搜索
            case R.id.speediness_prefecture_top_search_tv:
                //搜索
                openSearch();
                break;
            case R.id.speediness_prefecture_store_info_rl://门店地址
                openStoreInfo();
                break;
            case R.id.speediness_prefecture_more_classification_tv://打开右测抽屉
                toggleRightDrawer();
                break;

            default:
        }

    }

    /**
     * Example from default: price gives code 3 descending and a reload; price again gives
     * ascending and a reload; a third time gives descending. Sales after price gives code 1
     * descending and a reload; sales again returns without reloading.
     */
    private void setSortType(final int sortType) {
        if (this.sortType == 3 && sortType == 3) {
            sortAscending ^= SORT_ASCENDING;
        } else {
            sortAscending = 0;
        }
        // Repeating a non-price sort is ignored. Repeating price falls through because the order
        // has just flipped.
        if (this.sortType == sortType && sortType != 3) {
            return;
        }
        this.sortType = sortType;
        updateSortColors(this.sortType);
        loadGoods(true);
    }

    private void updateSortColors(final int sortType) {
        mTvSortByDefault.setTextColor(ContextCompat.getColor(this, sortType == 0 ? mainColorResId : darkTextColorResId));
        mTvSortBySale.setTextColor(ContextCompat.getColor(this, sortType == 1 ? mainColorResId : darkTextColorResId));
        mTvSortByPrice.setTextColor(ContextCompat.getColor(this, sortType == 3 ? mainColorResId : darkTextColorResId));
        // The price arrow follows sortAscending even when price is not selected, and then it shows
        // descending.
        mTvSortByPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this,
                        sortAscending == SORT_ASCENDING ? ascendingIconResId : fallingIconResId),
                null);
    }

    /**
     * The share image prefers the banner, then the business logo, then the app logo, each as a 150
     * thumbnail. The link carries the current user's business and store ids plus the customer id,
     * so the user is loaded from the database when not yet in memory.
     */
    private void share() {
        String imgUrl = AppConfig.getLogoUrl();

        if (!TextUtils.isEmpty(speedinessInfo.getQuickDeliveryBannerUrl())) {
            imgUrl = ImageUrlHelper.getThumbUrl(this, speedinessInfo.getQuickDeliveryBannerUrl(), 150);
        } else if (!TextUtils.isEmpty(speedinessInfo.getBusinessLogo())) {
            imgUrl = ImageUrlHelper.getThumbUrl(this, speedinessInfo.getBusinessLogo(), 150);
        }
        if (null == AppConfig.currentUser) {
            AppConfig.loadUserFromDb();
        }
        String title = speedinessInfo.getQuickDeliveryTitle();
        String url = AppConfig.getH5Url() +
                "/fastDeliveryUiCustom?tmallShopId=" + AppConfig.currentUser.getBusinessId() +
                "&storeId=" + AppConfig.currentUser.getStoreId() +
                "&shareAgentId="+AppConfig.getCustomerId();
        String content = speedinessInfo.getBusinessName();
        ShareBean shareContent = new ShareBean();
        shareContent.setTitle(title);
        shareContent.setContent(content);
        shareContent.setImageUrl(imgUrl);
        shareContent.setLinkUrl(ShareUrlBuilder.build(url));
        ShareHelper.shareWithPlatforms(this, shareContent, SharePlatformConfig.getPlatforms(1), new DefaultShareCallback(this), null);
    }

    /**
     * Passes the address flag, the chosen delivery entry and the fallback store id so that search
     * follows the same delivery source.
     */
    private void openSearch() {
        Intent intent = new Intent(this, SpeedinessPrefectureSearchActivity.class);
        intent.putExtra("addressType", isAddressTypeCity);
        intent.putExtra("CityDelivery", cityDeliveryInfo);
        intent.putExtra("pickStoreId", storeId);
        startActivity(intent);
    }

    private void addToCart() {
        ProductNavigator.openSkuSelect(SpeedinessPrefectureActivity.this
                , isAddressTypeCity, true, 1, storeId);
    }

    private void openAddressManage() {
        final Intent mapIntent = new Intent(this, SpeedDeliveryAddressManageActivity.class);
        mapIntent.putExtra("fromCar", false);
        mapIntent.putExtra("region", speedinessInfo);
        startActivityForResult(mapIntent, REQUEST_ADDRESS);
    }

    private void openStoreInfo() {
        final Intent intent = new Intent(this, NewSubbranchInfoActivity.class);
        final SubbranchInfoBean subbranchInfo = new SubbranchInfoBean();
        // Uses the store id from the response, not the fallback storeId.
        subbranchInfo.setStoreId(speedinessInfo.getStoreId());
        final Bundle bundle = new Bundle();
        bundle.putSerializable("subbranchInfo", subbranchInfo);
        intent.putExtras(bundle);
        intent.putExtra("isFromFastSendPage",true);
        openActivity(intent, false);
    }

    @Override
    public void showCategories(List<FirstCategoryBean> data) {
        // Clears tabs and the category model before rebuilding, so repeated calls don't duplicate
        // entries. An empty list shows the sort row instead of tabs.
        mTlClassification.removeAllTabs();
        categories.clear();
        if (CollectionUtils.isEmpty(data)) {
            //单列显示
            showSingleTab();
        } else {
            //显示多列
            showMultiTabs(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return layoutResId;
    }
}
