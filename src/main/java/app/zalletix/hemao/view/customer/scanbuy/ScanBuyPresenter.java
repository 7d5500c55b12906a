/*
 * Connects the scan-to-buy screen to its backend. Each request method starts ScanBuyModel requests
 * or a ScanGoodsModel scan, binds the chain to the activity lifecycle, and sends the result or the
 * error to a ScanBuyContract.ScanBuyView callback. loadScanEatData does the most: it zips the shop
 * and region lists, rejects an empty store list, then fetches the scan count of the first store
 * before anything reaches the view. Methods differ in how they handle the loading indicator: some
 * call showLoading first, some only hide it, and some leave hiding to the view's success callback.
 * Two error messages get their own view callbacks: one with a "002" prefix and the text "nostore".
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.content.Context;

import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.scan.AddShopCartBean;
import app.zalletix.hemao.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.hemao.model.javabean.scan.RegionListBean;
import app.zalletix.hemao.model.javabean.scan.ScanEatZipBean;
import app.zalletix.hemao.model.javabean.scan.ShopItem;
import app.zalletix.hemao.model.javabean.scan.ShopListBean;
import app.zalletix.hemao.model.scan.goods.ScanGoodsModel;

import java.util.List;

import org.json.JSONException;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.module.network.ApiResponse;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Joins ScanBuyModel requests to the view. The context must be the RxAppCompatActivity lifecycle activity, because
 * every chain casts it to bind to the activity lifecycle.
 */
public class ScanBuyPresenter extends BasePresenter<ScanBuyContract.ScanBuyView> {

    /**
     * Created in the constructor and set to null by release.
     */
    private ScanBuyModel scanModel;
    /**
     * Built on the first handleScanCode call and reused after that. release clears it, so a later
     * call builds a new one.
     */
    private ScanGoodsModel scanner;
    /**
     * finishOnSuccess value of the latest handleScanCode call, read by the reused scanner listener.
     */
    private boolean scanFinishOnSuccess;

    public ScanBuyPresenter(Context context) {
        super(context);
        scanModel = new ScanBuyModel();
    }

