package app.zalletix.hemao.view.settings;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * 注销账户
 */
public interface UnregisterContract {

    interface View2 extends MvpView {
        void onReasonSubmitted(String msg);

        void onReasonSubmitFailed(String msg);

        void onUnregisterSucceeded();

        void onUnregisterFailed(String msg);
    }

}
