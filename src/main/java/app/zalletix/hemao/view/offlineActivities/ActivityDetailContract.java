/*
 * Declares the view contract for the activity detail screen: the view receives one parsed activity
 * bean to show.
 */
package app.zalletix.hemao.view.offlineActivities;

import app.zalletix.hemao.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

public interface ActivityDetailContract {

    interface ActivityDetailView extends BaseView{
        void showActivity(OffLineActivityBean offLineActivityBean);
    }
}
