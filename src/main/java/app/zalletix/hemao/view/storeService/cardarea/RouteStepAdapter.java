/*
 * Declares the card area's view for CardAreaPresenter. It covers the series list, one series'
 * cards page by page, the custom area's pages in raw form, and one failure call shared by both
 * paged loads.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import app.zalletix.hemao.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.hemao.model.javabean.storeService.CardSeriesListBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

/**
 * Contract of the card area (服务次卡专区) and its CardAreaPresenter: the series of cards, the
 * cards of a series, and the pages of the decorated (custom) area.
 */
public interface RouteStepAdapter {

    /**
     * Implemented by the card area screen; CardAreaPresenter calls each method from its request
     * callbacks.
     */
    interface View extends BaseView {
        void showCardSeries(CardSeriesListBean data);

        /**
         * isLoadMore true: the first page, replacing the list; false: a further page.
         */
        void showCardList(boolean isLoadMore, CardAreaDefaultListBean data);

        /**
         * A page of the custom area, as the server sent it (the home page's module JSON).
         */
        void parseResponse(boolean isLoadMore, ApiResponse responseObject);

        /**
         * Called when either paged load fails, after the request's base failure handling, with no
         * detail of which load failed.
         */
        void onLoadFailed();
    }
}
