/*
 * Callbacks telling the recharge screen a card's resulting amount or a new order's number.
 */
package app.zalletix.hemao.presenter.customer.contract;

/**
 * The recharge screen: a rechargeable card taken into the balance, or an online recharge's order
 * to pay.
 */
public interface RechargeView {
    void onCardRecharged(String accountAmount);

    void onRechargeOrderCreated(String orderNo);
}
