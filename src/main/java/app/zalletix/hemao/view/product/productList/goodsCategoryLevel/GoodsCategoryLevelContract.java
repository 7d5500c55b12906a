/*
 * Two views fed by one presenter. The screen gets the parsed category tree or the failed response,
 * and each page gets its brand list, goods pages flagged as a refresh or an append, or a bare
 * failure signal.
 */
package app.zalletix.hemao.view.product.productList.goodsCategoryLevel;

import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.productList.ClassificationGoodsCategoryBean;
import app.zalletix.hemao.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

import java.util.List;

/**
 * The category level screen (its tabs are the sub-categories) and its pages (the goods of one
 * sub-category), as GoodsCategoryLevelPresenter serves them.
 */
public interface GoodsCategoryLevelContract {

    interface GoodsCategoryLevelView extends MvpView {

        void showCategory(ClassificationGoodsCategoryBean category);

        void showCategoryError(ApiResponse response);
    }

    interface IGoodsCategoryLevelFragment extends MvpView {

        void onBrandsLoaded(List<GoodsAllBrandBean> brands);

        /**
         * No total is passed here; the presenter keeps it for getTotalCount instead.
         */
        void onGoodsLoaded(boolean refresh, List<GoodsBean> goods);

        void onLoadFailed();
    }
}
