/*
 * Fetches one page of a brand's goods for the current customer and store and hands it to the
 * attached view, if there is one. The presenter's page index is shared state. A refresh resets it
 * to the first page before the request, and each successful response moves it on by one, so later
 * non-refresh calls walk forward page by page. A failure leaves the index alone and passes the
 * server's message to the view.
 */
package app.zalletix.hemao.view.product.productArea.brand;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productDetail.BrandAreaBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Loads a brand's zone page by page (ten goods a page), sorted (0 default, 1 sales, 2 popularity,
 * 3 price with sortOrder 1 ascending) and filtered by the categories chosen (keyword, as JSON).
 */
public class BrandPrefecturePresenter extends BasePresenter<BrandPrefectureContract.View> {

    private static final int PAGE_SIZE = 10;

    public BrandPrefecturePresenter(Context context) {
        super(context);
        setPageSize(PAGE_SIZE);
    }

    public void loadBrandArea(final boolean refresh, String brandId, int sortType, int sortOrder, String keyword) {
        if (refresh) {
            setPageIndex(FIRST_PAGE);
        }
        // A null keyword is sent as an empty string; the brand id and sort values go unchanged.
        ApiClient.getInstance().getBrandArea(String.valueOf(AppConfig.getCustomerId()), AppConfig.currentUser.getStoreId(), brandId, sortType,
                sortOrder, keyword == null ? "" : keyword, getPageIndex(), getPageSize(), new BaseApiRequest(context, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // The index moves on before the view check, so the next call asks for the
                        // following page even if no view was attached.
                        setPageIndex(getPageIndex() + 1);
                        if (BrandPrefecturePresenter.this.getView() != null) {
                            BrandPrefecturePresenter.this.getView().onBrandAreaLoaded(refresh, JsonParser2.getInstance().fromJson(response.getResult(), BrandAreaBean.class));
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        if (BrandPrefecturePresenter.this.getView() != null) {
                            BrandPrefecturePresenter.this.getView().showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }
}
