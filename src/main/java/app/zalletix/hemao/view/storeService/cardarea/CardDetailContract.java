/*
 * Declares the views that CardDetailPresenter talks to. CardDetailView covers the card and its
 * paged service list; CardBuyView adds the purchase reply for screens that can buy. buyCard casts
 * its view to CardBuyView, so only a screen implementing it may call buyCard.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import app.zalletix.hemao.model.javabean.storeService.CardContentListBean;
import app.zalletix.hemao.model.javabean.storeService.CardDetailBean;
import app.zalletix.hemao.model.javabean.storeService.ServiceOrderBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

/**
 * Contract of a store card's screens (its detail, its content list) and CardDetailPresenter.
 */
public interface CardDetailContract {

    /**
     * The view for any screen that shows a card; both methods receive beans already parsed by the
     * presenter.
     */
    interface CardDetailView extends BaseView {
        void showCardDetail(CardDetailBean data);

        /**
         * isLoadMore true: the first page, replacing the list; false: a further page.
         */
        void showCardContentList(boolean isLoadMore, CardContentListBean data);
    }

    /**
     * Required of any screen that calls CardDetailPresenter.buyCard, because of that method's
     * cast.
     */
    interface CardBuyView extends CardDetailView {
        /**
         * The card's order is made; payMode tells how it is paid.
         */
        void showCardOrder(ServiceOrderBean order, String payMode);
    }
}
