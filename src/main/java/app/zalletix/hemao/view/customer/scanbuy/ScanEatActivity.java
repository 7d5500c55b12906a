/*
 * Runs a camera scanning page for self-service ordering: once permission is granted it locates the
 * user, posts a location event that it receives itself, and asks ScanBuyPresenter for nearby
 * stores, then picks the current store and updates the tip and cart badge. Scanned text that
 * starts with http goes to the presenter as a link; any other text is treated as a product
 * barcode, resolved to a product and its SKU, checked, shown in a SKU dialog and added to the cart
 * with a fly animation. Recognition is paused while the shop, goods or SKU dialog is open and
 * resumed after a delay when they close or the cart animation ends. Fields such as shopItem,
 * localItemId, supportScanBuy and openTableManage carry state between presenter callbacks.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.event.AreaPickEvent;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.hemao.model.javabean.scan.GoodsItem;
import app.zalletix.hemao.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.hemao.model.javabean.scan.RegionListBean;
import app.zalletix.hemao.model.javabean.scan.ScanEatZipBean;
import app.zalletix.hemao.model.javabean.scan.ShopItem;
import app.zalletix.hemao.model.javabean.scan.ShopListBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.LocationHelper;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.dialog.DialogBuilder;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class ScanEatActivity extends BaseActivity2 implements CartAnimHelper.CartAnimListener, ScanBuyContract.ScanBuyView, ShopListDialog.ShopSelectListener, QRCodeView.Delegate {
    public static final String SHOP_ID_KEY = "scan_eat_shop_id";
    @Bind(R.id.zxing_view)
    ZXingView mScanView;
    @Bind(R.id.left_btn)
    ImageView mLeftBtn;
    @Bind(R.id.shop_name_tv)
    TextView mShopNameTv;
    @Bind(R.id.scan_toolbar)
    Toolbar mScanToolbar;
    @Bind(R.id.shopcart_tv)
    TextView mShopcartTv;
    @Bind(R.id.cart_num_tv)
    TextView mCartNumTv;
    @Bind(R.id.scan_take_go_tv)
    TextView mScanTakeGoTv;
    /**
     * Set by showScanEatResult and later updated in place by showRegionList and showScanNum; while
     * it is null, showShopSelector refuses to open.
     */
    private ScanEatZipBean scanEatZip; //压缩数据类
    /**
     * Replaced by intent extras, shop events, shop choice and the nearest-store logic; its store
     * id goes into every barcode, SKU, cart and count request.
     */
    private ShopItem shopItem;  //当前选中的门店
    private ShopListDialog shopDialog; //门店列表对话框
    private GoodsListDialog goodsDialog; //商品列表对话框
    private NewProdetailSkuDialog skuDialog; //规格对话框
    private CartAnimHelper cartAnimHelper; //动画相关
    /**
     * Passed to every startSpotDelay call, so recognition restarts this many milliseconds after
     * each resume.
     */
    private int scanDelayMs = 2000;  //扫描间隔
    private String cityCode = "";  //当前城市的城市码
    private String city = ""; //当前城市
    private String longitude = ""; //所在经度
    private String latitude = "";  //所在纬度
    /**
     * Written by addGoodsToCart and read later by showSkuDialog and submitAddToCart, so the SKU
     * reply and the cart request refer to the last product that reached addGoodsToCart.
     */
    private String localItemId = ""; //商品ID
    /**
     * Once true, showScanEatResult opens the store picker instead of choosing the nearest store.
     */
    private boolean locationFailed = false; //定位是否失败
    /**
     * Set when the cart may have changed elsewhere; onResume reloads the count once and clears the
     * flag.
     */
    private boolean needRefresh = false;  //是否需要刷新加购数字
    private boolean supportScanBuy = false;  //是否开启扫码点餐
    private boolean openTableManage = false;  //是否开启了餐桌管理

    /**
     * getPresenter() is cast to ScanBuyPresenter throughout this class, which holds because this
     * returns one.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Runs on the main thread. Type 0 is posted by this activity itself, after locating or from
     * the location-failed dialog, and starts the store query; types 4 and 1 switch the store or
     * the city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AreaPickEvent event) {
        switch (event.getType()) {
            case 0:
                //定位结果
                submitScanCode(event.getCityCode(), event.getRegionCode(), event.getLongitude(), event.getLatitude());
                break;
            case 4:
                //门店切换
                shopItem = event.getShopItem();
                // Marks the cart count stale so the next onResume reloads it for the new store.
                needRefresh = true;
                if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
                    mShopNameTv.setText(shopItem.getStoreName());
                }
                openTableManage = shopItem.isOpenTableManage();
                updateScanTip();
                break;
            case 1:
                //城市切换
                if (shopDialog != null) {
                    shopDialog.setShops(event.getShopList());
                }
                cityCode = event.getCityCode();
                loadShopsByCity(cityCode);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_eat;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Builds shopItem from intent extras; missing extras give null fields, which showScanEatResult
     * treats as no store chosen and replaces with the nearest store.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            String storeId = getIntent().getStringExtra("storeId");
            String storeName = getIntent().getStringExtra("storeName");
            String storeNo = getIntent().getStringExtra("storeNo");
            String isOpenTableManage = getIntent().getStringExtra("isOpenTableManage");
            shopItem = new ShopItem();
            shopItem.setStoreId(storeId);
            shopItem.setStoreName(storeName);
            shopItem.setStoreNo(storeNo);
            shopItem.setIsOpenTableManage(isOpenTableManage);

        }
        // Both flags are still false here, so the tip shows the no-support text and the cart
        // button stays hidden until store data arrives.
        updateScanTip();
        initBaseView();
        showLoading();
        // Both camera and location are asked for here, while setupScanDelegate asks for the camera
        // alone. On grant, location starts and the scanner is made visible, has startCamera() and showScanRect() called
        // on it, and restarts with the delay.
        requestPermission(new PermissionListener() {
            @Override
            public void onGranted() {
                requestLocation();
                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();
                mScanView.showScanRect();
                mScanView.startSpotDelay(scanDelayMs);
            }

            @Override
            public void onDenied() {
                showToast("权限请求失败");
            }
        }, PermissionGroups.CAMERA_PERMISSIONS, PermissionGroups.LOCATION_PERMISSIONS);

    }

    @Override
    protected void initViews() {
        setupToolbar();
        if (getIntent() != null) {
            String storeId = getIntent().getStringExtra("storeId");
            String storeName = getIntent().getStringExtra("storeName");
            String storeNo = getIntent().getStringExtra("storeNo");
            String isOpenTableManage = getIntent().getStringExtra("isOpenTableManage");
            shopItem = new ShopItem();
            shopItem.setStoreId(storeId);
            shopItem.setStoreName(storeName);
            shopItem.setStoreNo(storeNo);
            shopItem.setIsOpenTableManage(isOpenTableManage);

        }
        // Created only once; the click handlers and onDestroy expect it to be non-null.
        if (cartAnimHelper == null) {
            cartAnimHelper = new CartAnimHelper(this).setCartAnimListener(this);
        }
        updateScanTip();
        initBaseView();
        setupScanDelegate();
        bindClickListeners();
        // Registering lets this activity receive the AreaPickEvent that requestLocation posts.
        EventBus.getDefault().register(this);
    }

    @NonNull
    public ScanBuyPresenter buildPresenter() {
        return new ScanBuyPresenter(this);
    }

    @Override
    protected void onStart() {
        // The scanner is stopped via stopCamera() in onStop and restarted here, so returning from another
        // page brings scanning back.
        super.onStart();
        mScanView.startCamera();
        mScanView.showScanRect();
        mScanView.startSpotDelay(scanDelayMs);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When needRefresh is set, the count is reloaded and the method returns without touching
        // recognition, leaving it as onStart started it.
        if (needRefresh) {
            showAddCartSuccess();
            needRefresh = false;
            return;
        }
        // Recognition stays off while a tracked dialog is up, so a scan cannot fire behind it.
        if (isDialogShowing()) {
            mScanView.stopSpot();
        } else {
            mScanView.startSpotDelay(scanDelayMs);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScanView.stopSpot();
    }

    @Override
    protected void onStop() {
        // Camera and location stop together; onStart turns the camera back on, but location is
        // requested again only after a permission grant.
        mScanView.stopCamera();
        LocationHelper.getInstance().stopLocation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, no events arrive, and cartAnimHelper is released and nulled, so the click
        // handlers must not run any more.
        EventBus.getDefault().unregister(this);
        mScanView.onDestroy();
        cartAnimHelper.release();
        cartAnimHelper = null;
        LocationHelper.getInstance().destroy();
    }

    /**
     * 是否有弹窗处于展示状态
     *
     * @return true of false
     */
    private boolean isDialogShowing() {
        // Only the shop, goods and SKU dialogs count here; the location-failed, no-store and error
        // dialogs are not checked.
        if (shopDialog != null && shopDialog.isShowing()) {
            return true;
        }
        if (goodsDialog != null && goodsDialog.isShowing()) {
            return true;
        }
        return skuDialog != null && skuDialog.isShowing();
    }

    /**
     * 统一处理dialog显示或者消失的监听，刷新各个界面的状态
     *
     * @param dialog 需要绑定的dialog
     */
    private void bindDismissListener(Dialog dialog) {
        // If the dialog is already visible, recognition pauses now; on dismiss it resumes only
        // when none of the three tracked dialogs is still open, e.g. closing the goods list while
        // the SKU dialog is showing keeps scanning stopped.
        if (dialog != null) {
            if (dialog.isShowing()) {
                showLoading();
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isDialogShowing()) {
                        showLoading();
                    } else {
                        hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // The view contract's loading hooks pause and resume recognition here rather than drawing
        // a progress indicator.
        mScanView.stopSpot();
    }

    @Override
    public void hideLoading() {
        mScanView.startSpotDelay(scanDelayMs);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Each early exit restarts delayed recognition, so the page keeps scanning after an
        // ignored result.
        if (StringUtil.isEmpty(result)) {
            hideLoading();
            return;
        }
        if (isDialogShowing()) {
            hideLoading();
            return;
        }
        // Only the prefix decides the path: text beginning with http is a link, anything else a
        // barcode.
        if (!result.startsWith("http")) {
            //表示扫的不是网址，扫的是商品条码
            if (!openTableManage && !supportScanBuy) {
                showToast("当前门店暂不支持扫码功能!");
                hideLoading();
                return;
            }
            if (!supportScanBuy) {
                showToast("二维码无法识别，请联系身边店员");
                hideLoading();
                return;
            }
            // A 200 ms vibration confirms an accepted barcode before it is submitted.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            handleCodeScan(result);
        } else {
            //表示扫的是网址
            handleUrlScan(result);
        }
    }

    @Override
    public void onScanFailed() {

    }

    @Override
    public void onFlashChanged(boolean openOrClose) {

    }

    @Override
    public void onScanPaused() {
        // A pause reported by the scanner goes through showLoading, which stops spotting.
        showLoading();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mScanToolbar, false);
    }

    private void updateScanTip() {
        // The two flags give four cases for the tip text; the cart button is shown only when
        // scan-to-buy is supported.
        if (supportScanBuy && openTableManage) {
            mScanView.getScanBoxView().setTipText("扫描餐桌二维码或商品二维码自助点餐");
            mShopcartTv.setVisibility(View.VISIBLE);
        } else if (supportScanBuy && !openTableManage) {
            mScanView.getScanBoxView().setTipText("扫描商品二维码自助点餐");
            mShopcartTv.setVisibility(View.VISIBLE);
        } else if (!supportScanBuy && openTableManage) {
            mScanView.getScanBoxView().setTipText("扫描餐桌二维码自助点餐");
            mShopcartTv.setVisibility(View.GONE);
        } else {
            mScanView.getScanBoxView().setTipText("当前门店暂不支持扫码功能!");
            mShopcartTv.setVisibility(View.GONE);
        }
    }

    private void setupScanDelegate() {
        // The delegate is set before the camera starts so results reach onScanQRCodeSuccess;
        // recognition stays off until the camera permission is granted.
        mScanView.setDelegate(this);
        showLoading();
        requestPermission(new PermissionListener() {
            @Override
            public void onGranted() {
                requestLocation();
                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();
                mScanView.showScanRect();
                mScanView.startSpotDelay(scanDelayMs);
            }

            @Override
            public void onDenied() {
                showToast("权限请求失败");
            }
        }, new String[][]{PermissionGroups.CAMERA_PERMISSIONS});
    }

    private void bindClickListeners() {
        // throttleFirst lets the first click through and drops further clicks within one second;
        // each handler also returns early while cartAnimHelper reports itself unavailable.
        RxView.clicks(mLeftBtn).throttleFirst(1l, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!cartAnimHelper.isAvailable()) {
                    return;
                }
                closePage();
            }
        });
        RxView.clicks(mShopNameTv).throttleFirst(1l, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!cartAnimHelper.isAvailable()) {
                    return;
                }
                showShopSelector();
            }
        });
        RxView.clicks(mShopcartTv).throttleFirst(1l, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both order buttons need a store and ask the presenter for a token with an order
                // type string, 3 here and 1 below; onTokenReady then opens the next page.
                if (!cartAnimHelper.isAvailable() || shopItem == null) {
                    return;
                }
                ((ScanBuyPresenter) getPresenter()).loadAuthToken(false, shopItem, "3");
            }
        });
        mScanTakeGoTv.setText(new SpanUtils().append("打包带走").setUnderline().create());
        RxView.clicks(mScanTakeGoTv).throttleFirst(1l, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!cartAnimHelper.isAvailable() || shopItem == null) {
                    return;
                }
                ((ScanBuyPresenter) getPresenter()).loadAuthToken(false, shopItem, "1");

            }
        });
    }

    /**
     * 更新加购数字
     *
     * @param num 加购数量
     */
    private void updateCartNum(String num) {
        // Example: "3" with scan-to-buy on shows 3 on the badge; "0", an empty string or
        // scan-to-buy off hides it.
        boolean visible = StringUtil.isNotEmpty(num) && NumberUtils.toInt(num) != 0;
        if (visible && supportScanBuy) {
            mCartNumTv.setText(num);
            mCartNumTv.setVisibility(View.VISIBLE);
        } else {
            mCartNumTv.setVisibility(View.GONE);
        }
    }

    private void requestLocation() {
        // Recognition pauses while locating. On success the city and coordinates are stored on
        // this page and in the App instance, then a type-0 event is posted back to onEvent, which
        // asks the presenter for stores.
        showLoading();
        LocationHelper.getInstance().locate(this).compose(RxLifecycleUtils.bindLifecycle(this, this, true)).subscribe(new ProgressSubscriber<AMapLocation>(this) {
            @Override
            public void onSuccess(AMapLocation location) {
                cityCode = location.getCityCode();
                city = location.getCity();
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                App.getInstance().customerLat = location.getLatitude();
                App.getInstance().customerLng = location.getLongitude();
                App.getInstance().customerCity = location.getCity();
                App.getInstance().customerCityCode = location.getCityCode();
                AreaPickEvent event = new AreaPickEvent(0);
                event.setCityCode(cityCode);
                event.setRegionCode("");
                event.setLongitude(longitude);
                event.setLatitude(latitude);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure only the flag is set and the user is asked; the store query then
                // comes from the dialog's positive button.
                locationFailed = true;
                showLocationFailedDialog();
                mShopNameTv.setText("定位失败");
            }
        });
    }

    /**
     * 定位失败进行提示
     */
    private void showLocationFailedDialog() {
        // The positive button posts a type-0 event with empty city, region and coordinates, so the
        // store query runs without a position and, because locationFailed is set, its result opens
        // the store picker; the negative button closes the page.
        bindDismissListener(DialogBuilder.builder().setContext(context).setTitle("定位失败").setContent("无法获取您的定位，手动选择门店").setPositiveText("选择门店").setNegativeText("取消").setCancelable(false).setPositiveCallback(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                //location failed and chooee store
                AreaPickEvent event = new AreaPickEvent(0);
                event.setCityCode("");
                event.setRegionCode("");
                event.setLongitude("");
                event.setLatitude("");
                EventBus.getDefault().post(event);
            }
        }).setNegativeCallback(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                closePage();
            }
        }).show());
    }

    /**
     * 显示选择门店的弹窗
     */
    private void showShopSelector() {
        // Needs store data from showScanEatResult; before that the picker cannot be built.
        if (scanEatZip == null) {
            showToast("数据异常");
            return;
        }
        if (shopDialog == null) {
            // The dialog is built once with the regions and shops of the stored result; later data
            // reaches it through setShops and setRegions.
            shopDialog = new ShopListDialog(this, scanEatZip.getRegionListBean(), scanEatZip.getShopListBean()).setListener(this);
            ShopListBean shopData = scanEatZip.getShopListBean();
            // Example: if the shop list names a city, that city filters the dialog, otherwise the
            // located city does; after a failed location, city is still empty.
            String filter = (shopData == null || StringUtil.isEmpty(shopData.getCityName())) ? city : shopData.getCityName();
            shopDialog.setCityName(filter);
        }
        shopDialog.show();
        bindDismissListener(shopDialog);
    }

    @Override
    public void onShopChosen(ShopItem item) {
        // The scan-to-buy flag comes from the store list response, while the table-management flag
        // comes from the chosen item.
        supportScanBuy = "1".equals(scanEatZip.getShopListBean().getIsCarteringItemSupportScanBuy());
        if (StringUtil.isNotEmpty(item.getStoreName())) {
            mShopNameTv.setText(item.getStoreName());
        }
        openTableManage = item.isOpenTableManage();
        shopItem = item;
        // Reloads the cart count for the newly chosen store before the tip is updated.
        showAddCartSuccess();
        updateScanTip();
    }

    @Override
    public void onShopListClick(View view) {
        // Only the choose-city view opens a page, passing ChooseCityType 1; clicks on other views
        // are ignored.
        if (view.getId() == R.id.choose_city_tv) {
            Intent intent = new Intent();
            intent.putExtra("ChooseCityType", 1);
            intent.setClass(this, ChooseCityActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Uses the stored city code and coordinates, which are still empty when location failed.
     */
    @Override
    public void onRegionChosen(String regionCode) {
        //request data for shop list
        loadShopList(cityCode, regionCode, longitude, latitude);
    }

    /**
     * Called for each type-0 event; the presenter answers through showScanEatResult.
     */
    private void submitScanCode(String cityCode, String regionCode, String longitude, String latitude) {
        ((ScanBuyPresenter) getPresenter()).loadScanEatData(cityCode, regionCode, longitude, latitude);
    }

    @Override
    public void showScanEatResult(ScanEatZipBean bean) {
        // Example: with location working, a first store at distance 1500 exceeds 1000 and shows
        // the no-store dialog; at 300 the current store is matched by id or replaced by that first
        // store.
        scanEatZip = bean;
        if (scanEatZip.getShopListBean() != null) {
            List<ShopItem> shopItems = scanEatZip.getShopListBean().getStoreList();
            supportScanBuy = "1".equals(scanEatZip.getShopListBean().getIsCarteringItemSupportScanBuy());
            if (CollectionUtils.isNotEmpty(shopItems)) {
                //有门店
                ShopItem topItem = shopItems.get(0);
                //有定位不成功的情况，提供手动选择门店的入口
                if (locationFailed) {
                    // Returning here skips the tip and badge updates; the tip is updated in
                    // onShopChosen once a store is picked.
                    showShopSelector();
                    return;
                }
                //根据用户坐标进行中距离过滤
                if (NumberUtils.toDouble(topItem.getDistance()) > 1000) {
                    showNoStore();
                    return;
                }
                // A store from the intent with an id and a name is kept and swapped for the list
                // entry with the same id; if no entry matches, the intent-built item stays.
                if (shopItem == null || StringUtil.isEmpty(shopItem.getStoreId()) || StringUtil.isEmpty(shopItem.getStoreName())) {
                    shopItem = topItem;
                } else {
                    //查找与当前门店ID相同的门店
                    for (ShopItem item : shopItems) {
                        if (shopItem.getStoreId().equals(item.getStoreId())) {
                            shopItem = item;
                            break;
                        }
                    }
                }
                if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
                    mShopNameTv.setText(shopItem.getStoreName());
                }
                openTableManage = shopItem.isOpenTableManage();
            }
            //更新tip
            updateScanTip();
            // The badge uses the count carried with the store data.
            updateCartNum(scanEatZip.getNum());
        }
    }

    /**
     * 当扫的是web的url
     *
     * @param url 扫的链接
     */
    private void handleUrlScan(String url) {
        // Without a current store, the scanned link is dropped.
        if (shopItem == null) {
            return;
        }
        ((ScanBuyPresenter) getPresenter()).handleScanCode(url, shopItem.getStoreId(), supportScanBuy, shopItem.getStoreNo());
    }

    private void handleCodeScan(String code) {
        if (shopItem == null) {
            return;
        }
        ((ScanBuyPresenter) getPresenter()).submitBarCode(code, shopItem.getStoreId());
    }

    /**
     * 显示由url判定后返回的商品ID
     *
     * @param localItemId 商品条码
     */
    @Override
    public void showLocalItemId(String localItemId) {
        // Wraps the id in a GoodsItem so that link results join the barcode path through
        // addGoodsToCart.
        GoodsItem item = new GoodsItem();
        item.setLocalItemId(localItemId);
        addGoodsToCart(item);
    }

    /**
     * 显示通过商品条码搜索后返回的商品列表
     * 如果搜索结果为1，直接走加购流程
     * 如果大于1，出现搜索后商品列表，选择某个商品后走加购流程
     *
     * @param data 商品信息
     */
    @Override
    public void showGoodsList(GoodsListByBarCodeBean data) {
        List<GoodsItem> items = data.getItemList();
        // A null or empty list ends here; one item goes straight to SKU loading, and more than one
        // opens the picker.
        if (!CollectionUtils.isNotEmpty(items)) {
            return;
        }
        if (items.size() == 1) {
            addGoodsToCart(items.get(0));
        } else {
            showGoodsPicker(items);
        }
    }

    /**
     * 加Item加入购物车
     *
     * @param item 商品详情 {@link GoodsItem}
     */
    private void addGoodsToCart(GoodsItem item) {
        if (shopItem == null) {
            return;
        }
        // The presenter replies to this request through showProSkuInfo.
        localItemId = item.getLocalItemId();
        ((ScanBuyPresenter) getPresenter()).loadProSku(localItemId, shopItem.getStoreId());
    }

    /**
     * 显示并选择商品列表
     *
     * @param items 商品列表
     */
    private void showGoodsPicker(List<GoodsItem> items) {
        if (goodsDialog == null || !goodsDialog.isShowing()) {
            // A new dialog is built with each list, unless one is already showing.
            goodsDialog = new GoodsListDialog(this, items).setListener(new GoodsListDialog.OnGoodsItemClickListener() {
                @Override
                public void onGoodsItemChildClick(View view, GoodsItem item) {
                    // Only the add-cart icon inside a row adds the item; other child clicks do
                    // nothing.
                    if (view.getId() == R.id.add_cart_iv) {
                        addGoodsToCart(item);
                    }
                }
            });
        }
        goodsDialog.show();
        // Called on each show, so the dismiss handler is on the newest dialog object.
        bindDismissListener(goodsDialog);
    }


    @Override
    public void onTokenReady(String token, boolean isFinishing, ShopItem item, String orderType) {
        // Besides the token and order type, the next page gets the store fields, an empty string,
        // this page's city code and coordinates, and the scan-to-buy flag.
        ProductNavigator.openScanEat(context, item.getStoreId(), item.getStoreName(), item.getStoreNo(), item.getIsOpenTableManage(), "", cityCode, latitude, longitude, orderType, token, supportScanBuy);
        //加购完成返回后需要更新加购信息
        needRefresh = true;
        // Both callers shown here pass false, so this page stays open behind the opened one.
        if (isFinishing) {
            finish();
        }
    }

    @Override
    public void showAddCartSuccess() {
        // Reads shopItem's store id, so shopItem has to be set before this runs; callers in this
        // class assign it first.
        loadCartNum(shopItem.getStoreId());
    }

    private void loadShopList(String cityCode, String regionCode, String longitude, String latitude) {
        ((ScanBuyPresenter) getPresenter()).loadShopList(cityCode, regionCode, longitude, latitude);
    }

    /**
     * 展示门店列表(选择填点弹窗)
     *
     * @param shopListBean 门店信息
     */
    @Override
    public void showShopList(ShopListBean shopListBean) {
        // Fills only an existing dialog; with no dialog the list is not kept.
        if (shopDialog != null) {
            shopDialog.setShops(shopListBean.getStoreList());
        }
    }

    private void loadShopsByCity(String filterCity) {
        ((ScanBuyPresenter) getPresenter()).loadRegionList(filterCity);
    }

    /**
     * 显示选择门店的门店列表
     *
     * @param region 切换门店传值
     */
    @Override
    public void showRegionList(RegionListBean region) {
        if (shopDialog == null) {
            return;
        }
        // The regions are stored in scanEatZip too, keeping the stored data in step with the
        // dialog.
        scanEatZip.setRegionListBean(region);
        shopDialog.setRegions(region);
    }

    private void loadCartNum(String storeId) {
        ((ScanBuyPresenter) getPresenter()).loadScanNum(storeId);
    }

    @Override
    public void showScanNum(ScanEatZipBean data) {
        // Without earlier store data the reply is ignored; otherwise only its count is merged into
        // the stored data.
        if (scanEatZip == null) {
            return;
        }
        scanEatZip.setNum(data.getNum());
        updateCartNum(scanEatZip.getNum());
    }

    @Override
    public void showNoStore() {
        // Recognition stays paused; the dialog cannot be cancelled, so the user has to pick a
        // store or close the page.
        showLoading();
        DialogBuilder.builder().setContext(this).setTitle("附近没有门店").setContent("根据您的定位，没有找到相应的门店").setPositiveText("选择门店").setNegativeText("取消").setCancelable(false).setPositiveCallback(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                showShopSelector();
            }
        }).setNegativeCallback(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                closePage();
            }
        }).show();
    }

    @Override
    public void showErrorCode(String message) {
        showLoading();
        // The single button, labelled cancel, closes the page.
        DialogBuilder.builder().setContext(this).setContent(message).setPositiveText("取消").setCancelable(false).setPositiveCallback(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                closePage();
            }
        }).show();
    }

    @Override
    public void showProSkuInfo(ProSkuInfoBean data) {
        if (data == null) {
            return;
        }
        // Each rejection resumes scanning.
        if (data.getStoreCount() <= 0) {
            showToast("商品库存不足");
            hideLoading();
            return;
        }
        List<ProSkuItemInfoBean> productList = Arrays.asList(data.getItemInfoList());//商品列表
        List<ProProcessingBean> processingList = data.getProcessingList(); //加工方式处理列表
        List<DeliveryTypeBean> deliveryTypeList = data.getDeliveryTypeList();
        boolean isProductListValid = CollectionUtils.isNotEmpty(productList);
        boolean isProcessingListValid = CollectionUtils.isNotEmpty(processingList);

        if (isProductListValid) {
            productList.size();
        }
        if (isProcessingListValid) {
            processingList.size();
        }
        if (CollectionUtils.isEmpty(deliveryTypeList)) {
            showToast("商品无任何配送方式,无法添加到购物车！");
            hideLoading();
            return;
        }
        int isContainsEatService = 0;
        // One matching entry is enough; the loop stops at the first.
        for (DeliveryTypeBean deliveryTypeBean : deliveryTypeList) {  //判读是否配置了餐食
            if (deliveryTypeBean.getDeliveryTypeId() == 6) {
                isContainsEatService = 1;
                break;
            }
        }
        if (isContainsEatService != 1) {
            showToast("只允许加入餐饮商品");
            hideLoading();
            return;
        }
        showSkuDialog(data);
    }

    private void addSkuToCart(ProSkuItemInfoBean bean, String itemImg, String processingId) {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        int[] image_offset = new int[]{0, 0};// product iamge location
        // The image is centred on the screen as a 124 dp square with a 62 dp half-size offset.
        // Example on a 1080x1920 screen at 3 px per dp: the half is 186 px, so left is 354, top is
        // 774 and the size is 372 px.
        int offsetHalf = DisplayUtils.dp2px(this, 62.0F);
        image_offset[0] = width / 2 - offsetHalf;
        image_offset[1] = height / 2 - offsetHalf;


        int productImageSize = DisplayUtils.dp2px(this, 124.0F);

        LinearLayout.LayoutParams image_parm = new LinearLayout.LayoutParams(productImageSize, productImageSize);
        image_parm.leftMargin = image_offset[0];
        image_parm.topMargin = image_offset[1];
        CartAnimParams cartAnimParams = new CartAnimParams();
        cartAnimParams.setLocation(image_offset);
        cartAnimParams.setLayoutParams(image_parm);
        cartAnimParams.setImageUrl(itemImg);
        // The cart count is fixed at one on this path.
        bean.setShoppingCartNum("1");
        submitAddToCart(bean, processingId, cartAnimParams);
    }

    /**
     * 展示原型检测的规格对话框
     *
     * @param data sku信息
     */
    private void showSkuDialog(ProSkuInfoBean data) {
        // The dialog and its listener are built once; later calls only load new SKU data into it.
        if (skuDialog == null) {
            skuDialog = new NewProdetailSkuDialog(this);
            skuDialog.setSkuDialogListener(new NewProdetailSkuDialog.SkuDialogListener() {
                @Override
                public void onBuyNow(Map<String, Object> map, Button btnBuyNow) {

                }

                @Override
                public void onAddToCart(Map<String, Object> map, Button btnAddToCart) {

                    ProSkuItemInfoBean m_proItem = new ProSkuItemInfoBean();
                    m_proItem.setSkuId((String) map.get("SkuId"));
                    // SkuId and ItemCount are read as strings from the dialog's map; ProcessingId
                    // is optional and stays empty when absent.
                    m_proItem.setShoppingCartNum((String) map.get("ItemCount"));
                    CartAnimParams cartAnimParams = new CartAnimParams();
                    String processingId = "";
                    if (map.containsKey("ProcessingId")) {
                        processingId = (String) map.get("ProcessingId");
                    }
                    // Animation data is filled only when the map has KEY_SELECT_SCAN_ANIM and both
                    // arrays hold two values, with 10 dp added to each margin; otherwise an empty
                    // CartAnimParams is sent.
                    if (map.containsKey("KEY_SELECT_SCAN_ANIM")) {
                        int vertical_margin_offset = DisplayUtils.dp2px(context, 10.0F);
                        int[] location = (int[]) map.get("KEY_SELECT_SCAN_ANIM");
                        int[] size = (int[]) map.get("KEY_SELECT_SCAN_SIZE");
                        if (location.length == 2 && size.length == 2) {
                            LinearLayout.LayoutParams image_parm = new LinearLayout.LayoutParams(size[0], size[1]);
                            image_parm.leftMargin = location[0] + vertical_margin_offset;
                            image_parm.topMargin = location[1] + vertical_margin_offset;

                            cartAnimParams.setLocation(location);
                            cartAnimParams.setLayoutParams(image_parm);
                            cartAnimParams.setImageUrl((String) map.get("KEY_SELECT_IMG"));
                        }
                    }
                    submitAddToCart(m_proItem, processingId, cartAnimParams);
                }
            });
        }
        // The stored localItemId and business type 5 are set on the data before it reaches the
        // dialog with 0 as the second argument.
        data.setLocalItemId(localItemId);
        data.setBusinessType(5);
        skuDialog.setSkuInfo(data, 0);
        skuDialog.show();
        bindDismissListener(skuDialog);
    }

    /**
     * 加入到购物车
     *
     * @param productSkuItm  商品规格
     * @param processingType 加工状态
     */
    private void submitAddToCart(ProSkuItemInfoBean productSkuItm, String processingType, CartAnimParams cartAnimParams) {
        // Defaults are an empty SKU id and a count of 1. Example: a count of 2 gives "2", while 0
        // or a null item keeps "1". The request also carries the stored localItemId and the
        // current store id.
        String skuId = "";
        String num = "1";
        if (productSkuItm != null) {
            if (StringUtil.isNotEmpty(productSkuItm.getSkuId())) {
                skuId = productSkuItm.getSkuId();
            }
            if (StringUtil.isNotEmpty(productSkuItm.getShoppingCartNum() + "") && productSkuItm.getShoppingCartNum() != 0) {
                num = productSkuItm.getShoppingCartNum() + "";
            }
        }
        ((ScanBuyPresenter) getPresenter()).addToCart(localItemId, num, skuId, shopItem.getStoreId(), processingType, cartAnimParams);
    }

    /**
     * 触发加购动画
     *
     * @param cartParams 需要传递的参数
     */
    @Override
    public void showAddCartDialog(CartAnimParams cartParams) {
        // The animation uses mShopcartTv as its target; onFlyAnimEnd then resumes recognition.
        cartAnimHelper.setParams(cartParams);
        cartAnimHelper.startAnimation(mShopcartTv);
    }

    @Override
    public void onFlyAnimEnd(CartAnimParams cartAnimParams) {
        hideLoading();
    }
}
