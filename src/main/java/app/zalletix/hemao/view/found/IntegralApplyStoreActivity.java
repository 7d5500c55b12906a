/*
 * Lists the stores that apply to the voucher record whose id arrives as the "recordId" extra, with
 * a header giving their total. initView checks the id and login, asks for location, sets up the
 * refresh layout and list, and then starts a refresh. Every refresh calls loadStores, which sends
 * the id and the app's stored customer coordinates to IntegralApplyStorePresenter. The presenter
 * answers through showStore or onLoadFailed, which close the refresh indicator and fill or clear
 * the list. Tapping a store opens it on a map screen.
 */
package app.zalletix.hemao.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.found.IntegralApplyStoreBean;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;
import app.zalletix.hemao.sdk.map.LocationListener;
import app.zalletix.hemao.sdk.map.MapHelper;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

import welrevio.amapcenter.LocationInfo;

public class IntegralApplyStoreActivity extends BaseActivity2 implements IntegralApplyStoreContract.IntegralApplyStoreView {

    private final static String TAG = "IntegralApplyStoreActivity";

    @Bind(R.id.toolbar_layout)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private VoucherStoreAdapter storeAdapter;
    private TextView headerTitle;
    private String recordId;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // loadStores casts getPresenter() to IntegralApplyStorePresenter, so the presenter made
        // here must be one.
        return createStorePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_apply_store;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, true);
    }

    @Override
    protected void initView() {

        initToolbar();
        setToolbarTitle(mToolbar, "适用门店");

        Intent intent = getIntent();
        if (intent != null) {
            recordId = intent.getStringExtra("recordId");
        }
        // A missing intent or id, or an unbound customer, closes the screen with a toast, and the
        // return keeps the rest of initView from running on a finishing activity.
        if (StringUtil.isEmpty(recordId)) {
            showToast("请提供券ID");
            finish();
            return;
        }
        if (!AppConfig.isCustomerBound()){
            showToast("请先登录");
            finish();
            return;
        }

        initLocation();
        initRefreshLayout();
        initRecyclerView();

        // autoRefresh fires the refresh listener, so the first load goes through loadStores just
        // like every later pull.
        mRefreshLayout.autoRefresh();
    }

    private void initLocation() {
        MapHelper.checkPermissionsAndLocate(this, new LocationListener() {
            @Override
            public void onLocated(LocationInfo locationInfo) {

            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadStores();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        storeAdapter = new VoucherStoreAdapter();

        storeAdapter.bindToRecyclerView(mRecyclerView);

        addHeaderView();
        addEmptyView();
        // All stores arrive in one result with no paging, so load-more is ended from the start.
        storeAdapter.loadMoreEnd(true);
        // The empty view stays hidden until showStore or onLoadFailed turns it on, so the list
        // shows no empty page before the first answer.
        storeAdapter.isUseEmpty(false);

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the tapped store in SubbranchMapActivity, passed as a serializable extra
                // under "detail_subbranch_info".
                SubbranchInfoBean subbranchInfo = storeAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(context, SubbranchMapActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", subbranchInfo);
                intent.putExtras(bundle);

                startActivity(intent);

            }
        });
    }

    private void addHeaderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_list_head,null);
        storeAdapter.setHeaderView(view);
        headerTitle = (TextView) view.findViewById(R.id.store_list_head_title);
        // Hidden until showStore has a total to show.
        headerTitle.setVisibility(View.GONE);
    }

    private void addEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        storeAdapter.setEmptyView(view);
    }

    @NonNull
    public IntegralApplyStorePresenter createStorePresenter() {
        return new IntegralApplyStorePresenter(context);
    }

    private void loadStores() {
        // Only both stored coordinates at 0 hide distances; for example 0 and 121.5 still shows
        // them.
        if (App.getInstance().customerLng == 0 && App.getInstance().customerLat == 0) {
            storeAdapter.setShowDistance(false);
        } else {
            storeAdapter.setShowDistance(true);
        }

        ((IntegralApplyStorePresenter) getPresenter()).loadApplyStore(recordId, App.getInstance().customerLat, App.getInstance().customerLng);
    }

    @Override
    public void showStore(IntegralApplyStoreBean applyStoreBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        storeAdapter.isUseEmpty(true);
        // A null result still ends the pull and enables the empty view, but leaves the header and
        // list unchanged.
        if (applyStoreBean == null) return;
        // Example: a total of 8 sets the header to "全部8家门店".
        headerTitle.setText("全部" + applyStoreBean.getTotal() + "家门店");
        headerTitle.setVisibility(View.VISIBLE);
        storeAdapter.setNewData(applyStoreBean.getStoreList());
    }

    @Override
    public void onLoadFailed() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        storeAdapter.isUseEmpty(true);
        // On failure the refresh indicator is finished and the list is cleared to show the empty
        // view.
        storeAdapter.setNewData(new ArrayList<>());
    }

    @Override
    public void showError(String message) {
        // Errors from the presenter are shown as a toast.
        showToast(message);
    }
}
