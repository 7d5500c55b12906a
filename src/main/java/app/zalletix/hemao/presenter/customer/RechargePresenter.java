/*
 * Sends the two top-up requests through ApiClient and reports each success to the attached
 * RechargeView. A card recharge answers with the result's accountAmount. An online recharge only
 * creates an order and passes its orderNo on. Neither request tells the view about a failure.
 */
package app.zalletix.hemao.presenter.customer;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.presenter.customer.contract.RechargeView;

import com.sylarix.androidframe.base2.mvp.core.presenter.BaseMvpPresenter;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Recharges the wallet: by a rechargeable card's number and password, or online by an order of
 * the amount that the shop's pay page then pays.
 */
public class RechargePresenter extends BaseMvpPresenter<RechargeView> {

    public RechargePresenter(Context context) {
        super(context);
    }

    public void rechargeByCard(int customerId, String cardNo, String password) {
        // The card number and password go to the server exactly as given; nothing is checked here.
        ApiClient.getInstance().rechargeByCard(customerId, cardNo, password, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // accountAmount is read as a string and never parsed into a number.
                if (isViewAttached()) getView().onCardRecharged(response.getResultString("accountAmount"));
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void rechargeOnline(int customerId, String amount) {
        // amount stays a string, so the server receives it in whatever form the caller built.
        ApiClient.getInstance().rechargeOnline(customerId, amount, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (isViewAttached()) getView().onRechargeOrderCreated(response.getResultString("orderNo"));
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
