/*
 * Runs the product search screen. It offers a keyword box with a suggestion page of hot words and
 * saved history, and a results page with a two-column goods grid, promotion cards as a grid
 * header, sort buttons and a cart badge. initData wires the lists and input, then either searches
 * the keyword passed in the intent or asks SearchPresenter for hot words. Typing, history entries,
 * hot tags, sort changes, pull-to-refresh and load-more all call search. search stores keyWord and
 * sends it with the current sortType and price order to the presenter, whose results come back
 * through onGoodsLoaded or onLoadError.
 */
package app.zalletix.hemao.view.product.productSearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.cache.SearchHistoryBean;
import app.zalletix.hemao.model.javabean.storeService.SearchCardBean;
import app.zalletix.hemao.utils.CustomLinearLayoutManager;
import app.zalletix.hemao.utils.ViewScrollUtils;
import app.zalletix.hemao.view.product.productArea.brand.GoodsListAdapter;
import app.zalletix.hemao.view.productList.FlowLayout;
import app.zalletix.hemao.view.productList.TagFlowLayout;
import app.zalletix.hemao.view.productList.FlowTagAdapter;
import app.zalletix.hemao.view.shopcart.event.ShopCartCounter;
import app.zalletix.hemao.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.keyboard.KeyboardUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;


/**
 * Acts as SearchPresenter's view. It implements View.OnClickListener only for the "more" link in
 * the card header; the layout's buttons reach onViewClick through the binder.
 */
public class NewProSearchActivity extends BaseActivity2 implements View.OnClickListener, SearchContract.SearchView {
    @Bind(R.id.ll_search)
    LinearLayout llSearch;

    @Bind(R.id.title_search_focus_cet)
    ClearEditText titleSearchFocusCet;
    @Bind(R.id.title_search_cet)
    ClearEditText titleSearchCet;
    @Bind(R.id.iv_shop_category)
    ImageView ivShopCategory;
    @Bind(R.id.title_search_cancel_tv)
    TextView titleSearchCancelTv;
    @Bind(R.id.hot_tv)
    TextView hotTv;
    @Bind(R.id.search_flow_layout)
    TagFlowLayout searchFlowLayout;
    @Bind(R.id.search_tag_tv)
    TextView searchTagTv;
    @Bind(R.id.rcv_search_record)
    RecyclerView rcvSearchRecord;
    @Bind(R.id.search_scrollView)
    ScrollView searchScrollView;
    @Bind(R.id.head_search_ordinary_sort_btn)
    TextView headSearchOrdinarySortBtn;
    @Bind(R.id.head_search_saling_sort_btn)
    TextView headSearchSalingSortBtn;
    @Bind(R.id.head_search_like_sort_btn)
    TextView headSearchLikeSortBtn;
    @Bind(R.id.head_search_price_sort_btn)
    TextView headSearchPriceSortBtn;
    @Bind(R.id.ivBrandPriceSort)
    ImageView ivBrandPriceSort;
    @Bind(R.id.head_search_category_sort_btn)
    TextView headSearchCategorySortBtn;
    @Bind(R.id.head_search_sort_type_ll)
    LinearLayout headSearchSortTypeLl;
    @Bind(R.id.ll_brand_details_top)
    LinearLayout llBrandDetailsTop;
    @Bind(R.id.rcv_search)
    RecyclerView rcvSearch;
    @Bind(R.id.srl_search)
    SmartRefreshLayout srlSearch;
    @Bind(R.id.scroll_top_iv)
    ImageView scrollTopIv;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;
    @Bind(R.id.tv_clear_record)
    TextView tvClearRecord;

    @Bind(R.id.view2)
    View view2;

    /**
     * Goods title row inside headCardView; on first-page responses it is shown only when the
     * reported total is above zero.
     */
    private LinearLayout goodsTitleLl;



