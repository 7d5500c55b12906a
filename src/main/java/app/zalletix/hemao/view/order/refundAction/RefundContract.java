/*
 * Groups the refund screen's three layers: each presenter request asks the API for one bean as an
 * rx Observable, and the result goes to the matching show method on the view.
 */
package app.zalletix.hemao.view.order.refundAction;

import android.content.Context;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.RefundGiftListBean;
import app.zalletix.hemao.model.javabean.order.RefundGoodsSelectionBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

import rx.Observable;

public class RefundContract {
    public interface RefundView extends BaseView {
        void showOrder(OrderBean orderBean);

        void showGiftList(RefundGiftListBean giftList);

        void showGoodsSelection(RefundGoodsSelectionBean goodsSelection);
    }

    public interface RefundPresenter {
        void requestOrder(String orderId, String goodsId);

        void requestGiftList(String orderId, String goodsId);

        void requestGoodsSelection(int type, String orderId);
    }

    /**
     * Each fetch takes a Context plus the identifiers the presenter passes in unchanged, and the
     * bean arrives asynchronously through the returned Observable.
     */
    public interface RefundApi {
        Observable<OrderBean> fetchOrder(Context context, String tid, String goodsId);

        Observable<RefundGiftListBean> fetchGiftList(Context context, String orderItemId, String goodsId);

        Observable<RefundGoodsSelectionBean> fetchGoodsSelection(Context context, int refundType, String orderId);
    }
}
