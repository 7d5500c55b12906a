/*
 * Runs a shop-picking flow. It loads the shop list and the region list in parallel and merges them
 * into one zip bean. The first shop in that list is then offered in a confirm dialog, or a no-shop
 * dialog opens instead, and both lead to a bottom-sheet shop picker. The presenter is also that
 * picker's listener, so region taps reload the picker's shops and city changes reload its regions.
 * The zip bean and the dialog are shared state: each full load resets the dialog so it is rebuilt
 * from fresh data, and release() nulls the view and repository, so nothing should be called after
 * it.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.scan.RegionListBean;
import app.zalletix.hemao.model.javabean.scan.ScanEatZipBean;
import app.zalletix.hemao.model.javabean.scan.ShopItem;
import app.zalletix.hemao.model.javabean.scan.ShopListBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.dialog.DialogBuilder;
import com.sylarix.androidframe.core.mvp.contract.BasePresenter;
import com.sylarix.androidframe.framework.mvp.base.BaseView;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * T must be an RxAppCompatActivity so each request can be bound to it through RxLifecycleUtils,
 * and so it can serve as the dialog context and start activities.
 */
public class ScanBuyPresenter2<T extends RxAppCompatActivity> implements ShopListDialog.ShopSelectListener, BasePresenter {

    private T activity;
    private ShopListDialog dialog;
    private ScanBuyView view;
    private ScanBuyModel repository;
    /**
     * Holds the last successful full load's shops and regions; it is null until that load succeeds
     * and after release(), and showRegions replaces only its region part.
     */
    private ScanEatZipBean zipBean;

    /**
     * Location fields start as empty strings and go into every request; init sets them from its
     * arguments, loadShops from the App singleton, and onCityChanged replaces cityId.
     */
    private String cityId = "";
    private String cityName = "";
    private String longitude = "";
    private String latitude = "";

    public ScanBuyPresenter2(T activity, ScanBuyView view) {
        this.activity = activity;
        this.view = view;
        repository = new ScanBuyModel();
    }

    /**
     * Callbacks the presenter drives; showWarning receives server messages with their "002"
     * markers stripped, and showMessage receives the other messages.
     */
    public interface ScanBuyView extends BaseView {

        void showMessage(String message);

        void onShopSelected(ShopItem shopItem);

        void onShopConfirmed(ShopItem shopItem, String qrCodeUrl);

        void showWarning(String message);

        void showCurrentShop(String shopName);

        void finish();
    }

    @Override
    public void release() {
        // Only these references are dropped; activity and the location strings stay, and any later
        // call that touches view or repository would hit null.
        dialog = null;
        repository = null;
        view = null;
        zipBean = null;
    }

    /**
     * The cityName argument goes only to the request and is not stored, so showShopList later uses
     * the server's city name or the field's earlier value.
     */
    public void init(String cityId, String cityName, String lng, String lat) {
        this.cityId = cityId;
        longitude = lng;
        latitude = lat;
        loadNearbyShops(cityName);
    }


    //刷新门店
    public void loadShops(String cityName){
        // Refreshes from the App singleton rather than from arguments. cityId comes from
        // cityPhoneCode, the coordinates are turned into strings, and the cityName field is taken
        // from extraText, while the parameter is what goes to the request.
        cityId = App.getInstance().cityPhoneCode;
        longitude = String.valueOf(App.getInstance().customerLng);
        latitude = String.valueOf(App.getInstance().customerLat);
        this.cityName = App.getInstance().extraText;
        loadNearbyShops(cityName);
    }

    private void loadNearbyShops(String cityName) {
        // The city name fills the same fetchShopList slot in which loadShopsByRegion passes a
        // region id.
        Observable<ShopListBean> shopObservable = repository.fetchShopList(activity, cityId, cityName, longitude, latitude);
        Observable<RegionListBean> regionObs = repository.fetchRegionList(activity, cityId);
        // zip emits once both requests have emitted, pairing one shop list with one region list;
        // an error from either stream ends it, so zipBean keeps its previous value.
        Observable.zip(shopObservable, regionObs, new Func2<ShopListBean, RegionListBean, ScanEatZipBean>() {
            @Override
            public ScanEatZipBean call(ShopListBean shopListBean, RegionListBean regionListBean) {
                ScanEatZipBean zip = new ScanEatZipBean();
                zip.setShopListBean(shopListBean);
                zip.setRegionListBean(regionListBean);
                return zip;
            }
        }).compose(RxLifecycleUtils.bindLifecycle(activity, view, true))
                .subscribe(new ProgressSubscriber<ScanEatZipBean>(view) {
                    @Override
                    public void onSuccess(ScanEatZipBean data) {
                        zipBean = data;
                        // Clearing the dialog makes showShopList build a new one from this zip
                        // bean rather than reuse one holding older shops and regions.
                        dialog = null;
                        showNearestShop();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Messages starting with "002" are shown as warnings with every "002"
                        // removed; "nostore" opens the no-shop dialog instead of showing a
                        // message.
                        if (e.getMessage() != null && e.getMessage().startsWith("002")) {
                            // For example, "002Closed" is shown as the warning "Closed".
                            view.showWarning(e.getMessage().replaceAll("002", ""));
                        } else if ("nostore".equals(e.getMessage())) {
                            showNoShopDialog();
                        } else {
                            view.showMessage(e.getMessage());
                        }
                    }
                });


    }

