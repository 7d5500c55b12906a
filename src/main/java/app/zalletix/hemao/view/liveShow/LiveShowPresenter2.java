/*
 * Drives the live-show screen. Each load method wraps one ApiClient request in an RxJava
 * Observable, binds it to the hosting activity's lifecycle, and subscribes with a
 * ProgressSubscriber whose callbacks push the result or the failure into the attached
 * LiveShowView. The constructor's context must be an RxAppCompatActivity, because every method
 * casts it for the lifecycle binding. A view must be attached before any method runs, since
 * getView() is called while subscribing.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveNoticeDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class LiveShowPresenter2 extends BasePresenter<LiveShowContract.LiveShowView> {

    public LiveShowPresenter2(Context context) {
        super(context);
    }

    /**
     * Loads a room's notice detail. On failure it hides the view's loading state and calls
     * onLoadFailed.
     */
    public void loadNoticeDetail(final String liveId) {
        Observable.unsafeCreate(new Observable.OnSubscribe<LiveNoticeDetailBean>() {
            @Override public void call(final Subscriber<? super LiveNoticeDetailBean> subscriber) {
                ApiClient.getInstance().getLiveNotice(liveId, new BaseApiRequest(context) {
                    @Override public void handleSuccess(ApiResponse response) throws Exception {
                        LiveNoticeDetailBean readBean =JsonParser2.getInstance().fromJson(response.getResult(),LiveNoticeDetailBean.class);
                        subscriber.onNext(readBean);
                        subscriber.onCompleted();
                    }

                    // Any state callback from the request is turned into an error here, which
                    // leads to onFailure below.
                    @Override public void onState(int state) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RxLifecycleUtils.bindLifecycle((RxAppCompatActivity)context, getView(), false)).subscribe(
                new ProgressSubscriber<LiveNoticeDetailBean>(getView()) {
                    @Override public void onSuccess(LiveNoticeDetailBean liveNoticeDetailBean) {
                        getView().showNoticeDetail(liveNoticeDetailBean);
                    }

                    @Override public void onFailure(Throwable throwable) {
                        getView().hideLoading();
                        getView().onLoadFailed();
                    }
                });

    }

    /**
     * showLoading both shows the loading indicator before the request and is passed to showGoods
     * as isRefresh.
     */
    public void loadGoods(final boolean showLoading,final String liveId) {
        if(showLoading) {
            showLoading();
        }
        Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Page and size come from BasePresenter's getPage and getPageSize, read when the
                // request starts, and are sent as strings.
                ApiClient.getInstance().getLiveGoods(String.valueOf(AppConfig.getCustomerId()), liveId, getPage() + "", getPageSize() + "", new BaseApiRequest(context,true) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Loading is hidden as soon as the server answers successfully, before the
                        // response is parsed.
                        LiveShowPresenter2.this.hideLoading();
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {
                        // As in loadNoticeDetail, a state callback ends the stream with an error.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RxLifecycleUtils.bindLifecycle((RxAppCompatActivity) context, getView(),false)).subscribe(
                new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        try {
                            // The goods list and the total are read from the itemList and total
                            // fields of the result. On a JSONException the stack trace is printed,
                            // and the view gets neither showGoods nor onLoadFailed.
                            List<GoodsBean>  list = JsonParser2.getInstance().fromJsonList(response.getResultString("itemList"),GoodsBean.class);
                            String goodsCount = response.getResultString("total");
                            getView().showGoods(showLoading,list,goodsCount);
                        } catch ( JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().onLoadFailed();
                    }
                });
    }

    /**
     * Loads the room detail as a LiveBean. On failure the view receives showLive(null), so
     * showLive has to accept null.
     */
    public void loadLive(final String liveId) {
        Observable.unsafeCreate(new Observable.OnSubscribe<LiveBean>() {
            @Override public void call(final Subscriber<? super LiveBean> subscriber) {
                ApiClient.getInstance().getLiveDetail(String.valueOf(AppConfig.getCustomerId()),liveId, new BaseApiRequest(context,true) {
                    @Override public void handleSuccess(ApiResponse response) throws Exception {
                        LiveBean liveBean = JsonParser2.getInstance().fromJson(response.getResult(),LiveBean.class);
                        subscriber.onNext(liveBean);
                        subscriber.onCompleted();
                    }

                    // Here too, a state callback becomes an error and leads to the onFailure
                    // branch.
                    @Override public void onState(int state) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RxLifecycleUtils.bindLifecycle((RxAppCompatActivity)context, getView(),false)).subscribe(
                new ProgressSubscriber<LiveBean>(getView()) {
                    @Override
                    public void onSuccess(LiveBean liveBean) {
                        getView().hideLoading();
                        getView().showLive(liveBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showLive(null);
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Sends an opt code to change the room's status. Success only calls onSuccess on the view,
     * without any data.
     */
    public void updateStatus(final String liveId,final int opt) {
        Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                ApiClient.getInstance().updateLiveStatus(liveId,opt, new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycleUtils.bindLifecycle((RxAppCompatActivity)context, getView(),true)).subscribe(
                new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        getView().onSuccess();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The message comes from the Throwable built in handleFailure, which
                        // carries the response's message text.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {

    }
}
