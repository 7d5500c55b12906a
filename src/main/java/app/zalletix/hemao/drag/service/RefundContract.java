/*
 * Declares the contract for a service refund screen. Model returns Observables that load refund
 * info, either by a source id or by store and user ids, and that submit a refund. There are two
 * submit variants. submitRefund starts with a source id. submitRefundWithImages has no source id
 * but adds question and platform strings. Callback mirrors both submit argument lists and the
 * store-and-user lookup, plus a plain message hook. View2 shows the loaded info and confirms a
 * finished submission.
 */
package app.zalletix.hemao.drag.service;

import android.content.Context;

import app.zalletix.hemao.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

import rx.Observable;

public class RefundContract {

    public interface View2 extends BaseView {
        void showRefundInfo(ServiceRefundInfoBean data);
        /**
         * Takes no data, so the view learns only that submission finished, not what the server
         * returned.
         */
        void showRefundSubmitted();
    }

    public interface Model {
        Observable<ServiceRefundInfoBean> requestRefundInfo(Context context, String sourceId);
        /**
         * Arguments are positional strings of the same type, so swapping two of them compiles
         * silently; keep the order in step with Callback.onRefundSubmit.
         */
        Observable<ApiResponse> submitRefund(Context context,
                                    String sourceId,
                                    String storeId,
                                    String userId,
                                    String orderCode,
                                    String number,
                                    String contactNumber,
                                    String contactPerson,
                                    String note);
        Observable<ServiceRefundInfoBean> requestRefundInfoByOrder(Context context, String storeId, String userId);

        /**
         * Shares the order of store id through note with submitRefund, then appends question and
         * platform.
         */
        Observable<ApiResponse> submitRefundWithImages(Context context,
                                              String storeId,
                                              String userId,
                                              String orderCode,
                                              String number,
                                              String contactNumber,
                                              String contactPerson,
                                              String note,
                                              String question,
                                              String platform);
    }

    /**
     * Each submit method repeats its Model counterpart's parameter order without the Context.
     */
    public interface Callback {
        void showRefundMessage(String msg);
        void onRefundResult(String storeId, String userId);
        void onRefundSubmit(String sourceId,
                            String storeId,
                            String userId,
                            String orderCode,
                            String number,
                            String contactNumber,
                            String contactPerson,
                            String note);
        void onRefundSubmitWithImages(String storeId,
                                      String userId,
                                      String orderCode,
                                      String number,
                                      String contactNumber,
                                      String contactPerson,
                                      String note,
                                      String question,
                                      String platform);
    }
}
