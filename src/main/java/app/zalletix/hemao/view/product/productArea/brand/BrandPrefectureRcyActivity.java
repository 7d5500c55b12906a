/*
 * Shows the goods of one brand in a paged two-column grid, with a header of brand banner, logo,
 * intro, goods count and a favourite toggle, plus a sort row and a category drawer. init reads the
 * brand ids from the Intent and builds the grid, drawer and listeners. Pull-to-refresh, load-more,
 * sort taps and drawer keyword picks all go to BrandPrefecturePresenter.loadBrandArea, and its
 * result comes back through onBrandAreaLoaded. sortType, priceSortOrder and keyword are shared by
 * every load, so a refresh keeps the current sort and filter. Favouriting calls ApiClient directly
 * and posts an EventBus event when it succeeds.
 */
package app.zalletix.hemao.view.product.productArea.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.customer.EventRefreshBean;
import app.zalletix.hemao.model.javabean.productDetail.BrandAreaBean;
import app.zalletix.hemao.model.scan.goods.request.StoreInfoRequest;
import app.zalletix.hemao.presenter.category.CategoryContract;
import app.zalletix.hemao.presenter.category.CategoryPresenter;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.utils.ViewScrollUtils;
import app.zalletix.hemao.view.productList.filter.CategoryFilterView;
import app.zalletix.hemao.view.shopcart.event.ShopCartCounter;
import app.zalletix.hemao.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadManager;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌下商品
 */
public class BrandPrefectureRcyActivity extends BaseActivity2 implements BrandPrefectureContract.View {
    /**
     * Grid of goods cards; its adapter is productAdapter and its layout manager is a two-column
     * GridLayoutManager created in initRecyclerView.
     */
    @Bind(R.id.rcv_brand)
    RecyclerView rcvBrand;
    /**
     * 下拉刷新控件
     */
    @Bind(R.id.srl_brand)
    SmartRefreshLayout srlBrand;
    /**
     * Shown only while the adapter holds no goods, toggled in onBrandAreaLoaded.
     */
    @Bind(R.id.view2)
    View view2;
    /**
     * Holds the loaded goods: a refresh replaces its data and a load-more appends to it. Item and
     * child clicks read the tapped goods bean from its data.
     */
    private GoodsListAdapter productAdapter;
    /**
     * 品牌ID
     */
    private int currentBrandId, currentBrandStoreId;
    /**
     * Banner image whose height bindBrandInfo sets from whether the brand has a banner URL.
     */
    @Bind(R.id.iv_brand_bg)
    ImageView ivBrandBg;
    @Bind(R.id.iv_brand_pic)
    ImageView ivBrandPic;
    @Bind(R.id.tv_brand_name)
    TextView tvBrandName;
    @Bind(R.id.tv_goods_total)
    TextView tvGoodsTotal;
    @Bind(R.id.tv_brand_intro)
    TextView tvBrandIntro;
    /**
     * Favourite toggle; setLikeButton sets its text, icon and style, and a tap calls
     * toggleFavorBrand with the opposite state.
     */
    @Bind(R.id.tv_bran_like)
    TextView tvBranLike;
    /**
     * Expand/collapse arrow for the intro; shown only when the intro needs more than two lines.
     */
    @Bind(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar_brand)
    Toolbar toolbarBrand;
    /**
     * 品牌名称
     */
    private String brandName, brandIntro, isFavorBrand, brandId, keyword;
    /**
     * Side drawer holding the category filter. It stays locked closed except after a tap on the
     * category sort button.
     */
    @Bind(R.id.dl_brand)
    DrawerLayout dlBrand;
    /**
     * Drawer content that the category filter view is attached to; it is also the view passed to
     * isDrawerOpen, openDrawer and closeDrawer.
     */
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;
    /**
     * Loads this brand's categories and reports a picked keyword through its selection listener.
     */
    private CategoryPresenter brandPresenter;
    /**
     * Category filter view bound to brandPresenter; it draws its content inside rlContainer.
     */
    private CategoryFilterView productListPresenter;
    @Bind(R.id.scroll_top_iv)
    ImageView ivSrollTop;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;
    @Bind(R.id.ll_brand_details_top)
    LinearLayout llBranDetailsTop;
    /**
     * Arrow next to the price sort button: ascending or falling for the current price order, and
     * neutral when another sort is active.
     */
    @Bind(R.id.ivBrandPriceSort)
    ImageView ivBrandPriceSort;
    @Bind(R.id.head_search_category_sort_btn)
    TextView headSearchCategorySortBtn;
    /**
     * Empty-state view, inflated on first need and reused afterwards.
     */
    private View emptyView;