    /**
     * Last keyword actually searched; refresh and load-more reuse it, and it stays as the intent
     * value (possibly null) until a nonempty search runs.
     */
    private String keyWord;
    /**
     * When true, the next search shows the loading indicator and clears the flag. It starts true
     * so the intent keyword search shows it. The keyboard action and history clicks set it again;
     * hot tags and sort changes do not.
     */
    private boolean firstSearch = true;
    /**
     * Header view holding the promotion card list, inflated once in initGoodsList and attached to
     * or detached from goodsAdapter as results arrive.
     */
    private View headCardView;
    private SearchCardAdapter searchCardAdapter;
    private GoodsListAdapter goodsAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    private View emptyView;

    /**
     * Current sort code taken from sortTypes; it starts at 0, the code paired with the ordinary
     * sort button.
     */
    private int sortType = 0;
    /**
     * Direction flag flipped by each tap on the price button; since it starts false, the first tap
     * switches to ascending.
     */
    private boolean priceAscending;
    /**
     * Price order passed to the request, 1 while priceAscending is true and 0 otherwise; search
     * sends it only when sortType is the price code.
     */
    private int priceSortOrder = 0;

    // sort type sent with the search for each button in sortBtnIds, same order
    private int[] sortTypes = new int[]{0, 2, 3, 1};
    /**
     * Parallel to sortTypes: index i here pairs with sortTypes[i]. For example, the price button
     * at index 3 maps to code 1.
     */
    private int[] sortBtnIds = new int[]{
            R.id.head_search_ordinary_sort_btn,
            R.id.head_search_saling_sort_btn,
            R.id.head_search_like_sort_btn,
            R.id.head_search_price_sort_btn
    };


