/*
 * Declares what a paged goods screen is told. Each loaded page carries a refresh flag, its goods
 * and the server's total, so the view can tell whether more pages remain; failures and stopLoading
 * carry nothing.
 */
package app.zalletix.hemao.view.product.productList;

import app.zalletix.hemao.model.javabean.GoodsBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

import java.util.List;

/**
 * A paged goods list and what ProductListPresenter hands it: each page with the total, or the
 * failure of a page.
 */
public interface ProductListContract {

    interface ProductListView extends MvpView {

        void onGoodsListLoaded(boolean refresh, List<GoodsBean> goods, int total);

        void onGoodsListLoadFailed();

        void onLocalGoodsLoaded(boolean refresh, List<GoodsBean> goods, int total);

        void onLocalGoodsLoadFailed();

        void stopLoading();
    }
}