    @Override
    @NonNull
    public MvpPresenter createPresenterCompat() {
        // Delegates so that the base class's presenter is a BrandPrefecturePresenter; the casts in
        // loadBrandItems and searchByKeyword rely on this.
        return createPresenter();
    }

    @Override
    protected void init() {
        // Registered first so cart counter events reach onEvent as soon as the page exists;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Views must be bound before readIntentExtras, which writes the brand name into tvTitle.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(null);
        readIntentExtras();
        // Runs last because the grid and drawer setup read the brand ids read just above, and
        // initRecyclerView's autoRefresh starts the first load.
        initListViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "品牌专区");
        MobclickAgent.onResume(this);
        // Reloads the cached user when it has been cleared, so the customer checks in later loads
        // and favourites have a user to read.
        if (AppConfig.currentUser == null) {
            AppConfig.loadUserFromDb();
        }
    }

    @NonNull
    public BrandPrefecturePresenter createPresenter() {
        // Creates the presenter with this activity as its view, so loadBrandArea results come back
        // through onBrandAreaLoaded.
        return new BrandPrefecturePresenter(this);
    }

    @Override
    public void setupToolbar() {
        // The true argument is passed on to the toolbar helper; back taps on the toolbar are
        // handled in initToolbarListener.
        getToolbarHelper().initToolbar(toolbarBrand, true);
    }

    /**
     * 排序的其他按钮
     */
    private int[] sortButtonIds = new int[]{R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_like_sort_btn, R.id.head_search_price_sort_btn, R.id.head_search_category_sort_btn};
    /**
     * 每个按钮对应的sort_type
     */
    private int[] sortIndexes = new int[]{0, 1, 2, 3, 4};

    /**
     * 当前商品的排序方式
     */
    private int sortType = 0;
    /**
     * 按价格排序的顺序，在 0 和 1 之间切换
     */
    private int priceSortOrder = 0;

    /**
     * Order matters: the toolbar is set up before its navigation listener, and initRecyclerView
     * ends by starting a refresh.
     */
    private void initListViews() {
        setupToolbar();
        initToolbarListener();
        initRecyclerView();
        initFilterDrawer();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras default to 0 for both ids and null for the name.
        currentBrandId = intent.getIntExtra("CURRENT_BRAND_ID", 0);
        currentBrandStoreId = intent.getIntExtra("CURRENT_BRAND_STOREID", 0);
        brandName = intent.getStringExtra("CURRENT_BRAND_NAME");
        // The title shows the passed name until the first load replaces it with the name from the
        // server plus the zone suffix.
        StringUtil.setText(tvTitle, brandName);
    }

    /**
     * 网上每一页显示的个数
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Shared by pull-to-refresh, load-more and the sort buttons; refresh true asks for the first
     * page, false for the next one.
     */
    private void loadBrandItems(boolean refresh) {
        // No request is made unless a customer is bound.
        if (AppConfig.isCustomerBound()) {
            // The price order is sent only for the price sort, type 3 in sortIndexes; for example,
            // sortType 1 with priceSortOrder 1 still sends 0.
            int sortOrder = sortType == sortIndexes[3] ? priceSortOrder : 0;
            ((BrandPrefecturePresenter) getPresenter()).loadBrandArea(refresh, currentBrandId + "", sortType, sortOrder, keyword);
        }
    }

    /**
     * 设置toolbar监听事件
     */
    private void initToolbarListener() {
        toolbarBrand.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow uses the same path as the system back press.
                onBackPressed();
            }
        });
    }

    /**
     * 初始化商品列表视图
     */
    private void initRecyclerView() {
        // Puts the current cart count on the cart badge before any goods load; onEvent keeps it up
        // to date afterwards.
        shopCartView.refreshCount(this);
        llBranDetailsTop.setVisibility(View.VISIBLE);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcvBrand.setLayoutManager(layoutManager);
        productAdapter = new GoodsListAdapter(this);
        // The adapter gets the brand's store id and brand mode before it is attached, so the first
        // cards are drawn with both.
        productAdapter.setStoreId(currentBrandStoreId);
        productAdapter.setBrandMode(true);
        rcvBrand.setAdapter(productAdapter);
        // Toggles the back-to-top button from the grid's scroll position.
        ViewScrollUtils.toggleBackTopGrid(rcvBrand, ivSrollTop, layoutManager);
        rx.functions.Action1 onClick = new rx.functions.Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onTopClick(aVoid);
            }

            public void onTopClick(Void aVoid) {
                // Jumps to the first item and hides the button at once rather than waiting for the
                // scroll listener.
                layoutManager.scrollToPosition(0);
                ivSrollTop.setVisibility(View.GONE);
            }
        };
        // throttleFirst passes the first tap and drops further taps for one second.
        RxView.clicks(ivSrollTop).throttleFirst(1, TimeUnit.SECONDS).subscribe(onClick);
        srlBrand.c(false);
        srlBrand.e(true);
        srlBrand.setOnRefreshListener(new OnRefreshListener() {//执行刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull or autoRefresh reloads from the first page with the current sort and
                // keyword.
                loadBrandItems(true);
            }
        });
        // 设置加载监听
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called by the adapter when the last item shows; the presenter loads the next
                // page, and onBrandAreaLoaded appends it.
                loadBrandItems(false);
            }
        }, rcvBrand);
        //监听item
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Goods with store id 0 open the plain product page; others open the store product
                // page with that goods item's own store id.
                if (productAdapter.getData().get(position).getStoreId() == 0) {
                    ProductNavigator.openProduct((Context) BrandPrefectureRcyActivity.this,
                            productAdapter.getData().get(position).getLocalItemId());
                } else {
                    ProductNavigator.openStoreProduct(BrandPrefectureRcyActivity.this,
                            productAdapter.getData().get(position).getLocalItemId(),
                            String.valueOf(productAdapter.getData().get(position).getStoreId()));
                }
            }
        });
        //“加入购物车”
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // All branches below read this bean; the item view's child id picks what happens.
                GoodsBean goodsBean = productAdapter.getData().get(position);
                // Goods with a supplier item id above 0 open the store product page for this
                // brand's store id, whichever child was tapped; a non-numeric id is not above 0,
                // so it falls through.
                if (NumberUtils.toInt(goodsBean.getSupplierItemId()) > 0) {
                    ProductNavigator.openStoreProduct(BrandPrefectureRcyActivity.this,
                            goodsBean.getLocalItemId(), String.valueOf(currentBrandStoreId));
                    return;
                }
                // The add-to-cart child: goods with a member price label do nothing; for the rest,
                // only goods that are neither pre-sale nor in a non-zero item status are added.
                if (view.getId() == R.id.llyt_add_car) {
                    if (!StringUtil.isEmpty(productAdapter.getData().get(position).getMemberPriceLabel()))
                        return;
                    if (goodsBean.getIsPreSale() == 0 && goodsBean.getItemStatus() == 0) {
                        productAdapter.getCartHelper().addToCart((Activity) mContext, view, goodsBean.getLocalItemId() + "");
                    } else if (goodsBean.getItemStatus() != 0) {
                        ToastUtil.show(BrandPrefectureRcyActivity.this, "商品库存不足");
                    } else {
                        ToastUtil.show(BrandPrefectureRcyActivity.this, "预售商品暂无法加入购物车");

                    }
                } else {
                    // Any other child opens the store product page, but only when the goods have a
                    // local item id.
                    if (goodsBean != null && !StringUtil.isEmpty(goodsBean.getLocalItemId()))
                        ProductNavigator.openStoreProduct(BrandPrefectureRcyActivity.this, goodsBean.getLocalItemId(), String.valueOf(currentBrandStoreId));
                }
            }
        });
        // Starts the first load through the refresh listener set above, so it has to run after
        // that listener is set.
        srlBrand.autoRefresh();//自动刷新
    }

    /**
     * 显示品牌的分类视图
     */
    private void initFilterDrawer() {
        // Locked closed so a swipe cannot open the drawer; onClick unlocks it only for the
        // category button.
        dlBrand.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        brandPresenter = new CategoryPresenter(new StoreInfoRequest());
        // Asks for this brand's categories, passing an empty string and 0 for the other two
        // parameters.
        brandPresenter.loadCategories(this, currentBrandId, "", 0);
        productListPresenter = new CategoryFilterView();
        productListPresenter.setPresenter(brandPresenter);
        // The filter view is attached to rlContainer before it is set as the presenter's view, so
        // the category results have a container to draw in.
        productListPresenter.attach(this, rlContainer);
        brandPresenter.setCategoryView(productListPresenter);
        brandPresenter.setSelectionListener(new CategoryContract.SelectionListener() {
            @Override
            public void onSelectionJson(String mKeyword) {
                // A keyword picked in the drawer closes it and reloads the grid filtered by that
                // keyword.
                searchByKeyword(mKeyword);
            }

            @Override
            public void onSelectionChosen(String categoryId, String query, String query1) {
            }
        });
    }

    private void searchByKeyword(String mKeyword) {

        // This is reached while the drawer is open, so the toggle closes it.
        toggleFilterDrawer();
        // A null or empty keyword becomes "", which clears any earlier filter for this and later
        // loads.
        if (!StringUtil.isEmpty(mKeyword)) {
            keyword = mKeyword;
        } else {
            keyword = "";
        }
        ((BrandPrefecturePresenter) getPresenter()).loadBrandArea(true, currentBrandId + "", sortType, priceSortOrder, keyword);
    }

    /**
     * 喜欢该品牌
     */
    private void toggleFavorBrand(String brandId, final String favor) {
        // The button changes only inside handleSuccess, so the label stays as it was until the
        // server accepts the change.
        BaseApiRequest request = new BaseApiRequest(this) {
            @Override
            public void handleSuccess(ApiResponse apiResponse) {
                // favor "0" means the brand was just removed from favourites; any other value
                // shows the favourited state.
                if ("0".equals(favor)) {
                    setLikeButton(tvBranLike, "收藏", R.drawable.productlist_brand_collection_unselected_ic);
                } else {
                    setLikeButton(tvBranLike, "已收藏", R.drawable.productlist_brand_collection_selected_ic);
                }
                // Caching the new state makes the next tap send the opposite value.
                isFavorBrand = favor;
                EventRefreshBean eventRefreshBean = new EventRefreshBean();
                eventRefreshBean.setRefreshBrandCollection(true);
                // Posts a refresh flag so other EventBus subscribers that show favourited brands
                // can reload.
                EventBus.getDefault().post(eventRefreshBean);
            }

            @Override
            public void onState(int state) {

            }
        };
        ApiClient.getInstance().favorBrand(AppConfig.getCustomerId() + "", brandId, favor, request);
    }

    /**
     * 设置收藏按钮
     */
    private void setLikeButton(TextView likeButton, String like, int icon) {
        Drawable drawable = getApplicationContext().getResources().getDrawable(icon);
        // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are set
        // to its own minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        likeButton.setCompoundDrawables(drawable, null, null, null);
        likeButton.setCompoundDrawablePadding(5);
        // The label chooses the look: exactly "收藏" gives the unfavourited colour and style, and
        // any other label gives the favourited one.
        if ("收藏".equals(like)) {
            likeButton.setTextColor(getResources().getColor(R.color.main_color));
            likeButton.setPadding(10, 3, 10, 3);
            ViewStyler.getInstance().applyUncollectedStyle(likeButton);
        } else {
            likeButton.setTextColor(getResources().getColor(R.color.light_text_color));
            likeButton.setPadding(10, 3, 10, 3);
            ViewStyler.getInstance().applyCollectedStyle(likeButton);
        }
        likeButton.setText(like);
    }

    /**
     * 展开/关闭分类侧边栏
     */
    private void toggleFilterDrawer() {
        // Opens or closes the drawer holding the category filter, according to its current state.
        if (dlBrand.isDrawerOpen(rlContainer)) {
            dlBrand.closeDrawer(rlContainer);
        } else {
            dlBrand.openDrawer(rlContainer);
        }
    }

    /**
     * 加载该品牌之下的商品
     */
    @Override
    public void onBrandAreaLoaded(boolean refresh, BrandAreaBean brandAreaBean) {
        // A refresh ends the pull animation, redraws the brand header and replaces the list; a
        // load-more only appends.
        if (refresh) {
            srlBrand.finishRefresh(true);
            bindBrandInfo(brandAreaBean);
            productAdapter.setNewData(brandAreaBean.getItemList());
        } else {
            productAdapter.addData(brandAreaBean.getItemList());
        }
        // Passes the base class the server total, the adapter and the page size of 10 for its
        // paging.
        handlePageLoaded(refresh, productAdapter, NumberUtils.toInt(brandAreaBean.getTotal()), PAGE_SIZE);
        // Checked after the data change, so view2 and the empty view appear only when the list is
        // empty after this load.
        view2.setVisibility(CollectionUtils.isEmpty(productAdapter.getData()) ? View.VISIBLE : View.GONE);
        if (CollectionUtils.isEmpty(productAdapter.getData()))
            showEmptyView();

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * 绑定品牌数据
     */
    private void bindBrandInfo(BrandAreaBean brandAreaBean) {
        // Keeps the favourite state, intro and brand id for later taps on the favourite button and
        // the intro arrow.
        isFavorBrand = brandAreaBean.getIsFavorBrand();
        brandIntro = brandAreaBean.getBrandIntroduce();
        brandId = brandAreaBean.getBrandId();
        if (productAdapter != null) {
            productAdapter.setShowShoppingCart("1".equals(brandAreaBean.getIsShowShoppingCart()));
        }
        // "1" shows the cart badge, and the adapter gets the same flag; any other value hides it.
        if ("1".equals(brandAreaBean.getIsShowShoppingCart())) {
            shopCartView.setVisibility(View.VISIBLE);
        } else {
            shopCartView.setVisibility(View.GONE);
        }
        tvTitle.setText(brandAreaBean.getBrandName() + "专区");
        // Only "0" counts as not favourited; null or any other value shows the favourited state.
        if ("0".equals(isFavorBrand)) {
            setLikeButton(tvBranLike, "收藏", R.drawable.productlist_brand_collection_unselected_ic);
        } else {
            setLikeButton(tvBranLike, "已收藏", R.drawable.productlist_brand_collection_selected_ic);
        }
        if (!StringUtil.isEmpty(brandAreaBean.getTotalItemNum())) {
            String goodsSum = "共" + brandAreaBean.getTotalItemNum() + "件商品";
            // Highlights the part between the first character and the unit text. For example, a
            // total of "25" gives "共25件商品", and the span from 1 to 3 covers "25".
            tvGoodsTotal.setText(SpanUtil.highlight(goodsSum, getResources().getColor(R.color.main_color), 1, goodsSum.indexOf("件商品")));
        }
        ViewGroup.LayoutParams layoutParams = ivBrandBg.getLayoutParams();
        // Without a banner URL the header uses a 54dp local background; with one it grows to 150dp
        // and loads the URL.
        if (StringUtil.isEmpty(brandAreaBean.getBrandBannerUrl())) {
            layoutParams.height = SizeUtils.dp2px(54f);
            ivBrandBg.setImageResource(R.drawable.ic_brand_bg);
        } else {
            layoutParams.height = SizeUtils.dp2px(150f);
            ImageLoadManager.getInstance().display(brandAreaBean.getBrandBannerUrl(), R.drawable.ic_img_default, ivBrandBg);
        }
        ImageLoadManager.getInstance().display(brandAreaBean.getBrandLogo(), R.drawable.ic_img_default, ivBrandPic);
        tvBrandName.setText(brandAreaBean.getBrandName());
        // Every refresh restarts the intro in its collapsed state, so the next arrow tap expands
        // it.
        introCollapsed = true;
        if (!StringUtil.isEmpty(brandIntro)) {
            tvBrandIntro.setVisibility(View.VISIBLE);
            tvBrandIntro.setText(brandIntro);
            ViewTreeObserver vto = tvBrandIntro.getViewTreeObserver();
            // The line count is measured only on the first layout after the first load;
            // introFirstLayout stays false afterwards, so later refreshes keep the earlier arrow
            // state.
            if (introFirstLayout) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        introFirstLayout = false;
                        // The listener removes itself, so it measures once instead of on every
                        // layout pass.
                        tvBrandIntro.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // getLineCount is only valid after layout, which is why this check waits
                        // for the global layout callback.
                        if (tvBrandIntro.getLineCount() > 2) {
                            ivArrowDown.setVisibility(View.VISIBLE);
                            tvBrandIntro.setMaxLines(2);
                            tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            ivArrowDown.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            // With no intro the arrow is hidden; the text view's visibility is left as it is.
            ivArrowDown.setVisibility(View.GONE);
            tvBrandIntro.setText(brandIntro);
        }
    }

    /**
     * 品牌没有商品时显示空视图
     */
    private void showEmptyView() {
        // Inflated once and reused, so repeated empty loads do not build new views.
        if (emptyView == null)
            emptyView = LayoutInflater.from(BrandPrefectureRcyActivity.this).inflate(R.layout.brand_all_layout, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        imageView.setImageResource(R.drawable.empty_image_product_list);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        textView.setText("暂无相关商品,先去别的地方逛逛吧~");
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.light_text_color));
        // The adapter shows this view in place of the grid rows while its data is empty.
        productAdapter.setEmptyView(emptyView);
    }

    @OnClick({R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn,
            R.id.head_search_like_sort_btn, R.id.head_search_price_sort_btn,
            R.id.iv_arrow_down, R.id.tv_bran_like, R.id.head_search_category_sort_btn})
    public void onClick(View view) {
        // All ids listed in the annotation arrive here; a sort button first has to pass through
        // applySortSelection.
        switch (view.getId()) {
            case R.id.head_search_ordinary_sort_btn: {
                applySortSelection(view);
                break;
            }
            case R.id.head_search_saling_sort_btn: {
                applySortSelection(view);
                break;
            }
            case R.id.head_search_like_sort_btn: {
                applySortSelection(view);
                break;
            }
            case R.id.head_search_category_sort_btn: {
                // Highlights the category button without a reload; applySortSelection skips the
                // reload for this id, and the drawer is unlocked and opened instead.
                applySortSelection(view);
                dlBrand.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                toggleFilterDrawer();
                break;
            }
            case R.id.head_search_price_sort_btn: {
                // Each tap flips the price order between 0 and 1. From the start value 0 the first
                // tap gives 1 with the ascending arrow.
                if (priceSortOrder == 0) {
                    priceSortOrder = 1;
                    ivBrandPriceSort.setImageResource(R.drawable.btn_ascending);
                } else {
                    priceSortOrder = 0;
                    ivBrandPriceSort.setImageResource(R.drawable.btn_falling);
                }
                // Runs after the arrow is set, because applySortSelection changes the arrow only
                // for other buttons.
                applySortSelection(view);
                break;
            }
            case R.id.tv_bran_like: {
                // Sends "1" when the brand is currently not favourited, and "0" otherwise.
                String favor = "0".equals(isFavorBrand) ? "1" : "0";
                toggleFavorBrand(brandId + "", favor);
                break;
            }
            case R.id.iv_arrow_down: {
                // Expanding allows up to 100 lines and shows the up arrow; collapsing goes back to
                // two lines with an ellipsis.
                if (introCollapsed) {
                    introCollapsed = false;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    tvBrandIntro.setMaxLines(100);
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(brandIntro);
                } else {
                    introCollapsed = true;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    ivArrowDown.setVisibility(View.VISIBLE);
                    tvBrandIntro.setMaxLines(2);
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(brandIntro);
                }
                break;
            }
            default: {
            }
        }
    }

    /**
     * 根据用户选择的按钮
     * 设置排序方式
     * <p/>
     * 选中后的按钮将会变成红色，
     * 其他按钮恢复默认颜色
     */
    private void applySortSelection(View view) {
        // Callers pass only sort buttons, each a TextView; every id in sortButtonIds is cast the
        // same way below.
        TextView currentButton = (TextView) view;
        currentButton.setTextColor(Color.parseColor("#f94d4d"));
        for (int i = 0; i < sortButtonIds.length; ++i) {
            if (view.getId() == sortButtonIds[i]) {
                // sortButtonIds and sortIndexes are matched by position, so the tapped button's
                // index picks the sort type: price, at index 3, gives type 3.
                this.sortType = sortIndexes[i];
            } else {
                ((TextView) findViewById(sortButtonIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
        // Every button except price resets the price arrow to neutral. The price branch in onClick
        // sets the arrow before this call.
        if (view.getId() != R.id.head_search_price_sort_btn)
            ivBrandPriceSort.setImageResource(R.drawable.btn_same);
        // Every sort except category locks the drawer closed and reloads from the first page with
        // the new sort.
        if (view.getId() != R.id.head_search_category_sort_btn) {
            dlBrand.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            loadBrandItems(true);
        }
    }

    /**
     * True while the intro is clamped to two lines; bindBrandInfo resets it on each refresh, and
     * the arrow taps flip it.
     */
    private boolean introCollapsed = true;
    /**
     * Stays true only until the first intro layout has been measured.
     */
    private boolean introFirstLayout = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled: an open drawer is closed, otherwise the
        // page is closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (dlBrand.isDrawerOpen(rlContainer)) {
                dlBrand.closeDrawer(rlContainer);
            } else {
                closePage();
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartCounter shopCartCounter) {
        // Only counters with index 0 update the badge; the null check covers events that arrive
        // when the view is not bound.
        if (shopCartCounter != null && shopCartCounter.getIndex() == 0) {
            if (shopCartView != null) {
                shopCartView.setCarNumText(shopCartCounter.getCount());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Ends the same page name that onResume started, so the analytics page time stays paired.
        StatService.onPageEnd(this, "品牌专区");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in init, so EventBus stops delivering cart events to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout inflated for this screen; it must contain every id that the view binder looks
        // up.
        return R.layout.activity_new_brand_prefecture_rcy;
    }
}
