/*
 * Declares the callbacks GuiderTalkingPresenter drives on its view: a raw nearby-dynamics
 * response, a parsed talking page with its load-more flag, a load-error signal and a like success.
 */
package app.zalletix.hemao.view.guiderTalking;

import app.zalletix.hemao.model.javabean.guiderTalking.GuiderTalkingListBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

public interface GuiderTalkingContract {
    interface GuiderTalkingView extends BaseView {
        void showNearbyDynamics(ApiResponse response);

        void showGuiderTalkingList(boolean isLoadmore,GuiderTalkingListBean guiderTalkingListBean);

        void showLoadError();
        void onLikeSucceeded();
    }
}
