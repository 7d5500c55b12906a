/*
 * Shows one tab of online orders, filtered by the order type given at creation, as a list that
 * supports pull-to-refresh and loading more pages of expanded order rows. The presenter loads
 * pages and calls back into the OrderView methods, which fill the adapter and track paging.
 * Depending on the order's state, a row button opens a pickup code, starts payment, confirms
 * receipt, opens a review or shows logistics. Payment takes two steps: the tapped order is
 * remembered and its pay details are loaded. An order with gifts then goes through a dialog and a
 * refund step before the pay screen opens.
 */
package app.zalletix.hemao.view.order.orderList;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseFragment2;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;
import app.zalletix.hemao.model.javabean.order.OrderListBean;
import app.zalletix.hemao.model.javabean.order.OrderOffLineListBean;
import app.zalletix.hemao.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.hemao.presenter.order.OrderContract;
import app.zalletix.hemao.presenter.order.OrderPresenter;
import app.zalletix.hemao.presenter.order.OrderStatusHelper;
import app.zalletix.hemao.view.evaluate.EvaluateDetailActivity;
import app.zalletix.hemao.view.order.offlineOrder.OrderOffGoodsCodeDialog;
import app.zalletix.hemao.view.order.orderDetail.ConfirmReceiveDialog;
import app.zalletix.hemao.view.order.orderDetail.GiftDisabledDialog;
import app.zalletix.hemao.view.order.orderDetail.ScanPurchaseOrderHandler;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.ResourceUtil;
import com.sylarix.module.network.ApiResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线上订单 子tab
 */
public class OrdersOnlineChildFragment extends BaseFragment2 implements OrderContract.OrderView {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Order type this tab lists, read from the arguments. It is sent to the presenter and matched
     * against refresh broadcasts.
     */
    private int dataType;
    private OrderBillAdapter orderAdapter;
    private ConfirmReceiveDialog confirmReceiveDialog;
    private OrderOffGoodsCodeDialog goodsCodeDialog;

    /**
     * Order chosen for payment. It is set before pay details are requested and read later by the
     * pay callbacks and the gift dialog's continue button.
     */
    private OrderBean pendingPayOrder;

    /**
     * Running count of list rows beyond the order count, that is, rows added when orders are
     * expanded. It is reset on refresh and added to the total when working out whether more pages
     * remain.
     */
    private int loadedCount;

    /**
     * Maps a broadcast tab index to an order type, in the same order as the parent's tabs; for
     * example, index 2 maps to type 3.
     */
    private int[] tabTypes = new int[]{0, 1, 3, 5};
    private GiftDisabledDialog giftDisabledDialog;
    /**
     * itemOrderId list of the gifts in the last pay details. It is kept in a field because the
     * gift dialog's listener is created once and reads it at click time.
     */
    private String giftItemsJson;


    /**
     * The type goes into the arguments so it survives the system recreating the fragment, and
     * initFragment reads it back.
     */
    public static OrdersOnlineChildFragment newInstance(int dataType) {
        final Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        final OrdersOnlineChildFragment fragment = new OrdersOnlineChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pickup code dialog is dismissed, released and nulled so a later view creates a fresh
        // one; the gift dialog is released and nulled the same way.
        if (goodsCodeDialog != null) {
            if (goodsCodeDialog.isShowing()) {
                goodsCodeDialog.dismiss();
            }
            goodsCodeDialog.release();
            goodsCodeDialog = null;
        }
        if (giftDisabledDialog != null) {
            giftDisabledDialog.release();
            giftDisabledDialog = null;
        }
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public OrderPresenter newPresenter() {
        return new OrderPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recyclerview;
    }

    @Override
    protected void initFragment() {
        // getArguments must be non-null here, which holds for instances made by newInstance.
        dataType = getArguments().getInt("dataType");
        setupList();
        registerBroadcast(new IntentFilter("action_refresh_order"));
    }

    @Override
    protected void reloadData() {
        // autoRefresh shows the header and fires the refresh listener, which loads the first page.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        final int tabIndex = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
        // The index is checked before the action, so an intent without the extra (read as -1) or
        // with an out-of-range index is dropped whatever its action. Otherwise only the tab whose
        // own type equals the mapped type reloads; for example, index 3 reloads only the child
        // built with type 5.
        if (tabIndex < 0 || tabIndex >= tabTypes.length) {
            return;
        }
        if ("action_refresh_order".equals(action)) {
            if (dataType == tabTypes[tabIndex]) {
                loadOrders(true);
            }
        }
    }

    private void setupList() {
        // down-refresh
        MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(new int[]{
            ResourceUtil.getColor(R.color.main_color)
        });
        header.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.c(false);
        mRefreshLayout.e(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadOrders(true);
            }
        });

