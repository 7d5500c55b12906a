/*
 * Shows one service order, named by the "ORDER_ID" extra, and lets the customer act on it.
 * initView builds the service code list and the cancel and refund buttons but loads nothing.
 * onResume asks ServiceOrderPresenter for the order every time the screen comes back, so the
 * detail is fresh after the refund screen or any other screen closes. showServiceOrderDetail fills
 * the fields, replaces the codes and shows cancel or refund only when the order's flags allow it.
 * Cancelling goes straight to ApiClient and reloads the order on success.
 */
package app.zalletix.hemao.view.storeService.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.model.javabean.storeService.ServiceCode;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderDetailBean;
import app.zalletix.hemao.presenter.service.ServiceOrderContract;
import app.zalletix.hemao.presenter.service.ServiceOrderPresenter;
import app.zalletix.hemao.view.ServiceCodeDialog;
import app.zalletix.hemao.view.storeService.refund.ServiceRefundActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.ArrayList;

/**
 * 服务单详情: a service order ("ORDER_ID"): the service, store and time booked, its state, its
 * service codes (a tap shows the code to scan), and cancelling or refunding it while it may be.
 */
public class ServiceOrderDetailActivity extends BaseActivity2<ServiceOrderPresenter> implements ServiceOrderContract.ServiceOrderView {

    /**
     * Read once from the intent; used for loading, cancelling and the refund screen.
     */
    private String orderId;
    /**
     * An inline adapter, since each row's label depends on its position.
     */
    private BaseQuickAdapter<ServiceCode, BaseViewHolder> codeAdapter;

    @NonNull
    @Override
    public ServiceOrderPresenter createPresenter() {
        return new ServiceOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order_detail;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "服务单详情");
        orderId = getIntent().getStringExtra("ORDER_ID");
        RecyclerView codeRv = findViewById(R.id.service_code_rv);
        codeRv.setLayoutManager(new LinearLayoutManager(this));
        codeRv.setNestedScrollingEnabled(false);
        codeAdapter = new BaseQuickAdapter<ServiceCode, BaseViewHolder>(R.layout.item_service_code, new ArrayList<ServiceCode>()) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceCode item) {
                // The label uses the adapter position plus one, so the third code reads "服务码3：".
                helper.setText(R.id.service_code_num_tv, "服务码" + (helper.getAdapterPosition() + 1) + "：")
                        .setText(R.id.service_code_tv, item.getServiceCode());
            }
        };
        codeRv.setAdapter(codeAdapter);
        codeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The code is taken from the adapter at the tapped position.
                ServiceCode code = codeAdapter.getItem(position);
                // Opens the shared ServiceCodeDialog with the code's QR and bar code URLs, the
                // date label joined to the time with a full-width colon, and the code itself; the
                // last argument is passed as 0.
                ServiceCodeDialog.getInstance().show(ServiceOrderDetailActivity.this, code.getServiceQrCodeUrl(), code.getServiceBarCodeUrl(),
                        code.getDateTips() + "：" + code.getServiceTime(), code.getServiceCode(), 0);
            }
        });
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
        findViewById(R.id.refund_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund screen receives this order's id under the key "SERVICE_ID".
                startActivity(new Intent(ServiceOrderDetailActivity.this, ServiceRefundActivity.class).putExtra("SERVICE_ID", orderId));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume as well, which is the screen's only initial load, and again
        // each time it returns.
        getPresenter().loadServiceOrder("", orderId);
    }

    private void cancelOrder() {
        // The cancel request goes directly through ApiClient rather than the presenter. A failed
        // cancel gets only the base request's handling.
        ApiClient.getInstance().cancelServiceOrder(orderId, new BaseApiRequest(this, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                showToast("预约已取消");
                // After a successful cancel, the order is reloaded so its state and buttons
                // reflect the change.
                getPresenter().loadServiceOrder("", orderId);
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    @Override
    public void showServiceOrderDetail(ServiceOrderDetailBean order) {
        ((TextView) findViewById(R.id.service_status_tv)).setText(order.getStatusName());
        ((TextView) findViewById(R.id.service_name_tv)).setText(order.getServiceName());
        ((TextView) findViewById(R.id.service_store_tv)).setText(order.getStoreName() + " " + order.getStoreAddress());
        ((TextView) findViewById(R.id.service_time_tv)).setText(order.getServiceDate() + " " + order.getServiceTime());
        ((TextView) findViewById(R.id.service_num_tv)).setText("x" + order.getItemNum());
        ((TextView) findViewById(R.id.service_amount_tv)).setText("¥" + order.getOrderAmount());
        // setNewData replaces the previous codes on each reload rather than appending.
        codeAdapter.setNewData(order.getServiceCodeList());
        // The flags are compared with 1: any other value, such as 0, hides the button, and each
        // reload sets the visibility again.
        findViewById(R.id.cancel_tv).setVisibility(order.getIsCanCancel() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.refund_tv).setVisibility(order.getIsCanRefund() == 1 ? View.VISIBLE : View.GONE);
    }
}
