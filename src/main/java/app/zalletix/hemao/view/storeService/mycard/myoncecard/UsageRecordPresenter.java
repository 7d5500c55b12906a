/*
 * Loads a card's usage records one page at a time through ApiClient, using the page index and size
 * inherited from BasePresenter. A refresh resets the index and every success advances it. The view
 * receives either the parsed page or, after the base failure handling, showEmptyRecords.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.storeService.UsageRecordBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Pages through the uses of one of the customer's cards.
 */
public class UsageRecordPresenter extends BasePresenter<UsageRecordContract.View> {

    public UsageRecordPresenter(Context context) {
        // No page size is set here, so the requests use whatever BasePresenter provides.
        super(context);
    }

    public void loadUsageRecords(final boolean refresh, String cardNo) {
        if (refresh) {
            resetPageIndex();
        }
        ApiClient.getInstance().getUsageRecords(cardNo, getPageIndex(), getPageSize(), new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Advanced only after a success, so after a failure the next call asks for the
                // same page.
                increasePageIndex();
                getView().showRecords(refresh, JsonParser2.getInstance().fromJson(response.getResult(), UsageRecordBean.class));
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                // The refresh flag is passed along, so the view knows whether the first page or a
                // later one failed.
                getView().showEmptyRecords(refresh);
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
