/*
 * A bottom dialog that shows a paged list of stores loaded through StoreListPresenter. Tapping a
 * row hands the store to the listener and closes the dialog. Tapping a child view in a row offers
 * to call the store after asking for the call permission. loadStores saves the filter values that
 * pull-to-refresh and load-more then reuse. The presenter reports each page through
 * onStoreListLoaded, which replaces or appends rows and sets the load-more state. loadStores needs
 * the presenter that initData creates.
 */
package app.zalletix.hemao.view.bargain.product;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.StoreBean;
import app.zalletix.hemao.view.customView.CallDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.androidframe.permission.PermissionHelper;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.module.g.BaseDialog;
import com.sylarix.module.network.ApiResponse;

import java.util.List;

public class BarginStoreListDialog extends BaseDialog implements BarginStoreContract.StoreListView {

    @Bind(R.id.rcy_store)
    RecyclerView rcyStore;
    @Bind(R.id.srl_store)
    WelreVioSwipeRefreshLayout srlStore;

    /**
     * context3 holds the activity passed to the constructor and is used for the layout manager,
     * adapter, presenter and toasts.
     */
    private Context context3;

    private StoreListPresenter storeListPresenter;
    private StoreListAdapter storeListAdapter;
    private OnStoreSelectedListener storeSelectedListener;
    private CallDialog callDialog;
    private String callTelephone;
    /**
     * These filters are set by the latest loadStores call and are sent again on every refresh and
     * load-more.
     */
    private String regionId;
    private String cityId;
    private String streetId;
    private String keyword;
    private String sortType;

    /**
     * The window is anchored to the bottom, full width and two thirds of the screen height. Fields
     * are bound before init() so any setup it triggers can use rcyStore and srlStore.
     */
    public BarginStoreListDialog(Activity activity) {
        super(activity, R.layout.layout_bargin_dialog_store_list_view, R.style.dialog_bottom);
        context3 = activity;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DisplayUtils.getScreenWidth((Context) activity);
            layoutParams.height = DisplayUtils.getScreenHeight((Context) activity)*2/3;
            window.setAttributes(layoutParams);
        }
        ButterKnife.bind(this, this);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        setupStoreList();
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter exists only after this runs, so loadStores, refresh and load-more all
        // depend on it.
        storeListPresenter = new StoreListPresenter(context3, this);
    }

    private void setupStoreList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context3);
        rcyStore.setLayoutManager(linearLayoutManager);

        storeListAdapter = new StoreListAdapter(context3);
        storeListAdapter.openLoadAnimation();
        rcyStore.setAdapter(storeListAdapter);

        storeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener a row tap does nothing, and the dialog also stays open.
                if (storeSelectedListener != null) {
                    storeSelectedListener.onStoreSelected(storeListAdapter.getData().get(position));
                    dismiss();
                }
            }
        });

        storeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click registered by the adapter leads to calling the phone number of
                // the store at that position.
                callStore(storeListAdapter.getData().get(position).getTelephone());
            }
        });

        srlStore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh passes true, so the result replaces the list rather than appending to
                // it.
                storeListPresenter.loadStoreList(true, regionId, cityId, streetId, keyword,sortType);
            }
        });

        storeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false, so the next page is appended to the rows already shown.
                storeListPresenter.loadStoreList(false, regionId, cityId, streetId, keyword,sortType);
            }
        });
    }

    @OnClick(R.id.iv_address_close)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void loadStores(String regionId, String cityId, String streetId, String keyword,String sortType) {
        this.regionId = regionId;
        this.cityId = cityId;
        this.streetId = streetId;
        this.keyword = keyword;
        this.sortType=sortType;
        // The first page is requested only after the filters are saved, so later refreshes use the
        // same filters.
        storeListPresenter.loadStoreList(true, regionId, cityId, streetId, keyword,sortType);
    }

    private void callStore(final String telephone) {
        // Without a phone number the user sees a toast and no dialog opens.
        if (StringUtil.isEmpty(telephone)) {
            ToastUtil.show(context3, "无法获取门店联系电话~");
            return;
        }
        // The call dialog is built once. Its confirm listener dials the telephone of the latest
        // call, and each call updates the displayed number.
        if (callDialog == null) {
            callDialog = new CallDialog((Activity) context);
            callDialog.setConfirmText("呼叫");
            callDialog.setConfirmTextColor(Color.parseColor("#ff5252"));
            callDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callTelephone));
                    // The call activity starts only once CALL_PHONE is granted. A denial closes
                    // the dialog and shows a toast instead.
                    PermissionHelper permissionHelper = new PermissionHelper.Builder(context).listener(new PermissionListener() {
                        @Override
                        public void onGranted() {
                            context.startActivity(intentCall);
                            callDialog.dismiss();
                        }

                        @Override
                        public void onDenied() {
                            callDialog.dismiss();
                            ToastUtil.show(context, "权限请求失败");
                        }
                    }).build();
                    // The helper takes groups of permissions; here there is a single group holding
                    // CALL_PHONE.
                    permissionHelper.request(new String[][]{{Manifest.permission.CALL_PHONE}});
                }
            });
            callDialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
        }
        // callTelephone is updated before show, so the number shown and the number dialled match
        // for this call.
        callTelephone = telephone;
        callDialog.setPhoneNumber(telephone);
        callDialog.show();
    }

    public void setStoreSelectedListener(OnStoreSelectedListener storeSelectedListener) {
        this.storeSelectedListener = storeSelectedListener;
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onStoreListLoaded(boolean refresh, List<StoreBean> list, int total) {
        // A refresh stops the spinner and replaces all rows, while a later page is appended.
        if (refresh) {
            srlStore.stopRefreshing(true);
            storeListAdapter.setNewData(list);
        } else {
            storeListAdapter.addData(list);
        }

        // On refresh a total of 10 or less is treated as a single page and ends load-more with its
        // footer hidden. For later pages, with total 25: 20 rows loaded calls loadMoreComplete,
        // and 30 rows reaching 25 or more calls loadMoreEnd.
        if (refresh) {
            //如果刷新数量小于分页数量
            if (total <= 10) {
                storeListAdapter.loadMoreEnd(true);
            }
        } else if (storeListAdapter.getData().size() >= total) {
            storeListAdapter.loadMoreEnd();
        } else {
            storeListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDeliveryListLoaded(ApiResponse apiResponse) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The dialog calls this when a row is tapped, just before closing.
     */
    public interface OnStoreSelectedListener {
        void onStoreSelected(StoreBean storeBean);
    }

}
