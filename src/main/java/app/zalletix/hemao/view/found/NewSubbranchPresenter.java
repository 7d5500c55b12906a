/*
 * Requests one page of new branches for a district near the given position, optionally filtered by
 * store name. It passes the parsed NewSubbranchInfoBean to the view together with the caller's
 * refresh flag.
 */
package app.zalletix.hemao.view.found;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class NewSubbranchPresenter extends BasePresenter<NewSubbranchContract.NewSubbranchView> {

    private Context context;

    public NewSubbranchPresenter(Context context) {
        super(context);
        this.context = context;

    }
    public void loadNewSubbranch(final boolean isRefresh, String districtCode, String latitude, String longitude,
                                 String storeName) {
        // The loading state is shown only for a refresh, and handleSuccess hides it again.
        if (isRefresh) showLoading();

        ApiClient.getService().fetchNewSubbranches("" + AppConfig.getCustomerId(),
                districtCode, "" + getPageNo(), "" + getPageSize(), NumberUtils.toDouble(latitude) , NumberUtils.toDouble(longitude),storeName,new BaseApiRequest(context,true,false) {

            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                hideLoading();
                NewSubbranchInfoBean subbranchInfoBeans = JsonParser2.getInstance().parse(response.getResult(), NewSubbranchInfoBean.class);
                getView().showNewSubbranch(isRefresh, subbranchInfoBeans);
            }

            // Every reported state, whatever its value, is forwarded to the view as onLoadFailed.
            @Override
            public void onState(int state) {
                getView().onLoadFailed();
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
