/*
 * Fetches one offline activity and shows it in the nearby activity view, calling the view directly
 * from the network callback without an Observable.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class NearbyActivityPresenter extends BasePresenter<NearbyActivityContract.NearbyActivityView> {

    private Context context;

    public NearbyActivityPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The request sends the customer coordinates held on the App singleton, customerLng and
     * customerLat.
     */
    public void loadNearbyActivity(String activityId, double lng, double lat){
        ApiClient.getInstance().getOffLineActivity(activityId, App.getInstance().customerLng, App.getInstance().customerLat, new BaseApiRequest(context, true, true) {
            // The result is parsed to OffLineActivityBean and passed straight to the view.
            // Failures go to BaseApiRequest's own handling because handleFailure is not overridden
            // here, and no view method is called for them.
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                OffLineActivityBean offLineActivityBean = JsonParser2.getInstance().parse(response.getResult(), OffLineActivityBean.class);
                getView().showNearbyActivity(offLineActivityBean);
            }

            @Override
            public void onState(int state) {

            }
        });
    }
}