        // 列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; showOrderList adds rows through setNewData or addData.
        orderAdapter = new OrderBillAdapter(null);
        orderAdapter.openLoadAnimation();

        // 数据为空时显示
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyImageImageView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyImageImageView.setImageResource(R.drawable.empty_image_article);
        TextView emptyHintTextView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyHintTextView.setText("您还没有相关订单");
        orderAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first result arrives, so the hint does not show
        // before anything has loaded; showOrderList turns it on.
        orderAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(orderAdapter);

        // up-load
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while more rows load and showOrderList enables it
                // again, so a refresh and a load-more never run at once.
                mRefreshLayout.setEnableRefresh(false);
                loadOrders(false);
            }
        }, mRecyclerView);

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's expanded row list, so the bean is the one
                // behind the tapped row, whether head, goods or foot.
                OrderBean orderBean = orderAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_order_bill_action_btn:
                        handleOrderAction(orderBean);
                        break;
                    case R.id.order_bill_confirm_receiver_btn:
                        confirmReceive(orderBean);
                        break;
                    default:
                        break;
                }
            }
        });

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderBean orderBean = orderAdapter.getData().get(position);
                // Tapping any row opens the order detail for that row's tid.
                ProductNavigator.startOrderDetail((Context) getActivity(), orderBean.getTid());
            }
        });
    }

    /**
     * Chooses what the main row button does from the status text, delivery mode and status code.
     * The order of branches matters: a store-pickup order awaiting shipment shows its pickup code
     * before the payment and review checks are reached.
     */
    private void handleOrderAction(OrderBean orderBean) {
        int statusInt = orderBean.getOrderStatus();
        String statusStr = OrderStatusHelper.getOrderStatusText(orderBean, false);

        if ("待发货".equals(statusStr) && orderBean.isStorePicked()) {
            // 到店取 且 "待发货"， 显示取货码。
            if (goodsCodeDialog == null) {
                // Created on first use and then reused; onDestroyView releases it.
                goodsCodeDialog = new OrderOffGoodsCodeDialog(getContext());
            }
            goodsCodeDialog.showGoodsCode(orderBean);
        } else if (StringUtil.isEmpty(orderBean.getSendTime()) || orderBean.isStorePicked()
            || orderBean.isScanPurchaseOrder()) {

            // Reached when the order has no send time, is a store pickup, or is a scan purchase
            // order. Status codes not matched below do nothing.
            if (statusInt == 1) {
                // 待付款
                MobclickAgent.onEvent(getContext(), "memberPayOrderEvent");
                // Stored before the request so that showPayImmediate and showRefundProgress know
                // which order to pay.
                pendingPayOrder = orderBean;
                ((OrderPresenter) getPresenter()).loadPayImmediate(orderBean.getTid());
            } else if (statusInt == 3
                && orderBean.isScanPurchaseOrder()) {
                // Scan purchase orders in status 3 are handed to ScanPurchaseOrderHandler by tid.
                new ScanPurchaseOrderHandler(getContext()).handleOrder(orderBean.getTid());

            } else if (statusInt == 5
                && orderBean.isScanPurchaseOrder()) {
                // 扫码购订单，去评价。
                Intent intent = new Intent(getContext(), EvaluateDetailActivity.class);
                // Only the first goods entry is reviewed. Its fields are copied into the bean sent
                // to the review screen, with the store id turned into a string.
                OrderGoodsBean goodsBean = orderBean.getItemList()[0];
                OrderEvaluateBean orderEvaluate = new OrderEvaluateBean();
                orderEvaluate.setPicPath(goodsBean.getPicPath());
                orderEvaluate.setTitle(goodsBean.getTitle());
                orderEvaluate.setLocalItemId(goodsBean.getLocalItemId());
                orderEvaluate.setItemOrderId(goodsBean.getItemOrderId());
                orderEvaluate.setStoreId(goodsBean.getStoreId() + "");
                orderEvaluate.setSku(goodsBean.getProductSKU());
                intent.putExtra("orderEvaluate", orderEvaluate);
                getContext().startActivity(intent);
            }
        } else {
            // Orders that have a send time and are neither pickups nor scan purchases show
            // logistics. If there is a package list, one id per package opens the multi-package
            // screen, so two packages give an array of two ids. Without a package list, it falls
            // back to single-order logistics by tid.
            if (orderBean.getMultiPackageList() != null && orderBean.getMultiPackageList().size() != 0) {
                String[] pkIds = new String[orderBean.getMultiPackageList().size()];
                for (int i = 0; i < orderBean.getMultiPackageList().size(); i++) {
                    pkIds[i] = orderBean.getMultiPackageList().get(i).getPackageId();
                }
                ProductNavigator.startMultiPackageLogistics(getActivity(), pkIds, orderBean.getTid());
            } else {
                ProductNavigator.startLogistics(getActivity(), orderBean.getTid());
            }
        }
    }

    /**
     * refresh makes the presenter choose between the first page and the next page; results come
     * back through showOrderList.
     */
    private void loadOrders(boolean refresh) {
        ((OrderPresenter) getPresenter()).loadOrderList(refresh, AppConfig.getCustomerId(), dataType, "0");
    }

    // 确认收货
    private void confirmReceive(final OrderBean orderBean) {
        // The dialog and its listener are created once. The listener checks customer binding each
        // time it fires and does nothing when no customer is bound.
        if (confirmReceiveDialog == null) {
            confirmReceiveDialog = new ConfirmReceiveDialog(getActivity());
            confirmReceiveDialog.setListener(new ConfirmReceiveDialog.ConfirmReceiveListener() {
                @Override
                public void onConfirmReceive(String code) {
                    if (!AppConfig.isCustomerBound()) {
                        return;
                    }
                    ((OrderPresenter) getPresenter()).confirmReceiptAndShow(code, "" + AppConfig.getCustomerId());
                }
            });
        }
        confirmReceiveDialog.show(orderBean);
    }

    // #################### OrderView #################### //
    @Override
    public void showOfflineOrders(boolean refresh, OrderOffLineListBean message) {
        // Not used
    }

    @Override
    public void showOrderList(boolean refresh, OrderListBean message) {
        // Any result, even an empty one, turns the empty view and refresh back on and stops the
        // refresh header.
        orderAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (refresh) {
            loadedCount = 0;
        }

        if (message != null && !CollectionUtils.isEmpty(message.getOrderList())) {
            // expandMore turns each order into several rows, so the extra rows are counted: 10
            // orders expanded into 30 rows add 20 to loadedCount.
            List<OrderBean> orderList = message.expandMore();
            loadedCount += orderList.size() - message.getOrderList().size();
            if (refresh) {
                orderAdapter.setNewData(orderList);
            } else {
                orderAdapter.addData(orderList);
            }
            // After a refresh the server total is used as is. On later pages the extra rows are
            // added: a total of 50 with a loadedCount of 40 gives 90, which is passed with the
            // page size to updateLoadMoreState.
            int totalCount = refresh ? message.getTotal() : (message.getTotal() + loadedCount);
            updateLoadMoreState(refresh, orderAdapter, totalCount, ((OrderPresenter) getPresenter()).getPageSize());
        } else if (refresh) {
            // An empty first page clears the list so the empty view shows; an empty later page
            // leaves the current rows as they are.
            orderAdapter.setNewData(null);
        }
    }

    @Override
    public void showPayImmediate(OrderPayImmediateBean payImmediate) {
        // If the order has gifts, payment goes through the gift dialog; without gifts, the pay
        // screen opens straight away for the remembered order.
        if (payImmediate != null && !CollectionUtils.isEmpty(payImmediate.getGiftItemList())) {
            // 订单含赠品
            JSONArray jsonArray = new JSONArray();
            try {
                ArrayList<OrderGoodsBean> giftItemList = payImmediate.getGiftItemList();
                for (int i = 0; i < giftItemList.size(); i++) {
                    OrderGoodsBean orderGoodsBean = giftItemList.get(i);
                    // 判断赠品id是否为空
                    if (!StringUtil.isEmpty(orderGoodsBean.getItemOrderId())) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("itemOrderId", orderGoodsBean.getItemOrderId());
                        jsonArray.put(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any entries added before a JSONException are still kept.
            giftItemsJson = jsonArray.toString();

            // Created once; its listener reads pendingPayOrder and giftItemsJson at click time, so
            // it uses their current values rather than those from the first showing.
            if (giftDisabledDialog == null) {
                giftDisabledDialog = new GiftDisabledDialog(mContext);
                giftDisabledDialog.setContinueListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // Continue asks the presenter for the refund progress of the listed
                            // gifts, and showRefundProgress then opens the pay screen.
                            case R.id.continue_tv:
                                ((OrderPresenter) getPresenter()).loadRefundProgress(pendingPayOrder.getTid(), giftItemsJson);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            giftDisabledDialog.showGifts(payImmediate);

        } else {
            ProductNavigator.startOrderPay(getActivity(), pendingPayOrder);
        }
    }

    @Override
    public void showRefundProgress(ApiResponse message) {
        // Opens the pay screen for the remembered order whatever the response holds.
        ProductNavigator.startOrderPay(getActivity(), pendingPayOrder);
    }
}
