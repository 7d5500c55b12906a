/*
 * Answers ServiceContract callbacks by requesting service data through an OrderServiceAdapter and
 * passing the outcome to a View2. onSuccessWithId fetches and shows a ServiceDetailBean, and
 * routes failures to the empty or error state. onSuccess only surrounds its request with the
 * view's loading indicator.
 */
package app.zalletix.hemao.presenter.service;

import android.content.Context;

import app.zalletix.hemao.drag.service.ServiceContract;
import app.zalletix.hemao.model.javabean.storeService.ServiceDetailBean;
import app.zalletix.hemao.model.remote.impl.OrderServiceAdapter;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class ServiceDetailPresenter extends BasePresenter<ServiceContract.View2> implements ServiceContract.Callback {
    private OrderServiceAdapter repository;
    private Context context;

    public ServiceDetailPresenter(Context context) {
        super(context);
        this.context = context;
        repository = new OrderServiceAdapter();
    }

    @Override
    public void onSuccessWithId(String bizType, String orderCode, String catId, String categoryId) {
        repository.requestServiceWithExtra(bizType, orderCode, catId, categoryId, new BaseApiRequest(context, true, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // The result is parsed into one ServiceDetailBean before it reaches the view.
                ServiceDetailBean bean = JsonParser2.getInstance().parseObject(response.getResult(), ServiceDetailBean.class);
                getView().showServiceDetail(bean);
            }

            @Override
            public void onState(int state) {

            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                // These are two separate checks. A warning response shows the empty state, and a
                // response whose code is "002" shows the error, so one response can trigger both.
                if (response.isWarning()) {
                    getView().showEmptyState();
                }if("002".equals(response.getCode())){
                    getView().showError(response);
                }
            }
        });
    }

    @Override
    public void onSuccess(String bizType, String orderCode, String categoryId) {
        // The loading indicator is shown before the request and hidden in onState.
        getView().showLoading();
        repository.requestService(bizType, orderCode, categoryId, new BaseApiRequest(context) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // Loading is hidden here only for a successful response; the response body is not
                // used.
                if (response.isSuccess()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onState(int state) {
                getView().hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
