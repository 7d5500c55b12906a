/*
 * Loads a service order's details and shows them on a ServiceOrderView, either directly or only
 * after the order's status has been fetched. Both paths wrap the stream with bindWithLoading on
 * the activity and subscribe with a ProgressSubscriber, so mContext must be an
 * RxAppCompatActivity.
 */
package app.zalletix.hemao.presenter.service;

import android.content.Context;

import app.zalletix.hemao.model.javabean.storeService.ServiceOrderDetailBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;

import rx.Observable;
import rx.functions.Func1;

public class ServiceOrderPresenter extends BasePresenter<ServiceOrderContract.ServiceOrderView> {

    /**
     * Cleared in onDestroy, so the load methods must not be called afterwards.
     */
    ServiceOrderRepository repository;
    public ServiceOrderPresenter(Context mContext) {
        super(mContext);
        repository = new ServiceOrderRepository();
    }

    @Override
    public void onDestroy() {
        {
            repository = null;
        }
    }

    /**
     * 加载服务单详情
     * @param applyType 申请类型
     * @param serviceId 服务单ID
     */
    public void loadServiceOrder(final String applyType, final String serviceId) {
        // The repository's Observable sends the request only when subscribe runs at the end of
        // this chain.
        repository.fetchServiceOrderDetail(mContext, applyType, serviceId)
                .compose(RxLifecycleUtils.bindWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new ProgressSubscriber<ServiceOrderDetailBean>(getView()) {
                    @Override
                    public void onSuccess(ServiceOrderDetailBean bean) {
                        getView().showServiceOrderDetail(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * 拉取订单状态后再拉取服务单详情
     * @param applyType 用户应用类型
     * @param orderCode 订单号
     */
    public void loadServiceOrderAndDetail(final String applyType,final String orderCode){
        // The status and detail calls are chained. flatMap starts the detail request only after
        // the status emits, and an error in the status call ends the chain before any detail
        // request is made.
        repository.fetchOrderStatus(mContext, applyType, orderCode)
                .flatMap(new Func1<String, Observable<ServiceOrderDetailBean>>() {
                    @Override
                    public Observable<ServiceOrderDetailBean> call(String s) {
                        // The status string is not used; the detail is fetched with the same
                        // applyType and orderCode.
                        return repository.fetchServiceOrderDetail(mContext, applyType, orderCode);
                    }
                })
                .compose(RxLifecycleUtils.bindWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new ProgressSubscriber<ServiceOrderDetailBean>(getView()) {
                    @Override
                    public void onSuccess(ServiceOrderDetailBean bean) {
                        getView().showServiceOrderDetail(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
