/*
 * Loads pages of bargain activities for a BargainListView and checks whether a bargain may be
 * started. loadBargains moves back to the first page on refresh, requests the current page, and on
 * success stores the server's total and advances the page index; hasMoreData compares the two.
 * onBargainButtonClick asks the server whether the user already has a bargain for an activity and
 * calls one of two view methods. The view is called only while it is still attached.
 */
package app.zalletix.hemao.view.bargain;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.bargain.BargainListBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

/**
 * Pages through the bargain activities of one type (41 exchange, 42 bargain down), started
 * ("2") or not yet ("1"), leaving one out; and checks, before a bargain starts, whether the user
 * already bargains for that activity.
 */
public class BargainPresenter extends BasePresenter<BargainListContract.BargainListView> {

    /**
     * Row count the server reported on the last successful page; it stays 0 when the result did
     * not parse.
     */
    private int total;

    public BargainPresenter(Context context) {
        super(context);
    }

    public void loadBargains(final boolean refresh, String bargainType, String excludeBargainId, String status) {
        if (refresh) {
            // Only a refresh goes back to the first page; a non-refresh call asks for the page
            // after the last one loaded.
            setPageIndex(FIRST_PAGE);
        }
        ApiClient.getInstance().getBargainList(String.valueOf(AppConfig.getCustomerId()), bargainType, excludeBargainId, status,
                getPageIndex(), getPageSize(), new BaseApiRequest(context, false) {
                    @Override
                    public void handleSuccess(ApiResponse response) throws Exception {
                        BargainListBean bargains = JsonParser2.getInstance().fromJson(response.getResult(), BargainListBean.class);
                        // A result that does not parse counts as zero rows, so hasMoreData then
                        // returns false.
                        total = bargains == null ? 0 : NumberUtils.toInt(bargains.getTotal());
                        // The index moves only on success, so a failed page is asked for again by
                        // the next call.
                        setPageIndex(getPageIndex() + 1);
                        if (BargainPresenter.this.getView() != null) {
                            BargainPresenter.this.getView().onBargainListLoaded(refresh, bargains);
                        }
                    }

                    @Override
                    public void handleFailure(ApiResponse response) {
                        if (BargainPresenter.this.getView() != null) {
                            BargainPresenter.this.getView().onLoadError(response);
                        }
                    }

                    @Override
                    public void onState(int state) {
                    }
                });
    }

    /**
     * Whether pages remain after the ones loaded.
     */
    public boolean hasMoreData() {
        // Counts the rows already asked for as (index - 1) × page size. Example: with a page size
        // of 10 and the index at 3, 20 rows count as loaded, so a total of 25 gives true and a
        // total of 20 gives false.
        return (getPageIndex() - 1) * getPageSize() < total;
    }

    public void onBargainButtonClick(String bargainId) {
        // The check result decides which of the two view callbacks runs.
        ApiClient.getInstance().checkBargain(String.valueOf(AppConfig.getCustomerId()), bargainId, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                // A missing field gives an empty string and is handled like "0" below.
                String bargainDetailId = response.getResultJson().optString("bargainDetailId");
                if (BargainPresenter.this.getView() == null) {
                    return;
                }
                // An empty value or "0" means the user has no started bargain for the activity, so
                // a new one may begin; any other value is the id of the bargain to go on with.
                if (StringUtil.isEmpty(bargainDetailId) || "0".equals(bargainDetailId)) {
                    BargainPresenter.this.getView().submitBargainRequest();
                } else {
                    BargainPresenter.this.getView().showKeepBargainDialog(bargainDetailId);
                }
            }

            @Override
            public void onState(int state) {
            }
        });
    }
}
