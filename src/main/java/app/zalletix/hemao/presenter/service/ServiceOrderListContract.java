package app.zalletix.hemao.presenter.service;

import android.content.Context;

import app.zalletix.hemao.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

import rx.Observable;

/**
 * View and data-source pair for the paged service order list.
 */
public interface ServiceOrderListContract {
    interface ServiceOrderListView extends BaseView {
        /**
         * 展示订单列表
         * @param isRefresh 是否是刷新请求
         * @param listBean 订单列表
         */
        void showOrderList(boolean isRefresh, ServiceOrderListBean listBean);
    }

    /**
     * Index and size are passed as strings because the request takes them as text.
     */
    interface ServiceOrderListDataSource{

        /**
         * 获取订单列表
         * @param context 上下文
         * @param customerId 顾客id
         * @param index 分页索引
         * @param size 分页大小
         * @param status 订单状态
         */
        Observable<ServiceOrderListBean> fetchOrderList(Context context, String customerId, String index, String size, String status);

        /**
         * 以参数表获取订单列表
         * @param context 上下文
         * @param customerId 顾客id
         * @param index 分页索引
         * @param size 分页大小
         * @param status 订单状态
         */
        Observable<ServiceOrderListBean> fetchOrderListByMap(Context context, String customerId, String index, String size, String status);
    }
}
