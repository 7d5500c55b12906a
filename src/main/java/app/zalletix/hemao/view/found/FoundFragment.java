/*
 * Hosts a tab that shows either a template-driven list of home modules or, as a fallback, a paged
 * list of nearby stores, with loadMode choosing between them. requestData is the single entry
 * point. It takes a template id from the arguments, the cached shop layout or a layout request,
 * then asks the FoundPresenter for modules or stores. The presenter answers through the view
 * callbacks, which fill modularAdapter or swap the list over to subbranchAdapter. A module list
 * with no modules switches the tab to stores. Coordinates seeded from the app instance and updated
 * whenever the tab becomes visible feed both requests.
 */
package app.zalletix.hemao.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;
import app.zalletix.hemao.presenter.found.FoundContract;
import app.zalletix.hemao.presenter.found.FoundPresenter;
import app.zalletix.hemao.sdk.map.LocationListener;
import app.zalletix.hemao.sdk.map.MapHelper;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.AppEventHelper;
import app.zalletix.hemao.view.homepage.customadapter.adapter.ModularAdapter;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.customadapter.loader.CustomAdapterCallback;
import app.zalletix.hemao.view.homepage.customadapter.loader.CustomAdapterLoader;
import app.zalletix.hemao.view.homepage.custompage.ShopLayoutCache;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.base2.BaseActivity;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.LocationInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class FoundFragment extends BaseFragment2 implements FoundContract.FoundView, CustomAdapterCallback {
    /**
     * Bundle key under which newInstance stores the template id and onCreate reads it back.
     */
    public static final String TEMPLATE_ID_ARG = "TEMPLATEID";

    /**
     * Start at 0, are seeded from the app instance in initAdapters and are then overwritten by
     * each location fix; both still 0 means no location, which onSubbranchLoaded uses to turn
     * location off in the store adapter.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Address of the latest location fix, passed to the store request; null until a fix arrives.
     */
    private String address;

    // -1 时加载首页模块，否则加载附近门店
    private int loadMode = -1;

    @Bind(R.id.main_ex)
    RecyclerView mainEx;
    @Bind(R.id.fragment_found_update_customer_ll)
    SmartRefreshLayout mSmartRefreshLayout;

    // homeData 相关
    private CustomAdapterLoader customAdapterLoader;

    /**
     * Item count reported by the latest home-data response; onHomeListLoaded compares the module
     * adapter's size with it to decide whether more pages remain.
     */
    private int total;
    private List<? extends BaseDataBean> dataList;

    // subbranch 相关
    SubbranchListAdapter subbranchAdapter;
    private ModularAdapter modularAdapter;

    private String templateId;
    /**
     * Set after the first non-empty module list; until then the load-more listener registered in
     * initAdapters ends paging instead of requesting.
     */
    private boolean isLoadedFirst;
    /**
     * Time in milliseconds of the last module list shown; null until then, which makes every
     * pull-to-refresh fetch data.
     */
    private Long lastDataLoadTime;
    /**
     * Read once when the fragment is constructed; the refresh listener treats it as minutes by
     * multiplying it by 60 * 1000.
     */
    private int dataValidity = AppConfig2.getDataValidity(App.getInstance());

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // getPresenter() is cast to FoundPresenter throughout, so the presenter made here must be
        // one.
        return createFoundPresenter();
    }

    public static FoundFragment newInstance(String templateId) {
        Bundle args = new Bundle();
        args.putString(TEMPLATE_ID_ARG, templateId);
        FoundFragment fragment = new FoundFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null when the fragment is made with the plain constructor; the
        // exception is caught and templateId stays null, so requestData falls back to the shop
        // layout's template.
        try {
            templateId = getArguments().getString(TEMPLATE_ID_ARG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        requestData(true);
    }

    @Override
    protected void onInitView() {
        // initAdapters uses modularAdapter, which initRecyclerView creates, so initRecyclerView
        // must run first; in the other order modularAdapter.setStyle would throw. initAdapters
        // also sets its refresh listener after initRefresh sets its own.
        initRefresh();
        initRecyclerView();
        initAdapters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made before the base view is created; initAdapters later replaces it with a loader built
        // from the activity.
        customAdapterLoader = new CustomAdapterLoader(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initAdapters() {
        dataList = new ArrayList<>();

        // Seeds the coordinates from the app instance so that a request made before the first fix
        // still carries a location.
        longitude = App.getInstance().customerLng;
        latitude = App.getInstance().customerLat;
        LogUtil.debug("longitude =" + longitude + ",latitude = " + latitude);

        subbranchAdapter = new SubbranchListAdapter(R.layout.item_more_subbranch);

        // Opens the store's detail screen with the clicked item as a serializable extra under
        // "subbranchInfo"; a null item is ignored.
        subbranchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubbranchInfoBean subbranchInfo = subbranchAdapter.getItem(position);
                if (subbranchInfo != null) {
                    MobclickAgent.onEvent(getContext(), "discoverBranchDetailEvent");

                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewSubbranchInfoActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("subbranchInfo", subbranchInfo);
                    intent.putExtras(bundle);

                    getContext().startActivity(intent);
                }
            }
        });

        // Each load-more on the store list asks for the next page by calling requestData with
        // isRefresh false.
        subbranchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        }, mainEx);

        customAdapterLoader = new CustomAdapterLoader(getActivity(), this);
        modularAdapter.setStyle(1);
        modularAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // In module mode more pages are requested only after the first list has loaded,
                // and paging is ended at once before that; in store mode this listener does
                // nothing.
                if (loadMode == -1) {
                    if (isLoadedFirst) requestData(false);
                    else modularAdapter.loadMoreEnd(true);
                }
            }
        }, mainEx);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Posted on every pull, whether or not data is then refetched.
                AppEventHelper.postRefreshEvents();
                if (lastDataLoadTime != null) {
                    long lastTime = lastDataLoadTime;
                    long nowTime = System.currentTimeMillis();
                    // 数据仍在有效期内时不重新请求
                    long validTime = dataValidity * 60 * 1000;
                    if (nowTime - lastTime < validTime) {
                        mSmartRefreshLayout.finishRefresh(true);
                    } else {
                        requestData(true);
                    }
                } else {
                    requestData(true);
                }
            }
        });



    }

    private void initRefresh() {
        mSmartRefreshLayout.c(false);
        mSmartRefreshLayout.e(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mainEx.setLayoutManager(layoutManager);
        // This adapter stays on the list until the first store page swaps in subbranchAdapter.
        modularAdapter = new ModularAdapter(dataList, getContext());
        modularAdapter.setStyle(0);
        modularAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        }, mainEx);
        mainEx.setAdapter(modularAdapter);
    }

    /**
     * isRefresh goes to the presenter and comes back in the callbacks, which replace the adapter
     * data when it is true and append when it is false.
     */
    private void requestData(boolean isRefresh) {
        // Posted before the network check, so the events go out even when no request is made.
        AppEventHelper.postRefreshEvents();

        // With no network the loading state is cleared, the refresh indicator is finished and a
        // toast is shown.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            hideLoading();
            mSmartRefreshLayout.finishRefresh();
            ToastUtil.showNetworkError(getActivity());
            return;
        }
        if (loadMode == -1 && android.text.TextUtils.isEmpty(templateId)) {
            // The tab made without a template takes the found template of the shop's layout.
            templateId = ShopLayoutCache.getFoundTemplateId(getContext());
            if (android.text.TextUtils.isEmpty(templateId)) {
                // loadFoundTemplate calls requestData again once the layout request answers, so
                // this return ends the current pass without a request.
                loadFoundTemplate(isRefresh);
                return;
            }
        }
        // Example: loadMode -1 with templateId "t1" loads modules for that template; loadMode 1
        // loads the store list with the current coordinates and address.
        if (loadMode == -1) {
            ((FoundPresenter) getPresenter()).loadHomeData(isRefresh, AppConfig.getCustomerId(),
                    longitude, latitude, AppConfig.getStoreId(),
                    templateId, customAdapterLoader);
        } else {
            ((FoundPresenter) getPresenter()).loadSubbranchList(isRefresh, longitude, latitude, address);
        }

    }

    /** Reads the shop's layout for the found template, then loads; no template lists the stores. */
    private void loadFoundTemplate(final boolean isRefresh) {
        ApiClient.getInstance().getCustomLayoutType(AppConfig.getStoreId(), new BaseApiRequest(getContext(), false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The parsed layout is cached so that a later pass can read the found template id
                // from ShopLayoutCache without another request.
                CustomerLayoutTypeBean layout = JsonParser2.getInstance().fromJson(response.getResult(), CustomerLayoutTypeBean.class);
                ShopLayoutCache.save(getContext(), layout);
                // A null layout or an empty template id sets loadMode to 1, so the recursive
                // requestData loads stores; a non-empty id skips the cache lookup there and loads
                // modules.
                templateId = layout == null ? null : layout.getFoundTemplateId();
                if (android.text.TextUtils.isEmpty(templateId)) {
                    loadMode = 1;
                }
                requestData(isRefresh);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // A failed layout request switches the tab to stores rather than leaving it
                // without data.
                loadMode = 1;
                requestData(isRefresh);
            }

            @Override
            public void onState(int state) {
                if (state == STATE_FAILED) {
                    loadMode = 1;
                    requestData(isRefresh);
                }
            }
        });
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Each time the tab becomes visible a new fix is requested; it only updates the fields and
        // starts no request, so the next refresh or page uses it.
        requestLocation();
    }

    private void requestLocation() {
        MapHelper.checkPermissionsAndLocate(getActivity(), new LocationListener() {
            @Override
            public void onLocated(LocationInfo locationInfo) {
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
                address = locationInfo.getAddress();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mainEx != null && modularAdapter != null) {
            modularAdapter.release();
        }
        // Checked first so that a fragment that is not registered skips the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHomeDataLoaded(boolean isRefresh, ApiResponse apiResponse) {
        // Refresh is re-enabled and the indicator closed before the null check, so a null response
        // still ends the pull.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();

        if (apiResponse == null) return;
        try {
            // Reads the total count and the module list as a raw JSON string, then hands parsing
            // to the loader; a JSON error leaves total unchanged and adds no data.
            total = apiResponse.getInt("total");
            String dataList = apiResponse.getResultString("homeDataList");

            customAdapterLoader.parseHomeData(isRefresh, dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoreDataLoaded(List<BaseDataBean> baseDataBeanList) {

    }

    @Override
    public void onHomeListLoaded(boolean isRefresh, List<BaseDataBean> dataBeanList) {
        if (getActivity() != null) ((BaseActivity) getActivity()).hideLoading();
        // When the presenter holds zero modules, the tab switches to the store list and reloads it
        // from the first page; no module data is shown and lastDataLoadTime stays unset.
        if (((FoundPresenter) getPresenter()).getModuleCount() == 0) {
            loadMode = 1;
            requestData(true);
            return;
        }
        // Recording the time here starts the validity window that the refresh listener checks.
        lastDataLoadTime = System.currentTimeMillis();
        loadMode = -1;
        isLoadedFirst = true;
        if (isRefresh) modularAdapter.setNewData(dataBeanList);
        else modularAdapter.addData(dataBeanList);
        // Example: with total 25 and pages of 10, after the first page 10 < 25 and paging
        // continues; after the third page 25 is not below 25 and loading ends; an empty page ends
        // it at once.
        if (dataBeanList.size() != 0 && modularAdapter.getData().size() < total)
            updateLoadMoreStateByPage(isRefresh, modularAdapter, total, ((FoundPresenter) getPresenter()).getPageSize());
        else {
            modularAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void onHomeDataLoadFailed() {
        // Each failure handler hides loading, re-enables refresh and closes the indicator, leaving
        // the list as it was.
        if (getActivity() != null) ((BaseActivity) getActivity()).hideLoading();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onSubbranchLoadFailed() {
        if (getActivity() != null) ((BaseActivity) getActivity()).hideLoading();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onHomeListLoadFailed() {
        if (getActivity() != null) ((BaseActivity) getActivity()).hideLoading();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onSubbranchLoaded(boolean isRefresh, List<SubbranchInfoBean> infoBeanList, int totalNumber) {
        if (getActivity() != null) ((BaseActivity) getActivity()).hideLoading();
        // The first store page swaps the list from modularAdapter to subbranchAdapter and sets the
        // location flag once; later pages clear the data on refresh and then append.
        if (mainEx.getAdapter() != subbranchAdapter) {
            mainEx.setAdapter(subbranchAdapter);

            // Only both coordinates at 0 count as no location; for example 31.2 and 0 still
            // enables it.
            boolean isEnableLocation = latitude != 0 || longitude != 0;
            subbranchAdapter.setLocationEnabled(isEnableLocation);
            subbranchAdapter.setNewData(infoBeanList);
        } else {
            if (isRefresh) subbranchAdapter.getData().clear();
            subbranchAdapter.addData(infoBeanList);
        }

        // The empty view is set once the store adapter holds no items after this page.
        if (subbranchAdapter.getItemCount() == 0)
            subbranchAdapter.setEmptyView(R.layout.empty_view_found_all_empty);

        mSmartRefreshLayout.finishRefresh(true);
        // Example: with totalNumber 12, a data size of 12 ends paging and a size of 10 keeps it
        // open for the next page.
        if (subbranchAdapter.getData().size() == totalNumber)
            subbranchAdapter.loadMoreEnd();
        else subbranchAdapter.loadMoreComplete();
    }

    @NonNull
    public FoundPresenter createFoundPresenter() {
        return new FoundPresenter(getContext());
    }

}
