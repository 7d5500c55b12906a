/*
 * Loads pages of goods for a product list screen, from either the item-list endpoint or the
 * local-items endpoint, and passes the parsed GoodsBean lists to the view. Each loader wraps an
 * ApiClient callback in an RxJava Observable: a success emits the response and completes, and a
 * failure tells the view directly without emitting anything. The stream is tied to the host
 * activity's lifecycle. Its subscriber parses the named JSON array, gives the list and total to
 * the view, then advances the page index that both loaders share. A pull-to-refresh call resets
 * that index first; otherwise paging continues from the last successful load.
 */
package app.zalletix.hemao.view.product.productList;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.GoodsBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ProductListPresenter extends BasePresenter<ProductListContract.ProductListView> {
    public ProductListPresenter(Context context) {
        super(context);
    }

    @Override
    public void release() {

    }
    /**
     * 获取商品数据
     *
     * @param keyWords 查询关键字
     * @param itemType 商品类型
     */
    public void loadGoodsList(final boolean isPulltoRefresh, final String keyWords, final int storeId,
                              final int supplierId, final int itemType) {
        // Refresh resets the page index before the request reads it. Without refresh, the index
        // left by the last successful load is used, so the view receives the following page.
        if (isPulltoRefresh) resetPageIndex();
        // mContext is cast to RxAppCompatActivity for the lifecycle binding, so this presenter
        // must be built with such an activity or the cast throws ClassCastException at call time.
        Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The request is sent only when the Observable is subscribed, at the subscribe
                // call below, so page index and size are read at that moment.
                ApiClient.getInstance()
                        .getItemList(String
                                        .valueOf(AppConfig.getCustomerId()),
                                keyWords, //查询关键字
                                getPageIndex(),
                                getPageSize(),
                                storeId, //店铺id
                                supplierId, //供应商id
                                "",
                                itemType, //商品类型
                                new BaseApiRequest(mContext) {
                                    @Override
                                    public void handleSuccess(ApiResponse response) throws Exception {
                                        // Emitting once and then completing makes the success
                                        // Action1 below run exactly once per successful request.
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void handleFailure(ApiResponse response) {
                                        // API failures never enter the Rx stream: the view is told
                                        // here and onError is not called, so the error Action1
                                        // below does not run for them.
                                        super.handleFailure(response);
                                        ProductListPresenter.this.getView().onGoodsListLoadFailed();
                                    }

                                    @Override
                                    public void onState(int state) {
                                    }
                                });
            }
        }).compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object response) {
                        handleResponse((ApiResponse) response);
                    }

                    public void handleResponse(ApiResponse response) {
                        try {
                            // The itemList field is read as a JSON string and parsed into
                            // GoodsBean objects. If parsing or the view call throws, the catch
                            // below swallows it, so the page index is not advanced and the same
                            // page is asked for again next time.
                            String result = response.getString("itemList");
                            List<GoodsBean> goodsBeans = JsonParser2.getInstance().parseList(result, GoodsBean.class);
                            getView().onGoodsListLoaded(isPulltoRefresh, goodsBeans, response.getTotal());
                            // The index moves on only after the view has received the page.
                            increasePageIndex();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Only errors raised inside the stream reach here; the message is shown as
                        // a toast and the loading indicator is stopped.
                        getView().showToast(throwable.getMessage());
                        getView().stopLoading();
                    }
                });
    }

    /**
     * 获取本地商品列表
     */
    public void loadLocalGoods(final boolean isPulltoRefresh, final int supplierId, final int pageSize, final String keyWord) {
        if (isPulltoRefresh) resetPageIndex();
        Observable.create(new Observable.OnSubscribe<ApiResponse>() {
                       @Override
                       public void call(final Subscriber<? super ApiResponse> subscriber) {
                           // Same flow as loadGoodsList, but against the local-items endpoint with
                           // the current user's guider id. The pageSize argument is sent in
                           // addition to the presenter's own getPageSize().
                           ApiClient.getInstance().getLocalItems(
                                   String.valueOf(AppConfig.getCustomerId()),
                                   AppConfig.currentUser.getGuiderId(),//导购id
                                   "",
                                   getPageIndex(),
                                   getPageSize(),
                                   supplierId, //供应商id
                                   pageSize,
                                   "",
                                   keyWord, //查询关键字
                                   0,
                                   new BaseApiRequest(mContext) {
                                       @Override
                                       public void handleSuccess(ApiResponse response) throws Exception {
                                           subscriber.onNext(response);
                                           subscriber.onCompleted();
                                       }

                                       @Override
                                       public void handleFailure(ApiResponse response) {
                                           super.handleFailure(response);
                                           // Failures of this request go to onLocalGoodsLoadFailed
                                           // rather than the item-list failure callback.
                                           ProductListPresenter.this.getView().onLocalGoodsLoadFailed();
                                       }

                                       @Override
                                       public void onState(int state) {
                                       }
                                   });
                       }
                   }
        ).compose(RxLifecycleUtils.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object response) {
                        handleResponse((ApiResponse) response);
                    }

                    public void handleResponse(ApiResponse response) {
                        try {
                            // The array is read from the localItems field, not itemList.
                            String result = response.getString("localItems");
                            List<GoodsBean> goodsBeans = JsonParser2.getInstance().parseList(result, GoodsBean.class);
                            getView().onLocalGoodsLoaded(isPulltoRefresh, goodsBeans, response.getTotal());
                            increasePageIndex();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                        getView().stopLoading();
                    }
                });
    }
}
