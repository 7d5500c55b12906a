/*
 * Loads pages of service orders for one customer and passes each page to a ServiceOrderListView.
 * Both load methods share the paging state from BasePresenter. A refresh resets the page index and
 * every successful page advances it, so later non-refresh calls request the following page. The
 * two methods differ only in which repository call builds the request.
 */
package app.zalletix.hemao.presenter.service;

import android.content.Context;

import app.zalletix.hemao.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;

import rx.functions.Action1;

public class ServiceOrderListPresenter extends BasePresenter<ServiceOrderListContract.ServiceOrderListView> {
    private ServiceOrderListContract.ServiceOrderListDataSource repository ;
    public ServiceOrderListPresenter(Context mContext) {
        super(mContext);
        repository = new ServiceOrderListRepository();
    }


    /**
     * 加载订单列表
     * @param isRefresh 是否是刷新请求
     * @param customerId 顾客id
     * @param status 订单状态
     */
    public void loadOrderList(final boolean isRefresh, String customerId, String status){
        // The reset happens before the index is read, so a refresh always requests the reset
        // index.
        if (isRefresh) {
            resetPageIndex();
        }
        // The page index and size go to the repository as strings. The lifecycle cast requires
        // mContext to be an RxAppCompatActivity; any other Context throws ClassCastException.
        repository.fetchOrderList(mContext, customerId, String.valueOf(getPageIndex()),
                String.valueOf(getPageSize()), status)
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new Action1<ServiceOrderListBean>() {
                               @Override
                               public void call(ServiceOrderListBean bean) {
                                   handleResult(bean);
                               }

                               private void handleResult(ServiceOrderListBean bean) {
                                   // The index moves on only after a page arrives. A failed load
                                   // leaves it unchanged, so the same page is requested next time.
                                   increasePageIndex();
                                   // isRefresh is passed through so the view knows whether this
                                   // page answers a refresh.
                                   getView().showOrderList(isRefresh, bean);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }

                            private void handleError(Throwable e) {
                                // Repository failures carry the response message, which is shown
                                // here as a toast.
                                getView().showToast(e.getMessage());
                            }
                        });
    }

    /**
     * 以参数表加载订单列表
     * @param isRefresh 是否刷新
     * @param customerId 顾客id
     * @param status 订单状态
     */
    public void loadOrderListByMap(final boolean isRefresh, String customerId, String status){
        if (isRefresh) {
            resetPageIndex();
        }
        // Same flow as loadOrderList, but the repository sends the arguments as a parameter map.
        repository.fetchOrderListByMap(mContext, customerId, String.valueOf(getPageIndex()),
                String.valueOf(getPageSize()), status)
                .compose(RxLifecycleUtils.bindToLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new Action1<ServiceOrderListBean>() {
                               @Override
                               public void call(ServiceOrderListBean bean) {
                                   handleResult(bean);
                               }

                               private void handleResult(ServiceOrderListBean bean) {
                                   increasePageIndex();
                                   getView().showOrderList(isRefresh, bean);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }

                            private void handleError(Throwable e) {
                                getView().showToast(e.getMessage());
                            }
                        });
    }


    @Override
    public void onDestroy() {
        // The repository is dropped here, so the load methods must not be called after onDestroy.
        repository = null;
    }
}