    /**
     * zip waits for one item from both the shop list and the region list. If either fails, its
     * error goes straight to onFailure without the other result.
     */
    public void loadScanEatData(String customerId, String longitude, String latitude, String keyword) {
        Observable.zip(scanModel.fetchShopList(context, customerId, longitude, latitude, keyword)
                , scanModel.fetchRegionList(context, customerId), new Func2<ShopListBean, RegionListBean, ScanEatZipBean>() {
                    @Override
                    public ScanEatZipBean call(ShopListBean shopListBean, RegionListBean regionListBean) {
                        ScanEatZipBean zipBean = new ScanEatZipBean();
                        zipBean.setShopListBean(shopListBean);
                        zipBean.setRegionListBean(regionListBean);
                        return zipBean;
                    }
                })
                .concatMap(new Func1<ScanEatZipBean, Observable<ScanEatZipBean>>() {
                    public Observable<ScanEatZipBean> call(final ScanEatZipBean zipBean) {
                        List<ShopItem> storeList = zipBean.getShopListBean().getStoreList();
                        // an empty store list is reported through the error path as "nostore"
                        if (CollectionUtils.isEmpty(storeList))
                            return Observable.error(new Throwable("nostore"));
                        // Only the first store's id is used to fetch the scan count.
                        String num = CollectionUtils.isNotEmpty(storeList) ? storeList.get(0).getStoreId() : "0";
                        // map writes num into the same zipBean that zip built, so the view
                        // receives shops, regions and count in one object.
                        return scanModel.fetchScanNum(context, num).map(new Func1<String, ScanEatZipBean>() {
                            public ScanEatZipBean call(String s) {
                                zipBean.setNum(s);
                                return zipBean;
                            }
                        });
                    }
                })
                .compose(RxLifecycleUtils.bindActivityLifecycle(((RxAppCompatActivity) context), getView(), true))
                .subscribe(new ProgressSubscriber<ScanEatZipBean>(getView()) {
                    public void onSuccess(ScanEatZipBean zipBean) {
                        getView().hideLoading();
                        getView().showScanEatResult(zipBean);
                    }

                    public void onFailure(Throwable e) {
                        getView().hideLoading();
                        // Example: a shop-list failure with code "002" and message "Closed"
                        // arrives as "002Closed". startsWith matches, and replaceAll removes every
                        // "002", so showErrorCode gets "Closed". "nostore" does not start with
                        // "002", so it falls through to the next test.
                        if (e.getMessage().startsWith("002"))
                            getView().showErrorCode(e.getMessage().replaceAll("002", ""));
                        else if("nostore".equals(e.getMessage()))
                            getView().showNoStore();
                        else
                            getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * Unlike loadScanEatData, neither callback here shows or hides the loading indicator.
     */
    public void loadShopList(String customerId, String longitude, String latitude, String keyword) {
        scanModel.fetchShopList(context, customerId, longitude, latitude, keyword)
                .compose(RxLifecycleUtils.bindActivityLifecycle(((RxAppCompatActivity) context), getView()))
                .subscribe(new ProgressSubscriber<ShopListBean>(getView()) {
                    @Override
                    public void onSuccess(ShopListBean shopList) {
                        getView().showShopList(shopList);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (e.getMessage().startsWith("002"))
                            getView().showErrorCode(e.getMessage().replaceAll("002", ""));
                        else
                            getView().showError(e.getMessage());
                    }
                });
    }

    public void loadRegionList(String customerId) {
        scanModel.fetchRegionList(context, customerId)
                .compose(RxLifecycleUtils.bindActivityLifecycle(((RxAppCompatActivity) context), getView()))
                .subscribe(new ProgressSubscriber<RegionListBean>(getView()) {
                    @Override
                    public void onSuccess(RegionListBean regionList) {
                        getView().showRegionList(regionList);
                    }

                    // A failure leaves the view as it is; only a success reaches showRegionList.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    public void loadScanNum(String storeId) {
        getView().showLoading();
        scanModel.fetchScanNum(context, storeId).map(new Func1<String, ScanEatZipBean>() {
            public ScanEatZipBean call(String s) {
                // The bean given to showScanNum has only num set here; its shop and region lists
                // are left as the bean created them.
                ScanEatZipBean bean = new ScanEatZipBean();
                bean.setNum(s);
                return bean;
            }
        }).compose(RxLifecycleUtils.bindActivityLifecycle(((RxAppCompatActivity) context), getView()))
                .subscribe(new ProgressSubscriber<ScanEatZipBean>(getView()) {
                    public void onSuccess(ScanEatZipBean bean) {
                        getView().hideLoading();
                        getView().showScanNum(bean);
                    }

                    public void onFailure(Throwable e) {
                        getView().hideLoading();
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * Loading is hidden on every outcome: through finally on success or a JSONException, and in
     * onFailure otherwise.
     */
    public void submitBarCode(String barCode, String storeId) {
        getView().showLoading();
        scanModel.submitScanCode(context, barCode, storeId)
                .compose(RxLifecycleUtils.bindActivityLifecycle(((RxAppCompatActivity) context), getView()))
                .subscribe(new ProgressSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        try {
                            // The raw response from submitScanCode is read here, which is why the
                            // JSONException is caught in this method.
                            String localItemId = response.getResultString("localItemId");
                            getView().showLocalItemId(localItemId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getView().showError(e.getMessage());
                        }finally {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().hideLoading();
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * Hides loading on both outcomes, though this method never calls showLoading itself.
     */
    public void loadGoodsByBarCode(String barCode, String storeId) {
        scanModel.fetchGoodsByBarCode(context, barCode, storeId)
                .compose(RxLifecycleUtils.bindActivityLifecycle(((RxAppCompatActivity) context), getView(), true))
                .subscribe(new ProgressSubscriber<GoodsListByBarCodeBean>(getView()) {
                    public void onSuccess(GoodsListByBarCodeBean bean) {
                        getView().hideLoading();
                        getView().showGoodsList(bean);
                    }

                    public void onFailure(Throwable e) {
                        getView().hideLoading();
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * isEat, shopItem and code play no part in the request; they are carried through to
     * onTokenReady. A failure is dropped, so onTokenReady simply never fires.
     */
    public void loadAuthToken(final boolean isEat, final ShopItem shopItem, final String code) {
        scanModel.fetchAuthToken(context)
                .compose(RxLifecycleUtils.bindActivityLifecycle(((RxAppCompatActivity) context), getView(), true))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    public void onSuccess(String token) {
                        getView().onTokenReady(token, isEat, shopItem, code);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Settings are applied again on every call because the scanner is reused, and the listener
     * reads the finishOnSuccess value from the latest call. Loading is hidden on every path except
     * a successful localItemId lookup, where the view is expected to go on from showLocalItemId.
     */
    public void handleScanCode(String code, final String extra, final boolean finishOnSuccess, String storeNo) {
        getView().showLoading();
        // Set before the scanner is built or reused, so the listener below reads this call's
        // value.
        scanFinishOnSuccess = finishOnSuccess;
        if (scanner == null)
            scanner = new ScanGoodsModel(context, 2, new ScanGoodsModel.ScanListener() {
                @Override
                public void onSuccess(ApiResponse response, int state) {
                    // States 1 and 2 lead to the localItemId lookup; any other state only hides
                    // loading.
                    if (state == 1 || state == 2) {
                        // When finishOnSuccess is false, a state 1 or 2 result shows a fixed error
                        // message and hides loading instead of reporting the item.
                        if (!scanFinishOnSuccess) {
                            getView().showError("二维码无法识别，请联系身边店员");
                            getView().hideLoading();
                            return;
                        }
                        try {
                            String localItemId = response.getResultString("localItemId");
                            getView().showLocalItemId(localItemId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().hideLoading();
                        }
                    } else {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onFailure(ApiResponse response, int state) {
                    getView().hideLoading();
                }
            });
        // All three settings are applied before handleScanResult, so this scan uses them and not
        // the previous call's.
        scanner.setExtra(extra);
        scanner.setFinishOnSuccess(finishOnSuccess);
        scanner.setStoreNo(storeNo);
        scanner.handleScanResult(code);
    }

    /**
     * A success leaves hiding the loading indicator to the view's showProSkuInfo; only the failure
     * path hides it here.
     */
    public void loadProSku(String itemId, String storeId) {
        getView().showLoading();
        scanModel.fetchProSku(context, itemId, storeId)
                .compose(RxLifecycleUtils.bindActivityLifecycle(((RxAppCompatActivity) context), getView(), true))
                .subscribe(new ProgressSubscriber<ProSkuInfoBean>(getView()) {
                    public void onSuccess(ProSkuInfoBean bean) {
                        getView().showProSkuInfo(bean);
                    }

                    public void onFailure(Throwable e) {
                        getView().hideLoading();
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * dialogData belongs to the caller and is filled in place with the picture, title and member
     * price from the cart response before being shown.
     */
    public void addToCart(String customerId, String itemId, String skuId, String storeId, String count, final CartAnimParams dialogData) {
        getView().showLoading();
        scanModel.addToShopCart(context, customerId, itemId, skuId, storeId, count)
                .compose(RxLifecycleUtils.bindActivityLifecycle(((RxAppCompatActivity) context), getView(), true))
                .subscribe(new ProgressSubscriber<AddShopCartBean>(getView()) {
                    @Override
                    public void onSuccess(AddShopCartBean bean) {
                        dialogData.setPicUrl(bean.getPicUrl());
                        dialogData.setTitle(bean.getTitle());
                        dialogData.setMemberPrice(bean.getMemberPrice());
                        // Loading is hidden before the dialog opens, and showAddCartSuccess runs
                        // after the dialog has been handed its data.
                        getView().hideLoading();
                        getView().showAddCartDialog(dialogData);
                        getView().showAddCartSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().hideLoading();
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * Drops both models so they can be collected; a later handleScanCode call would build a fresh
     * scanner.
     */
    @Override
    public void release() {
        scanModel = null;
        scanner = null;
    }
}
