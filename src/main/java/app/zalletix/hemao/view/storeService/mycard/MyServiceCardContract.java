/*
 * Callbacks from the presenter: showCards delivers a parsed page with its refresh flag, and
 * showEmpty reports a failed request.
 */
package app.zalletix.hemao.view.storeService.mycard;

import app.zalletix.hemao.model.javabean.storeService.MyServiceCardBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

public class MyServiceCardContract {
    interface MyServiceCardView extends MvpView {
        void showCards(Boolean isRefresh, MyServiceCardBean data);

        void showEmpty();
    }
}
