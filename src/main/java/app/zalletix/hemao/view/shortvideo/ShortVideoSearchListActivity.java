/*
 * Search screen for short videos. The user types a keyword or taps a saved one, and the presenter
 * fetches matching videos page by page into a two-column grid with pull-to-refresh and load-more.
 * Search terms are stored per customer in CacheManager under category 4 and mirrored into the
 * searchHistory list that feeds the tag flow layout. Tapping a video posts a sticky
 * ShortVideoEvent with the loaded list and opens the player, and a ShortVideoEvent with fromList
 * false coming back re-syncs the grid and its scroll position. Every getPresenter call is cast to
 * ShortVideoPresenter, which holds because createPresenter builds one.
 */
package app.zalletix.hemao.view.shortvideo;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.model.event.ShortVideoEvent;
import app.zalletix.hemao.model.javabean.cache.SearchHistoryBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoListBean;
import app.zalletix.hemao.model.javabean.shortvideo.ShortVideoShareBean;
import app.zalletix.hemao.util.ViewStyler;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.homepage.customadapter.view.GridSpacingItemDecoration;
import app.zalletix.hemao.view.productList.FlowLayout;
import app.zalletix.hemao.view.productList.FlowTagAdapter;
import app.zalletix.hemao.view.productList.TagFlowLayout;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.keyboard.KeyboardUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.customView.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoSearchListActivity extends BaseActivity2 implements ShortVideoContract.View2 {

    @Bind(R.id.title_search_cet)
    ClearEditText titleSearchCet;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_short_video_list)
    RecyclerView rcvShortVideoList;
    @Bind(R.id.srl_short_video_list)
    SmartRefreshLayout srlShortVideoList;
    @Bind(R.id.search_flow_layout)
    TagFlowLayout searchFlowLayout;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Built lazily by showEmptyView and handed to the adapter once; later calls only switch it on.
     */
    private View emptyView;

    /**
     * The same list instance is given to the FlowTagAdapter. refreshSearchHistory clears and
     * refills it in place, then passes it back through setData.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Last term sent to the presenter; pull-to-refresh and load-more resend it unchanged.
     */
    private String keyword;
    private ShortVideoAdapter adapter;

    /**
     * Holds the total item count parsed from the last result, not a number of pages.
     * getShortVideoData passes it on to updateLoadMoreState.
     */
    private int pageCount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_search_list;
    }

    @Override
    @NonNull
    public MvpPresenter newPresenter() {
        return createPresenter();
    }

    @NonNull
    public ShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter(this);
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    @Override
    protected void initViews() {
        // Registered first so that events posted while the screen is up reach getShortVideoData;
        // onDestroy unregisters it. initSearchListeners must run before anything calls
        // refreshSearchHistory, because that method uses the flow layout adapter set in
        // initSearchHistory.
        EventBus.getDefault().register(this);
        initToolbar();
        initToolbarListener();
        initSearchListeners();
        initVideoList();
    }

    private void initToolbarListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initSearchListeners() {
        initSearchHistory();
        // Opens the soft keyboard on the search field one second after setup, without the user
        // tapping it.
        titleSearchCet.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(titleSearchCet, context);
            }
        }, 1000);
        titleSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Fires for the IME send action or a hardware Enter key. keyEvent is null for IME
                // actions, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEND || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    keyword = titleSearchCet.getText().toString();
                    if (!StringUtil.isEmpty(keyword)) {
                        // A footer left over from an earlier search that reached the end is
                        // hidden, so it does not show under the new first page.
                        if (footerView != null) {
                            footerView.setVisibility(View.GONE);
                        }
                        ((ShortVideoPresenter) getPresenter()).searchShortVideo(true, keyword);
                        KeyboardUtils.hideSoftInput(titleSearchCet, ShortVideoSearchListActivity.this);

                        // The term is stored before refreshSearchHistory re-reads the cache, so
                        // the chips show it straight away.
                        CacheManager.getInstance().addSearchHistory(keyword, AppConfig.getCustomerId(), 4);
                        refreshSearchHistory();
                    } else {
                        showToast("请输入关键词");
                    }

                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        titleSearchCet.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the text brings back the history chips and hides the result list.
                switchResultView(true, false);
            }
        });

    }

    /**
     * Re-reads history for the current customer, deletes stored entries past the tenth, reads
     * again and copies the texts into searchHistory. With 12 stored entries, indices 10 and 11 are
     * removed and 10 remain. The history block is hidden when nothing is left.
     */
    private void refreshSearchHistory() {
        List<SearchHistoryBean> list = CacheManager.getInstance().getSearchHistory(AppConfig.currentUser.getCustomerId(), 4);
        searchHistory.clear();
        if (!CollectionUtils.isEmpty(list)) {
            // keep at most ten entries
            if (list.size() > 10) {
                for (int i = 10; i < list.size(); i++) {
                    CacheManager.getInstance().removeSearchHistory(AppConfig.currentUser.getCustomerId(), list.get(i).getSearchText());
                }
            }
            list = CacheManager.getInstance().getSearchHistory(AppConfig.currentUser.getCustomerId(), 4);
            for (int i = 0; i < list.size(); i++) {
                searchHistory.add(list.get(i).getSearchText());
            }
        }
        llSearch.setVisibility(CollectionUtils.isEmpty(searchHistory) ? View.GONE : View.VISIBLE);
        searchFlowLayout.getAdapter().setData(searchHistory);

    }

    private void initVideoList() {
        srlShortVideoList.e(true);
        srlShortVideoList.c(false);

        adapter = new ShortVideoAdapter();
        // Two columns, matching the span count of 2 given to GridSpacingItemDecoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        rcvShortVideoList.setLayoutManager(gridLayoutManager);
        rcvShortVideoList.addItemDecoration(new GridSpacingItemDecoration(2,10,false,false));
        rcvShortVideoList.setAdapter(adapter);

        // Pull-to-refresh hides the end footer and asks for the first page again with the current
        // keyword.
        srlShortVideoList.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (footerView != null) {
                    footerView.setVisibility(View.GONE);
                }
                ((ShortVideoPresenter) getPresenter()).searchShortVideo(true, keyword);
            }
        });

        // Load-more asks for the next page with false, while new searches and refresh pass true.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((ShortVideoPresenter) getPresenter()).searchShortVideo(false, keyword);
            }
        }, rcvShortVideoList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Everything the player needs travels in a sticky event posted before the activity
                // starts, so ShortVideoPlayActivity can still receive it after it is created.
                // fromType 2 with fromList true marks it as sent from this list, and
                // getShortVideoData ignores such events.
                ShortVideoEvent event = new ShortVideoEvent();
                event.setVideoList(ShortVideoSearchListActivity.this.adapter.getData());
                event.setPageIndex(((ShortVideoPresenter) getPresenter()).getPageIndex());
                event.setPosition(position);
                event.setKeyword(keyword);
                event.setFromType(2);
                event.setFromList(true);
                EventBus.getDefault().postSticky(event);
                startActivity(new Intent(context, ShortVideoPlayActivity.class));
            }
        });
    }

    /**
     * Fills searchHistory from the cache, builds the chip adapter over it and handles chip taps.
     * It runs once from initSearchListeners and is the only place the flow layout adapter is set.
     */
    private void initSearchHistory() {
        List<SearchHistoryBean> list = CacheManager.getInstance().getSearchHistory(AppConfig.currentUser.getCustomerId(), 4);
        llSearch.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            searchHistory.add(list.get(i).getSearchText());
        }
        if (list.size() > 9) {
            for (int i = 11; i < list.size(); i++) {
                CacheManager.getInstance().removeSearchHistory(AppConfig.currentUser.getCustomerId(), list.get(i).getSearchText());
            }
        }

        // Rough count of characters that fit on one line: screen width minus 30 pixels, divided by
        // 13dp in pixels. On a 1080-pixel screen at density 3 that is 1050 / 39 = 26, so a
        // 26-character term shows its first 25 characters plus an ellipsis.
        final int maxLength = (DisplayUtils.getScreenWidth(this) - 30) / DisplayUtils.dip2px(this, 13F);

        searchFlowLayout.setAdapter(new FlowTagAdapter<String>(searchHistory) {

            @Override
            public View getView(TagFlowLayout parent, int position, String s) {
                String keyword = "";
                if (s.length() >= maxLength) {
                    keyword = s.substring(0, maxLength - 1) + "...";
                } else {
                    keyword = s;
                }
                // attachToRoot is false, so the returned view is not yet added to the flow layout;
                // the parent only supplies layout params.
                final TextView tvSearch = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout, searchFlowLayout, false);
                tvSearch.setTextColor(getResources().getColor(R.color.normal_text_color));
                ViewStyler.getInstance().setRoundBackground(tvSearch, 180, R.color.color_F0F0F0);
                tvSearch.setText(keyword);
                return tvSearch;
            }
        });

        searchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // A tap runs the same search as the editor action, using the chip's full stored
                // text instead of the shortened label.
                if (!CollectionUtils.isEmpty(searchHistory)) {
                    final String keyword = searchHistory.get(position);
                    titleSearchCet.setText(keyword);
                    ShortVideoSearchListActivity.this.keyword = keyword;

                    if (footerView != null) {
                        footerView.setVisibility(View.GONE);
                    }
                    ((ShortVideoPresenter) getPresenter()).searchShortVideo(true, ShortVideoSearchListActivity.this.keyword);

                    // Saving is skipped when there is no current user.
                    if (AppConfig.currentUser != null) {
                        CacheManager.getInstance().addSearchHistory(keyword, AppConfig.currentUser.getCustomerId(), 4);
                    }
                    refreshSearchHistory();
                    // Moves the cursor to the end of the text just set.
                    titleSearchCet.setSelection(ShortVideoSearchListActivity.this.keyword.length());
                }
                KeyboardUtils.hideSoftInput(titleSearchCet, ShortVideoSearchListActivity.this);
                // Returns true to mark the tap as handled; the keyboard is hidden even when
                // history is empty.
                return true;
            }
        });
    }

    /**
     * Toggles the two areas independently: showing results passes (false, true), and clearing the
     * search passes (true, false).
     */
    private void switchResultView(boolean isHistory, boolean showList) {
        llSearch.setVisibility(isHistory ? View.VISIBLE : View.GONE);
        srlShortVideoList.setVisibility(showList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVideoList(boolean hasLoadMore, ShortVideoListBean shortVideoListBean) {
        srlShortVideoList.finishRefresh();
        pageCount = NumberUtils.toInt(shortVideoListBean.getTotal());
        switchResultView(false, true);
        // hasLoadMore true replaces the grid's data, as for a new search or refresh; false appends
        // the page to what is already loaded.
        if (hasLoadMore) {
            adapter.setNewData(shortVideoListBean.getShortVideoList());
        } else {
            adapter.addData(shortVideoListBean.getShortVideoList());
        }
        // While fewer items are loaded than the total, the base class updateLoadMoreState handles
        // load-more; once all are loaded, the end footer is shown instead. With a total of 25 and
        // 10 loaded, the first branch runs; at 25 the footer appears.
        if (adapter.getData().size() < NumberUtils.toInt(shortVideoListBean.getTotal())) {
            updateLoadMoreState(hasLoadMore, adapter, NumberUtils.toInt(shortVideoListBean.getTotal()), ((ShortVideoPresenter) getPresenter()).getPageSize());
        } else {
            showFooterView();
        }
        // An empty result shows the empty view on top of that.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmptyView();
        }
    }

    @Override
    public void showGoodsList(ShortVideoGoodsListBean shortVideoGoodsListBean, int position) {

    }

    @Override
    public void showShareReady(ShortVideoShareBean shartVideoShareBean, ShortVideoBean shortVideoBean) {

    }

    @Override
    public void showReportResult(String retMsg, String site, int ifFollow) {

    }

    /**
     * Shows the result area with the empty view and hides history when there is nothing to list.
     */
    @Override
    public void refresh() {
        switchResultView(false, true);
        srlShortVideoList.finishRefresh();
        showEmptyView();

    }

    /**
     * The empty view's button goes back to MainActivity. FLAG_ACTIVITY_CLEAR_TOP closes activities
     * above an existing MainActivity instead of stacking a new one.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_short_video_empty_view, null);
            emptyView.findViewById(R.id.btn_empty_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShortVideoSearchListActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            adapter.setEmptyView(emptyView);
        }
        // Called on every pass so the empty view is switched on even when it was already attached.
        adapter.isUseEmpty(true);
    }

    @OnClick({R.id.iv_short_video_record_clear, R.id.tv_short_video_cancel})
    public void onClcik(View view) {
        // Cancel closes the screen. The clear icon deletes this customer's category-4 history and
        // refreshes, which hides the history block.
        switch (view.getId()) {
            case R.id.tv_short_video_cancel:
                finish();
                break;
            case R.id.iv_short_video_record_clear:
                CacheManager.getInstance().clearSearchHistory(AppConfig.currentUser.getCustomerId(), 4);
                refreshSearchHistory();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getShortVideoData(ShortVideoEvent event) {
        // Reacts only to category-2 events not sent from a list, so the event this screen posts on
        // item click, which has fromList true, is skipped.
        if (event != null && event.getFromType() == 2 && !event.isFromList()) {

            // When the event's page index differs from the presenter's index minus one, the grid
            // takes the event's list and the presenter adopts the event's page index. With a
            // presenter index of 3, an event index of 2 leaves the data alone and only scrolls; an
            // index of 4 replaces it.
            if (event.getPageIndex() != ((ShortVideoPresenter) getPresenter()).getPageIndex() - 1) {
                adapter.setNewData(event.getVideoList());
                ((ShortVideoPresenter) getPresenter()).setPageIndex(event.getPageIndex());
                updateLoadMoreState(false, adapter, pageCount, ((ShortVideoPresenter) getPresenter()).getPageSize());
            }
            // In both cases the grid scrolls to the position reported in the event.
            rcvShortVideoList.scrollToPosition(event.getPosition());
        }
    }

    /**
     * Inflated once by showFooterView and kept; the search and refresh paths hide it before
     * requesting a new first page.
     */
    private View footerView;

    /**
     * Shows the end-of-list footer. Text and click handler are set on each call, and the view is
     * added at index 0 only when the adapter has no footer yet; otherwise it is just made visible
     * again. loadMoreEnd(true) then ends load-more.
     */
    private View showFooterView() {
        if (footerView == null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.layout_foot_newhome, null);
        }

        TextView headTitle = (TextView) footerView.findViewById(R.id.tv_foot);
        headTitle.setText("到底了，去首页逛逛吧~");

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ShopCartEditFlag is posted before going back to MainActivity with
                // FLAG_ACTIVITY_CLEAR_TOP.
                EventBus.getDefault().post(new ShopCartEditFlag());
                Intent intent = new Intent(ShortVideoSearchListActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        if (adapter.getFooterLayoutCount() == 0) {
            adapter.addFooterView(footerView, 0);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
        adapter.loadMoreEnd(true);
        return footerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews. ButterKnife.unbind then clears the view fields
        // through the generated binder's unbind.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
