/*
 * One home-screen page that shows a server-configured template, chosen by templateId, as a paged
 * list. onLoadData first shows the cached JSON for the template, then a 500 ms timer starts a
 * network refresh. loadData asks MultHomePagePresenter for a page, and the presenter answers
 * through onDataLoaded or onLoadFailed. onDataLoaded caches refresh responses and passes
 * homeDataList to CustomAdapterLoader, whose onDataParsed callback fills HomePageAdapter and
 * chooses between load-more and the footer. totalCount, cacheTime and the coordinates are shared
 * across these steps, and locateUser updates the coordinates each time the page becomes visible.
 */
package app.zalletix.hemao.view.homepage.newmain.multpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.sdk.map.LocationListener;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.AppEventHelper;
import app.zalletix.hemao.utils.HomeResourceManager;
import app.zalletix.hemao.utils.ViewScrollUtils;
import app.zalletix.hemao.view.homepage.HomePageAdapter;
import app.zalletix.hemao.view.homepage.customadapter.adapter.ModularAdapter;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.customadapter.loader.CustomAdapterCallback;
import app.zalletix.hemao.view.homepage.customadapter.loader.CustomAdapterLoader;
import app.zalletix.hemao.view.homepage.itemprovider.HomeEventBus;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.sylarix.module.network.ApiResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.LocationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class MultHomePageFragment extends BaseFragment2 implements CustomAdapterCallback, MultHomePageContract.MultHomePageView {
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.fragment_mult_home_page;

    //templateId key
    private static final String TEMPLATE_ID_KEY = "TEMPLATEID";
    /**
     * The footer appears only when totalCount exceeds this: a total of 6 gives no footer, and 7
     * shows it.
     */
    private static final int FOOTER_THRESHOLD = 6;
    /**
     * 一分钟的毫秒数
     */
    private static final long CACHE_VALIDITY_MS = 1000L * 60 * 1;
    /**
     * 指定此duration内不会重复触发点击  单位毫秒
     */
    private static final long CLICK_THROTTLE_MS = 1000L;
    /**
     * Delay in scheduleLoad between showing cached data and the first network refresh.
     */
    private static final long LOCATION_DELAY_MS = 500;
    /**
     * 模版id
     */
    private String templateId;
    /**
     * 用于适配recycleview的list
     */
    private List<? extends BaseDataBean> dataList;

    /**
     * 将请求到的json转成易于使用的list
     */
    private CustomAdapterLoader loader;

    //适配器，用于显示自定义的item
    private ModularAdapter itemAdapter;

    @Bind(R.id.home_mult_page_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    @Bind(R.id.home_mult_page_rv)
    RecyclerView mRvMain;

    @Bind(R.id.home_mult_page_fab_iv)
    ImageView mIvScroll2Top;

    private HomePageAdapter homeAdapter;
    private double longitude;
    private double latitude;
    /**
     * Cache window in minutes, read from AppConfig2, that isCacheValid compares against.
     */
    private int cacheMinutes;

    private String cachedJson;
    private String distance;
    /**
     * Set only when a refresh response arrives, so it is null until then and the first
     * pull-to-refresh always reaches the network.
     */
    private Date cacheTime;
    /**
     * Total item count reported by the server; onDataParsed compares it with the adapter's size to
     * decide whether paging goes on.
     */
    private int totalCount;


    @NonNull
    @Override
    public MvpPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * 创建带模版id的实例
     *
     * @param templateId 模版id
     * @return MultHomePageFragment
     */
    public static MultHomePageFragment createInstance(String templateId) {
        // The template id goes into the arguments so onCreate can read it back, including after
        // the system recreates the fragment.
        Bundle args = new Bundle();
        args.putString(TEMPLATE_ID_KEY, templateId);
        MultHomePageFragment fragment = new MultHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments are absent, the exception is caught and templateId stays null, and that
        // null is then used for the cache key and the request.
        try {
            templateId = getArguments().getString(TEMPLATE_ID_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The loader reports back through this fragment's CustomAdapterCallback methods, and it
        // must exist before restoreCache parses cached JSON.
        loader = new CustomAdapterLoader(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    public MultHomePagePresenter createPresenter() {
        return new MultHomePagePresenter(getContext());
    }

    @Override
    protected void onInitView() {
        // initPageData has to run first, because setupRecyclerView builds the adapter from dataList.
        initPageData();
        initPageViews();
    }

    private void initPageViews() {
        setupRefreshLayout();
        setupRecyclerView();
        bindScrollToTop();
    }

    private void bindScrollToTop() {
        ViewScrollUtils.showBackTopOnScrollDefault(mRvMain, mIvScroll2Top);
        // throttleFirst lets through only the first click in each 1000 ms window. The list then
        // jumps to the top and the button hides until the scroll helper shows it again.
        RxView.clicks(mIvScroll2Top).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRvMain.scrollToPosition(0);
                mIvScroll2Top.setVisibility(View.GONE);
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvMain.setLayoutManager(layoutManager);

        // The adapter starts on the empty dataList. Load-more calls loadData(false), which fetches
        // the next page without resetting the page index.
        homeAdapter = new HomePageAdapter<>(dataList, 0);
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRvMain);
        mRvMain.setAdapter(homeAdapter);

        mRvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //调试代码
                //开始拖动
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && AppConfig.debugEnabled) {
                    AppManager.getInstance().dumpDebugInfo();
                }
            }
        });

    }

    private void setupRefreshLayout() {
        //不支持自动加载更多
        mSmartRefreshLayout.c(false);
        //支持刷新
        mSmartRefreshLayout.e(true);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts a full reload from the first page.
                loadData(true);
            }
        });
    }

    /**
     * 加载数据 自定义模版
     *
     * @param isRefresh 是否清空
     */
    private void loadData(boolean isRefresh) {
        AppEventHelper.postRefreshEvents();
        // The footer is hidden on every load, and showFooter shows it again once paging ends.
        if (footerView != null) footerView.setVisibility(View.GONE);
        // When offline, the loading state is cleared and a toast is shown, and no request is made.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            hideLoading();
            ToastUtil.showNetworkError(getActivity());
            return;
        } else if (isRefresh) {
            showLoading();
        }
        // A request is made only when AppConfig.currentUser is set.
        if (AppConfig.currentUser != null) {
            //有缓存的数据就不请求 在时间阈值内

            if (isRefresh && isCacheValid()) {
                hideLoading();
                mSmartRefreshLayout.setEnableRefresh(true);
                mSmartRefreshLayout.finishRefresh();
                return;
            }
            //本地没有取到缓存，再请求数据
            ((MultHomePagePresenter) getPresenter()).requestHomeData(isRefresh, templateId, longitude, latitude);
        }
    }

    private boolean isCacheValid() {
        if (cacheTime == null) return false;
        Date currentTime = new Date();
        long cacheTimeLong = cacheTime.getTime();
        // The cast to long happens before multiplying so large minute values cannot overflow int.
        // For example, cacheMinutes 2 gives 120000 ms, and a cache 90000 ms old counts as valid.
        return currentTime.getTime() - cacheTimeLong < (long) cacheMinutes * 1000 * 60;
    }

    private void initPageData() {
        // These are the starting coordinates, and locateUser overwrites them once a fix arrives.
        longitude = App.getInstance().customerLng;
        latitude = App.getInstance().customerLat;
        cacheMinutes = AppConfig2.getCacheMinutes(getContext());
        // This must run before setupRecyclerView, which hands this list to the adapter.
        dataList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onLoadData() {
        showLoading();
        //恢复缓存模版
        restoreCache();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        locateUser();
    }

    /**
     * 如果缓存有数据 先处理缓存数据再加载数据
     */
    private void restoreCache() {
        // The cache is kept per template, so each template page restores only its own data.
        cachedJson = AppConfig2.getHomeCache(templateId);
        // When offline, the cached JSON is shown, but no load is scheduled.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            hideLoading();
            parseCachedData();
            ToastUtil.showNetworkError(getActivity());
            return;
        }
        // Cached items are parsed before the timer starts, so they show first; the later refresh
        // replaces them through setNewData.
        parseCachedData();
        scheduleLoad();
    }

    private void scheduleLoad() {
        // The timer runs on the computation scheduler, and its callback is moved to the main
        // thread because loadData touches views.
        Observable.timer(LOCATION_DELAY_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        loadData(true);
                    }
                });
    }

    private void parseCachedData() {
        // Cached JSON has the shape {"Result": ...}, and Result is parsed again for distance,
        // total and homeDataList. A missing Result gives an empty string, which makes JSONObject
        // throw; that JSONException is caught and nothing is shown.
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                JSONObject object = new JSONObject(cachedJson);
                String homeDataList = object.optString("Result");
                object = new JSONObject(homeDataList);
                distance = object.optString("distance");
                App.getInstance().cityName = distance;
                totalCount = object.optInt("total");
                homeDataList = object.optString("homeDataList");
                // The refresh flag is true, so onDataParsed replaces the adapter's contents
                // instead of appending.
                loader.parseData(true, homeDataList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void locateUser() {
        // Nothing happens while the fragment is detached. A located fix only changes the
        // coordinates sent with the next request.
        if (getActivity() == null) {
            return;
        }
        MapHelper.checkPermissionsAndLocate(getContext(), new LocationListener() {

            @Override
            public void onLocated(LocationInfo location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Shared resources are released only if onInitView got as far as building the adapter.
        if (homeAdapter != null) {
            HomeResourceManager.getInstance().release();
            releaseProviders();
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    private void releaseProviders() {
        HomeEventBus.getInstance().unregisterAll();
    }

    @Override
    public void onDataParsed(boolean refresh, List<BaseDataBean> processedList) {
        if (null == processedList) return;
        // A refresh replaces the list and a page load appends to it.
        if (refresh) {
            homeAdapter.setNewData(processedList);
        } else {
            homeAdapter.addData(processedList);
        }

        // Paging continues only for a non-empty page while the adapter holds fewer items than
        // totalCount. With a total of 25, holding 20 calls checkLoadMore, while holding 25 or
        // receiving an empty page shows the footer.
        if (!(processedList.size() == 0 || homeAdapter.getData().size() >= totalCount)) {
            checkLoadMore(refresh, homeAdapter, totalCount, ((MultHomePagePresenter) getPresenter()).getPageSize());
        } else {
            showFooter();
        }

    }

    @Override
    public void onParseError() {
        LogConfig.debug(new Object[]{"parse error"});
    }

    @Override
    public void onDataLoaded(boolean isRefresh, ApiResponse response) {
        // The refresh UI is closed before the null check, so the indicator always stops.
        hideLoading();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
        if (null == response) return;
        // Only refresh responses are saved and stamped, so isCacheValid measures time from the
        // last successful refresh.
        if (isRefresh) {
            AppConfig2.saveHomeCache(response.getData().toString(), templateId);
            cacheTime = new Date();
        }
        try {
            totalCount = response.getInt("total");
            distance = response.getResultString("distance");
            App.getInstance().cityName = distance;
            String homeDataList = response.getResultString("homeDataList");
            // The loader parses asynchronously to this method and hands the list back through
            // onDataParsed, with the same refresh flag.
            loader.parseData(isRefresh, homeDataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
    }

    private View footerView;

    public void showFooter() {
        // The footer view is created once and reused, and it is added only while the adapter has
        // no footer, so repeated calls never stack footers.
        if (totalCount > FOOTER_THRESHOLD) {
            if (footerView == null) footerView = createFooterView();
            else footerView.setVisibility(View.VISIBLE);
            if (homeAdapter.getFooterLayoutCount() == 0) homeAdapter.addFooterView(footerView, 0);
        }
        // Passing true to loadMoreEnd hides the load-more view instead of showing an end-of-list
        // row.
        homeAdapter.loadMoreEnd(true);
    }

    private View createFooterView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_newhome, null);
        // A tap sends a broadcast with the action ACTION_TO_GOODS_FRAGMENT, to be handled by
        // whichever receiver is registered for it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("ACTION_TO_GOODS_FRAGMENT");
                getActivity().sendBroadcast(intent);
            }
        });
        return view;
    }

    @Override
    public void onListParsed(List<BaseDataBean> list) {
        // 此页面不处理
    }
}
