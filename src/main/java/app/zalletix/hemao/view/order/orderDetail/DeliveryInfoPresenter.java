/*
 * Loads delivery info for the order-detail screen by subscribing to the model's Observable and
 * forwarding the outcome to the attached view. The subscription is bound to the hosting activity's
 * lifecycle. Success and failure both end in showDeliveryInfo, with null on failure, so the view
 * always gets a call to update its delivery section.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.content.Context;

import app.zalletix.hemao.model.javabean.order.DeliveryInfoBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BaseRxPresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;

public class DeliveryInfoPresenter extends BaseRxPresenter<OrderDetailContract.DeliveryInfoView> implements OrderDetailContract.DeliveryInfoActions {
    private DeliveryInfoModelImpl model = new DeliveryInfoModelImpl();


    public DeliveryInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void loadDeliveryInfo(String orderId) {
        // Once destroy() has cleared the model, later load requests are silently dropped.
        if (model == null) {
            return;
        }

        // The context is cast to RxAppCompatActivity, so this presenter must be constructed with
        // such an activity.
        model.requestDeliveryInfo(context, orderId)
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                .subscribe(new ProgressSubscriber<DeliveryInfoBean>(getView()){
                    @Override
                    public void onSuccess(DeliveryInfoBean deliveryInfoBean) {
                        getView().showDeliveryInfo(deliveryInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showErrorMessage(throwable.getMessage());
                        getView().showDeliveryInfo(null);
                    }
                });
    }

    @Override
    public void destroy() {
        model = null;
    }
}
