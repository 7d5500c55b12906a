/*
 * A single request fetches the info by customer id. On success the parsed info is cached before
 * the view is checked, so the cache is refreshed even when no view is attached.
 */
package app.zalletix.hemao.view.customer.member;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.CacheManager;
import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Loads the member center's info; a fresh copy is cached for the next start.
 */
public class MemberPresenter extends BasePresenter<MemberContract.MemberView> {

    public MemberPresenter(Context context) {
        super(context);
    }

    /**
     * The loading dialog shows on the first load only.
     */
    public void loadMineInfo(int customerId, boolean isFirstLoad) {
        ApiClient.getInstance().getCustomerInfo(customerId, new BaseApiRequest(context, true, isFirstLoad) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                NewCustomerMineInfoBean info = JsonParser2.getInstance().fromJson(response.getResult(), NewCustomerMineInfoBean.class);
                CacheManager.getInstance().saveMineInfo(info);
                if (isViewAttached()) {
                    getView().stopLoading();
                    // false marks the info as a fresh copy. stopLoading runs first, so the loading
                    // state ends before the data is shown.
                    getView().showMineInfo(info, false);
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The parent's failure handling runs first. The view then only stops loading and
                // keeps whatever it showed before; nothing cached is shown from here.
                super.handleFailure(response);
                if (isViewAttached()) getView().stopLoading();
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
