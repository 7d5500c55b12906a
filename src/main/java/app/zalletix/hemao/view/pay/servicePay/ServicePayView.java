/*
 * Callbacks the pay screen's sub-views use on the activity: showing message dialogs, toggling
 * balance and third-party selection, and reading the order info and presenter.
 */
package app.zalletix.hemao.view.pay.servicePay;

import app.zalletix.hemao.model.javabean.storeService.WaitPayServiceOrderInfoBean;

public interface ServicePayView {

    void showMessage(int type, String message);

    void setThirdPartyEnabled(boolean enabled);

    boolean isBalanceUsed();

    void setBalanceEnabled(boolean enabled);

    WaitPayServiceOrderInfoBean getOrderInfo();

    ServicePayPresenter getPresenter();

}
