/*
 * Presents the scan-to-buy screen. It loads nearby stores, regions and the shopping cart together
 * with an item count and total amount, resolves barcodes and scan results to goods, and adds,
 * updates, deletes and checks out cart items. Store, region, barcode, SKU and add-to-cart requests
 * go through ScanBuyRepository, and cart requests go through ShopCartRepository. Scan results go
 * through a ScanGoodsModel that is built on first use. Each method builds an Observable chain,
 * binds it to baseFragment cast to RxAppCompatActivity, and reports to the view through a
 * ProgressSubscriber. Several methods also show and hide a loading indicator.
 */
package app.zalletix.hemao.presenter.customer;

import android.content.Context;

import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.scan.AddShopCartBean;
import app.zalletix.hemao.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.hemao.model.javabean.scan.RegionListBean;
import app.zalletix.hemao.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.hemao.model.javabean.scan.ShopItem;
import app.zalletix.hemao.model.javabean.scan.ShopListBean;
import app.zalletix.hemao.model.javabean.scan.StatisticsBean;
import app.zalletix.hemao.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.hemao.model.scan.goods.ScanGoodsModel;
import app.zalletix.hemao.view.customer.scanbuy.AnimParams;
import app.zalletix.hemao.view.shopcart.ShopCartDataModel;
import app.zalletix.hemao.view.shopcart.ShopCartRepository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.framework.mvp.base.presenter.BasePresenter;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 扫码购Presenter
 */

public class ScanBuyPresenter extends BasePresenter<ScanBuyContract.View> {

    /**
     * Source of store lists, region lists, barcode lookups, SKU info and add-to-cart requests.
     */
    private ScanBuyRepository repository;
    /**
     * Source of cart contents, amount calculation, item updates, removal and checkout.
     */
    private ShopCartRepository cartService;
    /**
     * Built lazily by locateScanItem and then reused; detachView sets it back to null.
     */
    private ScanGoodsModel scanModel;

    public ScanBuyPresenter(Context context) {
        super(context);
        // The repository is built without a context, while the cart repository gets the
        // presenter's context.
        repository = new ScanBuyRepository();
        cartService = new ShopCartRepository(context);
    }

