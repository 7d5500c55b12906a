/*
 * Pages through two server lists for the found tab and reports each page to
 * FoundContract.FoundView. Both loads use the one page index kept by BasePresenter. A refresh
 * resets that index before the request, and each successful page advances it, so interleaving the
 * two loads moves each other's page. The latest module total is kept for getModuleCount.
 */
package app.zalletix.hemao.presenter.found;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;
import app.zalletix.hemao.view.homepage.customadapter.loader.CustomAdapterLoader;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * Loads the found tab: the template's modules page by page, and the stores nearby page by page.
 * The module count is the server's total for the template, read from each page of modules.
 */
public class FoundPresenter extends BasePresenter<FoundContract.FoundView> {
    /**
     * The last "total" read from a module page. It stays 0 until the first page succeeds, and a
     * refresh does not reset it; it is only overwritten.
     */
    private int moduleCount;

    public FoundPresenter(Context context) {
        super(context);
    }

    /**
     * The view's loader reads the modules of each page that onHomeDataLoaded hands over.
     */
    public void loadHomeData(final boolean isRefresh, int customerId, double longitude, double latitude, String storeId,
                             String templateId, CustomAdapterLoader loader) {
        // The reset happens before getPageIndex is read below. A load-more keeps the index left by
        // the last success.
        if (isRefresh) {
            resetPageIndex();
        }
        // Ids and coordinates go as text, so longitude 121.5 is sent as "121.5", together with the
        // app's version name and the current page index and size.
        ApiClient.getInstance().getMultHomePageData(String.valueOf(customerId), templateId, String.valueOf(longitude),
                String.valueOf(latitude), AppConfig.getVersionName(), getPageIndex(), getPageSize(), new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The index only advances on success, so a failed page is requested again
                        // on the next load-more.
                        increasePageIndex();
                        // This is set before the view is told, so getModuleCount already returns
                        // this page's total inside onHomeDataLoaded.
                        moduleCount = response.getInt("total");
                        FoundPresenter.this.getView().onHomeDataLoaded(isRefresh, response);
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        FoundPresenter.this.getView().onHomeDataLoadFailed();
                    }

                    @Override
                    public void onState(int state) {
                        // A failed state goes to a different callback than handleFailure's.
                        if (state == STATE_FAILED) {
                            FoundPresenter.this.getView().onHomeListLoadFailed();
                        }
                    }
                });
    }

    /**
     * The stores around the given position; address is the located address that goes with it
     * (the position alone is sent).
     */
    public void loadSubbranchList(final boolean isRefresh, double longitude, double latitude, String address) {
        if (isRefresh) {
            resetPageIndex();
        }
        // The customer and business ids come from AppConfig, and latitude is passed before
        // longitude.
        ApiClient.getInstance().fetchSubbranches(AppConfig.getCustomerId(), AppConfig.currentUser.getBusinessId(),
                String.valueOf(latitude), String.valueOf(longitude), "", getPageIndex(), getPageSize(), new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        increasePageIndex();
                        // The stores are parsed from the result's "list" entry, while the total
                        // comes from the response itself.
                        List<SubbranchInfoBean> list = JsonParser2.getInstance().fromJsonList(response.getResultString("list"), SubbranchInfoBean.class);
                        FoundPresenter.this.getView().onSubbranchLoaded(isRefresh, list, response.getTotal());
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        FoundPresenter.this.getView().onSubbranchLoadFailed();
                    }

                    @Override
                    public void onState(int state) {
                        if (state == STATE_FAILED) {
                            FoundPresenter.this.getView().onSubbranchLoadFailed();
                        }
                    }
                });
    }

    public int getModuleCount() {
        return moduleCount;
    }
}
