package app.zalletix.hemao.view.found;

import app.zalletix.hemao.model.javabean.found.IntegralApplyStoreBean;

import com.sylarix.androidframe.framework.mvp.base.BaseView;

/**
 * View callbacks for loading the stores where an integral item applies.
 */
public interface IntegralApplyStoreContract {
    /**
     * showStore gets the parsed bean; onLoadFailed follows an error message from the presenter.
     */
    interface IntegralApplyStoreView extends BaseView {
        void showStore(IntegralApplyStoreBean data);
        void onLoadFailed();

        /** The stores could not be loaded: the message to show. */
        void showError(String message);
    }

}
