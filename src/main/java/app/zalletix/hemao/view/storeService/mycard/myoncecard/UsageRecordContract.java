/*
 * Declares what UsageRecordPresenter calls on the usage record screen: a parsed page, or
 * showEmptyRecords with the same refresh flag when a request fails.
 */
package app.zalletix.hemao.view.storeService.mycard.myoncecard;

import app.zalletix.hemao.model.javabean.storeService.UsageRecordBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

/**
 * Contract of a card's usage records and UsageRecordPresenter.
 */
public interface UsageRecordContract {

    interface View extends BaseView {
        void showRecords(boolean refresh, UsageRecordBean data);

        /**
         * The page could not be loaded.
         */
        void showEmptyRecords(boolean refresh);
    }
}
