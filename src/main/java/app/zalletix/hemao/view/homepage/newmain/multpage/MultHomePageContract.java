/*
 * View contract for the multi-template home page: it is told either that a response loaded, with
 * its refresh flag, or that the load failed.
 */
package app.zalletix.hemao.view.homepage.newmain.multpage;

import com.sylarix.androidframe.base2.mvp.core.MvpView;
import com.sylarix.module.network.ApiResponse;

public interface MultHomePageContract {
    interface MultHomePageView extends MvpView {

        void onDataLoaded(boolean isRefresh, ApiResponse response);

        void onLoadFailed();
    }
}
