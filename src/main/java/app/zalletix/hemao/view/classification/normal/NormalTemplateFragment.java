/*
 * Shows a two-column grid of goods under a category filter tab and a sort tab, with
 * pull-to-refresh, paged loading and an offline fallback to cached JSON. The tab popups and the
 * refresh layout drive requestGoodsPage, which turns the current selection into type ids and a
 * sort index for the presenter; replies come back through onGoodsLoaded and onTypesLoaded and are
 * parsed by handleGoodsResult and handleTypesResult. The mGoodsLoaded and mTypesLoaded flags gate
 * caching, mLoading blocks tab-triggered refreshes until a reply arrives, and broadcasts and a
 * FavorRefreshEvent reset or reload the list.
 */
package app.zalletix.hemao.view.classification.normal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.model.event.FavorRefreshEvent;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.EmptyViewBuilder;
import app.zalletix.hemao.utils.ViewScrollUtils;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.product.productSearch.NewProSearchActivity;
import app.zalletix.hemao.view.productDetail.widget.AddCartHelper;
import app.zalletix.hemao.view.productList.GoodsDividerDecoration;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.expandtabview.ExpandTabPopup;
import com.sylarix.androidframe.customView.expandtabview.ExpandTabView;
import com.sylarix.androidframe.customView.expandtabview.GoodsTypeModel;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.sylarix.module.network.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * NormalTemplateFragment
 * 普通模板
 *
 */
public class NormalTemplateFragment extends BaseFragment2 implements NormalTemplateContract.View, ExpandTabView.OnTabRefreshListener {
    @LayoutRes
    private static final int FRAGMENT_LAYOUT_ID = R.layout.fragment_normal_templet;
    @LayoutRes
    private static final int ITEM_LAYOUT_ID = R.layout.item_clz_normal_templet;
    /**
     * Column count for the goods grid built in setupRecyclerView.
     */
    private static final int SPAN_COUNT = 2;
    /**
     * Sort tab labels: default, most favorited, sales first, price high to low, price low to high.
     * A label's position is also its index into mSortIndexes.
     */
    private static final List<String> SORT_NAMES = new ArrayList<>(Arrays.asList("默认排序", "最受收藏", "销量优先", "价格由高到低", "价格由低到高"));

