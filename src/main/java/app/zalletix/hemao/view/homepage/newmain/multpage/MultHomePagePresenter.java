/*
 * Fetches one page of template home data through ApiClient and passes the result to the view. The
 * page index lives in BaseMvpPresenter: a refresh resets it, and each success advances it. As a
 * result, after a refresh the first load-more asks for the page after the one just shown, and a
 * failed load leaves the index unchanged so a retry asks for the same page.
 */
package app.zalletix.hemao.view.homepage.newmain.multpage;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.androidframe.base2.mvp.core.presenter.BaseMvpPresenter;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class MultHomePagePresenter extends BaseMvpPresenter<MultHomePageContract.MultHomePageView> {
    private Context context;

    MultHomePagePresenter(Context context) {
        super(context);
        this.context = context;
    }


    void requestHomeData(final boolean isRefresh, String templateId, double longitude, double latitude) {
        if (isRefresh) {
            resetPageIndex();
        }
        // The customer id and coordinates are sent as strings, together with the version name, the
        // page index and the page size.
        ApiClient.getInstance().getMultHomePageData(String.valueOf(AppConfig.getCustomerId()),
                templateId,
                String.valueOf(longitude),
                String.valueOf(latitude),
                AppConfig.getVersionName(),
                getPageIndex(), getPageSize(), new BaseApiRequest(context) {
                    @Override
                    public void onState(int state) {

                    }

                    @Override
                    public void handleSuccess(ApiResponse response) {
                        // The index is advanced before the view is notified, so a load-more
                        // started from that callback already asks for the next page.
                        MultHomePagePresenter.this.increasePageIndex();
                        MultHomePagePresenter.this.getView().onDataLoaded(isRefresh, response);
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        // The base failure handling runs first, then the view is told to stop its
                        // loading indicators.
                        super.handleFailure(response);
                        MultHomePagePresenter.this.getView().onLoadFailed();
                    }
                });
    }

    @Override
    public void release() {
    }
}
