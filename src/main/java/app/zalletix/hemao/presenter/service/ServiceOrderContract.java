package app.zalletix.hemao.presenter.service;

import android.content.Context;

import app.zalletix.hemao.model.javabean.storeService.ServiceOrderDetailBean;

import com.sylarix.androidframe.framework.mvp.base.BaseModel;
import com.sylarix.androidframe.framework.mvp.base.BaseView;

import rx.Observable;

/**
 * View and data-source pair for a single service order.
 */
public interface ServiceOrderContract {

    interface ServiceOrderView extends BaseView {
        /**
         * 展示服务单信息
         * @param bean 服务单信息
         */
        void showServiceOrderDetail(ServiceOrderDetailBean bean);
    }

    /**
     * Both fetch methods return Observables that emit once and complete, or fail with the server
     * message.
     */
    interface ServiceOrderDataSource extends BaseModel {

        /**
         * 获取服务单详情
         * @param context 上下文
         * @param applyType 申请单类型
         * @param serviceId 服务单ID
         * @return 服务单详情
         */
        Observable<ServiceOrderDetailBean> fetchServiceOrderDetail(Context context, String applyType, String serviceId);

        /**
         * 获取服务单状态
         * @param context 上下文
         * @param applyType 申请类型
         * @param orderId 订单ID
         * @return 状态
         */
        Observable<String> fetchOrderStatus(Context context, String applyType, String orderId);
    }
}
