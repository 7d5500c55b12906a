/*
 * View callbacks for a card's applicable-store list: one receives a loaded page, the other a
 * failed load, and each is told whether it was a refresh or a next page.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import app.zalletix.hemao.model.javabean.storeService.CardApplyStoreBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

public class CardApplyStoreContract {
    public interface StoreView extends MvpView {

        void onStoresLoaded(boolean refresh, CardApplyStoreBean data);

        void onStoresError(boolean refresh);

    }
}
