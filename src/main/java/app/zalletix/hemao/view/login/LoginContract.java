/*
 * Groups the start screen's callbacks under LoginContract.View. The interface also extends MvpView
 * and ProgressView, so a screen that implements it takes the framework's view and progress calls
 * as well as the update, ad and area code results.
 */
package app.zalletix.hemao.view.login;

import app.zalletix.hemao.model.javabean.PhoneAreaCodeTypeBean;
import app.zalletix.hemao.model.javabean.login.WelcomeAdBean;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.androidframe.base2.mvp.view.ProgressView;

/**
 * The start screen's side of LoginPresenter: the update check, the welcome ad and the phone
 * area codes come back through these calls.
 */
public class LoginContract {

    public interface View extends MvpView, ProgressView {

        /** No update to install (or the check failed, or the download ended): the start goes on. */
        void showUpdateState(boolean isIgnoreUpdate);

        void showUpdateDialog(UpdataInfoModel newInfo);

        void showWelcomeAd(WelcomeAdBean adBean);

        void showPhoneAreaCodes(PhoneAreaCodeTypeBean phoneAreaCodeTypeBean);

        void onPhoneAreaCodeError();
    }
}
