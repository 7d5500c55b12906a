/*
 * Implements the refund presenter by forwarding each request to a RefundApiImpl and delivering the
 * result to the attached view. Each request is bound to the activity lifecycle through
 * RxLifecycleUtils and subscribed with a ProgressSubscriber built on the view; success calls the
 * matching show method and failure shows the error message as a toast. After detachView drops the
 * api, all three requests return without doing anything.
 */
package app.zalletix.hemao.view.order.refundAction;

import android.content.Context;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.RefundGiftListBean;
import app.zalletix.hemao.model.javabean.order.RefundGoodsSelectionBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;

public class RefundPresenterImpl extends BasePresenter<RefundContract.RefundView>
        implements RefundContract.RefundPresenter {

    /**
     * Never recreated once nulled, so a presenter cannot be reused after detachView.
     */
    private RefundApiImpl api = new RefundApiImpl();

    public RefundPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void detachView() {
        // Only the api is cleared here; nothing in this method touches the view.
        api = null;
    }

    @Override
    public void requestOrder(String tid, String goodsId) {
        if (api == null) {
            return;
        }
        api.fetchOrder(context, tid, goodsId)
                .compose(RxLifecycleUtils.bindActivityLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<OrderBean>(getView()) {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        getView().showOrder(orderBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The message is whatever the Throwable carries and may be null.
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void requestGoodsSelection(int type, String orderId) {
        if (api == null) {
            return;
        }
        // The type is passed on unchanged as the API's refundType.
        api.fetchGoodsSelection(context, type, orderId)
                .compose(RxLifecycleUtils.bindActivityLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<RefundGoodsSelectionBean>(getView()) {
                    @Override
                    public void onSuccess(RefundGoodsSelectionBean bean) {
                        getView().showGoodsSelection(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                    }
                });

    }

    @Override
    public void requestGiftList(final String orderItemId, final String goodsId) {
        if (api == null) {
            return;
        }
        api.fetchGiftList(context, orderItemId, goodsId)
                .compose(RxLifecycleUtils.bindActivityLifecycle((RxAppCompatActivity) context, getView()))
                .subscribe(new ProgressSubscriber<RefundGiftListBean>(getView()) {
                    @Override
                    public void onSuccess(RefundGiftListBean model) {
                        getView().showGiftList(model);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showToast(e.getMessage());
                    }

                });
    }
}
