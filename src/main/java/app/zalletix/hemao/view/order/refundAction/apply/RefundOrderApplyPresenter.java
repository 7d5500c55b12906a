/*
 * Sends the refund application's requests and hands each parsed result to the attached view. Every
 * call builds a Request whose handleSuccess runs the result code only while a view is attached, so
 * answers that arrive after the screen detached are dropped. getRefundMoney chains two calls: the
 * money record yields an order id, which then loads the order.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;
import app.zalletix.hemao.model.javabean.order.RefundCauseBean;
import app.zalletix.hemao.model.javabean.order.RefundGiftListBean;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * The refund application's requests: the refund reasons, the refund's money record and order, the
 * refund account and amounts, the gifts given back, and the submits of a refund or a goods return.
 */
public class RefundOrderApplyPresenter extends BasePresenter<RefundOrderApplyContract.View> {

    public RefundOrderApplyPresenter(Context context) {
        super(context);
    }

    /**
     * flag 0 lists the reasons for returning goods, 1 for a refund.
     */
    public void getRefundCauses(int customerId, int flag) {
        // The list sits under the result key "refundResonList". A parse exception thrown here
        // propagates out of handleSuccess.
        ApiClient.getInstance().getRefundReasonList(customerId, flag, new Request() {
            @Override
            void onResult(RefundOrderApplyContract.View view, ApiResponse response) throws Exception {
                List<RefundCauseBean> causes = JsonParser2.getInstance().parseList(
                        response.getResultJson().optString("refundResonList"), RefundCauseBean.class);
                view.showRefundCauses(causes);
            }
        });
    }

    /**
     * The money record of a refund to complete (moneyId): its order.
     */
    public void getRefundMoney(String customerId, String moneyId) {
        ApiClient.getInstance().getRefundInfo(moneyId, new Request() {
            @Override
            void onResult(RefundOrderApplyContract.View view, ApiResponse response) throws Exception {
                // The order request is sent only after this one succeeds while a view is attached.
                // A missing orderId key gives an empty string, which is still sent.
                String orderId = response.getResultJson().optString("orderId");
                ApiClient.getInstance().getOrderInfo(customerId, orderId, new Request() {
                    @Override
                    void onResult(RefundOrderApplyContract.View view, ApiResponse orderResponse) {
                        // This view parameter shadows the outer one and is fetched again when the
                        // order answers, so a detach between the two requests drops the order.
                        view.showOrder(JsonParser2.getInstance().fromJson(orderResponse.getResult(), OrderBean.class));
                    }
                });
            }
        });
    }

    /**
     * The account that the refund goes back to and its amounts; channel 0 names the order by id,
     * 1 the goods return, 2 the money record.
     */
    public void getApplyInfo(String customerId, int channel, String id, String itemInfo) {
        // Channel 1 sends type 2 with the id as the fourth argument, and channels 0 and 2 send
        // type 1 with the id as the third. For example, channel 1 with id R9 gives (customerId, 2,
        // "", R9), and channel 2 with id M5 gives (customerId, 1, M5, ""). Any other channel sends
        // type 1 with both ids empty.
        ApiClient.getInstance().fetchRefundAccount(customerId, channel == 1 ? 2 : 1, channel == 0 ? id : channel == 2 ? id : "",
                channel == 1 ? id : "", new Request() {
                    @Override
                    void onResult(RefundOrderApplyContract.View view, ApiResponse response) {
                        RefundAccountBean account = JsonParser2.getInstance().fromJson(response.getResult(), RefundAccountBean.class);
                        // The gift JSON passed to the view from here is always empty.
                        view.showAccount(account, "");
                    }
                });
    }

    public void queryRefundGift(String orderId, String payGiftJson) {
        // orderId and payGiftJson are sent as given, to the same client method that
        // RefundApiImpl.fetchGiftList calls.
        ApiClient.getInstance().getRefundInfoByOrder(orderId, payGiftJson, new Request() {
            @Override
            void onResult(RefundOrderApplyContract.View view, ApiResponse response) {
                view.showGiftList(JsonParser2.getInstance().fromJson(response.getResult(), RefundGiftListBean.class));
            }
        });
    }

    /**
     * A refund of the order's money (submitType "0" applies, "2" edits the refund moneyId).
     */
    public void submitOrderRefund(String customerId, String orderId, String reasonId, String remark, String submitType,
                                  String moneyId, RefundAccountBean account) {
        ApiClient.getInstance().submitRefundApply(customerId, orderId, reasonId, remark, submitType, moneyId, new Request() {
            @Override
            void onResult(RefundOrderApplyContract.View view, ApiResponse response) {
                // Success hands the raw response to onSubmitSuccess, with no parsing.
                view.onSubmitSuccess(response);
            }
        });
    }

    /**
     * A return of goods (itemInfo: the goods and numbers returned), with the pictures uploaded.
     */
    public void submitGoodsRefund(int customerId, String orderId, String reasonId, String remark, String itemInfo, String submitType,
                                  String goodsId, String tmallShopId, RefundAccountBean account, List<String> pictures) {
        // A null or empty picture list becomes an empty string; otherwise fastjson writes a JSON
        // array of the paths, so a.jpg and b.jpg become ["a.jpg","b.jpg"].
        String images = pictures == null || pictures.isEmpty() ? "" : JSON.toJSONString(pictures);
        // Only orderId, submitType, reasonId, remark, itemInfo and images are sent; the other
        // slots go as empty strings.
        ApiClient.getInstance().submitRefundWithImages(orderId, submitType, reasonId, "", remark, itemInfo, "", "", images, new Request() {
            @Override
            void onResult(RefundOrderApplyContract.View view, ApiResponse response) {
                view.onGoodsSubmitSuccess(response);
            }
        });
    }

    /**
     * One request; a failure's message goes to the screen's error dialog.
     */
    private abstract class Request extends BaseApiRequest {

        Request() {
            // Every request here is built from the presenter's context with the same two flags.
            super(context, false, true);
        }

        abstract void onResult(RefundOrderApplyContract.View view, ApiResponse response) throws Exception;

        @Override
        public void handleSuccess(ApiResponse response) throws Exception {
            // With no view attached, the result is dropped and onResult never parses it.
            if (RefundOrderApplyPresenter.this.getView() != null) {
                onResult(RefundOrderApplyPresenter.this.getView(), response);
            }
        }

        @Override
        public void handleFailure(ApiResponse response) {
            // A failure reaches the view only with a non-empty message, so a failure without one
            // shows nothing.
            if (RefundOrderApplyPresenter.this.getView() != null && !StringUtil.isEmpty(response.getMessage())) {
                RefundOrderApplyPresenter.this.getView().onError(response.getMessage());
            }
        }

        @Override
        public void onState(int state) {
        }
    }
}
