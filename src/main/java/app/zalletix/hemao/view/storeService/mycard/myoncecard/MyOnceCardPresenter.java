/*
 * Drives the one-off card detail screen: it loads the card detail, fetches a scan-to-pay code, and
 * then runs two timed polls, one checking payment status every 2 seconds and one renewing the pay
 * code every minute. Both polls share the polling flag, and ticks are dropped while it is false,
 * so the view can pause and resume them without resubscribing. requestScanPayCode must run before
 * pollPayStatus, because the code refresh reuses the code it stores. A settled payment goes to the
 * view and is also posted as a sticky event for the verify result screen.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.hemao.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.hemao.model.javabean.storeService.MyOnceCardPay;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class MyOnceCardPresenter extends BasePresenter<MyOnceCardDetailContract.View2> {
    /**
     * Gate for both polling streams. It starts false, so nothing is queried until setPolling(true)
     * is called.
     */
    private boolean polling=false;
    public boolean getPolling() {
        return polling;
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    public MyOnceCardPresenter(Context context) {
        super(context);
    }

    @Override
    public void onDetach() {

    }

    /**
     * Fetches the card detail once. On failure, the base failure handling runs first and the
     * response message then goes to showLoadError.
     */
    public void loadCardDetail(String cardNo) {
        ApiClient.getInstance().getOnceCardDetail( cardNo,
                new BaseApiRequest(fragment, true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        MyOnceCardDetailBean searchStoreInfo = JsonParser2.getInstance().fromJson(response.getResult(), MyOnceCardDetailBean.class);
                        getView().showCardDetail(searchStoreInfo);
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        getView().showLoadError(response.getMessage());
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
    }

    /**
     * Last code passed to requestScanPayCode. The one-minute refresh in pollPayStatus reads it, so
     * it is null if that method was never called.
     */
    private String payCode;

    /**
     * 请求扫码支付码
     */
    public void requestScanPayCode(String code) {
        // The code is stored before the request, so the refresh stream uses it even if this first
        // request fails.
        payCode = code;
        ApiClient.getInstance().getScanPayCode( code,
                new BaseApiRequest(fragment, false, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Only a response flagged successful is parsed; otherwise nothing reaches
                        // the view.
                        if (response.isSuccess()) {
                            ScanPayCodeBean searchStoreInfo = JsonParser2.getInstance().fromJson(response.getResult(), ScanPayCodeBean.class);
                            getView().showScanPayCode(searchStoreInfo,false);
                            // Besides going to the view, the new code is broadcast on the default
                            // EventBus to any ScanPayCodeBean subscribers.
                            EventBus.getDefault().post(searchStoreInfo);
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // Unlike loadCardDetail, this failure path goes straight to showPayError
                        // without calling the base class handling.
                        getView().showPayError(response.getMessage());
                    }

                    @Override
                    public void onState(int state) {

                    }
                });
    }

    /**
     * 轮询支付结果并定时刷新支付码
     */
    public void pollPayStatus(String code) {
        //支付结果轮询查询，2秒停顿，15分钟取消
        Observable.interval(0, 2, TimeUnit.SECONDS)
                .filter(new Func1<Long, Boolean>() {
                    // The first tick fires at once and the rest follow every 2 seconds. A tick
                    // passes only while polling is true, but the interval keeps counting, and the
                    // 15-minute timer runs from subscription whether or not ticks pass. This
                    // allows roughly 450 status queries at most.
                    @Override
                    public Boolean call(Long aLong) {
                        return getPolling();
                    }
                })
                .takeUntil(Observable.timer(15, TimeUnit.MINUTES))
                .flatMap(new Func1<Long, Observable<ApiResponse>>() {
                    // flatMap subscribes to each tick's request without waiting for earlier ones.
                    // If a query takes longer than 2 seconds, several can be in flight at once,
                    // and their responses arrive in completion order.
                    @Override
                    public Observable<ApiResponse> call(Long aLong) {
                        return pollRequest(aLong);
                    }

                    public Observable<ApiResponse> pollRequest(final Long aLong) {
                        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
                            @Override
                            public void call(Subscriber<? super ApiResponse> subscriber) {
                                request(subscriber);
                            }

                            // Both success and failure emit the response, so every answer reaches
                            // handleResult, which acts on its code.
                            public void request(final Subscriber<? super ApiResponse> subscriber) {
                                ApiClient.getInstance().getPayResult( code,
                                        new BaseApiRequest(fragment, false, false) {
                                            @Override
                                            public void handleSuccess(ApiResponse response) throws Exception {
                                                subscriber.onNext(response);
                                            }

                                            @Override
                                            public void handleFailure(ApiResponse response) {
                                                super.handleFailure(response);
                                                subscriber.onNext(response);
                                            }

                                            @Override
                                            public void onState(int state) {

                                            }
                                        });

                            }
                        });
                    }
                })
                .compose(RxLifecycleUtils.bindActivityLifecycle(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) fragment)))
                .subscribe(new Action1<ApiResponse>() {
                    // The cast in compose requires the presenter's fragment to be an
                    // RxAppCompatActivity; otherwise building this chain throws
                    // ClassCastException. The composed transformer ties the stream to that
                    // activity's lifecycle.
                    @Override
                    public void call(ApiResponse response) {
                        handleResult(response);
                    }

                    public void handleResult(ApiResponse response) {
                        switch (response.getCode()){
                            // Only code "000" counts as settled. The result goes to the view and
                            // is posted sticky, so VerifyResultActivity, which registers later,
                            // still receives it. Any other code is ignored and the next tick
                            // queries again; nothing here clears the polling flag.
                            case "000":
                                MyOnceCardPay cardPay = JsonParser2.getInstance().fromJson(response.getResult(), MyOnceCardPay.class);
                                getView().showPayResult(cardPay);
                                EventBus.getDefault().postSticky(cardPay);
                                break;
                        }
                    }
                });

        //码修改刷新，1分钟
        Observable.interval(1, 1, TimeUnit.MINUTES)
                .filter(new Func1<Long, Boolean>() {
                    // Refresh ticks start after one minute and repeat every minute while polling
                    // is true. Unlike the status stream, this stream is not limited by the
                    // 15-minute timer.
                    @Override
                    public Boolean call(Long aLong) {
                        return getPolling();
                    }
                })
                .flatMap(new Func1<Long, Observable<ApiResponse>>() {
                    @Override
                    public Observable<ApiResponse> call(Long aLong) {
                        return pollRequest(aLong);
                    }

                    public Observable<ApiResponse> pollRequest(final Long aLong) {
                        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
                            @Override
                            public void call(Subscriber<? super ApiResponse> subscriber) {
                                request(subscriber);
                            }

                            public void request(final Subscriber<? super ApiResponse> subscriber) {
                                // Uses the stored payCode, not the code argument of pollPayStatus.
                                ApiClient.getInstance().getScanPayCode( payCode,
                                        new BaseApiRequest(fragment, false, false) {
                                            @Override
                                            public void handleSuccess(ApiResponse response) throws Exception {
                                                subscriber.onNext(response);
                                            }

                                            // A failed refresh emits nothing, so the view is not
                                            // called and the next attempt comes a minute later.
                                            @Override
                                            public void handleFailure(ApiResponse response) {
                                                super.handleFailure(response);
                                            }

                                            @Override
                                            public void onState(int state) {

                                            }
                                        });
                            }
                        });
                    }
                })
                .compose(RxLifecycleUtils.bindActivityLifecycle(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) fragment)))
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse response) {
                        handleResult(response);
                    }

                    public void handleResult(ApiResponse response) {
                        // A successful refresh reaches the view with pollRefresh true and is
                        // broadcast in the same way as the first code.
                        if (response.isSuccess()) {
                            ScanPayCodeBean searchStoreInfo = JsonParser2.getInstance().fromJson(response.getResult(), ScanPayCodeBean.class);
                            getView().showScanPayCode(searchStoreInfo,true);
                            EventBus.getDefault().post(searchStoreInfo);
                        }
                    }
                });

    }
}
