/*
 * The single callback through which a presenter such as WalletPresenter hands the parsed wallet to
 * its screen.
 */
package app.zalletix.hemao.presenter.customer.contract;

import app.zalletix.hemao.model.javabean.customer.MyWalletBean;

/**
 * The wallet screen: the balance and the wallet's switches (pay password, recharge, scan pay).
 */
public interface WalletView {
    void showWalletInfo(MyWalletBean myWalletBean);
}
