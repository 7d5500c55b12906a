/*
 * Loads the tab list for a store's found template in two chained requests and reports it to a
 * TemplateTabView. The first request fetches the store's layout type, and the second uses its
 * found-template id with the page type to fetch the tabs. Each request is wrapped in
 * Observable.create so its BaseApiRequest callbacks feed the Rx subscriber. The chain is bound to
 * the activity lifecycle, and any error from either step reaches the view as showLoadError.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.hemao.model.javabean.custompage.TemplateTabListBean;
import com.sylarix.androidframe.base2.mvp.rx.presenter.RxBasePresenter;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class TemplateTabPresenter extends RxBasePresenter<TemplateTabContract.TemplateTabView> {

    public TemplateTabPresenter(Context context) {
        super(context);
    }

    /**
     * context must be an RxAppCompatActivity, since the chain is bound to it by a cast below.
     */
    public void loadTemplateTabs(final int storeId, final int pageType) {

        Observable.create(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                subscribeLayout(subscriber);
            }

            public void subscribeLayout(final Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                // Success parses the result into the layout bean and completes; a state change or
                // failure ends the stream with an error instead.
                ApiClient.getInstance().getCustomLayoutType(String.valueOf(storeId), new BaseApiRequest(context, true, true) {
                    @Override
                    public void handleSuccess(ApiResponse baseResponse) throws Exception {
                        CustomerLayoutTypeBean customerLayoutTypeBean = JsonParser2.getInstance().fromJson(baseResponse.getResult(), CustomerLayoutTypeBean.class);
                        subscriber.onNext(customerLayoutTypeBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int i) {
                        // The state code becomes the error message; for example, state 3 gives the
                        // message "3".
                        subscriber.onError(new Throwable(String.valueOf(i)));
                    }

                    @Override
                    public void handleFailure(ApiResponse baseResponse) {
                        subscriber.onError(new Throwable(baseResponse.getMessage()));
                    }
                });
            }
        }).flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
            @Override
            public Observable<TemplateTabListBean> call(final CustomerLayoutTypeBean customerLayoutTypeBean) {
                if (customerLayoutTypeBean != null) {
                    return Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
                        @Override
                        public void call(Subscriber<? super TemplateTabListBean> subscriber) {
                            subscribeFoundTemplate(subscriber);
                        }

                        public void subscribeFoundTemplate(final Subscriber<? super TemplateTabListBean> subscriber) {
                            // Uses the found-template id, not the home-template id used by
                            // CustomPageHomePresenter.
                            ApiClient.getInstance().getTemplateTabList(String.valueOf(storeId), customerLayoutTypeBean.getFoundTemplateId(), pageType, new BaseApiRequest(context, false, false) {
                                @Override
                                public void handleSuccess(ApiResponse baseResponse) throws Exception {
                                    // Parsed from the result JSON into the tab list passed to
                                    // onNext.
                                    TemplateTabListBean templateTabListBean = JsonParser2.getInstance().fromJson(baseResponse.getResult(), TemplateTabListBean.class);
                                    subscriber.onNext(templateTabListBean);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onState(int i) {
                                    subscriber.onError(new Throwable(String.valueOf(i)));
                                }

                                @Override
                                public void handleFailure(ApiResponse baseResponse) {
                                    subscriber.onError(new Throwable(baseResponse.getMessage()));
                                }
                            });
                        }
                    });
                }
                return null;
            }
        }).compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Subscriber<TemplateTabListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().showLoadError();
                    }

                    @Override
                    public void onNext(TemplateTabListBean templateTabListBean) {
                        getView().showTemplateTabs(templateTabListBean);
                    }
                });
    }

    @Override
    public void detach() {

    }
}
