/*
 * Declares the callbacks that FoundPresenter drives for the found tab. Module pages arrive as the
 * raw ApiResponse for the view to read, while store pages arrive already parsed with their total.
 * Each load has its own failure callback, and the module load has a second one for a failed
 * request state.
 */
package app.zalletix.hemao.presenter.found;

import app.zalletix.hemao.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

import java.util.List;

/**
 * The found tab: the modules of its template, or the stores nearby when the template has none.
 */
public interface FoundContract {

    interface FoundView extends BaseView {

        /** A page of the template's modules came in ("total" and "homeDataList"). */
        void onHomeDataLoaded(boolean isRefresh, ApiResponse apiResponse);

        void onHomeDataLoadFailed();

        void onHomeListLoadFailed();

        /** A page of the stores nearby, the nearest first; total is the count of all of them. */
        void onSubbranchLoaded(boolean isRefresh, List<SubbranchInfoBean> infoBeanList, int totalNumber);

        void onSubbranchLoadFailed();

        void showToast(String message);
    }
}
