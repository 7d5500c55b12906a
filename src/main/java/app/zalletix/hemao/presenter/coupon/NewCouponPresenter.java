/*
 * Pages through the signed-in customer's coupons, exchanges a code and fetches gift-coupon share
 * info, each by one ApiClient call with a BaseApiRequest callback. The paging state is the
 * inherited page index: getCouponList reads it for the request and advances it on success. Every
 * callback checks that a view is still attached, because a reply can arrive after the view has
 * gone.
 */
package app.zalletix.hemao.presenter.coupon;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.coupon.GiftCouponShareInfoBean;
import app.zalletix.hemao.model.javabean.coupon.NewCouponBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * The user's coupons page by page (pageType 0 usable, 1 used or expired; couponType 0 all, else
 * one kind), exchanging a coupon code, and the share info of a gift coupon.
 */
public class NewCouponPresenter extends BasePresenter<NewCouponContract.CouponView> {

    public NewCouponPresenter(Context context) {
        super(context);
    }

    public void getCouponList(final boolean refresh, int pageType, int couponType) {
        if (refresh) {
            // Resetting before the call makes this request ask for the first page.
            setPageIndex(FIRST_PAGE);
        }
        // The customer id is read from AppConfig at call time and sent as a string.
        ApiClient.getInstance().getCouponList(String.valueOf(AppConfig.getCustomerId()), pageType, couponType, getPageIndex(), getPageSize(),
                new BaseApiRequest(context, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        NewCouponBean coupons = JsonParser2.getInstance().fromJson(response.getResult(), NewCouponBean.class);
                        // The index advances only on success, so after a failed load the next call
                        // asks for the same page again.
                        setPageIndex(getPageIndex() + 1);
                        if (NewCouponPresenter.this.getView() != null) {
                            NewCouponPresenter.this.getView().onCouponsLoaded(refresh, coupons);
                        }
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }

    public void exchangeCoupon(String code) {
        ApiClient.getInstance().exchangeCoupon(String.valueOf(AppConfig.getCustomerId()), code, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (NewCouponPresenter.this.getView() != null) {
                    // Nothing from the reply is passed on, only the fact that the exchange
                    // succeeded.
                    NewCouponPresenter.this.getView().onExchangeSuccess();
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void getGiftCouponShareInfo(String recordId) {
        ApiClient.getInstance().getGiftCouponShareInfo(recordId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (NewCouponPresenter.this.getView() != null) {
                    // The result is parsed into GiftCouponShareInfoBean only when a view is
                    // attached to receive it.
                    NewCouponPresenter.this.getView().onGiftCouponShareInfo(JsonParser2.getInstance().fromJson(response.getResult(), GiftCouponShareInfoBean.class));
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
