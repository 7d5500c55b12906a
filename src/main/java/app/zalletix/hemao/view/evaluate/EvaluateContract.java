/*
 * Groups the view callbacks of the evaluation screens; presenters call these to report results,
 * and both extend BaseView.
 */
package app.zalletix.hemao.view.evaluate;

import app.zalletix.hemao.model.javabean.evaluate.OrderEvaluateList;

import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.module.network.ApiResponse;

/**
 * What the evaluation screens show of their requests.
 */
public class EvaluateContract {

    /**
     * Writing an evaluation: each picture's upload, then the evaluation's submit.
     */
    public interface EvaluateUploadCallbacks extends BaseView {
        void onUploadSuccess(ApiResponse response);

        void onUploadFailed(String msg);

        void onEvaluateSuccess(String itemId);

        /**
         * The item id comes back with both success and failure, so a screen evaluating several
         * items can tell which one finished.
         */
        void onEvaluateFailed(String itemId, String msg);
    }

    /**
     * The goods waiting for an evaluation.
     */
    public interface EvaluateListView extends BaseView {
        void showEvaluateList(boolean refresh, OrderEvaluateList list);
    }
}
