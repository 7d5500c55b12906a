/*
 * Issues feed, nearby and praise requests through the ApiClient singleton with the customer id
 * from AppConfig, and forwards each result to the attached GuiderTalkingView. The feed and nearby
 * calls report failures reaching onState as showLoadError. Praise failures are dropped, and a
 * praise response counts only when isSuccess holds.
 */
package app.zalletix.hemao.view.guiderTalking;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.guiderTalking.GuiderTalkingListBean;

import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class GuiderTalkingPresenter  extends BasePresenter<GuiderTalkingContract.GuiderTalkingView> {

    private  Context context;

    public GuiderTalkingPresenter(Context baseContext) {
        super(baseContext);
        // baseContext is the inherited field that the list and praise requests pass to
        // BaseApiRequest.
        this.baseContext = baseContext;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Always asks for page "1" with size "20". The raw response goes to the view unparsed, and any
     * state reported to onState becomes showLoadError without its value being checked.
     */
    public void loadNearbyDynamics(String shopId, double latitude, double longitude, String areacode) {
        ApiClient.getInstance().getNearbyDynamics(AppConfig.getCustomerId() + "", shopId, "1", "20", latitude, longitude, areacode,new BaseApiRequest(context,false,false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                getView().showNearbyDynamics(response);
            }
            @Override
            public void onState(int state) {
               getView().showLoadError();
            }
        });
    }

    public void loadGuiderTalkingList(final boolean isLoadmore,String storeUiId) {
        // The loading indicator is shown only for load-more, but both callbacks call hideLoading
        // either way.
        if(isLoadmore) showLoading();
        // Page index comes from the inherited getPageIndex, and storeUiId is converted with
        // NumberUtils.parseId.
        ApiClient.getInstance().getGuiderTalkingList(AppConfig.getCustomerId(), NumberUtils.parseId(storeUiId), getPageIndex(), new BaseApiRequest(baseContext) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                hideLoading();
                // The result is parsed into GuiderTalkingListBean, and the isLoadmore flag is
                // passed along so the view can tell appending from replacing.
                GuiderTalkingListBean guiderTalkingListBean = JsonParser2.get().parse(response.getResult(), GuiderTalkingListBean.class);
                getView().showGuiderTalkingList(isLoadmore,guiderTalkingListBean);
            }
            @Override
            public void onState(int state) {
                hideLoading();
                getView().showLoadError();
            }
        });
    }
    public void praiseDynamic(String dynamicId, int praiseStatus) {
        ApiClient.getInstance().praiseDynamic(AppConfig.getCustomerId() + "", dynamicId, praiseStatus, new BaseApiRequest(baseContext) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // onLikeSucceeded fires only when the response reports success. Otherwise, and on
                // onState, the view hears nothing.
                if(response.isSuccess()){
                    getView().onLikeSucceeded();
                }
            }
            @Override
            public void onState(int state) {}
        });
    }
}
