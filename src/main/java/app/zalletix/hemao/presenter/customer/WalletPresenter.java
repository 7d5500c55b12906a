/*
 * Fetches one customer's wallet and passes it to the attached WalletView. loadWalletInfo sends the
 * request, and the result text is parsed into a MyWalletBean. The wallet is shown only while a
 * view is attached, so a reply that arrives after the screen detaches is dropped.
 */
package app.zalletix.hemao.presenter.customer;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.customer.MyWalletBean;
import app.zalletix.hemao.presenter.customer.contract.WalletView;

import com.sylarix.androidframe.base2.mvp.core.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Loads the customer's wallet for the wallet screen.
 */
public class WalletPresenter extends BaseMvpPresenter<WalletView> {

    public WalletPresenter(Context context) {
        super(context);
    }

    public void loadWalletInfo(String customerId) {
        ApiClient.getInstance().getWalletInfo(customerId, new BaseApiRequest(context, true, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The whole result text is one wallet object. A parse error is thrown out of
                // handleSuccess and never reaches the view.
                MyWalletBean wallet = JsonParser2.getInstance().fromJson(response.getResult(), MyWalletBean.class);
                if (isViewAttached()) getView().showWalletInfo(wallet);
            }

            // Left empty, so no failure or state change is passed to the view from here.
            @Override
            public void onState(int state) {
            }
        });
    }
}
