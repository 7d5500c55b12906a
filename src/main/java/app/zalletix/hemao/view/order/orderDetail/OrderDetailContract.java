/*
 * Groups the three interfaces of the delivery-info MVP slice: the presenter action, the view
 * callback that receives a DeliveryInfoBean (possibly null), and the model that supplies it as an
 * Observable.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.content.Context;

import app.zalletix.hemao.model.javabean.order.DeliveryInfoBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

import rx.Observable;

public class OrderDetailContract {
    public interface DeliveryInfoActions {
        void loadDeliveryInfo(String orderId);
    }

    public interface DeliveryInfoView extends MvpView {
        void showDeliveryInfo(DeliveryInfoBean orderDetail);
    }

    public interface DeliveryInfoModel {
        Observable<DeliveryInfoBean> requestDeliveryInfo(Context context, String orderId);
    }
}
