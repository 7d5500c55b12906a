/*
 * Declares what MemberPresenter calls on the member center view: the info to show, and the end of
 * the loading state.
 */
package app.zalletix.hemao.view.customer.member;

import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;

/**
 * The member center: the customer's info (name, level, order counts, wallet, coupons...) as the
 * server gives it, or as the last one was cached.
 */
public interface MemberContract {

    interface MemberView {
        /**
         * isCatchInfo: the info is the cached copy, not a fresh one.
         */
        void showMineInfo(NewCustomerMineInfoBean memberInfo, boolean isCatchInfo);

        /**
         * Called before showMineInfo on success, and on its own on failure.
         */
        void stopLoading();
    }
}
