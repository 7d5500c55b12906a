/*
 * Shows the goods of one category in a two-column grid with pull-to-refresh, load-more, a row of
 * sort tabs and a right-hand filter drawer. onCreate reads the three level ids from the arguments
 * and keeps the deepest valid one, which initDrawer passes to the presenter. Tab changes, drawer
 * confirmation and refreshData all call autoRefresh, whose listener calls loadGoods with the
 * shared fields mSortOrder, mPageOffset and mFilterInfo plus the category JSON. The presenter
 * answers through onGoodsLoaded or onLoadFailed. The bound views are touched only after loadData
 * has run initViews and initAll.
 */
package app.zalletix.hemao.view.product.productList.goodsCategoryLevel;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.ViewScrollUtils;
import app.zalletix.hemao.utils.ColorDividerDecoration;
import app.zalletix.hemao.view.customView.GoodsFilterDrawer;
import app.zalletix.hemao.view.productDetail.widget.AddCartHelper;

import butterknife.Bind;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NewGoodsCategoryLevelFragment extends BaseFragment2
    implements GoodsCategoryLevelContract.IGoodsCategoryLevelFragment {

  private static final String TAG = "NewGoodsCategoryLevelFragment";

  private static final int DIVIDER_SIZE = 4;
  @ColorRes private static final int BACKGROUND_COLOR_RES = R.color.background_color;

  private static final int SORT_TYPE_FIRST = 0;
  private static final int SORT_TYPE_SECOND = 1;

  static final int SORT_DEFAULT = 0;
  static final int SORT_ALL = 1;

  @LayoutRes private static final int EMPTY_LAYOUT_RES = R.layout.empty_goods_category_level_fragment;

  private static final String NO_ID = "0";

  private static final String ARG_FLAG = "flag";
  private static final String ARG_FIRST_LEVEL_ID = "firstLevelId";
  private static final String ARG_SECOND_LEVEL_ID = "secondLevelId";
  private static final String ARG_THREE_LEVEL_ID = "threeLevelId";

  private static final int INITIAL_PAGE = 0;

  @Bind(R.id.fragment_new_goods_category_level_fragment_root_dl)
  DrawerLayout mDlRoot;
  @Bind(R.id.new_goods_category_level_fragment_sort_tl) TabLayout mTlSort;
  @Bind(R.id.new_goods_category_level_fragment_refresh_srl) SmartRefreshLayout mSrlRefresh;
  @Bind(R.id.new_goods_category_level_fragment_main_show_rv) RecyclerView mRvGoodsShow;
  @Bind(R.id.new_goods_category_level_fragment_scroll_top_iv) ImageView mIvScrollTop;
  @Bind(R.id.new_goods_category_level_fragment_right_drawer_rl)
  RelativeLayout
      mRlRightDrawerContainer;

  private RouteStepAdapter mAdapter;
  /**
   * Sort code sent to the presenter, set by the tab listener: tab 0 gives 0, tab 1 gives 2, tab 2
   * gives 3 and the price tab gives 1; the drawer tab leaves it unchanged.
   */
  private int mSortOrder = 0;
  /**
   * Passed unchanged on every refresh and load-more; selecting a tab resets it to INITIAL_PAGE,
   * and reselecting the price tab sets it to 0 after switching to descending and 1 after
   * ascending.
   */
  private int mPageOffset = 0;
  private boolean mHasThreeLevel;
  /**
   * Selection string from the filter drawer, null until the user first confirms the drawer; sent
   * with every load.
   */
  private String mFilterInfo;
  private GoodsFilterDrawer mRightDrawer;
  private String mFirstLevelId;
  private String mSecondLevelId;
  private String mThreeLevelId;
  /**
   * "1", "2" or "3" for the deepest level whose id passed isValidId; stays null, together with
   * mLevelId, when none did.
   */
  private String mLevelType;
  private String mLevelId;
  /**
   * Arrow of the most recently built or redrawn price tab view, reassigned by each createTabView
   * call.
   */
  private ImageView mSortArrowIv;
  private AddCartHelper mAddCartHelper;
  // Price sort state: 1 = not sorted by price, 4 = ascending, 5 = descending
  private int mSortMode = 1;

  @NonNull
  @Override
  public MvpPresenter createPresenter() {
    return newPresenter();
  }

  /**
   * The ids go into the arguments Bundle so the framework restores them when it recreates the
   * fragment; onCreate reads them back.
   */
  public static NewGoodsCategoryLevelFragment newInstance(
      boolean hasThreeLevel, String firstLevelId, String secondLevelId, String threeLevelId) {
    NewGoodsCategoryLevelFragment fragment = new NewGoodsCategoryLevelFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean(ARG_FLAG, hasThreeLevel);
    bundle.putString(ARG_FIRST_LEVEL_ID, firstLevelId);
    bundle.putString(ARG_SECOND_LEVEL_ID, secondLevelId);
    bundle.putString(ARG_THREE_LEVEL_ID, threeLevelId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mAddCartHelper = new AddCartHelper(getContext(), NO_ID, NO_ID);
    Bundle bundle = getArguments();
    if (bundle != null) {
      mHasThreeLevel = bundle.getBoolean(ARG_FLAG);
      mFirstLevelId = bundle.getString(ARG_FIRST_LEVEL_ID);
      mSecondLevelId = bundle.getString(ARG_SECOND_LEVEL_ID);
      mThreeLevelId = bundle.getString(ARG_THREE_LEVEL_ID);
      // Picks the deepest valid id: first "12", second "34" and third "0" give type "2" and id
      // "34"; with all three empty or "0", both fields stay null.
      if (isValidId(mThreeLevelId)) {
        mLevelType = "3";
        mLevelId = mThreeLevelId;
      } else if (isValidId(mSecondLevelId)) {
        mLevelType = "2";
        mLevelId = mSecondLevelId;
      } else if (isValidId(mFirstLevelId)) {
        mLevelType = "1";
        mLevelId = mFirstLevelId;
      }
    }
  }

  @NonNull
  public GoodsCategoryLevelPresenter newPresenter() {
    return new GoodsCategoryLevelPresenter(getContext());
  }

  @Override
  protected void loadData() {
    initViews();
    initAll();
  }

  /**
   * Tabs are set up first and the drawer last; initDrawer ends by handing the level chosen in
   * onCreate to the presenter.
   */
  private void initAll() {
    initSortTabs();
    initRecyclerView();
    initScrollTop();
    initDrawer();
  }

  private void initScrollTop() {
    ViewScrollUtils.showBackTopOnScrollDefault(mRvGoodsShow, mIvScrollTop);
    // Clicks are throttled to one per second; a tap jumps the list to the first item and hides the
    // button.
    RxView.clicks(mIvScrollTop)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(
            new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                mRvGoodsShow.scrollToPosition(0);
                mIvScrollTop.setVisibility(View.GONE);
              }
            });
  }

  private void initRecyclerView() {
    final GridLayoutManager gridLayoutManager =
        new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
    mRvGoodsShow.setLayoutManager(gridLayoutManager);
    mRvGoodsShow.addItemDecoration(
        new ColorDividerDecoration(
            mContext, DIVIDER_SIZE, BACKGROUND_COLOR_RES));
    mAdapter = new RouteStepAdapter(getContext(), R.layout.item_goods_category_level);
    mAdapter.setEmptyView(EMPTY_LAYOUT_RES, mRvGoodsShow);
    // The empty layout stays off until the first answer arrives, so it does not show while the
    // first page is loading; onGoodsLoaded and onLoadFailed turn it on.
    mAdapter.isUseEmpty(false);

    mAdapter.setOnLoadMoreListener(
        new BaseQuickAdapter.RequestLoadMoreListener() {
          @Override
          public void onLoadMoreRequested() {
            // Load-more and pull-to-refresh both reuse the current sort order and offset; only the
            // isRefresh flag differs, which tells onGoodsLoaded to append or replace.
            loadGoods(false, mSortOrder, mPageOffset);
          }
        },
        mRvGoodsShow);

    mAdapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            openGoodsDetail(i);
          }
        });

    mAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            handleItemChildClick(view, position);
          }
        });

    mRvGoodsShow.setAdapter(mAdapter);

    mSrlRefresh.c(false);
    mSrlRefresh.e(true);
    mSrlRefresh.setOnRefreshListener(
        new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
          @Override
          public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
            loadGoods(true, mSortOrder, mPageOffset);
          }
        });
  }

  /** @param i 点击商品的index */
  private void openGoodsDetail(int i) {
    GoodsBean goodsBean = mAdapter.getData().get(i);
    // Items with no local item id cannot be opened and are ignored; the store id comes from
    // AppConfig.currentUser, which must be set.
    if (goodsBean == null || StringUtils.isEmpty((CharSequence) goodsBean.getLocalItemId())) {
      return;
    }
    ProductNavigator.openProductDetail(
        getContext(), goodsBean.getLocalItemId(), AppConfig.currentUser.getStoreId());
  }

  private void initSortTabs() {
    // Titles are read by index, so the presenter must supply at least four, and five when
    // mHasThreeLevel is set. Tabs 0 to 2 are plain text, tab 3 is the price tab with a custom
    // view, and tab 4 opens the filter drawer.
    final List<String> titles = ((GoodsCategoryLevelPresenter) getPresenter()).getTitles();
    mTlSort.addTab(mTlSort.newTab().setText(titles.get(0)));
    mTlSort.addTab(mTlSort.newTab().setText(titles.get(1)));
    mTlSort.addTab(mTlSort.newTab().setText(titles.get(2)));
    View priceView = createTabView(titles.get(3), SORT_ALL, null);
    if (priceView != null) {
      mTlSort.addTab(mTlSort.newTab().setCustomView(priceView));
    }
    if (mHasThreeLevel) {
      mTlSort.addTab(mTlSort.newTab().setText(titles.get(4)));
    }
    mTlSort.setTabMode(TabLayout.MODE_FIXED);
    // The listener is added after the tabs, so the automatic selection of the first added tab
    // starts no load here.
    mTlSort.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            // Selecting the price tab starts at descending (5); any other tab resets the price tab
            // to neutral (1) and redraws it through getTabAt(3).
            if (tab.getPosition() == 3) {
              mSortMode = 5;
              createTabView(titles.get(3), mSortMode, tab);
            } else {
              mSortMode = 1;
              createTabView(titles.get(3), mSortMode, mTlSort.getTabAt(3));
            }
            mPageOffset = INITIAL_PAGE;
            switch (tab.getPosition()) {
              case 0:
                {
                  mSortOrder = 0;
                  break;
                }
              case 1:
                {
                  mSortOrder = 2;
                  break;
                }
              case 2:
                {
                  mSortOrder = 3;
                  break;
                }
              case 3:
                {
                  mSortOrder = 1;
                  break;
                }
              case 4:
                {
                  toggleDrawer();
                  break;
                }
              default:
                {
                }
            }

            // The drawer tab only opens or closes the drawer; every other tab reloads with
            // mPageOffset back at INITIAL_PAGE.
            if (tab.getPosition() != 4) {
              mSrlRefresh.autoRefresh();
            }
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting the price tab flips direction and reloads: after the first selection (5)
            // a reselect gives 4 with offset 1, and the next gives 5 with offset 0.
            if (tab.getPosition() == 3) {
              // Switches between ascending (4) and descending (5)
              mSortMode = 9 - mSortMode;
              createTabView(titles.get(3), mSortMode, tab);
              mPageOffset = mSortMode == 5 ? 0 : 1;
              mSrlRefresh.autoRefresh();
            } else if (tab.getPosition() == 4) {
              toggleDrawer();
            }
          }
        });
  }

  private void initDrawer() {
    // Built only once, so a repeated initAll keeps the existing drawer and its selection.
    // Confirming stores the selection, closes the drawer and reloads.
    if (mRightDrawer == null) {
      mRightDrawer =
          new GoodsFilterDrawer(
              getContext(),
              mRlRightDrawerContainer,
              new GoodsFilterDrawer.OnConfirmListener() {
                @Override
                public void onConfirm() {
                  mFilterInfo = getFilterInfo();
                  toggleDrawer();
                  mSrlRefresh.autoRefresh();
                }
              });
    }
    // Locked closed so a swipe cannot open it; toggleDrawer unlocks it only while it is open.
    mDlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    ((GoodsCategoryLevelPresenter) getPresenter()).setCategoryLevel(mLevelType, mLevelId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_new_goods_category_level;
  }

  @Override
  protected void refreshData() {
    // Goes through autoRefresh so the reload takes the same onRefresh path as a pull.
    mSrlRefresh.autoRefresh();
  }

  private boolean isValidId(String id) {
    // Empty, null and "0" are all treated as absent, because NO_ID is "0".
    return !StringUtils.isEmpty((CharSequence) id) && !NO_ID.equals(id);
  }

  /** Parent View : {@link #mTlSort} */
  private View createTabView(String title, int type, TabLayout.Tab tab) {
    View tabView;
    if (tab == null) {
      tabView = LayoutInflater.from(getContext()).inflate(R.layout.category_goods_tab, null);
    } else {
      tabView = tab.getCustomView();
    }
    if (tabView == null) {
      return null;
    }

    TextView textView = (TextView) tabView.findViewById(R.id.head_search_price_sort_btn);
    textView.setText(title);

    // 1: not sorted by price, 4: ascending, 5: descending
    textView.setTextColor(
        SORT_ALL == type
            ? ContextCompat.getColor(getContext(), R.color.normal_text_color)
            : ContextCompat.getColor(getContext(), R.color.main_color));
    mSortArrowIv = (ImageView) tabView.findViewById(R.id.head_search_price_sort_drawable_iv);
    switch (type) {
      case 5:
        mSortArrowIv.setImageDrawable(
            ContextCompat.getDrawable(getContext(), R.drawable.btn_falling));
        break;
      case 1:
        mSortArrowIv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_same));
        break;
      case 4:
        mSortArrowIv.setImageDrawable(
            ContextCompat.getDrawable(getContext(), R.drawable.btn_ascending));
        break;
      default:
        break;
    }

    return tabView;
  }

  @Override
  public void onBrandsLoaded(List<GoodsAllBrandBean> brands) {
    // Null brand lists are ignored, leaving the drawer's current brands in place.
    if (brands != null) {
      mRightDrawer.setBrands(brands);
    }
  }

  @Override
  public void onGoodsLoaded(boolean refresh, List<GoodsBean> goodsBeen) {
    // Finishing the refresh and enabling the empty view run before the null check, so even a null
    // result stops the spinner.
    mSrlRefresh.finishRefresh();
    mSrlRefresh.setEnableRefresh(true);
    mAdapter.isUseEmpty(true);

    if (goodsBeen == null) {
      return;
    }

    mAdapter.setCategoryBean(((GoodsCategoryLevelPresenter) getPresenter()).getCategoryBean());
    ((NewGoodsCategoryLevelActivity) getActivity()).handleCategoryBean(((GoodsCategoryLevelPresenter) getPresenter()).getCategoryBean());
    if (refresh) {
      mAdapter.setNewData(goodsBeen);
    } else {
      mAdapter.addData(goodsBeen);
    }

    // More pages remain while the presenter's total exceeds the items held: a total of 45 with 40
    // loaded keeps load-more on; a total of 40 with 40 loaded ends it.
    if (((GoodsCategoryLevelPresenter) getPresenter()).getTotalCount()
        > mAdapter.getData().size()) {
      updateLoadMoreState(
          refresh,
          mAdapter,
          ((GoodsCategoryLevelPresenter) getPresenter()).getTotalCount(),
          ((GoodsCategoryLevelPresenter) getPresenter()).getPageSize());
    } else {
      mAdapter.loadMoreEnd(true);
    }
  }

  @Override
  public void onLoadFailed() {
    // Same cleanup as at the start of onGoodsLoaded, but the list data is left untouched.
    mSrlRefresh.finishRefresh();
    mSrlRefresh.setEnableRefresh(true);
    mAdapter.isUseEmpty(true);
  }

  private String getFilterInfo() {
    return mRightDrawer.getSelectedFilter();
  }

  private void toggleDrawer() {
    // Unlocked while open so the user can swipe it shut; locked again once it is closed.
    if (mDlRoot.isDrawerOpen(mRlRightDrawerContainer)) {
      mDlRoot.closeDrawer(mRlRightDrawerContainer);
      mDlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    } else {
      mDlRoot.openDrawer(mRlRightDrawerContainer);
      mDlRoot.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
  }

  private void loadGoods(boolean isRefresh, int sortOrder, int pageOffset) {
    // Stores the values back before the call; current callers pass these same fields in.
    mSortOrder = sortOrder;
    mPageOffset = pageOffset;
    ((GoodsCategoryLevelPresenter) getPresenter()).loadGoods(
        isRefresh, mSortOrder, mPageOffset, mFilterInfo, buildCategoryJson(), 0);
  }

  private String buildCategoryJson() {
    // Ids are inserted as-is, without escaping; an empty or null third id becomes "0". Example:
    // "12", "34" and null give
    // {"CategoryInfo":[{"FirstCategoryId":"12","SecondCategoryId":"34","ThirdCategoryId":"0"}]}.
    return "{\"CategoryInfo\":[{\"FirstCategoryId\":\""
        + mFirstLevelId
        + "\","
        + "\""
        + "SecondCategoryId"
        + "\""
        + ":"
        + "\""
        + mSecondLevelId
        + "\""
        + ","
        + "\""
        + "ThirdCategoryId"
        + "\""
        + ":"
        + "\""
        + (StringUtils.isEmpty((CharSequence) mThreeLevelId) ? NO_ID : mThreeLevelId)
        + "\""
        + "}]}";
  }

  private void handleItemChildClick(final View view, final int position) {
    GoodsBean goodsBean = mAdapter.getData().get(position);

    // Checked in order: an item with a positive supplier item id opens the detail page instead; an
    // item with a member price label does nothing; a presale item or one with a nonzero status
    // shows a toast; only the rest go to the cart.
    if (NumberUtils.toInt(goodsBean.getSupplierItemId()) > 0) {
      openGoodsDetail(position);
      return;
    }

    if (!StringUtils.isEmpty((CharSequence) goodsBean.getMemberPriceLabel()))
      return;

    if (goodsBean.getIsPreSale() != 0 || goodsBean.getItemStatus() != 0) {
      // A nonzero item status takes precedence, so a presale item with a nonzero status gets the
      // out-of-stock message.
      if (goodsBean.getItemStatus() != 0) {
        showToast("商品库存不足");
      } else {
        showToast("预售商品暂无法加入购物车");
      }
      return;
    }

    mAddCartHelper.addToCart(getActivity(), view, goodsBean.getLocalItemId());
  }
}
