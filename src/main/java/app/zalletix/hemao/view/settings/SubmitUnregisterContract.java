/*
 * Callbacks SubmitUnregisterPresenter drives on the unregister screen: delivering the reason list,
 * check results and submission success.
 */
package app.zalletix.hemao.view.settings;

import app.zalletix.hemao.model.javabean.LoginOffReasonListBean;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

public interface SubmitUnregisterContract {

    interface View2 extends MvpView {
        void showReasons(LoginOffReasonListBean reason);
        void onUnregisterSuccess();
        void onFailed();
        void onCheckPassed();
    }

}
