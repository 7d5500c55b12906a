/*
 * Defines what SearchPresenter drives: hot words as plain strings, each result page as the raw
 * response with a first-page flag, and an error signal from the request's state hook.
 */
package app.zalletix.hemao.view.product.productSearch;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

import java.util.List;

/**
 * The product search screen and what SearchPresenter hands it.
 */
public interface SearchContract {

    interface SearchView extends MvpView {

        void showHotWords(List<String> words);

        /**
         * One page of results: localItems (the goods), cardList (matching store cards) and
         * isShowShoppingCart.
         */
        void onGoodsLoaded(boolean refresh, ApiResponse response);

        void onLoadError();
    }
}