    @Bind(R.id.normal_templet_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.normal_templet_etv)
    ExpandTabView mExpandTabView;
    @Bind(R.id.normal_templet_srl)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.normal_templet_rv)
    RecyclerView mRvGoods;
    @Bind(R.id.normal_templet_scroll_top_iv)
    ImageView mIv2Top;

    /**
     * Raw goods and types replies, kept so cacheIfReady can save both together.
     */
    private JSONObject mGoodsJson;
    private JSONObject mTypesJson;

    private GoodsAdapter mGoodsAdapter;
    private ExpandTabPopup mCategoryTab;
    private ExpandTabPopup mSortTab;
    private ToggleButton mSortToggle;

    private AddCartHelper mAddToCartPopup;

    /**
     * Each flag is set when its data has been handled and cleared when a new request for it
     * starts; both must be true before the cache is written.
     */
    private boolean mGoodsLoaded;
    private boolean mTypesLoaded;
    /**
     * True between onPause and onResume; it lets a favor-count broadcast refresh the list while
     * this fragment is not showing.
     */
    private boolean mPaused;
    /**
     * One-shot flag set by the main-activity refresh broadcast; the next requestGoodsPage ignores
     * the tab selection and clears it.
     */
    private boolean resetFilter;

    // 排序索引
    private int[] mSortIndexes = {0, 1, 2, 3, 4};
    private String mCategoryName = "";
    // 选中的商品分类
    private int mPendingTypePosition = -1;
    /**
     * Last chosen first-level and second-level type ids, used as fallbacks when the tab has no
     * usable selection; 0 means no type filter. In mPendingTypePosition, -1 means there is no
     * parent position to restore.
     */
    private int mSelectedTypeId = 0;
    private int mSelectedSubTypeId = 0;

    /**
     * Starts true so tab callbacks cannot start a refresh before the first types or goods reply;
     * see refreshIfNeeded.
     */
    private boolean mLoading = true;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return FRAGMENT_LAYOUT_ID;
    }

    @Override
    protected void init() {
        // The registration is undone in onDestroyView. Filter tabs are built before the list
        // because the refresh and load-more callbacks read mCategoryTab and mSortTab.
        EventBus.getDefault().register(this);
        setupToolbar();
        registerReceivers();
        setupSearch();
        setupFilterTabs();
        setupRecyclerView();
        initAddToCartPopup();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, true);
    }

    @Override
    protected void loadData() {
        // Offline: stop the spinner and show whatever goods and types an earlier online load
        // cached, with no request.
        if (!NetworkUtil.isConnected(getActivity())) {
            ToastUtil.showNoNetwork(getActivity());
            stopLoading();
            loadCachedData();
            return;
        }
        mLoading = true;
        // Types are fetched directly; autoRefresh fires the refresh listener, which requests the
        // first goods page.
        requestGoods();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The favor-count refresh runs only when the tab at index 1 is not current or this
        // fragment is paused. A reset clears the category ids and pending position, puts the sort
        // back to its first entry and reloads types and goods.
        int tabIndex = ((MainActivity) getActivity()).getCurrentTab();
        if ("ACTION_REFRESH_FAVOR_NUM".equals(action) && (tabIndex != 1 || mPaused)) {
            mRefreshLayout.autoRefresh();
        } else if ("ACTION_REFRESH_MAINACTIVITY".equals(action)) {
            // resetFilter makes the next page request drop the tab's selected category, so with
            // the ids zeroed here it asks for type 0 and sub-type 0.
            resetFilter = true;
            mPendingTypePosition = -1;
            mSelectedTypeId = 0;
            mSelectedSubTypeId = 0;
            mSortTab.getParentAdapter().setSelectedPosition(0);
            mSortToggle.setText(SORT_NAMES.get(0));
            requestGoods();
            mRefreshLayout.autoRefresh();
        }
    }

    private void loadCachedData() {
        // Slot 0 holds goods JSON and slot 1 types JSON; either may be missing, and a missing one
        // is skipped.
        SparseArray<JSONObject> cache = CacheManager.getInstance().getGoodsCache();
        if (cache == null) {
            return;
        }
        JSONObject goods = cache.get(0);
        JSONObject types = cache.get(1);

        if (goods != null) {
            // Cached goods replace the list, and their parsed item count stands in for the server
            // total.
            handleGoodsResult(goods, true, false, 0);
        }
        if (types != null) {
            handleTypesResult(types);
        }
    }

    /**
     * Stores the raw reply for caching, parses Result.items into GoodsBean rows, then replaces the
     * rows (refresh) or appends them (load more). The count given to handleLoadMore is total when
     * useTotal is set, else the parsed size; for example, a cached page of 12 items passes 12.
     */
    private void handleGoodsResult(JSONObject data, boolean isRefresh, boolean useTotal, @IntRange(from = 0L) int total) {
        try {
            mGoodsJson = data;
            JSONObject result = new JSONObject(data.getString("Result"));
            List<GoodsBean> items = JsonParser2.getInstance().parseList(result.getString("items"), GoodsBean.class);

            mGoodsLoaded = true;

            if (isRefresh) {
                mGoodsAdapter.setNewData(items);
            } else {
                mGoodsAdapter.addData(items);
            }
            handleLoadMore(isRefresh, mGoodsAdapter, useTotal ? total : items.size(), 20);
            // Saves only once the types reply is also in hand.
            cacheIfReady();
            mCategoryTab.getParentAdapter().setInitialized(false);
        } catch (JSONException e) {
            // Unparsable data empties the list rather than leaving stale rows.
            mGoodsAdapter.setNewData(new ArrayList<>());
            e.printStackTrace();
        }
    }

    private void cacheIfReady() {
        // Both halves are saved together so loadCachedData can restore a goods list and category
        // tree from the same load.
        if (mGoodsLoaded && mTypesLoaded) {
            CacheManager.getInstance().saveGoodsCache(mGoodsJson, mTypesJson);
        }
    }

    @NonNull
    public NormalTemplatePresenter newPresenter() {
        return new NormalTemplatePresenter(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        StatService.onPageStart(getActivity(), "商品列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        StatService.onPageEnd(getActivity(), "商品列表");
    }

    /**
     * 初始化产品搜索
     */
    private void setupSearch() {
        // A tap anywhere on the toolbar logs a search event and opens the search screen.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");
                Intent intent = new Intent(getActivity(), NewProSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 注册广播接收
     */
    private void registerReceivers() {
        // Both actions are handled in onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_FAVOR_NUM");
        filter.addAction("ACTION_REFRESH_MAINACTIVITY");
        registerLocalReceiver(filter);
    }

    /**
     * 设置过滤栏
     */
    private void setupFilterTabs() {
        setupCategoryTab();
        setupSortTab();
        // Views are initialised only after both tabs are added, category first (left) and sort
        // second (right).
        mExpandTabView.initViews();
    }

    /**
     * 设置分类栏
     */
    private void setupCategoryTab() {
        // On first setup mCategoryName is still empty, so the label falls back to the
        // all-categories text.
        String categoryName = !StringUtil.isEmpty(mCategoryName) ? mCategoryName : "全部分类";
        ToggleButton btnCategory = mExpandTabView.addToggleButton(R.layout.expandtab_toggle_button, categoryName);

        btnCategory.setBackgroundResource(R.drawable.expand_tab_left_selector);

        mCategoryTab = new ExpandTabPopup(getActivity(), btnCategory) {
            @Override
            public String getItemLabel(int position) {
                // Each label lookup also records the selected parent position, when above 0, so
                // handleTypesResult can restore it after the types list reloads.
                int parentPosition = mCategoryTab.getParentAdapter().getSelectedPosition();
                if (parentPosition > 0) {
                    mPendingTypePosition = parentPosition;
                }

                return ((GoodsTypeModel) getParentAdapter().getItem(position)).getName();
            }

            @Override
            public void refreshTab() {
                // Choosing a category refreshes the list through the guarded refreshIfNeeded.
                NormalTemplateFragment.this.refreshIfNeeded();
            }

            @Override
            public String getChildLabel(int position) {
                return ((GoodsTypeModel.SubGoodsTypeModel) getChildAdapter().getItem(position)).getName();
            }

            @Override
            public List getChildItems(Object o) {
                // A parent type's children are its second-level types.
                return ((GoodsTypeModel) o).getTwoTypes();
            }


        };

        mCategoryTab.onToggled(true);
        mCategoryTab.setOverlayColor(ContextCompat.getColor(mContext, R.color.over_lay_color));

        mExpandTabView.addTab(btnCategory, mCategoryTab, true, this);
    }

    /**
     * 如有必要则刷新
     */
    public void refreshIfNeeded() {
        // Ignored while a load is in flight; otherwise autoRefresh restarts from page one once
        // goods or types have been loaded at least once.
        if (mLoading) {
            return;
        }
        if (mGoodsLoaded || mTypesLoaded) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 设置排序栏
     */
    private void setupSortTab() {
        // The sort button starts with an empty label; setData below supplies the five options.
        mSortToggle = mExpandTabView.addToggleButton(R.layout.expandtab_toggle_button, "");
        mSortToggle.setBackgroundResource(R.drawable.expand_tab_right_selector);

        mSortTab = new ExpandTabPopup(getActivity(), mSortToggle) {
            @Override
            public String getItemLabel(int position) {
                return (String) getParentAdapter().getItem(position);
            }

            @Override
            public void refreshTab() {
                MobclickAgent.onEvent(getActivity(), "goodsSortEvent");
                NormalTemplateFragment.this.refreshIfNeeded();
            }
        };

        mSortTab.onToggled(false);
        mSortTab.setData(SORT_NAMES, "");
        mSortTab.setOverlayColor(ContextCompat.getColor(mContext, R.color.over_lay_color));

        mExpandTabView.addTab(mSortToggle, mSortTab, false, null);
    }

    /**
     * 设置商品列表
     */
    private void setupRecyclerView() {
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh and autoRefresh both land here and fetch page one with the
                // current filters.
                requestGoodsPage(true);
            }
        });
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        mRvGoods.setLayoutManager(layoutManager);
        mRvGoods.setHasFixedSize(true);

        mGoodsAdapter = new GoodsAdapter(R.layout.item_clz_normal_templet);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A tap on a cell opens its detail; child clicks (the cart control) go through
                // onAddToCart.
                openGoodsDetail(mGoodsAdapter.getData().get(position));
            }
        });
        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = mGoodsAdapter.getData().get(position);
                onAddToCart(view, item);
            }
        });
        mGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more appends the next page, resolving filters the same way as a refresh.
                requestGoodsPage(false);
            }
        }, mRvGoods);
        mGoodsAdapter.setEmptyView(createEmptyView());
        // The empty view stays off until the first reply or failure, so the grid is not shown as
        // empty while still loading.
        mGoodsAdapter.isUseEmpty(false);
        mRvGoods.setAdapter(mGoodsAdapter);

        mRvGoods.addItemDecoration(new GoodsDividerDecoration(getActivity(),
                R.drawable.recycle_devide_line, false));

        ViewScrollUtils.toggleBackTopGrid(mRvGoods, mIv2Top, layoutManager);
        // throttleFirst drops repeat taps within one second; the button hides itself after the
        // jump to the top.
        RxView.clicks(mIv2Top).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                layoutManager.scrollToPosition(0);
                mIv2Top.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开商品详情
     */
    private void openGoodsDetail(GoodsBean goods) {
        // Needs a non-empty local item id. Store id 0 opens the plain detail page; any other store
        // id opens the store detail with that id as a string.
        if (goods != null && !StringUtil.isEmpty(goods.getLocalItemId())) {
            if(goods.getStoreId() == 0) {
                ProductNavigator.openDetail(mContext, goods.getLocalItemId());
            } else {
                ProductNavigator.openStoreDetail(mContext, goods.getLocalItemId(), String.valueOf(goods.getStoreId()));
            }
        }
    }

    /**
     * Checks run in order: a supplier item id above 0 opens the detail page instead, and a
     * member-price label makes the tap do nothing. Only a non-presale item with status 0 gets the
     * add-to-cart popup. Otherwise a non-zero status shows the out-of-stock toast, and a presale
     * item with status 0 shows the presale toast naming the cart.
     */
    private void onAddToCart(View view, GoodsBean goods) {
        //绑定了供应商id，跳转到商品详情
        if(NumberUtils.toInt(goods.getSupplierItemId()) > 0) {
            openGoodsDetail(goods);
            return;
        }
        // 有会员价标签时不处理
        if (!StringUtil.isEmpty(goods.getMemberPriceLabel())) {
            return;
        }

        if (goods.getIsPreSale() == 0 && goods.getItemStatus() == 0) {
            mAddToCartPopup.show(getActivity(), view, goods.getLocalItemId());
        } else {
            if (goods.getItemStatus() != 0) {
                showToast("商品库存不足");
            } else {
                showToast("预售商品暂无法加入" + AppConfig2.getCartName(mContext));
            }
        }
    }

    /**
     * 获取商品分页数据
     */
    private void requestGoodsPage(boolean refresh) {
        // Selected parent and child types from the category popup; either may be null when nothing
        // is selected.
        GoodsTypeModel parent = (GoodsTypeModel) mCategoryTab.getParentAdapter().getSelectedItem();
        GoodsTypeModel.SubGoodsTypeModel sub = (GoodsTypeModel.SubGoodsTypeModel) mCategoryTab.getChildAdapter().getSelectedItem();

        // After a main-activity reset the tab selection is ignored once, so the zeroed stored ids
        // are used.
        if (resetFilter) {
            resetFilter = false;
            // 初始化
            parent = null;
            sub = null;
        }
        // 设置过滤栏的id
        // 1. 设置一级分类
        // 1.1 一级分类id
        String parentId;
        // 1.2 一级分类名字
        String parentName;
        // 2. 设置二级分类
        // 2.1 二级分类id
        String childId;
        // 2.2 二级分类名字
        String childName;


        // 一级分类
        boolean hasChecked = mCategoryTab.getParentAdapter().hasChecked();
        // A parent with a positive id, or any parent while the parent list has a checked item,
        // becomes the new stored type; otherwise the stored id is reused with no name. Ids go
        // through Integer.parseInt, so they must be numeric. Example: parent id 7 sets
        // mSelectedTypeId and parentId to 7.
        if ((parent != null && (Integer.parseInt(parent.getId()) > 0)) || (parent != null && hasChecked)) {
            parentId = parent.getId();
            mSelectedTypeId = Integer.parseInt(parentId);
            parentName = parent.getName();

        } else {
            parentId = "" + mSelectedTypeId;
            parentName = "";

        }

        // 二级分类
        if (sub != null && Integer.parseInt(sub.getId()) >= 0) {
            // Unlike the parent check, id 0 counts as a valid choice here and overwrites the
            // stored sub-type.
            childId = sub.getId();
            mSelectedSubTypeId = Integer.parseInt(childId);
            childName = sub.getName();
        } else {
            childId = Integer.toString(mSelectedSubTypeId);
            childName = "";
        }

        // The child name is used unless it is empty or the all entry 全部, in which case the parent
        // name is used.
        mCategoryName = (StringUtil.isEmpty(childName) || "全部".equals(childName)) ? parentName : childName;

        // Type 0 means no first-level filter, so the pending tab position goes to 0 and the stored
        // sub-type is cleared for next time.
        if(mSelectedTypeId == 0) {
            mPendingTypePosition = 0;
            mSelectedSubTypeId = 0;
        }

        // 一级分类为0时二级分类也传0
        String classType2 = parentId;
        // When the parent id is "0" the child id sent is forced to "0"; for example, parent 0 with
        // stored child 12 still sends 0 and 0.
        String classType3 = childId;
        if("0".equals(classType2)) {
            classType3 = "0";
        }

        // sortparam排序参数
        int sortType = mSortIndexes[mSortTab.getParentAdapter().getSelectedPosition()];

        // Requests are made only when AppConfig reports a bound customer; clearing mGoodsLoaded
        // makes the cache wait for this reply.
        if (AppConfig.isCustomerBound()) {
            mGoodsLoaded = false;
            ((NormalTemplatePresenter) getPresenter()).getGoodsList(refresh, parentId, classType3, sortType);
        }
    }

    private View createEmptyView() {
        return new EmptyViewBuilder(getContext())
                .setImage(R.drawable.empty_image_product_list)
                .setTip(getContext().getResources().getString(R.string.no_related_goods_tips))
                .build();
    }

    @Override
    public void onRetry() {
        // Retry repeats the first load: types directly, goods through autoRefresh.
        mLoading = true;
        requestGoods();
        mRefreshLayout.autoRefresh();
    }

    /**
     * 发起商品分类数据的请求
     */
    private void requestGoods() {
        // Runs only for a bound customer, like the goods request; clearing mTypesLoaded holds back
        // caching until onTypesLoaded.
        if (AppConfig.isCustomerBound()) {
            mTypesLoaded = false;
            ((NormalTemplatePresenter) getPresenter()).getGoodsTypes();
        }
    }

    private void handleTypesResult(JSONObject data) {
        // The raw types JSON is kept even if the parsing below fails.
        mTypesJson = data;
        try {
            JSONObject result = new JSONObject(data.optString("Result"));
            List<GoodsTypeModel> items = JsonParser2.getInstance().parseList(result.getString("oneTypes"), GoodsTypeModel.class);

            // Replaces the parent list with Result.oneTypes, passing the name built by the last
            // requestGoodsPage.
            mCategoryTab.setData(items, mCategoryName);
            mCategoryTab.getParentAdapter().notifyDataSetChanged();

            cacheIfReady();

            // Re-selects the parent position recorded by getItemLabel or requestGoodsPage; -1
            // skips this.
            if (mPendingTypePosition >= 0) {
                mCategoryTab.getParentAdapter().restoreSelection(mPendingTypePosition);
            }

            // mLoading is cleared here only after a successful parse, so a bad types reply keeps
            // refreshIfNeeded blocked until goods arrive.
            mLoading = false;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initAddToCartPopup() {
        // 初始化购物车弹窗
        mAddToCartPopup = new AddCartHelper(mContext, "0", "0");
    }

    @Override
    public void onGoodsLoaded(boolean isRefresh, ApiResponse response) {
        // Success re-enables pull-to-refresh, ends the spinner and allows the empty view, since a
        // zero-item page is now a real result.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mGoodsAdapter.isUseEmpty(true);
        mGoodsLoaded = true;
        mLoading = false;

        boolean showCart = false;
        try {
            // Cart buttons show only when isShowShoppingCart is 1; a missing or malformed field
            // leaves them hidden.
            showCart = 1 == response.getInt("isShowShoppingCart");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mGoodsAdapter.setShowShoppingCart(showCart);
        // The server total, not the page size, is the count given for the load-more decision.
        handleGoodsResult(response.getData(), isRefresh, true, response.getTotal());
        mCategoryTab.getParentAdapter().setInitialized(false);

    }

    @Override
    public void onLoadFailed(String message) {
        // Failure only resets the refresh UI; mLoading and the loaded flags keep their values.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mGoodsAdapter.isUseEmpty(true);
    }


    @Override
    public void onTypesLoaded(ApiResponse result) {
        // The flag is set before parsing so cacheIfReady inside handleTypesResult can save the
        // pair.
        mTypesLoaded = true;
        handleTypesResult(result.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavorRefreshEvent event) {
        requestGoods();
        requestGoodsPage(true);
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are only passed to LogConfig.debug and are not shown to the user.
        LogConfig.debug(message);
    }
}