    /**
     * Uses the first entry of the store list as the shop to offer. A null shop list bean shows
     * nothing at all, and an empty list goes to the no-shop dialog.
     */
    private void showNearestShop() {
        if (zipBean.getShopListBean() != null) {
            List<ShopItem> shops = zipBean.getShopListBean().getStoreList();
            if (CollectionUtils.isNotEmpty(shops)) {
                final ShopItem shop = shops.get(0);
                if (StringUtil.isNotEmpty(shop.getStoreName())) {
                    view.showCurrentShop(shop.getStoreName());
                }
                // A distance of 1000.0 still gets the confirm dialog, while 1000.5 goes to the
                // no-shop dialog.
                double distance = NumberUtils.parseDouble(shop.getDistance());
                // nearest shop farther than 1000 counts as no shop nearby
                if (distance > 1000.0) {
                    showNoShopDialog();
                } else {
                    DialogBuilder.getInstance().with(activity).title("您当前在" + shop.getStoreName())
                            .content(shop.getAddress()).positiveText("开始点餐")
                            .negativeText("重新选择").cancelable(false)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    showShopList();
                                }
                            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The store id is saved under scan_eat_shop_id before the view is
                            // told, which is the same key onShopChosen writes.
                            SPUtils.getInstance().put("scan_eat_shop_id", shop.getStoreId());
                            view.onShopSelected(shop);
                        }
                    }).show();
                }
            } else {
                showNoShopDialog();
            }
        }
    }

    /**
     * Fetches a token string and hands it to the view as the qrCodeUrl argument, together with the
     * shop passed in; a failure gives no view callback here.
     */
    public void confirmShop(final ShopItem shopItem) {
        repository.fetchAuthToken(activity).compose(RxLifecycleUtils.bindLifecycle(activity, view, true))
                .subscribe(new ProgressSubscriber<String>(view) {
                    @Override
                    public void onSuccess(String data) {
                        view.onShopConfirmed(shopItem, data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * With cancelable(false) the user has to pick a button: the positive one opens the picker and
     * the negative one finishes the screen.
     */
    private void showNoShopDialog() {
        DialogBuilder.getInstance().with(activity).title("附近没有门店")
                .content("根据您的定位，没有找到相应的门店")
                .positiveText("选择门店").negativeText("取消")
                .cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                showShopList();
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                view.finish();
            }
        }).show();
    }

    private void showShopList() {
        // Reached from the dialogs' buttons; without a successful full load there is nothing to
        // build the picker from.
        if (zipBean == null) {
            view.showMessage("数据异常");
            return;
        }
        // The dialog is built once per full load and reused; later city and region changes update it through
        // onCityChanged and showShops rather than by rebuilding it.
        if (dialog == null) {
            dialog = new ShopListDialog(activity, zipBean.getRegionListBean(), zipBean.getShopListBean()).setListener(this);
            ShopListBean shopListBean = zipBean.getShopListBean();
            // The server's city name wins over the stored field. If it is empty, the field from
            // loadShops or onCityChanged is used, and setCityName then ignores an empty value.
            if (shopListBean != null && !StringUtil.isEmpty(shopListBean.getCityName())) {
                cityName = shopListBean.getCityName();
            }
            dialog.setCityName(cityName);
        }
        dialog.show();
    }

    @Override
    public void onShopChosen(ShopItem shopItem) {
        if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
            view.showCurrentShop(shopItem.getStoreName());
            SPUtils.getInstance().put("scan_eat_shop_id", shopItem.getStoreId());
        }
        view.onShopSelected(shopItem);
    }

    @Override
    public void onShopListClick(View view) {
        // Only the city label is handled here; the chooser activity is started with ChooseCityType
        // set to 1.
        if (view.getId() == R.id.choose_city_tv) {
            Intent intent = new Intent();
            intent.putExtra("ChooseCityType", 1);
            intent.setClass(activity, ChooseCityActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onRegionChosen(String regionId) {
        // Uses the current cityId and coordinates; the 全部 tab sends an empty regionId.
        loadShopsByRegion(cityId, regionId, longitude, latitude);
    }

    /**
     * Only the picker's list is replaced, and zipBean keeps the shop list from the last full load.
     */
    private void loadShopsByRegion(String cityId, String regionId, String longitude, String latitude) {
        Observable<ShopListBean> shopObservable = repository.fetchShopList(activity, cityId, regionId, longitude, latitude);
        shopObservable.compose(RxLifecycleUtils.bindLifecycle(activity, view))
                .subscribe(new ProgressSubscriber<ShopListBean>(view) {
                    @Override
                    public void onSuccess(ShopListBean data) {
                        showShops(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().startsWith("002")) {
                            view.showWarning(e.getMessage().replaceAll("002", ""));
                        } else {
                            view.showMessage(e.getMessage());
                        }
                    }
                });
    }

    private void showShops(ShopListBean data) {
        // Results that arrive while no picker exists are dropped.
        if (dialog != null) {
            dialog.setShops(data.getStoreList());
        }
    }

    /**
     * The label changes at once, and cityId is replaced before the regions are fetched so later
     * region taps query the new city; shops are not fetched directly here.
     */
    public void onCityChanged(String name, String eidtCityId) {
        if (dialog != null) {
            dialog.setCityName(name);
        }
        cityName = name;

        cityId = eidtCityId;
        loadRegions(cityId);
    }

    private void loadRegions(String cityId) {
        Observable<RegionListBean> regionObserver = repository.fetchRegionList(activity, cityId);
        regionObserver.compose(RxLifecycleUtils.bindLifecycle(activity, view))
                .subscribe(new ProgressSubscriber<RegionListBean>(view) {
                    @Override
                    public void onSuccess(RegionListBean data) {
                        showRegions(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Without a picker the new regions are discarded. With one, zipBean is updated too, so it
     * stays in step with the dialog's tabs.
     */
    private void showRegions(RegionListBean data) {
        if (dialog == null) {
            return;
        }
        zipBean.setRegionListBean(data);
        dialog.setRegions(data);
    }
}
