/*
 * Declares the callbacks an appeal screen receives when a submission succeeds or fails.
 */
package app.zalletix.hemao.view.settings;

import com.sylarix.androidframe.base2.mvp.core.MvpView;

/**
 * 申请申诉
 */
public class AppealContract {
    interface View2 extends MvpView {
        void onAppealSubmitted();
        void onAppealFailed();
    }
}
