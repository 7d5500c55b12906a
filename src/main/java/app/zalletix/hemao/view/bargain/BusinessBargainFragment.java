/*
 * Shows a paged list of bargain offers and lets the user act on them. newInstance stores the
 * bargain type, an excluded bargain id and a started flag as arguments, and onInit reads them
 * before building the list. A full reload runs only when a sticky BargainEvent arrives, and later
 * pages come from the adapter's load-more callback; both go through loadBargains, and every list
 * response or error is re-posted on the default EventBus. A button tap stores that row's ids and
 * view in fields, and the later SKU, dialog and order callbacks read those fields, so they act on
 * the most recently tapped row.
 */
package app.zalletix.hemao.view.bargain;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.BargainEvent;
import app.zalletix.hemao.model.javabean.bargain.BargainListBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.presenter.productDetail.BargainActionListener;
import app.zalletix.hemao.presenter.productDetail.ProDetailCartPresenter;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessBargainFragment extends BaseFragment2
        implements BargainListContract.BargainListView, NewProdetailSkuDialog.SkuDialogListener {

    /**
     * loadBargains passes TYPE_STARTED as its last argument when isStart is true, and
     * TYPE_NOT_STARTED otherwise.
     */
    public static final String TYPE_NOT_STARTED = "1";
    private static final String ARGUMENT_BARGAIN_TYPE_KEY = "ARGUMENT_BARGAIN_TYPE";
    private static final String EXCLUDE_BARGAIN_ID_KEY = "EXCLUDE_BARGAIN_ID";
    private static final String IS_START_KEY = "IS_START";
    private static final String TYPE_STARTED = "2";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private boolean pendingFirstLoad = true;
    private BargainAdapter bargainAdapter;
    private String bargainType;
    private String excludeBargainId;
    private boolean isStart = false;
    private SkuPresenter skuPresenter;
    private ProDetailCartPresenter bargainListPresenter;
    private NewProdetailSkuDialog skuDialog;
    /**
     * The child-click listener sets these; submitBargainRequest and placeBargainOrder read them
     * instead of a list position.
     */
    private View clickedView;
    private String selectedItemId, selectedBargainId;
    /**
     * Inflated once in initListViews; showEmptyView attaches it again whenever the list ends up
     * with no rows.
     */
    private View emptyView;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Every list and button call later casts this presenter to BargainPresenter.
        return newBargainPresenter();
    }

    /**
     * This is the only place the arguments bundle is filled. onInit reads it without a null check,
     * so the fragment must be created through this method.
     */
    public static BusinessBargainFragment newInstance(String bargainType, String excludeBargainId, boolean isStart) {
        BusinessBargainFragment fragment = new BusinessBargainFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_BARGAIN_TYPE_KEY, bargainType);
        args.putString(EXCLUDE_BARGAIN_ID_KEY, excludeBargainId);
        args.putBoolean(IS_START_KEY, isStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupon;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onInit() {
        Bundle bundle = getArguments();
        bargainType = bundle.getString(ARGUMENT_BARGAIN_TYPE_KEY);
        excludeBargainId = bundle.getString(EXCLUDE_BARGAIN_ID_KEY);
        isStart = bundle.getBoolean(IS_START_KEY);
        // This registers onEvent, whose sticky BargainEvent triggers the only full reload, because
        // loadData is empty.
        EventBus.getDefault().register(this);
        initListViews();
    }

    @Override
    public void loadData() {
    }

    /**
     * isRefresh is passed through unchanged and comes back as the first argument of
     * onBargainListLoaded.
     */
    private void loadBargains(boolean isRefresh) {
        if (isStart) {
            ((BargainPresenter) getPresenter()).loadBargains(isRefresh, bargainType, excludeBargainId, TYPE_STARTED);
        } else {
            ((BargainPresenter) getPresenter()).loadBargains(isRefresh, bargainType, excludeBargainId, TYPE_NOT_STARTED);
        }
    }


    /**
     * A non-empty list replaces the rows on refresh and is appended otherwise; updateLoadState
     * then gets the parsed total and the presenter's hasMoreData. An empty or missing list on
     * refresh clears the rows. An empty list also ends load-more. For example, a refresh that
     * returns zero items sets an empty list, calls loadMoreEnd, and showEmptyView then shows the
     * placeholder.
     */
    @Override
    public void onBargainListLoaded(Boolean isRefresh, BargainListBean bean) {
        // Turns on the empty view that initListViews left off, so the placeholder only appears
        // once a response has arrived.
        bargainAdapter.isUseEmpty(true);
        // Every response is forwarded on the bus for other subscribers; a null bean goes out as an
        // empty one.
        EventBus.getDefault().post(bean != null ? bean : new BargainListBean());
        if (bean != null && bargainAdapter != null) {
            if (CollectionUtils.isNotEmpty(bean.getBargainList())) {
                if (isRefresh) {
                    bargainAdapter.setNewData(bean.getBargainList());
                } else {
                    bargainAdapter.addData(bean.getBargainList());
                }
                updateLoadState(isRefresh, bargainAdapter, NumberUtils.toInt(bean.getTotal()), ((BargainPresenter) getPresenter()).hasMoreData());
            } else {
                if (isRefresh) {
                    bargainAdapter.setNewData(new ArrayList<BargainListBean.BargainListBeanItem>());
                }
                bargainAdapter.loadMoreEnd();
            }
        } else if (isRefresh) {
            if (bargainAdapter != null)
                bargainAdapter.setNewData(new ArrayList<BargainListBean.BargainListBeanItem>());
        }
        // This check runs after every branch, including a null bean during load-more, so any
        // response that leaves no rows shows the placeholder.
        if (CollectionUtils.isEmpty(bargainAdapter.getData())) {
            showEmptyView();
        }
    }

    /**
     * Attaches the placeholder again and resets the data to an empty list, so the adapter displays
     * it.
     */
    private void showEmptyView() {
        bargainAdapter.setEmptyView(emptyView);
        bargainAdapter.setNewData(new ArrayList<BargainListBean.BargainListBeanItem>());
    }

    /**
     * On an error, an empty bean is still posted so bus subscribers get a result, and the pending
     * load-more is marked as failed.
     */
    @Override
    public void onLoadError(ApiResponse error) {
        EventBus.getDefault().post(new BargainListBean());
        bargainAdapter.loadMoreFail();
    }

    /**
     * Submits the row stored by the last button tap for the current customer, with stock type
     * fixed at "0". Nothing is sent before initListViews has created skuPresenter.
     */
    @Override
    public void submitBargainRequest() {
        Map<String, Object> lParams = new HashMap();
        lParams.put("CustomerId", AppConfig.getCustomerId());
        lParams.put("BargainId", selectedBargainId);
        lParams.put("ItemId", selectedItemId);
        lParams.put("StockType", "0");
        if (skuPresenter != null)
            skuPresenter.submit(lParams);
    }

    /**
     * The dialog's keep action opens the bargain detail page for bargainDetailId.
     */
    @Override
    public void showKeepBargainDialog(final String bargainDetailId) {
        KeepBargainDialog cancelOrderDialog = new KeepBargainDialog((Activity) context, new KeepBargainDialog.OnKeepListener() {
            @Override
            public void onKeep() {
                ProductNavigator.startBargainDetail(context, bargainDetailId);
            }
        });
        cancelOrderDialog.show();
    }

    @NonNull
    public BargainPresenter newBargainPresenter() {
        return new BargainPresenter(context);
    }

    /**
     * Uses the bound mRecyclerView, so it must run after view binding. Every adapter and presenter
     * callback wired here reads the fields it creates.
     */
    private void initListViews() {
        bargainListPresenter = new ProDetailCartPresenter(getActivity());
        skuPresenter = new SkuPresenter(getActivity());
        skuDialog = new NewProdetailSkuDialog(getActivity());
        skuDialog.setActionListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list stops passing scroll gestures to a nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        bargainAdapter = new BargainAdapter(NumberUtils.toInt(bargainType),isStart);
        bargainAdapter.openLoadAnimation();
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView)emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_brand);
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("暂无活动");
        // Adds 100 dp of top padding, converted to pixels for this screen.
        emptyView.findViewById(R.id.custom_empty_view).setPadding(0, DisplayUtils.dip2px(getActivity(),100.0F), 0, 0);
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        bargainAdapter.setEmptyView(emptyView);
        // Kept off until the first response, so the list does not show as empty before any data
        // has loaded.
        bargainAdapter.isUseEmpty(false);
        bargainAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(bargainAdapter);
        bargainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBargains(false);
            }
        }, mRecyclerView);
        bargainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductNavigator.startProductDetail(context, bargainAdapter.getData().get(position).getLocalItemId(), bargainAdapter.getData().get(position).getBargainId(),"","");
            }
        });
        bargainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is stored before dispatching, because the later SKU and order callbacks
                // read these fields rather than the position.
                selectedItemId = bargainAdapter.getData().get(position).getLocalItemId();
                selectedBargainId = bargainAdapter.getData().get(position).getBargainId();
                clickedView = view;
                // Both button ids lead to the same presenter call with the row's bargain id. Any
                // other child view only updates the stored row.
                switch (view.getId()) {
                    case R.id.title_free_button_tv:
                        ((BargainPresenter) getPresenter()).onBargainButtonClick(bargainAdapter.getData().get(position).getBargainId());
                        break;
                    case R.id.title_normal_button_tv:
                        ((BargainPresenter) getPresenter()).onBargainButtonClick(bargainAdapter.getData().get(position).getBargainId());
                        break;
                }
            }
        });


        skuPresenter.setSkuInfoCallback(new SkuInfoCallback() {
            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean skuInfoBean) {
                if (skuInfoBean != null && skuDialog != null) {
                    // An item with SKU properties opens the selection dialog, and its onBuyNow
                    // later places the order with the chosen SkuId. An item without properties is
                    // ordered at once with SkuId "0".
                    if (skuInfoBean.getSkuProps().length > 0) {
                        // Before the dialog shows, ties the bean to the stored item, sets business
                        // type 4, and copies the bargain price into the member price of the bean
                        // and of each item info entry.
                        skuInfoBean.setLocalItemId(selectedItemId);
                        skuInfoBean.setBusinessType(4);
                        skuInfoBean.setMemberPrice(skuInfoBean.getBargainPrice());

                        for (int i = 0; i < skuInfoBean.getItemInfoList().length; i++) {
                            skuInfoBean.getItemInfoList()[i].setMemberPrice(skuInfoBean.getBargainPrice());
                        }
                        skuDialog.show(skuInfoBean, 1);
                        skuDialog.show();
                    } else {
                        placeBargainOrder("0");
                    }
                }
            }

            @Override
            public void onRequestFinished() {

            }

            @Override
            public void onProvincesLoaded(String msg) {

            }
        });

        bargainListPresenter.setListener(new BargainActionListener() {
            @Override
            public void onAddCartSuccess(int requestCode) {

            }

            @Override
            public void onOrderParamsReady(boolean isFromCart, String actionName, String result) {
                try {
                    if (TextUtils.equals(bargainType, "41")) {
                        ProductNavigator.startConfirmOrder(getActivity(), result);
                    } else if (TextUtils.equals(bargainType, "42")) {
                        JSONObject jsonObject = new JSONObject(result);
                        String bargainDetailId = jsonObject.optString("bargainDetailId");
                        if (!StringUtil.isEmpty(bargainDetailId)) {
                            ProductNavigator.startBargainDetail(getActivity(),
                                    bargainDetailId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOrderFailed(int requestCode, ApiResponse error, String msg) {
                // Error code "002" shows a fixed message; any other failure shows the server's
                // message.
                if (TextUtils.equals("002", error.getCode())) {
                    showToast("商品补货中~");
                } else {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onCartResult(int requestCode, ContentValues contentValues) {

            }

            @Override
            public void onCartNumUpdated(String actionName, int requestCode, int triggeredSource) {

            }
        });
    }

    /**
     * Builds a one-item order for the stored row and passes clickedView along. Type "41" goes to
     * submitBargainOrder and every other type to submitPreOrder. Because of string concatenation,
     * a null skuId becomes the text "null".
     */
    private void placeBargainOrder(String skuId) {
        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", "" + AppConfig.getCustomerId());
        map.put("ItemId", selectedItemId);
        map.put("ItemCount", "1");
        map.put("SkuId", "" + skuId);
        map.put("BargainId", selectedBargainId);

        if (TextUtils.equals(bargainType, "41")) {
            bargainListPresenter.submitBargainOrder(clickedView, map);
        } else {
            bargainListPresenter.submitPreOrder(clickedView, map);
        }
    }

    // Reloads the list and consumes the sticky event.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BargainEvent event) {
        loadBargains(true);
        // Removing the sticky event after reloading stops it from triggering another reload for a
        // subscriber that registers later.
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the SKU dialog. Its map must hold a non-null SkuId entry, or toString throws.
     */
    @Override
    public void onBuyNow(Map<String, Object> parms, Button btn) {
        placeBargainOrder(parms.get("SkuId").toString());
    }

    @Override
    public void onAddToCart(Map<String, Object> parms, Button btn) {

    }
}
