/*
 * Presenter that pages template data into the view, asking the model for the current page index
 * and size and showing results through a ProgressSubscriber bound to the activity.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.content.Context;

import app.zalletix.hemao.view.homepage.customadapter.bean.PageDataBean;
import com.sylarix.androidframe.base2.mvp.rx.presenter.RxBasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;

public class PageDataPresenterImpl extends RxBasePresenter<PageDataContract.PageDataView> implements PageDataContract.PageDataPresenter {

    private PageDataModelImpl model = new PageDataModelImpl();

    public PageDataPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void detach() {
        // Clears the model; loadPageData calls through it, so it cannot run after detach.
        this.model = null;
    }

    @Override
    public void loadPageData(final boolean isRefresh, String templateId, double longitude, double latitude, String customerId, int itemType) {
        if (isRefresh) {
            // A refresh restarts paging before the request, so the first page is fetched again.
            resetPageIndex();
        }
        model.requestPageData(context, templateId, longitude, latitude, customerId, getPageIndex(), getPageSize(), itemType).compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                .subscribe(new ProgressSubscriber<PageDataBean>(getView()) {
                    @Override
                    public void onSuccess(PageDataBean pageDataBean) {
                        // The index advances only on success, so a failed page is requested again
                        // with the same index on the next load.
                        increasePageIndex();
                        getView().showPageData(isRefresh, pageDataBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showError(e.getMessage());
                    }
                });
    }
}
