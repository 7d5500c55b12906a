/*
 * Defines the callbacks BargainPresenter makes to a bargain list screen: list pages and load
 * errors, plus the two outcomes of checking whether the user may start a bargain.
 */
package app.zalletix.hemao.view.bargain;

import app.zalletix.hemao.model.javabean.bargain.BargainListBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

/**
 * A list of bargain activities and what BargainPresenter hands it.
 */
public interface BargainListContract {

    interface BargainListView extends MvpView {

        /**
         * refresh is the flag given to loadBargains; bargains is null when the result did not
         * parse.
         */
        void onBargainListLoaded(Boolean refresh, BargainListBean bargains);

        /**
         * Called only when the request fails; the response carries the server's error.
         */
        void onLoadError(ApiResponse error);

        /**
         * The user may start the chosen bargain: its SKU info is to be loaded.
         */
        void submitBargainRequest();

        /**
         * The user already bargains for the chosen activity: offer to go on with that bargain.
         */
        void showKeepBargainDialog(String bargainDetailId);
    }
}
