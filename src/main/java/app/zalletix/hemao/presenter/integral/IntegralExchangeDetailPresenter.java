/*
 * Three independent requests for a points-mall item. Each reports success to the
 * IntegralExchangeDetailView only when a view is present. getCouponDetail parses the coupon's
 * detail, checkExchange treats success alone as the go-ahead, and exchange parses the result of
 * spending the points. Every onState is empty, so no failure reaches the view from this presenter.
 */
package app.zalletix.hemao.presenter.integral;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.coupon.CouponDetailBean;
import app.zalletix.hemao.model.javabean.integral.IntegralExchangeResultBean;
import app.zalletix.hemao.presenter.integral.contract.IntegralExchangeDetailView;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * An item of the points mall: its coupon's detail, whether the user may exchange it (enough
 * points, stock left), and the exchange itself, which spends the points.
 */
public class IntegralExchangeDetailPresenter extends BasePresenter<IntegralExchangeDetailView> {

    public IntegralExchangeDetailPresenter(Context context) {
        super(context);
    }

    public void getCouponDetail(String customerId, String couponId) {
        ApiClient.getInstance().getIntegralCouponDetail(customerId, couponId, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The view may be gone when the reply arrives. A null view simply drops the parsed
                // detail.
                if (IntegralExchangeDetailPresenter.this.getView() != null) {
                    IntegralExchangeDetailPresenter.this.getView().showCouponDetail(JsonParser2.getInstance().fromJson(response.getResult(), CouponDetailBean.class));
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void checkExchange(String recordId) {
        // Only the record id is sent. The reply body is never read, because success itself is the
        // answer passed to the view.
        ApiClient.getInstance().checkIntegralExchange(recordId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (IntegralExchangeDetailPresenter.this.getView() != null) {
                    // This signals that the view may now let the user choose delivery or pick-up
                    // and confirm, which leads to exchange.
                    IntegralExchangeDetailPresenter.this.getView().onExchangeClicked();
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void exchange(String customerId, String recordId) {
        // Both the customer and the record are sent. The result is parsed into an
        // IntegralExchangeResultBean for the view.
        ApiClient.getInstance().exchangeIntegral(customerId, recordId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (IntegralExchangeDetailPresenter.this.getView() != null) {
                    IntegralExchangeDetailPresenter.this.getView().showExchangeResult(JsonParser2.getInstance().fromJson(response.getResult(), IntegralExchangeResultBean.class));
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
