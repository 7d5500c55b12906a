/*
 * Declares the customer list view contract: a load-error signal, plus a page of customers with a
 * refresh flag and the server's total count.
 */
package app.zalletix.hemao.view.offlineActivities;

import app.zalletix.hemao.model.javabean.offlineActivities.OffLineCustomBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

import java.util.List;

public class CustomerListContract {

    interface CustomerListView extends BaseView{

        void showLoadError();
        void showCustomerList(boolean refresh, List<OffLineCustomBean> customerList, int totalCount);
    }
}