    /**
     * 获取门店列表、区域列表和购物车
     *
     * @param customerId     客户id
     * @param cx             cx
     * @param cy             cy
     * @param distance       distance
     * @param cartId         cartId
     * @param cartCustomerId cartCustomerId
     * @param pageIndex      pageIndex
     */
    public void loadScanBuyData(String customerId, String cx, String cy, String distance,
                                String cartId, String cartCustomerId, String pageIndex) {
        // Both onSuccess and onFailure below hide the indicator shown here.
        getView().showLoading();
        // zip waits for one shop list and one region list and packs them into a single
        // ScanBuyZipBean. If either request fails, the whole chain fails.
        Observable.zip(repository.loadShopList(baseFragment, customerId, cx, cy, distance),
                repository.loadRegionList(baseFragment, customerId),
                new Func2<ShopListBean, RegionListBean, ScanBuyZipBean>() {
                    @Override
                    public ScanBuyZipBean call(ShopListBean shopListBean, RegionListBean regionListBean) {
                        ScanBuyZipBean zipBean = new ScanBuyZipBean();
                        zipBean.setShopListBean(shopListBean);
                        zipBean.setRegionListBean(regionListBean);
                        return zipBean;
                    }
                })
                .flatMap(new Func1<ScanBuyZipBean, Observable<ScanBuyZipBean>>() {
                    @Override
                    public Observable<ScanBuyZipBean> call(ScanBuyZipBean bean) {
                        return fetchShopCart(bean);
                    }

                    Observable<ScanBuyZipBean> fetchShopCart(final ScanBuyZipBean bean) {
                        // Cart loading depends on the store list, which is why this runs in
                        // flatMap after zip.
                        List<ShopItem> shopItems = bean.getShopListBean().getStoreList();
                        if (CollectionUtils.isEmpty(shopItems)) {
                            // "nostore" is a marker string matched in onFailure to show the
                            // no-nearby-store dialog instead of a text error, so the two literals
                            // must stay equal.
                            return Observable.error(new Throwable("nostore"));
                        }

                        String storeId = "0";
                        if (CollectionUtils.isNotEmpty(shopItems)) {
                            // The cart is fetched for the first listed store only.
                            storeId = shopItems.get(0).getStoreId();
                        }

                        return cartService.fetchShopCart(cartId, cartCustomerId, pageIndex, storeId).map(new Func1<ShopCartRequestBean, ScanBuyZipBean>() {
                            @Override
                            public ScanBuyZipBean call(ShopCartRequestBean cartRequestBean) {
                                // The same bean from zip is filled in and passed along, so shop,
                                // region and cart data travel together.
                                bean.setShoppingCartBean(cartRequestBean);
                                return bean;
                            }
                        });
                    }

                })
                .flatMap(new Func1<ScanBuyZipBean, Observable<ScanBuyZipBean>>() {
                    @Override
                    public Observable<ScanBuyZipBean> call(final ScanBuyZipBean _bean) {
                        return fetchAmount(_bean);
                    }

                    Observable<ScanBuyZipBean> fetchAmount(final ScanBuyZipBean bean) {
                        // Only the first cart is looked at, only if its trade type is 3 or less,
                        // and only the goods of its first activity group are counted. Example: a
                        // type-2 cart whose first activity holds item numbers "2" and "3" gives
                        // totalCount 5. Goods in a second activity group add nothing.
                        List<ShopCartBean> beans = bean.getShoppingCartBean().getShoppingCartList();

                        int totalCount = 0;
                        ShopCartBean firstCartBean = null;
                        boolean fetchAmount = false;
                        if (!CollectionUtils.isEmpty(beans)) {
                            firstCartBean = beans.get(0);
                            if (firstCartBean.getCartItemTradeType() <= 3) {
                                List<ShopCartActivityBean> activities = firstCartBean.getCartActivityItemList();
                                if (!CollectionUtils.isEmpty(activities)) {
                                    List<ShopCartGoodsBean> shopCartGoodsBeans = activities.get(0).getCartItemList();
                                    if (!CollectionUtils.isEmpty(shopCartGoodsBeans)) {
                                        for (ShopCartGoodsBean shopCartGoodsBean : shopCartGoodsBeans) {
                                            // Every counted item is marked selected ("1") before
                                            // buildSubmitJsonDefault reads the same cart bean
                                            // below.
                                            shopCartGoodsBean.setIsSelected("1");
                                            // Item numbers are strings and are converted with
                                            // NumberUtils.toInt before summing.
                                            totalCount += NumberUtils.toInt(shopCartGoodsBean.getItemNum());
                                        }
                                        fetchAmount = true;
                                    }
                                }
                            }
                        }

                        // A final copy is needed because the anonymous Func1 below captures it.
                        final int _totalCount = totalCount;
                        // With no countable goods, no amount request is sent; the statistics are
                        // set locally to count "0" and amount "0".
                        if (!fetchAmount) {
                            StatisticsBean statisticsBean = new StatisticsBean();
                            statisticsBean.setShopCartNum("0");
                            statisticsBean.setTotalAmount("0");
                            bean.setStatisticsBean(statisticsBean);
                            return Observable.just(bean);
                        }

                        // The total amount comes from the server response for this cart's submit
                        // JSON, while the count shown is the local sum.
                        String json = ShopCartDataModel.getInstance().buildSubmitJsonDefault(firstCartBean);
                        return cartService.fetchAmount(json).map(new Func1<ShopCartAmountRequestBean, ScanBuyZipBean>() {
                            @Override
                            public ScanBuyZipBean call(ShopCartAmountRequestBean amountRequestBean) {
                                StatisticsBean statisticsBean = new StatisticsBean();
                                statisticsBean.setShopCartNum(String.valueOf(_totalCount));
                                statisticsBean.setTotalAmount(amountRequestBean.getTotalAmount());
                                bean.setStatisticsBean(statisticsBean);
                                return bean;
                            }
                        });
                    }
                })
                .compose(RxLifecycleUtils.<ScanBuyZipBean>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), true))
                .subscribe(new ProgressSubscriber<ScanBuyZipBean>(getView()) {
                    @Override
                    public void onSuccess(ScanBuyZipBean scanBuyZipBean) {
                        getView().hideLoading();
                        getView().onScanBuyZipLoaded(scanBuyZipBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().hideLoading();
                        // Plain string comparison against the marker raised in fetchShopCart. Any
                        // other error, including ones from zip or the cart calls, is shown as
                        // text.
                        if ("nostore".equals(throwable.getMessage())) {
                            getView().showNoNearbyStoreDialog();
                        } else {
                            getView().showErrorMessage(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取门店列表
     *
     * @param customerId 客户id
     * @param cx         cx
     * @param cy         cy
     * @param distance   distance
     */
    public void loadShopList(String customerId, String cx, String cy, String distance) {
        // This is the same store request as in loadScanBuyData, run alone, with no cart or region
        // steps.
        repository.loadShopList(baseFragment, customerId, cx, cy, distance)
                .compose(RxLifecycleUtils.<ShopListBean>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), true))
                .subscribe(new ProgressSubscriber<ShopListBean>(getView()) {
                    @Override
                    public void onSuccess(ShopListBean shopListBean) {
                        getView().onShopListLoaded(shopListBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showErrorMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 更新购物车商品
     *
     * @param skuId     skuId
     * @param activeId  activeId
     * @param type      type
     * @param operation operation
     * @param cartId    cartId
     * @param num       num
     */
    public void updateCartGoods(final String skuId, final String activeId, final String type,
                                final String operation, final String cartId, final String num) {
        // Success and failure both end with refreshCart; the failure path shows the message first.
        cartService.fetchGoodsItem(skuId, activeId, type, operation, cartId, num)
                .compose(RxLifecycleUtils.<ShopCartGoodsBean>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), true))
                .subscribe(new ProgressSubscriber<ShopCartGoodsBean>(getView()) {
                    @Override
                    public void onSuccess(ShopCartGoodsBean shopCartGoodsBean) {
                        getView().refreshCart();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showErrorMessage(throwable.getMessage());
                        getView().refreshCart();
                    }
                });
    }

    /**
     * 加载购物车
     *
     * @param cartId     cartId
     * @param customerId 客户id
     * @param pageIndex  pageIndex
     * @param storeId    门店id
     */
    public void loadShoppingCart(String cartId, String customerId, String pageIndex, String storeId) {
        // The indicator is hidden in both callbacks below.
        getView().showLoading();
        cartService.fetchShopCart(cartId, customerId, pageIndex, storeId)
                .map(new Func1<ShopCartRequestBean, ScanBuyZipBean>() {
                    @Override
                    public ScanBuyZipBean call(ShopCartRequestBean cartRequestBean) {
                        // A fresh bean is built here, so onCartRefreshed receives only cart and
                        // statistics data; the shop and region fields are not set.
                        ScanBuyZipBean bean = new ScanBuyZipBean();
                        bean.setShoppingCartBean(cartRequestBean);
                        return bean;
                    }
                })
                .flatMap(new Func1<ScanBuyZipBean, Observable<ScanBuyZipBean>>() {
                    @Override
                    public Observable<ScanBuyZipBean> call(ScanBuyZipBean bean) {
                        return fetchAmount(bean);
                    }

                    // Unlike loadScanBuyData, this pass walks every cart whose trade type equals 0
                    // and every activity group inside it. Example: one type-0 cart with groups
                    // holding item numbers 1 and 4 gives count 5. If several carts have type 0,
                    // all of their goods are counted, but the last one becomes defaultCartBean and
                    // alone feeds the amount request.
                    Observable<ScanBuyZipBean> fetchAmount(final ScanBuyZipBean bean) {
                        List<ShopCartBean> beans = bean.getShoppingCartBean().getShoppingCartList();
                        int totalCount = 0;
                        ShopCartBean defaultCartBean = null;
                        boolean fetchAmount = false;
                        if (!CollectionUtils.isEmpty(beans)) {

                            for (ShopCartBean shopCartBean : beans) {
                                if (shopCartBean.getCartItemTradeType() == 0) {
                                    defaultCartBean = shopCartBean;
                                    List<ShopCartActivityBean> activities = shopCartBean.getCartActivityItemList();
                                    if (!CollectionUtils.isEmpty(activities)) {
                                        for (ShopCartActivityBean activityBean : activities) {
                                            List<ShopCartGoodsBean> shopCartGoodsBeans = activityBean.getCartItemList();
                                            if (!CollectionUtils.isEmpty(shopCartGoodsBeans)) {
                                                for (ShopCartGoodsBean shopCartGoodsBean : shopCartGoodsBeans) {
                                                    // Items are marked selected before
                                                    // buildSubmitJsonDefault reads defaultCartBean
                                                    // below.
                                                    shopCartGoodsBean.setIsSelected("1");
                                                    totalCount += NumberUtils.toInt(shopCartGoodsBean.getItemNum());
                                                }
                                                // Set once any group has goods, so one non-empty
                                                // group is enough to trigger the amount request.
                                                fetchAmount = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A final copy is needed for capture by the anonymous Func1.
                        final int _totalCount = totalCount;
                        // Nothing to count: the statistics are zeroed locally and no amount
                        // request is made.
                        if (!fetchAmount) {
                            StatisticsBean statisticsBean = new StatisticsBean();
                            statisticsBean.setShopCartNum("0");
                            statisticsBean.setTotalAmount("0");
                            bean.setStatisticsBean(statisticsBean);
                            return Observable.just(bean);
                        }

                        // The amount is requested for defaultCartBean only; the count stays the
                        // local sum.
                        String json = ShopCartDataModel.getInstance().buildSubmitJsonDefault(defaultCartBean);
                        return cartService.fetchAmount(json).map(new Func1<ShopCartAmountRequestBean, ScanBuyZipBean>() {
                            @Override
                            public ScanBuyZipBean call(ShopCartAmountRequestBean amountRequestBean) {
                                StatisticsBean statisticsBean = new StatisticsBean();
                                statisticsBean.setShopCartNum(String.valueOf(_totalCount));
                                statisticsBean.setTotalAmount(amountRequestBean.getTotalAmount());
                                bean.setStatisticsBean(statisticsBean);
                                return bean;
                            }
                        });
                    }
                })
                .compose(RxLifecycleUtils.<ScanBuyZipBean>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), true))
                .subscribe(new ProgressSubscriber<ScanBuyZipBean>(getView()) {
                    @Override
                    public void onSuccess(ScanBuyZipBean bean) {
                        getView().hideLoading();
                        getView().onCartRefreshed(bean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().hideLoading();
                        getView().showErrorMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 删除购物车商品
     *
     * @param cartId cartId
     */
    public void deleteCartGoods(String cartId) {
        // On success the view refreshes the cart; on failure only the message is shown and no
        // refresh follows.
        cartService.removeCartItem(cartId)
                .compose(RxLifecycleUtils.<String>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), true))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().refreshCart();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showErrorMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 购物车下单，校验
     *
     * @param storeId      门店id
     * @param shopCartJson 加购商品json
     * @param customerId   客户id
     * @param cartId       cartId
     */
    public void checkCartGoods(String storeId, String shopCartJson, String customerId, String cartId, String recomId) {
        // The success string from addToCart is handed unchanged to openPayPage.
        cartService.addToCart(storeId, shopCartJson, customerId, cartId, recomId)
                .compose(RxLifecycleUtils.<String>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), true))
                .subscribe(new ProgressSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String s) {
                        getView().openPayPage(s);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A JSON failure message carries a Code field, and any other message is
                        // shown as text; "001" shows
                        // Message, "002" shows the disabled goods from Result, and any other code
                        // gives no feedback.
                        JSONObject jsonObject;
                        // Parsing the message as JSON is attempted first; an exception is caught,
                        // and the message then goes down the plain-text path below.
                        try {
                            jsonObject = JSON.parseObject(throwable.getMessage());
                        } catch (Exception e) {
                            jsonObject = null;
                        }
                        if (jsonObject == null) {
                            getView().showErrorMessage(throwable.getMessage());
                            return;
                        }
                        String errCode = jsonObject.getString("Code");
                        if ("001".equals(errCode)) {
                            getView().showErrorMessage(jsonObject.getString("Message"));
                        } else if ("002".equals(errCode)) {
                            // The Result field holds the disabled goods as JSON; it is parsed to
                            // DisableGoodsBean for the dialog.
                            DisableGoodsBean disableGoodsBean = JsonParser2.getInstance().fromJson(jsonObject.getString("Result"), DisableGoodsBean.class);
                            getView().showDisabledGoodsDialog(disableGoodsBean);
                        }
                    }
                });
    }

    /**
     * 获取区域列表
     *
     * @param storeId 门店id
     */
    public void loadRegionList(String storeId) {
        // The argument is passed straight to the repository's region request, with no other
        // processing.
        repository.loadRegionList(baseFragment, storeId)
                .compose(RxLifecycleUtils.<RegionListBean>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), true))
                .subscribe(new ProgressSubscriber<RegionListBean>(getView()) {
                    @Override
                    public void onSuccess(RegionListBean regionListBean) {
                        getView().onRegionListLoaded(regionListBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().showErrorMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 根据商品条码获取商品
     *
     * @param storeId 门店id
     * @param barCode 扫码结果
     */
    public void loadGoodsByBarCode(String storeId, String barCode) {
        // The indicator is hidden in both callbacks below.
        getView().showLoading();
        repository.loadGoodsByBarCode(baseFragment, storeId, barCode)
                .compose(RxLifecycleUtils.<GoodsListByBarCodeBean>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), true))
                .subscribe(new ProgressSubscriber<GoodsListByBarCodeBean>(getView()) {
                    @Override
                    public void onSuccess(GoodsListByBarCodeBean barCodeBean) {
                        getView().hideLoading();
                        getView().onGoodsListByBarcode(barCodeBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().hideLoading();
                        getView().showErrorMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取商品规格信息
     */
    public void loadSkuInfo(String centerLongitude, String centerLatitude, String customerId,
                            String storeId, String skuId, String cartId) {
        // Only the failure path below hides the loading indicator; the success path just hands
        // over the SKU info.
        getView().showLoading();
        repository.loadSkuInfo(baseFragment, centerLongitude, centerLatitude, customerId, storeId, skuId, cartId)
                .compose(RxLifecycleUtils.<ProSkuInfoBean>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), true))
                .subscribe(new ProgressSubscriber<ProSkuInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ProSkuInfoBean bean) {
                        getView().onSkuInfoLoaded(bean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().hideLoading();
                        getView().showErrorMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 加入购物车
     *
     * @param cartId        cartId
     * @param customerId    客户id
     * @param storeId       门店id
     * @param skuId         skuId
     * @param quantity      数量
     * @param isForceChange isForceChange
     * @param payType       payType
     * @param scene         scene
     * @param shareCustomer shareCustomer
     */
    public void addToShopCart(String cartId, String customerId, String storeId,
                              String skuId, String quantity, String isForceChange, String payType,
                              String scene, String shareCustomer, final AnimParams callback) {
        getView().showLoading();
        // The AnimParams passed in is filled from the response before it is used.
        repository.addToShopCart(baseFragment, cartId, customerId,
                storeId, skuId, quantity, isForceChange, payType, scene, shareCustomer)
                .compose(RxLifecycleUtils.<AddShopCartBean>bindLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) baseFragment, getView(), true))
                .subscribe(new ProgressSubscriber<AddShopCartBean>(getView()) {
                    @Override
                    public void onSuccess(AddShopCartBean addShopCartBean) {
                        // The picture, title and member price are copied into the callback before
                        // playCartAnim, so the animation gets the added item's details.
                        // refreshCart follows.
                        callback.setPicUrl(addShopCartBean.getPicUrl());
                        callback.setTitle(addShopCartBean.getTitle());
                        callback.setMemberPrice(addShopCartBean.getMemberPrice());
                        getView().hideLoading();
                        getView().playCartAnim(callback);
                        getView().refreshCart();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        getView().hideLoading();
                        getView().showErrorMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * The ScanGoodsModel and its listener are built once, with the argument 1 and the baseFragment
     * of the first call. Later calls reuse them until detachView clears the field.
     */
    public void locateScanItem(String result) {
        getView().showLoading();
        if (scanModel == null) {
            scanModel = new ScanGoodsModel(baseFragment, 1, new ScanGoodsModel.ScanListener() {
                @Override
                public void onSuccess(ApiResponse response, int type) {
                    // Only response types 1 and 2 are read for localItemId and storeId, which go
                    // to onItemIdSelected. On that path this method does not hide the loading
                    // indicator. Any other type just hides it.
                    if (type == 1 || type == 2) {
                        try {
                            String itemId = response.getResultString("localItemId");
                            String storeId = response.getResultString("storeId");
                            getView().onItemIdSelected(itemId, storeId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().hideLoading();
                        }
                    } else {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onFailure(ApiResponse response, int type) {
                    // Any scan failure only hides the loading indicator; no message is shown.
                    getView().hideLoading();
                }
            });
        }
        scanModel.handleScanResult(result);
    }

    /**
     * Drops the references to all three collaborators, including any ScanGoodsModel built by
     * locateScanItem.
     */
    @Override
    public void detachView() {
        repository = null;
        cartService = null;
        scanModel = null;
    }
}
