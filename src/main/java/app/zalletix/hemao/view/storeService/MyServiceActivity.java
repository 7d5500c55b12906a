/*
 * Lists the current customer's service orders in a paged RecyclerView backed by
 * ServiceOrderListPresenter, and opens ServiceOrderDetailActivity for a tapped row. Every load
 * goes through loadOrders. A refresh happens on each onResume and on a sticky ServiceEvent of type
 * 1, and another page is requested when the adapter asks for load-more. The presenter answers
 * through showOrderList, which replaces or appends rows and hands the paging check to
 * checkLoadMore. EventBus registration starts in initView and ends in onDestroy.
 */
package app.zalletix.hemao.view.storeService;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderDetailBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderListBean;
import app.zalletix.hemao.presenter.service.ServiceOrderListContract;
import app.zalletix.hemao.presenter.service.ServiceOrderListPresenter;
import app.zalletix.hemao.view.storeService.order.ServiceEvent;
import app.zalletix.hemao.view.storeService.order.ServiceOrderDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的服务: the customer's service orders, newest first; a row opens the order (its codes,
 * cancel and refund).
 */
public class MyServiceActivity extends BaseActivity2<ServiceOrderListPresenter> implements ServiceOrderListContract.ServiceOrderListView {

    /**
     * Created in initView before EventBus registration; the row click and showOrderList read it.
     */
    private BaseQuickAdapter<ServiceOrderDetailBean, BaseViewHolder> adapter;

    @NonNull
    @Override
    public ServiceOrderListPresenter createPresenter() {
        return new ServiceOrderListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        getToolbarHelper().setupToolbar(toolbar, true);
        setToolbarTitle(toolbar, "我的服务");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ServiceOrderDetailBean, BaseViewHolder>(R.layout.item_my_service_order, new ArrayList<ServiceOrderDetailBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceOrderDetailBean item) {
                ImageLoader.getInstance().displayImage(item.getPicUrl(), R.drawable.ic_default_pro_bg, (ImageView) helper.getView(R.id.service_pic_iv));
                // Date and time share one label, separated by a space, and the amount gets a ¥
                // prefix.
                helper.setText(R.id.service_name_tv, item.getServiceName())
                        .setText(R.id.service_status_tv, item.getStatusName())
                        .setText(R.id.service_store_tv, item.getStoreName())
                        .setText(R.id.service_time_tv, item.getServiceDate() + " " + item.getServiceTime())
                        .setText(R.id.service_amount_tv, "¥" + item.getOrderAmount());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOrders(false);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Intent intent = new Intent(MyServiceActivity.this, ServiceOrderDetailActivity.class);
                // Passes the row's service id under the key ORDER_ID.
                intent.putExtra("ORDER_ID", adapter.getItem(position).getServiceId());
                startActivity(intent);
            }
        });
        // Registered only after the adapter exists, because EventBus delivers a pending sticky
        // event during registration and onEvent may then reload the list at once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        // onResume also makes the first load, since initView itself requests nothing.
        super.onResume();
        // Again on each return: an order cancelled or refunded meanwhile shows its new state.
        loadOrders(true);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches an activity that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sent on to this list after an order was made: the list loads afresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ServiceEvent event) {
        // The sticky copy is removed first, so the event is handled once and not delivered again
        // when a subscriber registers later. Types other than 1 are consumed and dropped.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType() == 1 && adapter != null) {
            loadOrders(true);
        }
    }

    private void loadOrders(boolean refresh) {
        // refresh is passed through to the presenter and comes back as isRefresh in showOrderList;
        // the last argument is always empty here.
        getPresenter().loadOrderList(refresh, String.valueOf(AppConfig.getCustomerId()), "");
    }

    @Override
    public void showOrderList(boolean isRefresh, ServiceOrderListBean listBean) {
        if (isRefresh) {
            // A refresh replaces all rows; a load-more appends the new page after them.
            adapter.setNewData(listBean.getServiceOrderList());
        } else {
            adapter.addData(listBean.getServiceOrderList());
        }
        // The server sends the total as text, and it is converted with NumberUtils before the
        // paging check together with the presenter's page size.
        checkLoadMore(isRefresh, adapter, NumberUtils.toInt(listBean.getTotal()), getPresenter().getPageSize());
        // The empty view is set only when no rows remain after the update, as on a first page with
        // no orders.
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(R.layout.empty_view_custom_default);
        }
    }
}
