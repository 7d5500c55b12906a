/*
 * Declares the view callbacks a welcome screen presenter uses to deliver welcome data, loading
 * state, results and errors, each carried as an ApiResponse.
 */
package app.zalletix.hemao.view.login;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

public class WelcomeContract {

    public interface  WelcomeView extends MvpView {


        void showWelcomeData(ApiResponse response);


        void showLoading(boolean pullToRefresh);

        void showDataResult(boolean pullToRefresh,ApiResponse response);

        void showError(ApiResponse response);

        void showErrorResult(boolean pullToRefresh,ApiResponse response);

        void hideContent();
    }
}
