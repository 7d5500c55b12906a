/*
 * Wraps two requests made for the current customer and store. getGoodsTypes passes the category
 * response straight to the view. getGoodsList asks for one page of a category's goods using the
 * paging state kept by BasePresenter: a refresh resets the page index before the request, and each
 * success moves it on. Failures go to showMessage or onLoadFailed.
 */
package app.zalletix.hemao.view.classification.normal;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Loads the categories of the normal template and the goods of the chosen category, a page at a
 * time (a refresh starts again at the first page).
 */
public class NormalTemplatePresenter extends BasePresenter<NormalTemplateContract.View> {

    public NormalTemplatePresenter(Context context) {
        super(context);
    }

    /**
     * On failure the base handling runs first and then the server message is shown.
     */
    public void getGoodsTypes() {
        ApiClient.getInstance().getGoodsTypes(String.valueOf(AppConfig.getCustomerId()), AppConfig.getStoreId(), new BaseApiRequest(context) {
            @Override
            public void handleSuccess(ApiResponse response) {
                NormalTemplatePresenter.this.getView().onTypesLoaded(response);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                NormalTemplatePresenter.this.getView().showMessage(response.getMessage());
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * sortType: 0 default, 1 most collected, 2 best selling, 3 price high to low, 4 price low to
     * high. A category id of "0" means all of that level.
     */
    public void getGoodsList(final boolean refresh, String oneTypeId, String twoTypeId, int sortType) {
        // Resetting before the request makes a refresh ask for the first page, while a call
        // without refresh asks for the next page.
        if (refresh) {
            resetPageIndex();
        }
        ApiClient.getInstance().getGoodsListByType(String.valueOf(AppConfig.getCustomerId()), AppConfig.getStoreId(), oneTypeId, twoTypeId,
                sortType, getPageIndex(), getPageSize(), new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) {
                        // The index moves on only after a success, so a failed page is asked for
                        // again on the next load. For example, two successful loads after a
                        // refresh move the index on twice, and the third load asks for the page
                        // after them.
                        increasePageIndex();
                        NormalTemplatePresenter.this.getView().onGoodsLoaded(refresh, response);
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        super.handleFailure(response);
                        NormalTemplatePresenter.this.getView().onLoadFailed(response.getMessage());
                    }

                    @Override
                    public void onState(int state) {
                        // Only the failed state is reported, using an empty message because no
                        // server message is available here.
                        if (state == STATE_FAILED) {
                            NormalTemplatePresenter.this.getView().onLoadFailed("");
                        }
                    }
                });
    }
}
