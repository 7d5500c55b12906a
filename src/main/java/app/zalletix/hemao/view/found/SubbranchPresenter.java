/*
 * Searches branches by position and store name for the current customer and business, one page at
 * a time. It passes the parsed list, the refresh flag and the total count to SubbranchView.
 */
package app.zalletix.hemao.view.found;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.List;

/**
 * 门店搜索
 */
public class SubbranchPresenter extends BasePresenter<SubbranchContract.SubbranchView> {
    private Context context;

    public SubbranchPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public void loadSubbranches(final boolean isRefresh, String lat, String lng, String storeName) {
        if(isRefresh){
            showLoading();
        }

        // Coordinates are sent as text; a null lat or lng becomes the string "null" through
        // concatenation.
        ApiClient.getService().fetchSubbranches(AppConfig.getCustomerId(), AppConfig.currentUser.getBusinessId(),
                "" + lat, "" + lng, storeName, getPageNo(), getPageSize(),
                new BaseApiRequest(context) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        // Any exception in this block, whether from parsing or from the view, is
                        // printed and swallowed, so neither showSubbranches nor onLoadFailed runs
                        // for it.
                        try {
                            hideLoading();
                            // Only the "list" field of the result is parsed; the total comes from
                            // the response itself.
                            String list = response.getResultString("list");
                            List<SubbranchInfoBean> subbranchInfoBeans = JsonParser2.getInstance().parseList(list, SubbranchInfoBean.class);
                            getView().showSubbranches(isRefresh, subbranchInfoBeans, response.getTotal());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onState(int state) {
                        // Every state value is forwarded to the view as onLoadFailed.
                        getView().onLoadFailed();
                    }
                });
    }



    @Override
    public void onDestroy() {

    }
}
