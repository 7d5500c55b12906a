/*
 * Loads the takeaway category tree and pages of goods for the current customer and passes the
 * results to a CategoryView. Each load wraps an ApiClient callback in an RxJava Observable, binds
 * it to the activity lifecycle and subscribes with a ProgressSubscriber that calls back into the
 * view. Goods loading uses the paging state of BasePagingPresenter: a refresh resets the page
 * index first, and each successful page calls onPageLoaded before the goods are shown.
 * buildCategoryJson turns the selected first, second and third category ids into the JSON filter
 * the goods request carries.
 */
package app.zalletix.hemao.view.classification.takeaway;

import android.content.Context;

import app.zalletix.hemao.R;
import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.api.ApiHelper;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.hemao.model.javabean.productList.TakeAwayGoodsCategoryBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.framework.mvp.base.support.BasePagingPresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("unchecked")
public class TakeAwayCategoryPresenter extends BasePagingPresenter<TakeAwayCategoryContract.CategoryView> {

    /**
     * Fixed category id sent with every category-tree request.
     */
    private static final String DEFAULT_CATEGORY_ID = "0";

    TakeAwayCategoryPresenter(Context context) {
        super(context);
    }

    /**
     * Nothing is held here to release; both requests are tied to the activity lifecycle through
     * RxLifecycleUtils.
     */
    @Override
    public void release() {

    }

    /**
     * 加载接口数据
     */
    void loadCategories() {
        // The context is later cast to RxAppCompatActivity for the lifecycle binding, so this
        // presenter must be created with such an activity or the cast throws ClassCastException.
        ApiHelper.createObservable(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The raw OnSubscribe receives the subscriber as Object, hence this cast and the
                // class-level unchecked suppression.
                subscribeCategories((Subscriber<? super TakeAwayGoodsCategoryBean>) o);
            }

            public void subscribeCategories(final Subscriber<? super TakeAwayGoodsCategoryBean> subscriber) {
                ApiClient.getInstance().getTakeAwayGoodsCategory(Integer.toString(AppConfig.getCustomerId()), DEFAULT_CATEGORY_ID, new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse apiResponse) {
                        // The result JSON is parsed into the bean inside the callback, then
                        // emitted once and completed, so the subscriber sees at most one value.
                        TakeAwayGoodsCategoryBean categoryItems = JsonParser2.getInstance().fromJson(apiResponse.getResult(), TakeAwayGoodsCategoryBean.class);
                        subscriber.onNext(categoryItems);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int endState) {
                        // onState is turned into an onError carrying the default tip string,
                        // whatever endState holds.
                        subscriber.onError(new Throwable(TakeAwayCategoryPresenter.this.context.getString(R.string.rx_error_default_tip)));
                    }
                });
            }
        }).compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<TakeAwayGoodsCategoryBean>(getView()) {
                    @Override
                    public void onSuccess(TakeAwayGoodsCategoryBean categoryItems) {
                        getView().showCategories(categoryItems);
                    }

                    // Category load failures get no view callback, unlike goods loading, which
                    // calls onLoadFailed.
                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches one page of goods filtered by order type and the selected category ids; isRefresh
     * restarts paging and is passed back to showGoods unchanged.
     */
    void loadGoods(final boolean isRefresh, final int orderType, final int orderTypeIndex, final String firstId, final String secondId, final String thirdId) {
        if (isRefresh) {
            // The reset happens before the config reads getPageIndex below, so a refresh asks for
            // the reset page.
            resetPageIndex();
        }

        // The config is built once, outside the OnSubscribe, so the page index and ids are fixed
        // when loadGoods is called, not when the request runs.
        final TakeAwayConfigBean config = new TakeAwayConfigBean();
        config.setCustomerId(Integer.toString(AppConfig.getCustomerId()));
        config.setOrderType(orderType); // 订单类型
        config.setOrderTypeIndex(orderTypeIndex);
        String jsonItemCategoryId = buildCategoryJson(firstId, secondId, thirdId);
        config.setJsonItemCategoryId(jsonItemCategoryId);
        config.setPageIndex(getPageIndex());
        config.setPageSize(getPageSize());
        ApiHelper.createObservable(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribeGoods((Subscriber<? super ApiResponse>) o);
            }

            public void subscribeGoods(final Subscriber<? super ApiResponse> subscriber) {

                ApiClient.getInstance().getTakeAwayGoodsList(config, new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse apiResponse) {
                        subscriber.onNext(apiResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onState(int endState) {
                        subscriber.onError(new Throwable(TakeAwayCategoryPresenter.this.context.getString(R.string.rx_error_default_tip)));
                    }
                });

            }
        }).compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Paging state advances only on success; a failed request skips
                        // onPageLoaded.
                        onPageLoaded();
                        getView().showGoods(isRefresh, apiResponse);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed goods page is reported to the view.
                        getView().onLoadFailed();
                    }
                });

    }

    /**
     * 构建商品 category id
     */
    private String buildCategoryJson(String firstId, String secondId, String thirdId) {
        String jsonItemCategoryId;
        // Cases are checked in order: an empty second id sends the first id with second "0" and
        // third empty; else an empty third id sends the first and second ids with third empty;
        // else, when only the first id is empty, the filter falls back to first "0" with second
        // and third empty. For example ids "5", "", "" give
        // {"FirstCategoryId":"5","SecondCategoryId":"0","ThirdCategoryId":""} inside the
        // CategoryInfo array.
        if (StringUtil.isEmpty(firstId)
                || StringUtil.isEmpty(secondId)
                || StringUtil.isEmpty(thirdId)) {

            // 无二级分类
            if (StringUtil.isEmpty(secondId)) {
                // Only the first id is used here; the second is sent as "0", not as the empty
                // value the caller passed.
                jsonItemCategoryId = "{ \"CategoryInfo\": [{" +
                        "\"FirstCategoryId\":\"" + firstId + "\"," +
                        "\"SecondCategoryId\":\"0\"," +
                        "\"ThirdCategoryId\":\"\"" +
                        "}]}";

            } else if (StringUtil.isEmpty(thirdId)) { // 无三级分类
                jsonItemCategoryId = "{ \"CategoryInfo\": [{" +
                        "\"FirstCategoryId\":\"" + firstId + "\"," +
                        "\"SecondCategoryId\":\"" + secondId + "\"," +
                        "\"ThirdCategoryId\":\"\"" +
                        "}]}";

            } else {
                // 全部
                jsonItemCategoryId = "{ \"CategoryInfo\": [{" +
                        "\"FirstCategoryId\":\"0\"," +
                        "\"SecondCategoryId\":\"\"," +
                        "\"ThirdCategoryId\":\"\"" +
                        "}]}";
            }
        } else {
            // All three ids present: for example "5", "12", "30" produce one CategoryInfo entry
            // carrying all three as strings.
            jsonItemCategoryId = "{ \"CategoryInfo\": [{" +
                    "\"FirstCategoryId\":\"" + firstId + "\"," +
                    "\"SecondCategoryId\":\"" + secondId + "\"," +
                    "\"ThirdCategoryId\":\"" + thirdId + "\"" +
                    "}]}";
        }
        return jsonItemCategoryId;
    }
}
