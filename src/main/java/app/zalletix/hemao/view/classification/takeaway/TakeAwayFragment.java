/*
 * Shows a two-pane takeaway category screen with a category list on the left and, on the right,
 * collapsible filter labels, three sort buttons and a paged goods list. Categories arrive in
 * showCategories, which resets the selection to the first entries, fills the left list and the
 * labels, then calls loadGoods. Goods results come back through showGoods or onLoadFailed.
 * Left-list and label clicks arrive as LevelSelectEvent on the main thread and update the three
 * level indexes, which updateCategoryIds turns into ids right before each request, together with
 * sortMode and sortReversed.
 */
package app.zalletix.hemao.view.classification.takeaway;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.event.LevelSelectEvent;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.productList.TakeAwayGoodsCategoryBean;
import app.zalletix.hemao.utils.EmptyViewBuilder;
import app.zalletix.hemao.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.hemao.view.product.productMenu.item.GoodsCartController;
import app.zalletix.hemao.view.product.productMenu.item.GoodsListAdapter;
import app.zalletix.hemao.view.productList.DrawableCenterTextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

public class TakeAwayFragment extends BaseFragment2 implements
        TakeAwayCategoryContract.CategoryView {

    @LayoutRes
    private static final int layoutRes = R.layout.fragment_take_away;
    @LayoutRes
    private static final int labelLayoutRes = R.layout.item_take_away_right_3rd_level_label;
    @ColorRes
    private static final int darkTextColor = R.color.dark_text_color;
    @ColorRes
    private static final int lightTextColor = R.color.light_text_color;
    @DrawableRes
    private static final int emptyImageRes = R.drawable.empty_image_product_list;
    /**
     * After a click is accepted, throttleFirst drops further clicks on the same sort button for
     * 500 ms, so a double tap sends one request.
     */
    private static final long throttleIntervalMs = 500L;
    /**
     * Labels are laid out three per row in the grid.
     */
    private static final int labelSpanCount = 3;
    /**
     * Offset in pixels added above and below each label by the item decoration.
     */
    private static final int labelSpacing = 10;
    /**
     * GONE, so hidden filter views take no space in the app bar.
     */
    private static final int hiddenVisibility = View.GONE;
    private static final float filterHeight = 135f;
    /**
     * Indexed by sortMode in updateFilterText, so sortMode must stay within 0..2.
     */
    private static final String[] sortLabels = {"综合排序", "销量排序", "价格排序",};

    @Bind(R.id.take_away_top_search_rl)
    TextView mRlTopSearch;
    @Bind(R.id.take_away_left_rv)
    RecyclerView mRvLeft; // 左边的分类列表
    private TakeAwayLeftCategoryAdapter categoryAdapter;
    /**
     * Null until showCategories receives a non-empty list; loadGoods checks it before any index
     * lookup.
     */
    private List<TakeAwayGoodsCategoryBean.FirstLevelList> firstLevelList; // 左边列表的原始数据源

    /* 右边商品列表 */
    @Bind(R.id.take_away_right_current_check_level_tv)
    DrawableCenterTextView mTvCurFilter; // 右边列表顶部的筛选按钮
    @Bind(R.id.take_away_right_ctl)
    CollapsingToolbarLayout mCollapsingToolbarLayout; // 筛选部分的折叠容器

    @Bind(R.id.take_away_right_abl)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.take_away_right_3rd_level_title_rv)
    RecyclerView mRvRight3rdLevelLabels; // 右边顶部的筛选标签列表(第三级、或第二级)
    @Bind(R.id.take_away_split_line_2)
    View mViewSpiltLine; // 顶部筛选标签列表的分割线
    @Bind(R.id.take_away_right_srl)
    SmartRefreshLayout mRightSrl; // 右边商品列表包装的刷新控件
    @Bind(R.id.take_away_right_rv)
    RecyclerView mRvRight; // 右边的商品列表
    private GoodsListAdapter goodsAdapter; // 右边商品列表的适配器
    private GoodsCartController cartHelper; // 右边商品列表的购物车
    private TakeAwayLabelAdapter labelAdapter; // 右边顶部的筛选标签列表的适配器

    @Bind(R.id.take_away_comprehensive_sort_tv)
    DrawableCenterTextView mTvSortByComprehension;
    @Bind(R.id.take_away_sale_sort_tv)
    DrawableCenterTextView mTvSortBySale;
    @Bind(R.id.take_away_price_sort)
    DrawableCenterTextView mTvSortByPrice;

    // 头部高度
    private int appBarHeight;

    // 筛选标签(第三级、或第二级)是否折叠
    private boolean filterCollapsed;

    // 是否有三级分类
    private boolean hasThirdLevel;

    // 当前一级分类的下标
    private int firstLevelIndex;
    // 对应的当前二级分类的下标
    private int secondLevelIndex;
    // 对应的当前三级分类的下标
    private int thirdLevelIndex;

    // 传给服务端的分类id信息
    private String firstLevelId, secondLevelId, thirdLevelId;

    // 排序方式：0 综合，1 销量，2 价格
    private int sortMode;
    private int sortReversed; // 是否升序，0：降序；1：升序。默认降序，当前选中了自身时才启用升序。

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter, so the presenter is a TakeAwayCategoryPresenter; the casts of
        // getPresenter() in this class rely on that.
        return newPresenter();
    }

    @NonNull
    public TakeAwayCategoryPresenter newPresenter() {
        return new TakeAwayCategoryPresenter(mContext);
    }

    @Override
    protected void initViews() {
        // This registration pairs with unregister in onDestroy; handleLevelIdEvent receives events
        // only while the fragment is registered.
        EventBus.getDefault().register(this);
        setupSearchBar();
        setupSearchClick();
        setupLeftList();
        // Runs after the left list is set up; it creates labelAdapter and goodsAdapter, which the
        // click, event and result callbacks read.
        initListeners();
    }

    @Override
    public void setupSearchBar() {
        getBarHelper().fitTopView(mRlTopSearch, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupSearchClick() {
        mRlTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TakeAwayGoodsSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    // 左边分类列表
    private void setupLeftList() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvLeft.setLayoutManager(manager);
        mRvLeft.setHasFixedSize(true);
        // Starts empty; showCategories later supplies the data with setNewData.
        categoryAdapter = new TakeAwayLeftCategoryAdapter<>(Collections.emptyList());
        mRvLeft.setAdapter(categoryAdapter);
    }

    /**
     * setupLabelList and setupRightList create the adapters that sort clicks, app bar callbacks
     * and loadGoods use, so they run here before any of those callbacks can fire.
     */
    private void initListeners() {
        bindSortClicks();
        setupAppBarListener();
        setupLabelList();
        setupRightList();
    }

    // 绑定筛选的点击事件
    private void bindSortClicks() {
        // 综合排序
        RxView.clicks(mTvSortByComprehension)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Comprehensive sort has no direction, so sortReversed is forced back to 0
                        // even if sales or price was ascending.
                        sortMode = 0;
                        sortReversed = 0; // 综合排序不支持升序
                        updateSortColors();
                        // refresh=true replaces the list with the first page in the new order
                        // instead of appending.
                        loadGoods(true);
                        updateFilterText();
                    }
                });

        // 销量排序
        RxView.clicks(mTvSortBySale)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A repeat click on the active button flips the direction with XOR:
                        // sortReversed 0 becomes 1, and 1 becomes 0. Switching from another mode
                        // starts again at 0.
                        if (sortMode == 1) {
                            sortReversed = sortReversed ^ 1;
                        } else {
                            sortMode = 1;
                            sortReversed = 0;
                        }
                        updateSortColors();
                        loadGoods(true);
                        updateFilterText();
                    }
                });

        // 价格排序
        RxView.clicks(mTvSortByPrice)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Same toggle as the sales button: a repeat click flips sortReversed, and
                        // a switch from another mode sets it to 0.
                        if (sortMode == 2) {
                            sortReversed = sortReversed ^ 1;
                        } else {
                            sortMode = 2;
                            sortReversed = 0;
                        }
                        updateSortColors();
                        loadGoods(true);
                        updateFilterText();
                    }
                });
    }

    // 根据当前选择，更新筛选项的颜色
    private void updateSortColors() {
        // Exactly one button gets the dark colour. Only the active sales or price button shows
        // sortReversed; the other buttons get the order-0 icon.
        switch (sortMode) {
            case 0: { // 综合排序
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(mContext, darkTextColor));
                mTvSortBySale.setTextColor(ContextCompat.getColor(mContext, lightTextColor));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(mContext, lightTextColor));
                setSortIcon(mTvSortBySale, 0);
                setSortIcon(mTvSortByPrice, 0);
                break;
            }
            case 1: {
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(mContext, lightTextColor));
                mTvSortBySale.setTextColor(ContextCompat.getColor(mContext, darkTextColor));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(mContext, lightTextColor));
                setSortIcon(mTvSortBySale, sortReversed);
                setSortIcon(mTvSortByPrice, 0);
                break;
            }
            case 2: {
                mTvSortByComprehension.setTextColor(ContextCompat.getColor(mContext, lightTextColor));
                mTvSortBySale.setTextColor(ContextCompat.getColor(mContext, lightTextColor));
                mTvSortByPrice.setTextColor(ContextCompat.getColor(mContext, darkTextColor));
                setSortIcon(mTvSortBySale, 0);
                setSortIcon(mTvSortByPrice, sortReversed);
                break;
            }
            default:
                break;
        }
    }

    // 更新筛选项的上下箭头图标
    private void setSortIcon(@NonNull DrawableCenterTextView view, int order) {
        // order 0 picks btn_falling and any other value picks btn_ascending, shown in the
        // right-hand drawable slot; the zeros leave the other slots empty.
        view.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                order == 0 ? R.drawable.btn_falling : R.drawable.btn_ascending,
                0);
    }

    // 初始化顶部的折叠/展开，临界点
    private void setupAppBarListener() {
        mRvRight3rdLevelLabels.setFocusable(true);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 在完全展开状态
                if (verticalOffset == 0) {
                    // Returns early so nothing is measured or hidden while the bar is fully open.
                    filterCollapsed = false;
                    return;
                }

                // The first child's height is read again on every non-zero offset and is the
                // threshold for the collapse check.
                appBarHeight = appBarLayout.getChildAt(0).getMeasuredHeight();

                // 下滑后筛选条件自动折叠
                if (Math.abs(verticalOffset) >= appBarHeight) {
                    // Example: a child height of 300 and an offset of -300 give 300 >= 300, so the
                    // labels, split line and collapsing part hide and mTvCurFilter shows the
                    // current filter instead.
                    mViewSpiltLine.setVisibility(hiddenVisibility);
                    mRvRight3rdLevelLabels.setVisibility(hiddenVisibility);
                    mCollapsingToolbarLayout.setVisibility(hiddenVisibility);
                    mTvCurFilter.setVisibility(View.VISIBLE);
                    filterCollapsed = true;
                } else if (filterCollapsed) { // 已经在折叠状态，需要展开筛选标签列表。
                    // Runs on the first partial offset after a collapse, for example -120 with
                    // height 300. Clearing filterCollapsed stops this from repeating on every
                    // later scroll step.
                    filterCollapsed = false;
                    // The split line and labels come back only when labelAdapter holds data.
                    mViewSpiltLine.setVisibility(hasThirdLevelLabels() ? View.VISIBLE : View.GONE);
                    mRvRight3rdLevelLabels.setVisibility(hasThirdLevelLabels() ? View.VISIBLE : View.GONE);
                    mTvCurFilter.setVisibility(View.GONE);
                    mCollapsingToolbarLayout.setVisibility(View.VISIBLE);
                    mRvRight3rdLevelLabels.setFocusableInTouchMode(true);
                }
            }
        });
        // 非折叠状态自动隐藏
        mTvCurFilter.setVisibility(hiddenVisibility);
        // The initial text is sortLabels[0] with an all-categories suffix; updateFilterText
        // replaces it after a sort click or a category event.
        mTvCurFilter.setText("综合排序 - 全部");
        mTvCurFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandFilter();
            }
        });
    }

    // 右边商品列表是否为空
    private boolean hasRightGoods() {
        // Returns true when the goods adapter holds no items; showGoods negates it, so nested
        // scrolling is on only while goods are shown.
        return CollectionUtils.isEmpty(goodsAdapter.getData());
    }

    // 筛选标签列表是否有内容
    private boolean hasThirdLevelLabels() {
        return !CollectionUtils.isEmpty(labelAdapter.getData());
    }

    /** 展开右侧筛选部分 */
    private void expandFilter() {
        mCollapsingToolbarLayout.setVisibility(View.VISIBLE);
        // Expands with animation. The labels and split line show only if labelAdapter has data,
        // and the compact filter button hides.
        mAppBarLayout.setExpanded(true, true);
        mRvRight3rdLevelLabels.setVisibility(hasThirdLevelLabels() ? View.VISIBLE : View.GONE);
        mViewSpiltLine.setVisibility(hasThirdLevelLabels() ? View.VISIBLE : View.GONE);
        mTvCurFilter.setVisibility(View.GONE);
    }

    // 右边列表顶部的第三级分类标签的列表
    private void setupLabelList() {
        // Vertical grid whose rows are filled three labels across.
        GridLayoutManager manager = new GridLayoutManager(mContext, labelSpanCount, GridLayoutManager.VERTICAL, false);

        mRvRight3rdLevelLabels.setLayoutManager(manager);
        mRvRight3rdLevelLabels.setHasFixedSize(true);

        labelAdapter = new TakeAwayLabelAdapter(labelLayoutRes);
        mRvRight3rdLevelLabels.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // The top and bottom gaps are set before the super call, which receives
                        // the same outRect.
                        outRect.top = labelSpacing;
                        outRect.bottom = labelSpacing;
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                });
        mRvRight3rdLevelLabels.setAdapter(labelAdapter);
    }

    private void setupRightList() {
        mRightSrl.c(false);
        mRightSrl.e(true);
        mRightSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh reloads from the first page with the current sort and category.
                loadGoods(true);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvRight.setLayoutManager(manager);

        goodsAdapter = new GoodsListAdapter(mContext, Collections.emptyList());
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page; showGoods appends it to the shown goods.
                loadGoods(false);
            }
        }, mRvRight);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean data = goodsAdapter.getItem(position);
                switch (view.getId()) {
                    // The cart icon and the plus button both go to addToCart, the minus button
                    // goes to removeFromCart, and other child views are ignored.
                    case R.id.shopcart_iv:
                    case R.id.num_add_iv:
                        cartHelper.addToCart(view, position, data);
                        break;

                    case R.id.num_remove_iv:
                        cartHelper.removeFromCart(view, position, data);
                        break;

                    default:
                }
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = goodsAdapter.getItem(position);
                // Opens the detail only for a non-null item, using its local item id.
                if (bean != null) {
                    ProductNavigator.openGoodsDetail(mContext, bean.getLocalItemId());
                }
            }
        });
        mRvRight.setHasFixedSize(true);
        EmptyViewBuilder emptyBuilder = new EmptyViewBuilder(mContext)
                .setImage(emptyImageRes)
                .setText(getString(R.string.no_related_goods));
        goodsAdapter.setEmptyView(emptyBuilder.build());
        // The empty view stays off until the first goods result or failure, so the empty picture
        // does not show before anything has loaded.
        goodsAdapter.isUseEmpty(false);
        mRvRight.setAdapter(goodsAdapter);

        // 购物车
        cartHelper = new GoodsCartController(getActivity(), goodsAdapter);
    }

    @Override
    protected int getLayoutId() {
        return layoutRes;
    }

    /**
     * Fetching categories starts the whole chain; the result comes back through showCategories,
     * which then loads goods.
     */
    @Override
    protected void onRefresh() {
        ((TakeAwayCategoryPresenter) getPresenter()).loadCategories();
    }

    @Override
    public void showCategories(TakeAwayGoodsCategoryBean bean) {
        // A null bean or an empty first-level list leaves all current state and views as they
        // were.
        if (bean == null || CollectionUtils.isEmpty(bean.getFirstLevelList())) {
            return;
        }

        firstLevelList = bean.getFirstLevelList();

        checkHasThirdLevel();

        if (hasThirdLevel) {
            // With a third level, each first-level entry takes its second-level list as sub items,
            // so the left adapter can expand them under it.
            for (int size = firstLevelList.size(), i = 0; i < size; i++) {
                firstLevelList
                        .get(i)
                        .setSubItems(firstLevelList
                                .get(i)
                                .getSecondLevelList());
            }
        }

        // The selection reset must come before the labels are built, because the label setup reads
        // firstLevelIndex and secondLevelIndex.
        resetSelection(firstLevelList);
        categoryAdapter.setNewData(firstLevelList);
        categoryAdapter.expandFirstItem();

        if (hasThirdLevel) {
            setupThirdLevelLabels();
        }
        else {
            setupSecondLevelLabels();
            // Without a third level, the second-level entries are the labels themselves, so no
            // second level counts as chosen; -1 leaves secondLevelId empty in the request.
            secondLevelIndex = -1;
        }

        loadGoods(true);
    }

    // check是否有三级分类
    private void checkHasThirdLevel() {
        // Sets hasThirdLevel as soon as any first-level entry reports isShowThree; this method
        // only ever sets it to true.
        for (int size = firstLevelList.size(), i = 0; i < size; i++) {
            if (firstLevelList.get(i).isShowThree()) {
                hasThirdLevel = true;
                return;
            }
        }
    }

    // 当前选择项重置为第一项
    private void resetSelection(List<TakeAwayGoodsCategoryBean.FirstLevelList> list) {
        // Only firstLevelIndex is reset for an empty or null list; the other indexes keep their
        // values.
        firstLevelIndex = 0;

        if (!CollectionUtils.isEmpty(list)) {
            List<TakeAwayGoodsCategoryBean.SecondLevelList> secondLevelList = list.get(0).getSecondLevelList();
            // 没有二级分类
            if (CollectionUtils.isEmpty(secondLevelList)) {
                // -1 marks no selection. thirdLevelIndex is left as it is, but updateCategoryIds
                // ignores it while secondLevelIndex is -1.
                secondLevelIndex = -1;
            } else {
                secondLevelIndex = 0;
                // 有二级，没有三级
                if (CollectionUtils.isEmpty(secondLevelList.get(0).getThirdLevelList())) {
                    thirdLevelIndex = -1;
                } else {
                    thirdLevelIndex = 0;
                }
            }
        }
    }

    @Override
    public void showGoods(boolean refresh, ApiResponse response) {
        // The refresh state is settled before parsing, so the spinner stops even for a null
        // response.
        mRightSrl.setEnableRefresh(true);
        mRightSrl.finishRefresh();
        goodsAdapter.isUseEmpty(true);
        if (response == null) {
            goodsAdapter.setNewData(Collections.emptyList());
            mRvRight.setNestedScrollingEnabled(false);
            return;
        }

        List<GoodsBean> list = null;
        try {
            list = JsonParser2.getInstance().parseList(response.getString("itemList"), GoodsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse error or an empty page clears the list on refresh. On load-more it ends paging
        // and keeps goods already shown.
        if (CollectionUtils.isEmpty(list)) {
            if (refresh) {
                goodsAdapter.setNewData(Collections.emptyList());
                mRvRight.setNestedScrollingEnabled(false);
            } else {
                goodsAdapter.loadMoreEnd(true);
            }
            return;
        }
        // A refresh replaces the list; load-more appends the new page after the goods already
        // shown.
        if (refresh) goodsAdapter.setNewData(list);
        else goodsAdapter.addData(list);

        // Example: a total of 45 with 20 goods shown leaves more to load, so checkLoadMore decides
        // using the page size; at 45 of 45, paging ends here.
        if (response.getTotal() > goodsAdapter.getData().size()) {
            checkLoadMore(refresh, goodsAdapter, response.getTotal(),
                    ((TakeAwayCategoryPresenter) getPresenter()).getPageSize());
        } else {
            goodsAdapter.loadMoreEnd(true);
        }

        mRvRight.setNestedScrollingEnabled(!hasRightGoods());
    }

    @Override
    public void onLoadFailed() {
        // Only the refresh state and the empty view are reset; the goods already shown stay.
        mRightSrl.setEnableRefresh(true);
        mRightSrl.finishRefresh();
        goodsAdapter.isUseEmpty(true);
    }

    /** 响应左侧分类列表、右侧标签的点击事件，展开/刷新商品列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLevelIdEvent(LevelSelectEvent event) {
        // thirdLevelIndex is taken from every event, before either branch.
        thirdLevelIndex = event.getThirdLevelIndex();
        // 展开右侧标签
        if (event.isFirstLevelChanged()) {
            firstLevelIndex = event.getFirstLevelIndex();
            secondLevelIndex = event.getSecondLevelIndex();
            // A new first level resets the sort to comprehensive and rebuilds the labels for that
            // level.
            sortMode = 0; // 综合排序
            updateSortColors();
            if (hasThirdLevel) {
                setupThirdLevelLabels();
            } else {
                setupSecondLevelLabels();
            }
            // expandFilter reopens the filter area so the new labels are visible even if the bar
            // was collapsed.
            expandFilter();
        }
        else {
            // A label click keeps the current secondLevelIndex, while a left-list click within the
            // same first level replaces it.
            if (!event.isFromLabel()) {
                secondLevelIndex = event.getSecondLevelIndex();
            }
        }
        updateFilterText();
        loadGoods(true);
    }

    private void setupThirdLevelLabels() {
        List<TakeAwayGoodsCategoryBean.ThirdLevelList> thirdLevelList;
        // secondLevelIndex -1 means no second level is chosen, so an empty list clears the labels.
        if (secondLevelIndex != -1) {
            thirdLevelList = firstLevelList
                    .get(firstLevelIndex)
                    .getSecondLevelList()
                    .get(secondLevelIndex)
                    .getThirdLevelList();
        } else { // 置空
            thirdLevelList = new ArrayList<>();
        }

        mViewSpiltLine.setVisibility(CollectionUtils.isEmpty(thirdLevelList) ? View.GONE : View.VISIBLE);
        // 动态设置高度为WRAP_CONTENT
        ViewGroup.LayoutParams layoutParams = mRvRight3rdLevelLabels.getLayoutParams();
        // Height is reset to WRAP_CONTENT on each call so the grid resizes to the new number of
        // labels.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRvRight3rdLevelLabels.setLayoutParams(layoutParams);

        labelAdapter.setThirdLevelData(thirdLevelList);
    }

    private void setupSecondLevelLabels() {
        // Reads firstLevelIndex directly, so the index must be within firstLevelList.
        List<TakeAwayGoodsCategoryBean.SecondLevelList> secondLevelList = firstLevelList
                .get(firstLevelIndex)
                .getSecondLevelList();

        mViewSpiltLine.setVisibility(CollectionUtils.isEmpty(secondLevelList) ? View.GONE : View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = mRvRight3rdLevelLabels.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRvRight3rdLevelLabels.setLayoutParams(layoutParams);

        labelAdapter.setSecondLevelData(secondLevelList);
    }

    private void loadGoods(boolean refresh) {
        // Before categories arrive there is nothing to query, so the list is cleared and the empty
        // view is shown.
        if (CollectionUtils.isEmpty(firstLevelList)) {
            goodsAdapter.isUseEmpty(true);
            goodsAdapter.setNewData(Collections.emptyList());
            return;
        }

        // Ids are recomputed right before each request so they match the latest indexes.
        updateCategoryIds();

        ((TakeAwayCategoryPresenter) getPresenter()).loadGoods(refresh, sortMode, sortReversed, firstLevelId,
                secondLevelId, thirdLevelId);
    }

    // 更新传给服务端的分类id信息
    private void updateCategoryIds() {
        // An index of -1 becomes an empty id string.
        firstLevelId = isValidIndex(firstLevelIndex) ?
                firstLevelList.get(firstLevelIndex).getFirstLevelId() :
                "";
        // Example: firstLevelIndex 1 with secondLevelIndex 0 picks the id of the first
        // second-level entry under the second first-level entry; secondLevelIndex -1 or an empty
        // second-level list gives an empty id.
        secondLevelId = isValidIndex(secondLevelIndex) && !CollectionUtils.isEmpty(firstLevelList.get(firstLevelIndex).getSecondLevelList()) ?
                firstLevelList.get(firstLevelIndex).getSecondLevelList().get(secondLevelIndex).getSecondLevelId() :
                "";
        // The third id also needs secondLevelIndex to be valid, so both indexes are checked.
        thirdLevelId = isValidIndex(thirdLevelIndex) && isValidIndex(secondLevelIndex) &&
                !CollectionUtils.isEmpty(firstLevelList.get(firstLevelIndex).getSecondLevelList()) &&
                !CollectionUtils.isEmpty(firstLevelList.get(firstLevelIndex).getSecondLevelList().get(secondLevelIndex).getThirdLevelList()) ?
                firstLevelList.get(firstLevelIndex).getSecondLevelList().get(secondLevelIndex).getThirdLevelList().get(thirdLevelIndex).getThirdLevelId() :
                "";
    }

    // 更新筛选按钮的文字
    private void updateFilterText() {
        // The selected label name comes from labelAdapter, so the text follows the label currently
        // marked there.
        String selectedName = labelAdapter.getSelectedLabelName();

        if (StringUtil.isEmpty(selectedName)) {
            // With no selected label only the sort name is shown; otherwise the text is the sort
            // name and the label joined by " - ".
            mTvCurFilter.setText(sortLabels[sortMode]);
        } else {
            mTvCurFilter.setText(String.format("%s - %s", sortLabels[sortMode], selectedName));
        }
    }

    // 下标是否有效
    private boolean isValidIndex(int index) {
        // Only the sign is checked; -1 is the no-selection marker used by all three index fields.
        return index >= 0;
    }

}
