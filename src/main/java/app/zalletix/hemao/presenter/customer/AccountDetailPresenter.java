/*
 * Asks for one page of records for the customer and page index the caller gives, and keeps no
 * paging state itself. The reply's accountDetailList is parsed into AccountRecordBean items and
 * handed to the view together with the reply's total. A failed reply goes to the view as well,
 * provided it is still attached.
 */
package app.zalletix.hemao.presenter.customer;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.customer.AccountRecordBean;
import app.zalletix.hemao.presenter.customer.contract.AccountDetailView;

import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.base2.mvp.core.presenter.BaseMvpPresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * Loads the wallet's balance records page by page, newest first.
 */
public class AccountDetailPresenter extends BaseMvpPresenter<AccountDetailView> {

    /**
     * Records per page: with a total of 45, the caller needs three pages, and the last one holds
     * 5.
     */
    public static final int PAGE_SIZE = 20;

    public AccountDetailPresenter(Context context) {
        super(context);
    }

    public void loadRecords(final boolean isAppend, int customerId, int pageIndex) {
        ApiClient.getInstance().getAccountDetailList(customerId, pageIndex, PAGE_SIZE, new BaseApiRequest(context, true, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                JSONObject page = JSONObject.parseObject(response.getResult());
                // The list sits under accountDetailList in the result, beside total; getIntValue
                // gives 0 when total is absent.
                List<AccountRecordBean> records = JsonParser2.getInstance().fromJsonList(page.getString("accountDetailList"), AccountRecordBean.class);
                // isAppend goes back to the view untouched, for the view to act on.
                if (isViewAttached()) getView().showRecords(isAppend, records, page.getIntValue("total"));
            }

            @Override
            public void handleFailure(ApiResponse response) {
                if (isViewAttached()) getView().showRecordsFailed();
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
