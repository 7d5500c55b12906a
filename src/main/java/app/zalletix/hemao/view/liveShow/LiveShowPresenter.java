/*
 * Loads live-show data through LiveService and hands each result to the HostController view. Most
 * requests go through RxLifecycleUtils.bindLifecycle, which casts activity to RxAppCompatActivity,
 * and through a ProgressSubscriber tied to the view. The exception is openLive's shopping path,
 * which picks its own io and main-thread schedulers. The goods list pages with the page index and
 * size inherited from RouteStepAdapter. detach drops liveService, after which every public call
 * returns at once.
 */
package app.zalletix.hemao.view.liveShow;

import android.content.Context;

import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.hemao.model.javabean.liveShow.LiveBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.AppConfig2;

import com.sylarix.androidframe.base2.mvp.presenter.impl.RouteStepAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShowPresenter extends RouteStepAdapter<LiveContract.HostController> {
    private LiveService liveService;
    /**
     * Built with 2000. Only openLive's shopping path consults it, returning early when it reports
     * a call as too frequent.
     */
    private ClickFilter clickThrottle;

    public LiveShowPresenter(Context context) {
        super(context);
        clickThrottle = new ClickFilter(2000);
        liveService = new LiveService();
    }

    /**
     * Requests the live stream details with the subscribe call, then passes the play URL, cover
     * picture and heartbeat interval to the view.
     */
    public void loadLiveDetail(String liveId) {
        if (liveService == null) {
            return;
        }
        liveService.subscribe(activity, liveId)
                .compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity, getView(), false))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // If reading a field throws JSONException, it is only printed, so the view
                        // gets neither play info nor an error.
                        try {
                            String rtmpPlayUrl = apiResponse.getResultString("rtmpPlayUrl");
                            String liveCoverPic = apiResponse.getResultString("liveCoverPic");
                            int heartBeatIntervals = apiResponse.getInt("heartBeatIntervals");
                            getView().onPlayInfoReady(rtmpPlayUrl, liveCoverPic, heartBeatIntervals);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Nothing is done here on failure.
                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches the replay through the unsubscribe call. The view gets the replay URL with an empty
     * cover and a heartbeat interval of 0.
     */
    public void loadVodDetail(String liveId) {
        if (liveService == null) {
            return;
        }
        liveService.unsubscribe(activity, liveId)
                .compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity, getView(), false))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        try {
                            String vodPlayUrl = apiResponse.getResultString("vodPlayUrl");
                            getView().onPlayInfoReady(vodPlayUrl, "", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                        // The failure message is read as a JSON response body: code "002" goes to
                        // onLoadingMessage, and any other code goes to showErrorMessage. A null
                        // message becomes the text "null", which is not a JSON object, so the
                        // JSONException is printed and the view hears nothing.
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(throwable.getMessage()));
                            ApiResponse response = new ApiResponse(jsonObject);
                            if ("002".equals(response.getCode())) {
                                getView().onLoadingMessage(response.getMessage());
                            } else {
                                getView().showErrorMessage(response.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same as openLive without shopping, so the loaded bean goes to the view.
     */
    public void enterLive(String liveId) {
        openLive(liveId, false);
    }

    public void openLive(final String liveId, boolean isJoinShopping) {
        if (liveService == null) {
            return;
        }
        // The shopping path navigates by live status instead of updating the view. It is not bound
        // to the activity lifecycle, shows no progress, and only prints errors.
        if (isJoinShopping) {
            if (clickThrottle.isTooFrequent()) return;
            liveService.loadLive(activity, liveId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Object>() {
                        @Override
                        public void call(Object obj) {
                            // The emitted object is cast to LiveBean, and a null bean is ignored.
                            handleLiveBean((LiveBean) obj);
                        }

                        private void handleLiveBean(LiveBean liveBean) {
                            if (liveBean == null) return;
                            // Status "3" is playing, "4" ended (its replay), "5" and "6" expired;
                            // any other status opens the detail page.
                            switch (liveBean.getLiveStatus()) {
                                case "3":
                                    ProductNavigator.startLiveWatch(activity, liveId);
                                    break;
                                case "4":
                                    ProductNavigator.startLiveReplay(activity, liveId);
                                    break;
                                case "5":
                                case "6":
                                    ToastUtil.show(activity, "直播已过期~");
                                    break;
                                default:
                                    ProductNavigator.startLiveShowDetail(activity, liveId);
                                    break;
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            // The plain path hands the loaded bean straight to onLiveBeanLoaded.
            liveService.loadLive(activity, liveId)
                    .compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity, getView(), false))
                    .subscribe(new ProgressSubscriber<LiveBean>(getView()) {
                        @Override
                        public void onSuccess(LiveBean liveBean) {
                            getView().onLiveBeanLoaded(liveBean);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * The membership fields are stored in AppConfig2 before the view is told. On failure the view
     * hears null, so it hears back either way.
     */
    public void loadUserInfo() {
        if (liveService == null) {
            return;
        }
        liveService.loadMineInfo(activity).compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity, getView(), false))
                .subscribe(new ProgressSubscriber<NewCustomerMineInfoBean>(getView()) {
                    @Override
                    public void onSuccess(NewCustomerMineInfoBean newCustomerMineInfoBean) {
                        if (newCustomerMineInfoBean != null) {
                            // The VIP level is stored as text, and the guide entry shows only when
                            // its flag equals 1.
                            AppConfig2.setVipLevel(newCustomerMineInfoBean.getCurrentVIPLevel() + "");
                            AppConfig2.setSvip(newCustomerMineInfoBean.getIsSVIP());
                            AppConfig2.setSvipLabel(newCustomerMineInfoBean.getSvipLabel());
                            AppConfig2.setShowGuideEntry(newCustomerMineInfoBean.getIsShowGuideEntry() == 1);
                        }
                        getView().onCustomerInfoLoaded(newCustomerMineInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().onCustomerInfoLoaded(null);
                    }
                });
    }

    /**
     * Loads one page of goods for the live show, using the inherited page size and the current
     * page index.
     */
    public void loadGoodsList(boolean hideSearch, String liveId) {
        if (liveService == null) {
            return;
        }
        if (hideSearch) {
            // A refresh asks for the first page again.
            resetPageIndex();
        }
        liveService.loadGoodsPage(activity, liveId, getPageSize(), getPage())
                .compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity, getView(), false))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        try {
                            // The next load asks for the following page, even when parsing then fails.
                            increasePageIndex();
                            List<GoodsBean> goodsList = JsonParser2.getInstance().parseList(apiResponse.getResultString("itemList"), GoodsBean.class);
                            List<GoodsBean> recommGoodsList = JsonParser2.getInstance().parseList(apiResponse.getResultString("recommItemList"), GoodsBean.class);
                            String total = apiResponse.getResultString("total");
                            getView().onGoodsLoaded(goodsList, total);
                            // The first recommended item is passed as the item to play, or null
                            // when the list came back empty or missing.
                            if (CollectionUtils.isEmpty(recommGoodsList)) {
                                getView().onGoodsPlay(null);
                            } else {
                                getView().onGoodsPlay(recommGoodsList.get(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure only asks the view to refresh, and the page index is not
                        // advanced.
                        getView().onGoodsRefresh();
                    }
                });
    }


    /**
     * The returned status is only logged and never reaches the view.
     */
    public void fetchLiveStatus(String roomId) {
        if (liveService == null) return;
        liveService.loadLiveStatus(activity, roomId)
                .compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity, getView(), false))
                .subscribe(new ProgressSubscriber<Integer>(getView()) {
                    @Override
                    public void onSuccess(Integer integer) {
                        LogUtil.info("getLiveStatus", "" + integer);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    /**
     * Reports watching the room; the result and any failure are both ignored.
     */
    public void reportWatch(String roomId) {
        if (liveService == null) return;
        liveService.reportWatch(activity, roomId)
                .compose(RxLifecycleUtils.bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) activity, getView(), false))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {

                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    /**
     * Dropping the service makes every public method here return at once. This method does not
     * cancel requests already running.
     */
    @Override
    public void detach() {
        liveService = null;
    }
}
