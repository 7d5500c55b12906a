/*
 * Drives the collection screen. Requests are built from the customer id in AppConfig and the base
 * presenter's paging counters, and results or errors are handed to the view. A refresh resets the
 * page before the request, and each success advances it, so repeated non-refresh loads move
 * through later pages. Once detachView clears the model, both public calls return at once.
 */
package app.zalletix.hemao.presenter.customer;

import android.content.Context;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;

public class CollectPresenterImpl extends BasePresenter<CollectContract.CollectView> implements CollectContract.CollectPresenter {

    private CollectModelImpl model;

    public CollectPresenterImpl(Context context) {
        super(context);
        model = new CollectModelImpl();
    }

    /**
     * Clearing the model is what turns later load and cancel calls into no-ops.
     */
    @Override
    public void detachView() {
        this.model = null;
    }

    @Override
    public void loadCollectList(final boolean isRefresh, String uid) {
        if (model == null) {
            return;
        }
        // The reset must come before getPageIndex is read below; otherwise a refresh would request
        // the current page instead of the reset one.
        if (isRefresh) {
            resetPage();
        }
        // The uid argument is not used; the customer id comes from AppConfig. Numbers become
        // strings through concatenation with "". The third bindLifecycle argument is !isRefresh,
        // so refresh and load-more bind differently.
        model.requestCollectList(baseFragment, AppConfig.getCustomerId() + "", getPageIndex() + "", getPageSize() + "")
                .compose(RxLifecycleUtils.<ServiceCollectListBean>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), !isRefresh))
                .subscribe(new ProgressSubscriber<ServiceCollectListBean>(getView()) {
                    @Override
                    public void onSuccess(ServiceCollectListBean data) {
                        // The page only advances on success, so a failed load-more asks for the
                        // same page on the next attempt.
                        incrementPage();
                        getView().showCollectList(isRefresh, data);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showErrorMessage(throwable.getMessage());
                        // After the error message, the view still gets showCollectList with null
                        // data and the same isRefresh flag a success would carry.
                        getView().showCollectList(isRefresh, null);
                    }
                });
    }

    @Override
    public void cancelCollect(String collectId, String catalogId) {
        if (model == null) {
            return;
        }
        // This call uses the two-argument bindLifecycle, unlike the list load.
        model.requestCancelCollect(baseFragment, AppConfig.getCustomerId() + "", collectId, catalogId)
                .compose(RxLifecycleUtils.<String>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView()))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().onCancelSuccess();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showErrorMessage(throwable.getMessage());
                    }
                });
    }
}