    /**
     * Returns createPresenter's SearchPresenter; the ((SearchPresenter) getPresenter()) casts
     * elsewhere depend on that type.
     */
    @Override
    @NonNull
    public MvpPresenter onCreatePresenter() {
        return createPresenter();
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void initData() {
        // Order matters: the adapters and the EventBus registration are set up before
        // initIntentKeyword, which may start a search that touches goodsAdapter and shopCartView
        // at once.
        initSearchViews();
        initIntentKeyword();
        initSearchInput();
    }

    private void initSearchViews() {
        setupStatusBar();
        // Registers for the ShopCartCounter events handled in onEvent; onDestroy does the matching
        // unregister.
        EventBus.getDefault().register(this);
        initHistoryList();
        initGoodsList();
    }
    private void initGoodsList() {
        // The category sort button is bound but hidden on this screen, so only four sort buttons
        // appear in sortBtnIds.
        headSearchCategorySortBtn.setVisibility(View.GONE);
        final GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        rcvSearch.setLayoutManager(gridManager);
        goodsAdapter = new GoodsListAdapter(this);
        goodsAdapter.setLoadMoreEnabled(true);
        rcvSearch.setAdapter(goodsAdapter);

        // ViewScrollUtils gets the grid manager so it can show or hide scrollTopIv as the grid
        // scrolls; the click handler below hides it again after jumping back.
        ViewScrollUtils.toggleBackTopGrid(rcvSearch, scrollTopIv, gridManager);
        // throttleFirst keeps only the first tap in each one-second window, so repeated taps do
        // not queue extra scrolls.
        RxView.clicks(scrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(final Void aVoid) {
                        gridManager.scrollToPosition(0);
                        scrollTopIv.setVisibility(View.GONE);
                    }
                });

        // Inflated without a parent so it can later be added as an adapter header.
        headCardView = getLayoutInflater().inflate(R.layout.card_search, null);
        headCardView.findViewById(R.id.card_more_ll).setOnClickListener(this);
        goodsTitleLl = headCardView.findViewById(R.id.goods_title_ll);
        RecyclerView headRecyclerView = headCardView.findViewById(R.id.head_recyclerview);
        headRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        searchCardAdapter = new SearchCardAdapter(this);
        headRecyclerView.setAdapter(searchCardAdapter);
        searchCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the card adapter's own data, since headRecyclerView has no
                // header of its own.
                SearchCardBean.cardListBean bean = searchCardAdapter.getData().get(position);
                ProductNavigator.openCard(NewProSearchActivity.this, bean.getCardId());
            }
        });

        srlSearch.c(false);
        srlSearch.e(true);
        // Pull-to-refresh reloads page one of the current keyword; search returns at once if
        // keyWord is still empty.
        srlSearch.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                search(keyWord, true);
            }
        });
        // Load-more asks for the next page of the same keyword. Page tracking sits in
        // SearchPresenter and is read back through getPageNo in onGoodsLoaded.
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                search(keyWord, false);
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A storeId of 0 opens the detail without a store. Any other id is passed as text,
                // e.g. storeId 15 becomes "15".
                if(goodsAdapter.getData().get(position).getStoreId()==0){
                    ProductNavigator.openGoodsDetail((Context) NewProSearchActivity.this, goodsAdapter.getData().get(position).getLocalItemId());

                }else {
                    ProductNavigator.openGoodsDetail(NewProSearchActivity.this, goodsAdapter.getData().get(position).getLocalItemId(), String.valueOf(goodsAdapter.getData().get(position).getStoreId()));

                }

            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = goodsAdapter.getData().get(position);
                // For items whose supplierItemId parses to a positive number, every child click
                // opens the detail page and never touches the cart.
                if (NumberUtils.toInt(bean.getSupplierItemId()) > 0) {
                    if(goodsAdapter.getData().get(position).getStoreId()==0){
                        ProductNavigator.openGoodsDetail((Context) NewProSearchActivity.this, bean.getLocalItemId());
                    }else {
                        ProductNavigator.openGoodsDetail(NewProSearchActivity.this, bean.getLocalItemId(), String.valueOf(bean.getStoreId()));
                    }
                } else {
                    switch (view.getId()) {
                        case R.id.llyt_add_car:
                            // items carrying a member price label are not added to the cart here
                            if(!StringUtil.isEmpty(goodsAdapter.getData().get(position).getMemberPriceLabel())){
                                return;
                            }
                            // Adds to the cart only when the item is neither pre-sale nor in a
                            // nonzero status. Because the status branch is tested next, a pre-sale
                            // item with nonzero status gets the stock toast, and a pre-sale item
                            // with status 0 gets the pre-sale toast.
                            if (bean.getIsPreSale() == 0 && bean.getItemStatus() == 0) {
                                goodsAdapter.getCartHelper().addToCart(NewProSearchActivity.this, view, bean.getLocalItemId() + "");
                            }else if (bean.getItemStatus() != 0) {
                                ToastUtils.show(NewProSearchActivity.this, "商品库存不足");
                            } else {
                                ToastUtils.show(NewProSearchActivity.this, "预售商品暂无法加入购物车");
                            }
                            break;
                        default:
                            if (bean != null)
                                StringUtil.isEmpty(bean.getLocalItemId());
                            break;
                    }
                }

            }
        });
    }

    private void initHistoryList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcvSearchRecord.setLayoutManager(manager);
        searchHistoryAdapter = new SearchHistoryAdapter();
        rcvSearchRecord.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Resets firstSearch so this history search shows the loading indicator.
                firstSearch = true;
                search(searchHistoryAdapter.getData().get(position).getSearchText(), true);
            }
        });
    }

    private void initIntentKeyword() {
        // Keyword handed over by the launching screen. When present the screen goes straight to
        // results; otherwise it opens the suggestion page with the keyboard and hot words.
        keyWord = getIntent().getStringExtra("keyWord");
        if (!StringUtil.isEmpty(keyWord)) {
            search(keyWord,true);
        }
        else{
            // The keyboard is requested 500 ms later on the main thread, while loadHotWords below
            // is sent immediately.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(titleSearchCet, NewProSearchActivity.this);
                }
            }, 500);
            ((SearchPresenter) getPresenter()).loadHotWords();
        }
    }

    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
        getStatusBarHelper().setFitsSystemWindows(llSearch, true);
    }

    private void initSearchInput() {
        titleSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME send action or a hardware Enter key; event is null for
                // plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    firstSearch = true;
                    search(titleSearchCet.getText().toString(), true);
                    KeyboardUtils.hideSoftInput(titleSearchCet, NewProSearchActivity.this);
                }
                // Returning false leaves the editor's default action handling in place after the
                // search has started.
                return false;
            }
        });
        // Touching the box switches back to the suggestion page and hides the cart and back-to-top
        // buttons. Returning false lets the touch still place the cursor and take focus.
        titleSearchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setSearchPageVisible(true);
                    shopCartView.setVisibility(View.GONE);
                    scrollTopIv.setVisibility(View.GONE);
                    titleSearchCet.setFocusableInTouchMode(true);
                    titleSearchCet.setFocusable(true);
                }
                return false;
            }
        });
        // Gaining focus also reloads history, so the keyword saved by the last search appears.
        // search moves focus elsewhere so this fires again on the next tap.
        titleSearchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setSearchPageVisible(true);
                    loadSearchHistory();
                }
            }
        });
    }

    @NonNull
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void showHotWords(List<String> list) {
        // History is reloaded together with the hot words so both sections of the suggestion page
        // fill in.
        showHotTags(list);
        loadSearchHistory();

    }

    @Override
    public void onGoodsLoaded(boolean refresh, ApiResponse response) {
        // Only JSON parsing failures are caught. They are printed, and the rest of the update for
        // that response is skipped.
        try {
            hideLoading();
            srlSearch.finishRefresh();
            setSearchPageVisible(false);
            // Cards and the goods title change only on first-page responses; load-more pages keep
            // the header from page one.
            if (refresh) {
                String cardListString = response.getResultString("cardList");
                List<SearchCardBean.cardListBean> cardList = JsonParser2.getInstance().parseList(cardListString, SearchCardBean.cardListBean.class);
                searchCardAdapter.setNewData(cardList);
                headCardView.setVisibility(!CollectionUtils.isEmpty(cardList) ? View.VISIBLE : View.GONE);
                goodsTitleLl.setVisibility(response.getTotal() > 0 ? View.VISIBLE : View.GONE);
                if (!CollectionUtils.isEmpty(cardList)) {
                    // The header-count checks keep headCardView from being added twice or removed
                    // when it is not attached.
                    if (goodsAdapter.getHeaderLayoutCount() == 0) {
                        goodsAdapter.addHeaderView(headCardView);
                    }
                } else {
                    if (goodsAdapter.getHeaderLayoutCount() > 0) {
                        goodsAdapter.removeHeaderView(headCardView);
                    }
                }
            }

            String localItemsStr = response.getResultString("localItems");
            // isShowShoppingCart is parsed with a default of 0, so a missing or non-numeric value
            // hides the cart controls; only 1 shows them.
            boolean isShowCart = NumberUtils.toIntOrDefault(0, response.getResultString("isShowShoppingCart")) == 1;
            goodsAdapter.setShowCart(isShowCart);
            List<GoodsBean> localItemList = JsonParser2.getInstance().parseList(localItemsStr, GoodsBean.class);
            if (refresh) {
                goodsAdapter.setNewData(localItemList);
            } else {
                if (!CollectionUtils.isEmpty(localItemList)) {
                    // Load-more pages drop items already in the list, as judged by GoodsBean
                    // equality, before appending, so an item shifted across a page boundary is not
                    // shown twice.
                    localItemList.removeAll(goodsAdapter.getData());
                    goodsAdapter.addData(localItemList);
                }
            }

            // view2 is hidden only when there are goods and no card header; in every other case,
            // including an empty result, it is visible.
            view2.setVisibility((!CollectionUtils.isEmpty(goodsAdapter.getData()) && goodsAdapter.getHeaderLayoutCount() <= 0) ? View.GONE : View.VISIBLE);
            // Passes the total and the presenter's page number and size to updateLoadState, which
            // decides the adapter's load-more state for this page.
            updateLoadState(refresh, goodsAdapter, response.getTotal(), ((SearchPresenter) getPresenter()).getPageNo(), ((SearchPresenter) getPresenter()).getPageSize());
            // The empty view is set only when both goods and cards are empty; a result with cards
            // but no goods shows just the header.
            if (CollectionUtils.isEmpty(goodsAdapter.getData()) && CollectionUtils.isEmpty(searchCardAdapter.getData())) {
                showEmptyView();
            }
            if (isShowCart) {
                shopCartView.setVisibility(View.VISIBLE);
            } else {
                shopCartView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops both loading indicators and marks load-more as failed, leaving the items already shown
     * in place.
     */
    @Override
    public void onLoadError() {
        hideLoading();
        srlSearch.finishRefresh();
        goodsAdapter.loadMoreFail();
    }

    /**
     * Reuses one inflated empty view, restyling it on each call before handing it to goodsAdapter.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.brand_all_layout, null);
        }
        ImageView emptyImg = emptyView.findViewById(R.id.empty_view_iv);
        emptyImg.setImageResource(R.drawable.empty_image_product_list);
        TextView emptyView1 = emptyView.findViewById(R.id.empty_view_tv);
        emptyView1.setText("暂无相关商品");
        emptyView1.setTextSize(12);
        emptyView1.setTextColor(getResources().getColor(R.color.light_text_color));
        goodsAdapter.setEmptyView(emptyView);
    }

    /**
     * Steps in order: reject an empty keyword, save it to history for a logged-in user, show it in
     * the box, move focus and hide the keyboard, remember it, switch to results, then request.
     * isFirstPage true asks for page one; false asks for the next page.
     */
    private void search(String keyword, boolean isFirstPage) {
        if (StringUtil.isEmpty(keyword)){
            return;
        }
        // History is saved per customer id with type 1, the same type that loadSearchHistory and
        // the clear button use.
        if (AppConfig.currentUser != null) {
            CacheManager.getInstance().addSearchHistory(keyword, AppConfig.getCustomerId(), 1);
        }
        titleSearchCet.setText(keyword);
        titleSearchCet.setSelection(keyword.length());
        // Moving focus to the companion field takes it off titleSearchCet, so tapping the box
        // again raises onFocusChange and reopens the suggestion page.
        titleSearchFocusCet.requestFocus();
        KeyboardUtils.hideSoftInput(titleSearchCet, this);
        keyWord = keyword;
        setSearchPageVisible(false);
        // Without a bound customer no request is sent, although the results page has already been
        // shown.
        if (AppConfig.isCustomerBound()) {
            // the price order is only sent when sorting by price
            int price = sortType == sortTypes[3] ? priceSortOrder : 0;
            if (firstSearch) {
                showLoading();
                firstSearch = false;
            }
            // Refreshes the cart count with each request so the badge matches the cart when
            // results appear.
            shopCartView.refreshCount(this);
            ((SearchPresenter) getPresenter()).requestSearch(isFirstPage, keyword, price, sortType);
        }
    }

    /**
     * The suggestion page and the results page are mutually exclusive: the scroll view is visible
     * exactly when the refresh layout and sort bar are hidden.
     */
    private void setSearchPageVisible(boolean visible) {
        searchScrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
        srlSearch.setVisibility(visible ? View.GONE : View.VISIBLE);
        llBrandDetailsTop.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void showHotTags(final List<String> list) {
        if (!CollectionUtils.isEmpty(list)) {
            hotTv.setVisibility(View.VISIBLE);
            searchFlowLayout.setVisibility(View.VISIBLE);
            // Max characters per tag is the screen width less 30 px, divided by 13 dp in pixels.
            // For a 1080 px screen at 3x density that is (1080 - 30) / 39 = 26 with integer
            // division.
            final int maxChars = (DisplayUtils.getScreenWidth(this) - 30) / (DisplayUtils.dpToPx(this, 13.0F));
            if (list.size() > 0) {
                searchFlowLayout.setAdapter(new FlowTagAdapter<String>(list) {
                    @Override
                    public View getView(TagFlowLayout parent, int position, String item) {
                        // Text of maxChars or more characters is cut to maxChars - 1 characters
                        // plus "...". With maxChars 26, a 30-character word shows 25 characters
                        // and the ellipsis.
                        String text = item.length() >= maxChars ? item.substring(0, maxChars - 1) + "..." : item;

                        TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout, searchFlowLayout, false);
                        ViewStyler.getInstance().applyStyle(view);
                        view.setText(text);
                        return view;
                    }
                });

                searchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Tag clicks search without resetting firstSearch, so no loading indicator
                        // appears after the first search. Returning true marks the click as
                        // consumed.
                        search(list.get(position), true);

                        return true;
                    }
                });
            }
        } else {
            hotTv.setVisibility(View.GONE);
            searchFlowLayout.setVisibility(View.GONE);
        }
    }

    private void loadSearchHistory() {
        // For a logged-out user nothing is loaded, and the history widgets keep whatever
        // visibility they had.
        if (AppConfig.currentUser != null) {
            List<SearchHistoryBean> list = CacheManager.getInstance().getSearchHistory(AppConfig.getCustomerId(), 1);
            searchHistoryAdapter.setNewData(list);
            searchTagTv.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
            rcvSearchRecord.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
            tvClearRecord.setVisibility(!CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
        }

    }

    @OnClick({ R.id.title_search_cancel_tv, R.id.tv_clear_record,R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_like_sort_btn, R.id.head_search_price_sort_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_search_cancel_tv:
                closePage();
                break;
            case R.id.tv_clear_record:
                // After clearing, the reload below gets an empty list and so hides the history
                // title, list and clear button.
                if (AppConfig.currentUser != null) {
                    CacheManager.getInstance().clearSearchHistory(AppConfig.getCustomerId(), 1);
                }
                loadSearchHistory();
                break;
            case R.id.head_search_ordinary_sort_btn:
                onSortChanged(v);
                break;
            case R.id.head_search_saling_sort_btn:
                onSortChanged(v);
                break;
            case R.id.head_search_like_sort_btn:
                onSortChanged(v);
                break;
            case R.id.head_search_price_sort_btn:
                // Each tap flips the direction. Going from false to true sets order 1 with the
                // ascending icon; true to false sets 0 with the falling icon. The sort is then
                // applied like the other buttons.
                if (priceAscending) {
                    priceAscending = false;
                    priceSortOrder = 0;
                    ivBrandPriceSort.setImageResource(R.drawable.btn_falling);
                } else {
                    priceAscending = true;
                    priceSortOrder = 1;
                    ivBrandPriceSort.setImageResource(R.drawable.btn_ascending);
                }
                onSortChanged(v);

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_more_ll:
                ProductNavigator.openCardList(this);
                break;
        }
    }

    /**
     * Highlights the tapped button red, resets the others to the normal colour, takes the matching
     * code from sortTypes and searches page one of the same keyword again.
     */
    private void onSortChanged(View v) {
        ((TextView) v).setTextColor(Color.parseColor("#f94d4d"));
        for (int i = 0; i < sortBtnIds.length; i++) {
            if (v.getId() == sortBtnIds[i]) {
                sortType = sortTypes[i];
            } else {
                ((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
        // Leaving price sort resets the arrow to its neutral icon, while priceAscending keeps its
        // value for the next price tap.
        if (v.getId() != R.id.head_search_price_sort_btn) {
            ivBrandPriceSort.setImageResource(R.drawable.btn_same);
        }
        search(keyWord, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartCounter event) {
        // Only counter events with index 0 update the badge. shopCartView is null-checked because
        // the binder's unbind sets it to null.
        if (event != null && event.getIndex() == 0) {
            if (shopCartView != null) {
                shopCartView.setCarNumText(event.getCount());
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "商品搜索");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under this activity so late responses are not delivered to a
        // destroyed screen, then stops EventBus delivery.
        ApiClient.getInstance().cancelRequests(this);
        EventBus.getDefault().unregister(this);
    }


}
