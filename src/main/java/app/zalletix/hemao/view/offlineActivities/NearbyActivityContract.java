/*
 * Declares the nearby activity view contract: the view receives one parsed activity bean to
 * display.
 */
package app.zalletix.hemao.view.offlineActivities;

import app.zalletix.hemao.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

public interface NearbyActivityContract {

    interface NearbyActivityView extends BaseView{

        void showNearbyActivity(OffLineActivityBean offLineActivityBean);
    }
}
