/*
 * Declares the callbacks that RefundOrderApplyPresenter makes on the refund application screen
 * when each of its requests answers.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;
import app.zalletix.hemao.model.javabean.order.RefundCauseBean;
import app.zalletix.hemao.model.javabean.order.RefundGiftListBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

import java.util.List;

/**
 * What the refund application screen shows of its requests.
 */
public class RefundOrderApplyContract {

    public interface View extends BaseView {
        /**
         * Called with the reasons parsed in getRefundCauses.
         */
        void showRefundCauses(List<RefundCauseBean> causeList);

        /**
         * The order of a refund whose money record was loaded.
         */
        void showOrder(OrderBean orderBean);

        /**
         * The refund account and amounts; payGiftJson names the gifts and points that the refund
         * takes back, when there are any.
         */
        void showAccount(RefundAccountBean accountBean, String payGiftJson);

        /**
         * Receives the parsed result of queryRefundGift.
         */
        void showGiftList(RefundGiftListBean giftBean);

        /**
         * The two success callbacks keep the money refund submit apart from the goods return
         * submit, and each receives the raw response.
         */
        void onSubmitSuccess(ApiResponse apiResponse);

        void onGoodsSubmitSuccess(ApiResponse apiResponse);

        /**
         * Receives only the non-empty server messages of failed requests.
         */
        void onError(String err);
    }
}
