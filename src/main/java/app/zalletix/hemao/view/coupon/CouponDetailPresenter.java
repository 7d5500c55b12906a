/*
 * Makes two independent requests. getCouponDetail sends the current customer, the coupon's record
 * id and the caller's coordinates, then passes the parsed CouponDetailBean to dataLoaded.
 * getGiftCouponShareInfo sends only a record id and passes the parsed GiftCouponShareInfoBean to
 * showShareInfo. Both skip the view when none is attached.
 */
package app.zalletix.hemao.view.coupon;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.coupon.CouponDetailBean;
import app.zalletix.hemao.model.javabean.coupon.GiftCouponShareInfoBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Loads one of the user's coupons (its record) with the distance to its nearest store, and the
 * share info of a gift coupon.
 */
public class CouponDetailPresenter extends BasePresenter<CouponDetailContract.CouponDetailView> {

    public CouponDetailPresenter(Context context) {
        super(context);
    }

    /**
     * recordId is sent as a string, and the coordinates go in longitude then latitude order.
     */
    public void getCouponDetail(int recordId, double longitude, double latitude) {
        ApiClient.getInstance().getCouponDetail(String.valueOf(AppConfig.getCustomerId()), String.valueOf(recordId), longitude, latitude,
                new BaseApiRequest(context, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        if (CouponDetailPresenter.this.getView() != null) {
                            CouponDetailPresenter.this.getView().dataLoaded(JsonParser2.getInstance().fromJson(response.getResult(), CouponDetailBean.class));
                        }
                    }

                    @Override
                    public void onState(int state) {
                        // hideLoading runs whatever the state, so the loading indicator ends on
                        // success and on failure alike.
                        if (CouponDetailPresenter.this.getView() != null) {
                            CouponDetailPresenter.this.getView().hideLoading();
                        }
                    }
                });
    }

    public void getGiftCouponShareInfo(String recordId) {
        // Unlike the detail request, this one carries no customer id, only the record id as given.
        ApiClient.getInstance().getGiftCouponShareInfo(recordId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (CouponDetailPresenter.this.getView() != null) {
                    CouponDetailPresenter.this.getView().showShareInfo(JsonParser2.getInstance().fromJson(response.getResult(), GiftCouponShareInfoBean.class));
                }
            }

            // Nothing is reported to the view on failure.
            @Override
            public void onState(int state) {
            }
        });
    }
}
