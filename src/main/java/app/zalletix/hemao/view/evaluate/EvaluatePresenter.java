/*
 * Sends the evaluation requests through ApiClient and hands each answer to the attached screen,
 * but only if that screen implements the matching contract interface. The list screen gets the
 * parsed evaluation page. The evaluate screen gets the outcome of each picture upload and each
 * submit. Paging for the list lives in the base presenter: a refresh resets it and each successful
 * answer moves it on.
 */
package app.zalletix.hemao.view.evaluate;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.evaluate.OrderEvaluateList;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * The evaluation requests: the goods waiting for an evaluation, a picture's upload and an
 * evaluation's submit. Results go to the screen while it is attached.
 */
public class EvaluatePresenter extends BasePresenter<Object> {

    public EvaluatePresenter(Context context) {
        super(context);
    }

    /**
     * resetPage runs before getPageIndex() is read, so a refresh asks with the reset page rather
     * than the one reached by earlier successes.
     */
    public void loadEvaluateList(final boolean refresh) {
        if (refresh) {
            resetPage();
        }
        ApiClient.getInstance().getOrderEvaluationList(getPageIndex(), getPageSize(), new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) {
                // Only a success moves the page on, so after a failure the next call asks for the
                // same page again.
                nextPage();
                // instanceof is false both for a null view and for a view of another type, so an
                // answer with no list screen attached is dropped.
                if (EvaluatePresenter.this.getView() instanceof EvaluateContract.EvaluateListView) {
                    ((EvaluateContract.EvaluateListView) EvaluatePresenter.this.getView()).showEvaluateList(refresh,
                            JsonParser2.getInstance().fromJson(response.getResult(), OrderEvaluateList.class));
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The base class's failure handling runs first. The screen then gets null, and
                // EvaluatsCenterActivity returns early on null, so it keeps its rows.
                super.handleFailure(response);
                if (EvaluatePresenter.this.getView() instanceof EvaluateContract.EvaluateListView) {
                    ((EvaluateContract.EvaluateListView) EvaluatePresenter.this.getView()).showEvaluateList(refresh, null);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    public void uploadImage(String path) {
        // Nothing is kept between calls, so several uploads can be in flight at once and each
        // answer reaches the view on its own.
        ApiClient.getInstance().uploadImage(path, new BaseApiRequest(context, false) {
            @Override
            public void handleSuccess(ApiResponse response) {
                if (EvaluatePresenter.this.getView() instanceof EvaluateContract.EvaluateUploadCallbacks) {
                    ((EvaluateContract.EvaluateUploadCallbacks) EvaluatePresenter.this.getView()).onUploadSuccess(response);
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // Unlike the list's failure, this one does not call the base class's failure
                // handling; only the message reaches the screen.
                if (EvaluatePresenter.this.getView() instanceof EvaluateContract.EvaluateUploadCallbacks) {
                    ((EvaluateContract.EvaluateUploadCallbacks) EvaluatePresenter.this.getView()).onUploadFailed(response.getMessage());
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }

    /**
     * paths: the uploaded pictures' addresses, joined by commas.
     */
    public void submitEvaluate(final String itemId, String itemOrderId, String content, String paths) {
        // itemId is final because the callbacks hand it back, which lets the screen tell which
        // goods each answer belongs to.
        ApiClient.getInstance().submitEvaluation(itemId, itemOrderId, content, paths, new BaseApiRequest(context, false) {
            @Override
            public void handleSuccess(ApiResponse response) {
                if (EvaluatePresenter.this.getView() instanceof EvaluateContract.EvaluateUploadCallbacks) {
                    ((EvaluateContract.EvaluateUploadCallbacks) EvaluatePresenter.this.getView()).onEvaluateSuccess(itemId);
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                if (EvaluatePresenter.this.getView() instanceof EvaluateContract.EvaluateUploadCallbacks) {
                    ((EvaluateContract.EvaluateUploadCallbacks) EvaluatePresenter.this.getView()).onEvaluateFailed(itemId, response.getMessage());
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
