/*
 * Declares the one callback a sign-up screen must take besides the framework's BaseView calls: a
 * sign-up that went through, with the new entry's id.
 */
package app.zalletix.hemao.view.offlineActivities;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

/**
 * Contract between the sign-up form of an offline activity and ActivityIdPresenter.
 */
public interface ActivitySignUpContract {

    interface ActivitySignUpView extends BaseView {
        /**
         * The sign-up went through; detailId names the customer's entry (its ticket).
         */
        void showSignUpResult(String detailId);
    }
}
