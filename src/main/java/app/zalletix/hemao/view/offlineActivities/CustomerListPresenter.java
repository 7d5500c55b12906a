package app.zalletix.hemao.view.offlineActivities;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineCustomBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Loads pages of customers signed up for an activity and passes each page to the list view. A
 * refresh resets the inherited paging before the request, and the current page index and size go
 * to the API. The response callback stores the total count in a field and then emits the parsed
 * list. The subscriber reads that field when it forwards the page.
 */
public class CustomerListPresenter extends BasePresenter<CustomerListContract.CustomerListView> {
    /**
     * Written by handleSuccess before onNext, then read by the subscriber during that same
     * emission.
     */
    private int totalCount;

    public CustomerListPresenter(Context context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 加载已报名会员
     * @param refresh 刷新
     * @param activityId 活动ID
     */
    public void loadCustomers(final boolean refresh, final String activityId) {
        // The reset must happen before the request is built, because getPageIndex() is read as
        // soon as the stream is subscribed.
        if (refresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<List<OffLineCustomBean>>() {
            @Override
            public void call(Subscriber<? super List<OffLineCustomBean>> subscriber) {
                ApiClient
                        .getInstance()
                        .getCustomerList(String.valueOf(AppConfig.getCustomerId()), activityId, getPageIndex(), getPageSize(), new BaseApiRequest(context, true, true) {
                            @Override
                            public void handleSuccess(ApiResponse response) throws Exception {
                                // The list is parsed from the customerList field of the result;
                                // the total comes from the response's own total.
                                String dataJson = response.getResultString("customerList");
                                List<OffLineCustomBean> customerList = JsonParser2.getInstance().parseList(dataJson, OffLineCustomBean.class);
                                totalCount = response.getTotal();
                                subscriber.onNext(customerList);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onState(int state) {
                                // Any state report ends the stream with an error whose message is
                                // the state number.
                                subscriber.onError(new Throwable(String.valueOf(state)));
                            }

                            @Override
                            public void handleFailure(ApiResponse response) {
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        })
                .compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Action1<List<OffLineCustomBean>>() {
                    @Override
                    public void call(List<OffLineCustomBean> customerList) {
                        getView().showCustomerList(refresh, customerList, totalCount);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable is dropped; the view only learns that loading failed.
                        getView().showLoadError();
                    }
                });
    }
}
