/*
 * Declares the contract for paged template data: the presenter loads a page for a template,
 * position and customer. The model turns that request, plus a page number and size, into an
 * Observable of PageDataBean. The view then shows the page, told whether it replaces the list on
 * refresh, or shows an error message.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.content.Context;

import app.zalletix.hemao.view.homepage.customadapter.bean.PageDataBean;
import com.sylarix.androidframe.base2.mvp.rx.BaseRxView;

import rx.Observable;

public class PageDataContract {

    public interface PageDataView extends BaseRxView {

        void showPageData(boolean isRefresh, PageDataBean result);

        /** The page could not be loaded. */
        void showError(String message);
    }

    public interface PageDataPresenter {

        void loadPageData(final boolean isRefresh, final String templateId, final double longitude, final double latitude
                , final String customerId, final int itemType);
    }

    public interface PageDataModel {
        Observable<PageDataBean> requestPageData(final Context context, final String templateId, final double longitude, final double latitude, final String customerId
                , final int pageNum, final int pageSize, final int itemType);
    }
}
