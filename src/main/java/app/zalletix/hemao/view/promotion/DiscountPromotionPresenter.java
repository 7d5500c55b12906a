/*
 * Requests one page of a discount promotion for the signed-in customer and hands the parsed result
 * to the attached PromotionView. The page index is kept in BasePresenter. A refresh puts it back
 * to FIRST_PAGE before the request, and each success moves it on by one. Callers therefore call
 * loadPromotion(true, id) first and loadPromotion(false, id) for each further page. A view that
 * has gone by the time the answer arrives gets nothing.
 */
package app.zalletix.hemao.view.promotion;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Loads a discount promotion and its goods page by page.
 */
public class DiscountPromotionPresenter extends BasePresenter<RouteStepAdapter.PromotionView> {

    public DiscountPromotionPresenter(Context context) {
        super(context);
    }

    /**
     * The refresh flag both resets the page and is passed on to showPromotion, so the view can
     * tell a new list from an appended page.
     */
    public void loadPromotion(final boolean refresh, String promotionId) {
        if (refresh) {
            setPageIndex(FIRST_PAGE);
        }
        ApiClient.getInstance().getDiscountPromotion(String.valueOf(AppConfig.getCustomerId()), promotionId, getPageIndex(), getPageSize(),
                new BaseApiRequest(context, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        DiscountPromotionBean promotion = JsonParser2.getInstance().fromJson(response.getResult(), DiscountPromotionBean.class);
                        // The index moves on only after a success, so after a failure the same
                        // page is asked for again. Example: a refresh asks for FIRST_PAGE and
                        // leaves the index at FIRST_PAGE + 1.
                        setPageIndex(getPageIndex() + 1);
                        if (DiscountPromotionPresenter.this.getView() != null) {
                            DiscountPromotionPresenter.this.getView().showPromotion(refresh, promotion);
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        if (DiscountPromotionPresenter.this.getView() != null) {
                            DiscountPromotionPresenter.this.getView().onLoadError(response);
                        }
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }
}
