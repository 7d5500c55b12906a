/*
 * Runs a scan-to-buy screen: a camera scan, a typed barcode or a QR code decoded from an album
 * image all end in searchBarcode, which asks ScanBuyPresenter for goods with that code in the
 * current store. The presenter answers through the view-contract callbacks, which add a single
 * item at once or open a goods list or SKU dialog, and playCartAnim animates on the cart icon.
 * Store choice starts from location: a type-1 CartEvent loads the combined region, shop, cart and
 * statistics data into scanBuyZipBean, and onScanBuyZipLoaded then keeps, confirms or asks for the
 * store. mStoreId, lastScanCode and lastItemId carry state between these steps and go out with
 * most presenter calls. Scanning pauses while any of the four tracked dialogs shows and resumes
 * through watchDialogDismiss once none does.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.CartEvent;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.hemao.model.javabean.scan.GoodsItem;
import app.zalletix.hemao.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.hemao.model.javabean.scan.RegionListBean;
import app.zalletix.hemao.model.javabean.scan.ScanBuyCartListBean;
import app.zalletix.hemao.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.hemao.model.javabean.scan.ShopItem;
import app.zalletix.hemao.model.javabean.scan.ShopListBean;
import app.zalletix.hemao.model.javabean.scan.StatisticsBean;
import app.zalletix.hemao.model.javabean.shopcart.DisableGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.hemao.presenter.customer.ScanBuyPresenter;
import app.zalletix.hemao.presenter.customer.ScanBuyContract;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.LocationHelper;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.hemao.view.shopcart.adapter.DisabledGoodsAdapter;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCheckedTextView;
import com.sylarix.androidframe.common.cache.SimpleCache;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.dialog.DialogManager;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.permission.PermissionConstants;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.rxjava.ProgressSubscriber;
import com.sylarix.androidframe.rxjava.RxLifecycleUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 扫码购界面
 */

public class ScanBuyActivity extends BaseActivity2
        implements ScanBuyContract.View
        , ScanAnimHelper.AnimListener
        , CartDialog.CartListener
        , GoodsListDialog.OnGoodsItemClickListener
        , ShopListDialog.ShopSelectListener
        , QRCodeView.Delegate {

    //是否已经拿到列表
    private boolean mZipLoaded = false;
    /**
     * Holds the region list, shop list, cart and statistics. onScanBuyZipLoaded replaces it whole,
     * onCartRefreshed swaps only cart and statistics, and onRegionListLoaded swaps only the
     * regions. It starts as an empty bean from initView, so its getters can be called before the
     * first load.
     */
    private ScanBuyZipBean scanBuyZipBean;
    /**
     * Store picker, built once on first use and then reused, so the city name set at build time
     * stays until a type-6 CartEvent sets another.
     */
    private ShopListDialog mRegionDialog;
    /**
     * openAlbum passes the literal 1 to forResult, which equals this code, so onActivityResult
     * handles album results only while the two stay equal.
     */
    public static final int REQUEST_CODE_ALBUM = 1;
    /**
     * SimpleCache key for the last store the user confirmed. It is written by onShopChosen and by
     * the positive button of the store-mismatch prompt, read on a type-1 CartEvent when no store
     * is set, and compared in onScanBuyZipLoaded.
     */
    public static final String CACHE_SHOP_ID_KEY = "CACHE_SHOP_ID";

    @Bind(R.id.zxing_view)
    ZXingView mScanView;
    @Bind(R.id.scan_toolbar)
    Toolbar mScanToolbar;
    @Bind(R.id.left_btn)
    ImageView mLeftBtn;
    @Bind(R.id.open_flash_light_ctv)
    CheckedTextView mOpenFlashLightCtv;
    @Bind(R.id.barcode_ctv)
    CheckedTextView mBarcodeCtv;
    @Bind(R.id.album_ctv)
    CheckedTextView mAlbumCtv;
    @Bind(R.id.shop_name_tv)
    TextView mShopNameTv;


    @Bind(R.id.settle_bar_cl)
    ConstraintLayout mSettleBarCl;
    @Bind(R.id.cart_icon_iv)
    ImageView mCartIconIv;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.cart_num_tv)
    TextView mCartNumTv;
    @Bind(R.id.settle_tv)
    TextView mSettleTv;
    @Bind(R.id.scan_buy_explain_tv)
    TextView mScanBuyExplainTv;
    @Bind(R.id.shop_cart_msg_layout)
    LinearLayout mShopCartMsgLayout;
    @Bind(R.id.goods_msg)
    TextView mGoodsMsg;
    @Bind(R.id.goods_amount)
    TextView mGoodsAmount;

    /**
     * Built on the first cart tap and kept; onCartRefreshed feeds it new lists and closes it when
     * the cart empties.
     */
    private CartDialog mCartDialog;
    /**
     * Replaced by a new dialog whenever the previous one is not showing.
     */
    private GoodsListDialog mGoodsListDialog;
    private SimpleCache mCache;
    /**
     * Store id sent with every barcode lookup, SKU load, add, cart load and checkout. It stays
     * empty until filled from the cache, the user's default store, the first listed shop or a
     * picker choice.
     */
    private String mStoreId = "";
    /**
     * Location strings stay empty when locating fails; onRegionChosen then sends empty coordinates
     * to loadShopList.
     */
    private String mCityCode = "";
    private String mCity = "";
    private String mLongitude = "";
    private String mLatitude = "";
    /**
     * When set, onScanBuyZipLoaded opens the store picker instead of doing the distance and cache
     * checks.
     */
    private boolean mLocationFailed = false;

    /**
     * 最后一次扫描的条码
     */
    private String lastScanCode;

    /**
     * 最后一次扫描的商品的itemId
     */
    private String lastItemId;

    /**
     * Its isAnimFinished gate blocks the back, barcode, album, shop, cart, settle and explain
     * buttons while the add-to-cart animation runs.
     */
    private ScanAnimHelper mScanAnimHelper;

    /**
     * Built on first need with a single listener and reused for every later item that has several
     * options.
     */
    private NewProdetailSkuDialog mSkuDialog;

    /**
     * Set just before the pay page opens, so the next onResume reloads the cart once instead of
     * touching the scanner; it is cleared right after that reload.
     */
    private boolean mPendingRefresh = false;
    /**
     * 扫码回图片识别间隔时间
     */
    private int SCAN_INTERVAL_MS = 2000;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newScanBuyPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onStop, which stops the camera, so returning to the screen reopens it and
        // waits the interval before spotting again.
        mScanView.startCamera();
        mScanView.showScanRect();
        mScanView.startSpotDelay(SCAN_INTERVAL_MS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // There are three cases. Coming back from the pay page reloads the cart and leaves the
        // scanner as it is. With a tracked dialog still up, scanning stays stopped. Otherwise
        // scanning resumes after the interval.
        if (mPendingRefresh) {
            refreshCart();
            mPendingRefresh = false;
        } else if (isAnyDialogShowing()) {
            //若是dialog显示 停止扫描
            mScanView.stopSpot();
        } else {
            mScanView.startSpotDelay(SCAN_INTERVAL_MS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The torch and its icon are switched off whenever the screen leaves the foreground.
        setFlashLightOn(false);
        mScanView.stopSpot();
    }

    @Override
    protected void onStop() {
        // Camera and location updates stop whenever the screen is hidden; onStart reopens the
        // camera.
        mScanView.stopCamera();
        LocationHelper.getInstance().stopLocation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView; without it the bus would keep delivering
        // CartEvents to a destroyed screen.
        EventBus.getDefault().unregister(this);
        mScanView.onDestroy();
        // The helper is released and dropped here; initView creates one only when the field is
        // null.
        mScanAnimHelper.release();
        mScanAnimHelper = null;
        LocationHelper.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setup(mScanToolbar, false);
    }

    @Override
    protected void initView() {
        initToolbar();
        // The cache and the empty data bean must exist before the permission request below. The
        // granted path starts location, and its result posts a CartEvent whose handler reads the
        // cache.
        mCache = SimpleCache.get(this);
        scanBuyZipBean = new ScanBuyZipBean();
        if (null == mScanAnimHelper) {
            mScanAnimHelper = new ScanAnimHelper(this).setListener(this);
        }
        // Registration comes before initScanner, so the CartEvent posted after locating is not
        // lost.
        EventBus.getDefault().register(this);
        showLoading();
        initScanner();
        bindClickListeners();
    }

    @NonNull
    public ScanBuyPresenter newScanBuyPresenter() {
        return new ScanBuyPresenter(this);
    }


    /**
     * Counts only the four dialogs kept in fields. The barcode input, location-failed,
     * no-nearby-store, store-mismatch and disabled-goods dialogs built through DialogManager are
     * not included.
     */
    private boolean isAnyDialogShowing() {
        return (null != mRegionDialog && mRegionDialog.isShowing())
                || (null != mCartDialog && mCartDialog.isShowing())
                || (null != mGoodsListDialog && mGoodsListDialog.isShowing())
                || (null != mSkuDialog && mSkuDialog.isShowing());
    }

    /**
     * 设置闪光灯常亮
     *
     * @param open 是否打开
     */
    private void setFlashLightOn(boolean open) {
        // Switches the torch and swaps the toggle's top icon: ic_flash_light_w while on,
        // ic_flash_light_b while off.
        if (open) {
            mScanView.openFlashlight();
        } else {
            mScanView.closeFlashlight();
        }
        mOpenFlashLightCtv.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(open ? R.drawable.ic_flash_light_w : R.drawable.ic_flash_light_b), null,
                null);
    }

    private void showLocationFailedDialog() {
        // The dialog is not cancelable, so the user must pick. The positive button posts a type-1
        // CartEvent with empty city, store and coordinates, which still makes onEvent load the
        // scan data, and onScanBuyZipLoaded then opens the picker because mLocationFailed is set.
        // The negative button closes the screen.
        DialogManager.getInstance().createBuilder(mContext).title((CharSequence) "定位失败")
                .content("无法获取您的定位，手动选择门店")
                .positiveText("选择门店")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        CartEvent cartEvent = new CartEvent();
                        cartEvent.setCityCode("");
                        cartEvent.setStoreId("");
                        cartEvent.setLongitude("");
                        cartEvent.setLatitude("");
                        cartEvent.setType(1);
                        EventBus.getDefault().post(cartEvent);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        closePage();
                    }
                })
                .show();
    }

    /**
     * 选择门店的弹窗
     */
    private void showShopSelectDialog() {
        // Built only the first time; later calls reuse it with whatever regions and shops it has
        // been given since.
        if (null == mRegionDialog) {
            mRegionDialog = new ShopListDialog(this
                    , scanBuyZipBean.getRegionListBean()
                    , scanBuyZipBean.getShopListBean())
                    .setListener(this);
            ShopListBean shopListBean = scanBuyZipBean.getShopListBean();
            // The shop list's city wins over the located city when it is not blank. For example,
            // located "A" with shop list "B" gives "B", while a blank shop-list city keeps "A".
            String city = mCity;
            if (null != shopListBean) {
                if (!StringUtil.isBlank(shopListBean.getCityName())) {
                    city = shopListBean.getCityName();
                }
            }
            mRegionDialog.setCityName(city);
        }
        mRegionDialog.show();
        // Stops scanning now and resumes it when this dialog closes and no other tracked dialog is
        // open.
        watchDialogDismiss(mRegionDialog);
    }

    private void bindClickListeners() {
        // Every button takes at most one click per second. All but the flash toggle also drop the
        // click while the add-to-cart animation is still running.
        RxView.clicks(mLeftBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!mScanAnimHelper.isAnimFinished()) {
                            return;
                        }
                        closePage();
                    }
                });
        RxView.clicks(mOpenFlashLightCtv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .map(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // The click maps to the opposite of the current check state, so the toggle
                        // flips on each click.
                        return !mOpenFlashLightCtv.isChecked();
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean checked) {
                        // The check state is set first, then the torch follows the same value.
                        RxCheckedTextView.check(mOpenFlashLightCtv).call(checked);
                        setFlashLightOn(checked);
                    }
                });
        RxView.clicks(mBarcodeCtv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!mScanAnimHelper.isAnimFinished()) {
                            return;
                        }
                        showBarcodeInputDialog();
                    }
                });
        RxView.clicks(mAlbumCtv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!mScanAnimHelper.isAnimFinished()) {
                            return;
                        }
                        openAlbum();
                    }
                });
        RxView.clicks(mShopNameTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!mScanAnimHelper.isAnimFinished()) {
                            return;
                        }
                        showShopSelectDialog();
                    }
                });
        RxView.clicks(mCartIconIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!mScanAnimHelper.isAnimFinished()) {
                            return;
                        }
                        showCartDialog();
                    }
                });
        RxView.clicks(mSettleTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!mScanAnimHelper.isAnimFinished()) {
                            return;
                        }
                        checkout();

                    }
                });
        RxView.clicks(mScanBuyExplainTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v1) {
                        if (!mScanAnimHelper.isAnimFinished()) {
                            return;
                        }
                        ProductNavigator.startScanBuyExplain(ScanBuyActivity.this);
                    }
                });
    }

    /**
     * The same literal "5" is also sent by refreshCart, updateCartGoods and loadScanBuyData, so
     * these calls must change together.
     */
    private void checkout() {
        //结算
        ((ScanBuyPresenter) getPresenter())
                .checkCartGoods(getCartItemsJson(), "5", "", "", mStoreId);
    }

    /**
     * With no cart bean yet, an empty string is sent as the cart items.
     */
    private String getCartItemsJson() {
        if (null != scanBuyZipBean.getShoppingCartBean()) {
            return CartUtils.toCartItemsJson(scanBuyZipBean.getShoppingCartBean().getShoppingCartList());
        }
        return "";
    }

    private void showCartDialog() {
        // The dialog is built from the cart list of the loaded data, so the first tap needs
        // getShoppingCartBean to be set. Later lists reach it through onCartRefreshed, while the
        // shop name and statistics are refreshed on every show.
        if (null == mCartDialog) {
            mCartDialog = new CartDialog(this
                    , scanBuyZipBean.getShoppingCartBean().getShoppingCartList())
                    .setListener(this);
        }
        mCartDialog.setShopName(mShopNameTv.getText().toString());
        mCartDialog.setStatistics(scanBuyZipBean.getStatisticsBean());
        mCartDialog.show();
        watchDialogDismiss(mCartDialog);
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Allows a single selection of any media type and asks for request code 1, the value of
        // REQUEST_CODE_ALBUM.
        Matisse.from(this)
                .choose(MimeType.ofAll())//图片类型
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)//缩略图的比例
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())//图片加载引擎
                .forResult(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album result is used, and only its first URI, which is resolved to a
        // file path before decoding.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_ALBUM) {
                final List<Uri> mSelected = Matisse.obtainResult(data);
                if (CollectionUtils.isNotEmpty(mSelected)) {
                    String imagePath = getImagePath(this, mSelected.get(0));
                    decodeQrFromImage(imagePath);
                }
            }
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row the resolver returns for the URI. The
     * cursor is closed in finally, even when the lookup throws.
     */
    public String getImagePath(Context context, Uri uri) {
        String imagePath = null;
        Cursor cursor = null;
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            cursor.moveToFirst();
            imagePath = cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imagePath;
    }

    /**
     * An empty decode result is turned into an error, so the failure callback shows its message as
     * a toast. A decoded text goes through searchBarcode exactly like a camera scan.
     */
    private void decodeQrFromImage(String imagePath) {
        Observable.just(imagePath)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        String qrCode = QRCodeDecoder.syncDecodeQRCode(s);
                        if (StringUtil.isNotEmpty(qrCode)) {
                            return Observable.just(qrCode);
                        }
                        return Observable.error(new Throwable("解码失败"));
                    }
                })
                .compose(RxLifecycleUtils.applySchedulers(this, this, true))
                .subscribe(new ProgressSubscriber<String>(this) {

                    @Override
                    public void onSuccess(String s) {
                        searchBarcode(s);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ScanBuyActivity.this.showToast(e.getMessage());
                    }
                });
    }

    private void initScanner() {
        // Decoded camera results arrive in onScanQRCodeSuccess. The scanner is shown and started
        // here only once both camera and location permissions are granted; a denial hides the
        // loading state and shows a toast.
        mScanView.setDelegate(this);
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onGranted() {
                //开启定位
                requestLocation();
                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();
                mScanView.showScanRect();
                mScanView.startSpotDelay(SCAN_INTERVAL_MS);
            }

            @Override
            public void onDenied() {
                hideLoading();
                showToast("权限请求失败");
            }
        };
        requestPermission(permissionListener, PermissionConstants.CAMERA, PermissionConstants.LOCATION);
    }

    private void requestLocation() {
        // On success, the location is kept in the fields and on the App instance, and a type-1
        // CartEvent with an empty store id plus the located city and coordinates makes onEvent
        // load the scan data. On failure, the flag is set, the shop name shows the failure text
        // and the location-failed dialog asks for a manual choice.
        LocationHelper.getInstance()
                .locate(this)
                .compose(RxLifecycleUtils.applySchedulers(this, this, true))
                .subscribe(new ProgressSubscriber<AMapLocation>(this) {
                    @Override
                    public void onSuccess(AMapLocation aMapLocation) {
                        mCityCode = aMapLocation.getCityCode();
                        mCity = aMapLocation.getCity();
                        mLongitude = String.valueOf(aMapLocation.getLongitude());
                        mLatitude = String.valueOf(aMapLocation.getLatitude());
                        App.getInstance().customerLat = aMapLocation.getLatitude();
                        App.getInstance().customerLng = aMapLocation.getLongitude();
                        App.getInstance().extraText = aMapLocation.getCity();
                        App.getInstance().cityPhoneCode = aMapLocation.getCityCode();
                        CartEvent cartEvent = new CartEvent();
                        cartEvent.setCityCode(aMapLocation.getCityCode());
                        cartEvent.setStoreId("");
                        cartEvent.setLongitude(aMapLocation.getLongitude() + "");
                        cartEvent.setLatitude(aMapLocation.getLatitude() + "");
                        cartEvent.setType(1);
                        EventBus.getDefault().post(cartEvent);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mLocationFailed = true;
                        showLocationFailedDialog();
                        mShopNameTv.setText("定位失败");
                    }
                });
    }


    @Override
    public void onLoadComplete(boolean isRefresh) {

    }

    @Override
    public void stopScan() {
        // Only spotting stops here; the camera stays open, so restartScan resumes after the
        // interval without reopening it.
        mScanView.stopSpot();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void restartScan() {
        mScanView.startSpotDelay(SCAN_INTERVAL_MS);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Results starting with "http" go straight to locateScanItem, with no dialog check or
        // vibration. Other codes are dropped while a tracked dialog shows, with scanning
        // restarted; otherwise the phone vibrates for 200 ms and the code is looked up as a
        // barcode.
        if (result.startsWith("http")) {
            ((ScanBuyPresenter) getPresenter()).locateScanItem(result);
        } else {
            if (isAnyDialogShowing()) {
                //不可见的情况下 重启扫描
                restartScan();
                return;
            }
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200L);
            searchBarcode(result);
        }
    }

    public void searchBarcode(String barcode) {
        // Kept so the later loadSkuInfo call in addGoodsToCart can send the code that led to the
        // item.
        lastScanCode = barcode;
        ((ScanBuyPresenter) getPresenter()).loadGoodsByBarCode(barcode, mStoreId);
    }

    /**
     * 手动输入条码Dialog
     */
    public void showBarcodeInputDialog() {
        // Scanning stops for the input. Cancelling or submitting empty text restarts it, while a
        // non-empty code is searched and scanning is left stopped here.
        stopScan();
        DialogManager.getInstance().createBuilder(this)
                .content("请输入商品包装上的条码").inputType(0)
                .widgetColorRes(R.color.main_color)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //取消后依然开启扫描
                        restartScan();
                    }
                })
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (StringUtil.isEmpty(input.toString())) {
                            showToast("请输入条码");
                            restartScan();
                            return;
                        }
                        searchBarcode(input.toString());
                    }
                }).show();
    }

    @Override
    public void onScanBuyZipLoaded(ScanBuyZipBean dto) {
        // The first store in the list becomes the current one. A failed location then sends the
        // user to the picker, and a distance above 1000 shows the no-nearby-store dialog; both of
        // these return early.
        mZipLoaded = true;
        scanBuyZipBean = dto;
        ShopListBean shopListBean = scanBuyZipBean.getShopListBean();
        if (null != shopListBean) {
            List<ShopItem> shopList = shopListBean.getStoreList();
            if (CollectionUtils.isNotEmpty(shopList)) {
                final ShopItem shopItem = shopList.get(0);
                if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
                    mShopNameTv.setText(shopItem.getStoreName());
                }
                mStoreId = shopItem.getStoreId();
                if (mLocationFailed) {
                    showShopSelectDialog();
                    return;
                } else {
                    if (NumberUtils.parseDouble(shopItem.getDistance()) > 1000) {
                        showNoNearbyStoreDialog();
                        return;
                    } else {
                        if (null != mCache) {
                            String cacheShopId = mCache.getAsString(CACHE_SHOP_ID_KEY);
                            // Only a non-empty cached id that differs from the first store raises
                            // the prompt. For example, cached "A" with first store "B" prompts,
                            // while an empty cache or cached "B" shows nothing. The positive
                            // button caches "B" and the negative one opens the picker.
                            if (StringUtil.isNotEmpty(cacheShopId)
                                    && !cacheShopId.equals(shopItem.getStoreId())) {
                                //缓存中的shopId和当前定位最近的shopId不一样,提示重新选择门店
                                watchDialogDismiss(DialogManager.getInstance()
                                        .createBuilder(this)
                                        .title((CharSequence) ("您当前在" + shopItem.getStoreName()))
                                        .content(shopItem.getAddress())
                                        .positiveText("开始购物")
                                        .negativeText("重新选择")
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                showShopSelectDialog();
                                            }
                                        })
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                if (null != mCache) {
                                                    mCache.put(CACHE_SHOP_ID_KEY, shopItem.getStoreId());
                                                }
                                            }
                                        })
                                        .show());
                            }
                        }

                    }
                }
            }
        }
        // Reached only when no early return above fired, so on the picker and no-nearby-store
        // paths the settle bar is not updated here.
        if (null != scanBuyZipBean.getStatisticsBean()) {
            String totalAmount = scanBuyZipBean.getStatisticsBean().getTotalAmount();
            updateSettleBar(scanBuyZipBean.getStatisticsBean().getShopCartNum(), totalAmount);
        }
    }

    private void updateSettleBar(String shopCartNum, String totalAmount) {
        // The bar shows only for a non-empty count that parses to non-zero. For example, "3" with
        // "12" shows the badge "3" and the text "合计：¥12.0", because the amount passes through a
        // double, with range 0..3 given to getColorText. "0" or "" hides the bar and leaves the
        // old texts.
        boolean show = StringUtil.isNotEmpty(shopCartNum) && NumberUtils.parseInt(shopCartNum) != 0;
        mSettleBarCl.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            SpannableStringBuilder sb = SpannableUtil.getColorText("合计：¥" + NumberUtils.parseDouble(totalAmount), getResources().getColor(R.color.dark_text_color), 0, 3);
            mTotalAmountTv.setText(sb);
            mCartNumTv.setText(shopCartNum);
            mCartNumTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoNearbyStoreDialog() {
        // Scanning stops first. This non-cancelable dialog is not passed to watchDialogDismiss, so
        // the user either opens the picker or leaves the screen.
        stopScan();
        DialogManager.getInstance().createBuilder(this)
                .title((CharSequence) "附近没有门店")
                .content("根据您的定位，没有找到相应的门店")
                .positiveText("选择门店")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showShopSelectDialog();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        closePage();
                    }
                })
                .show();
    }

    @Override
    public void onShopListLoaded(ShopListBean dto) {
        // Shop results are kept only in an existing picker; when none has been built, they are
        // dropped.
        if (null != mRegionDialog) {
            mRegionDialog.setShops(dto.getStoreList());
        }
    }


    @Override
    public void onCartRefreshed(ScanBuyZipBean scanBuyZipBean) {
        // The parameter shadows the field. Only its statistics and cart parts are copied into the
        // field, leaving regions and shops as they were, and a cart that turns empty also closes
        // the cart dialog.
        if (null != scanBuyZipBean) {
            this.scanBuyZipBean.setStatisticsBean(scanBuyZipBean.getStatisticsBean());
            this.scanBuyZipBean.setShoppingCartBean(scanBuyZipBean.getShoppingCartBean());

            ShopCartRequestBean shopCartRequestBean = scanBuyZipBean.getShoppingCartBean();
            if (null != mCartDialog && null != shopCartRequestBean) {
                mCartDialog.setCartList(shopCartRequestBean.getShoppingCartList());
                if (CollectionUtils.isEmpty(shopCartRequestBean.getShoppingCartList())) {
                    mCartDialog.dismiss();
                }
            }
            StatisticsBean statisticsBean = scanBuyZipBean.getStatisticsBean();
            if (null != statisticsBean) {
                String totalAmount = statisticsBean.getTotalAmount();
                updateSettleBar(statisticsBean.getShopCartNum(), totalAmount);
                if (null != mCartDialog) {
                    mCartDialog.setStatistics(statisticsBean);
                }
            }
        }
    }

    @Override
    public void openPayPage(String loginResultStr) {
        //生成支付url
        if (null != mCartDialog && mCartDialog.isShowing()) {
            mCartDialog.dismiss();
        }
        String payUrl = buildPayUrl(loginResultStr);
        mPendingRefresh = true;
        ProductNavigator.startPayPage(this, payUrl);
    }

    @Override
    public void onRegionChosen(String shopId) {
        CartEvent cartEvent = new CartEvent();
        cartEvent.setCityCode(mCityCode);
        cartEvent.setLongitude(mLongitude);
        cartEvent.setLatitude(mLatitude);
        cartEvent.setStoreId(shopId);
        ((ScanBuyPresenter) getPresenter())
                .loadShopList(mCityCode, shopId, mLongitude, mLatitude);
    }

    @Override
    public void onRegionListLoaded(RegionListBean dto) {
        // Dropped when no picker exists; otherwise the regions are stored on the shared bean as
        // well as shown.
        if (null == mRegionDialog) {
            return;
        }
        scanBuyZipBean.setRegionListBean(dto);
        mRegionDialog.setRegions(dto);
    }

    @Override
    public void onGoodsListByBarcode(GoodsListByBarCodeBean data) {
        // One match goes straight to the SKU load, several open the goods list, and an empty list
        // does nothing here.
        List<GoodsItem> itemList = data.getItemList();
        if (CollectionUtils.isNotEmpty(itemList)) {
            if (itemList.size() == 1) {
                addGoodsToCart(itemList.get(0));
            } else {
                showGoodsListDialog(itemList);
            }
        }
    }

    @Override
    public void onItemIdSelected(String itemId, String storeId) {
        // Only the item id is set, since addGoodsToCart reads nothing else from the item.
        GoodsItem goodsItem = new GoodsItem();
        goodsItem.setLocalItemId(itemId);
        addGoodsToCart(goodsItem);
    }

    @Override
    public void onSkuInfoLoaded(ProSkuInfoBean skuInfoBean) {
        // After the delivery checks, an item with at most one SKU and at most one processing
        // option is added at once, with quantity 1 and that option; anything more opens the SKU
        // dialog. For example, one SKU with two processing options opens the dialog, while one SKU
        // with none adds that SKU.
        if (null == skuInfoBean) {
            return;
        }
        List<ProSkuItemInfoBean> skuItemList = Arrays.asList(skuInfoBean.getItemInfoList());
        List<ProProcessingBean> processList = skuInfoBean.getProcessingList();
        List<DeliveryTypeBean> deliveryTypeList = skuInfoBean.getDeliveryTypeList();

        boolean hasSkuItem = CollectionUtils.isNotEmpty(skuItemList);
        boolean hasProItem = CollectionUtils.isNotEmpty(processList);
        boolean singleSkuItem = hasSkuItem && skuItemList.size() == 1;
        boolean singleProItem = hasProItem && processList.size() == 1;

        // Both refusals restart scanning before returning.
        if (CollectionUtils.isEmpty(deliveryTypeList)) {
            showToast("商品无任何配送方式,无法添加到" + AppConfig2.getCartName(mContext) + "！");
            restartScan();
            return;
        }
        if (deliveryTypeList.size() == 1 && deliveryTypeList.get(0).getDeliveryTypeId() == 6) {
            showToast("餐饮商品请前往点餐专区下单");
            restartScan();
            return;
        }
        if (!hasSkuItem && !hasProItem) {
            // An empty bean leaves the SKU id empty, so addToCart sends "" as the SKU.
            addItemToCart(new ProSkuItemInfoBean(), skuInfoBean.getPicUrl(), "");
        } else if (!hasSkuItem && singleProItem) {
            String processingId = processList.get(0).getProcessingId();
            addItemToCart(new ProSkuItemInfoBean(), skuInfoBean.getPicUrl(), processingId);
        } else if (singleSkuItem && !hasProItem) {
            addItemToCart(skuItemList.get(0), skuInfoBean.getPicUrl(), "");
        } else if (singleSkuItem && singleProItem) {
            String processingId = processList.get(0).getProcessingId();
            addItemToCart(skuItemList.get(0), skuInfoBean.getPicUrl(), processingId);
        } else {
            showSkuDialog(skuInfoBean);
        }
    }

    private void addItemToCart(ProSkuItemInfoBean skuItemInfoBean, String picUrl, String processingId) {
        // Places a 124 dp square centred on the screen, with each margin at half the screen size
        // minus 62 dp. On a 1080×1920 screen where 62 dp is 186 px, the start is (354, 774) and
        // the side is 372 px.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int w = DisplayUtils.dip2px(this, 62.0f);
        int[] location = new int[]{width / 2 - w, height / 2 - w};

        int size = DisplayUtils.dip2px(this, 124.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size
                , size);
        layoutParams.leftMargin = location[0];
        layoutParams.topMargin = location[1];

        AnimParams dto = new AnimParams();
        dto.setLocation(location);
        dto.setLayoutParams(layoutParams);
        dto.setImageUrl(picUrl);
        // Quantity is forced to one for direct adds.
        skuItemInfoBean.setShoppingCartNum("1");
        addToCart(skuItemInfoBean, processingId, dto);
    }

    private void showSkuDialog(ProSkuInfoBean skuInfoBean) {
        // The listener is attached only once, with the dialog. It reads SkuId, ItemCount and the
        // optional ProcessingId from the map, and builds animation params only when
        // KEY_SELECT_SCAN_ANIM is present with two-element position and size arrays; otherwise the
        // params stay empty.
        if (null == mSkuDialog) {
            mSkuDialog = new NewProdetailSkuDialog(this);
            mSkuDialog.setActionListener(new NewProdetailSkuDialog.SkuDialogListener() {
                @Override
                public void onAddToCart(Map<String, Object> map, Button mButConfirm) {
                    ProSkuItemInfoBean itemInfoBean = new ProSkuItemInfoBean();
                    itemInfoBean.setSkuId((String) map.get("SkuId"));
                    itemInfoBean.setShoppingCartNum((String) map.get("ItemCount"));

                    AnimParams animParams = new AnimParams();
                    String processingId = "";
                    if (map.containsKey("ProcessingId")) {
                        processingId = (String) map.get("ProcessingId");
                    }
                    if (map.containsKey("KEY_SELECT_SCAN_ANIM")) {
                        int offset = DisplayUtils.dip2px(mContext, 10.0f);
                        int[] anim = (int[]) map.get("KEY_SELECT_SCAN_ANIM");
                        int[] size = (int[]) map.get("KEY_SELECT_SCAN_SIZE");
                        if (anim.length == 2 && size.length == 2) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size[0]
                                    , size[1]);
                            // Margins are shifted by 10 dp, while the stored location keeps the
                            // raw position.
                            layoutParams.leftMargin = anim[0] + offset;
                            layoutParams.topMargin = anim[1] + offset;
                            animParams.setLocation(anim);
                            animParams.setLayoutParams(layoutParams);
                            animParams.setImageUrl((String) map.get("KEY_SELECT_IMG"));
                        }
                    }
                    addToCart(itemInfoBean, processingId, animParams);
                }

                @Override
                public void onBuyNow(Map<String, Object> map, Button mButConfirm) {

                }
            });
        }
        // Stamps the last item id on the SKU info before showing; addToCart also sends lastItemId,
        // so both refer to the same scanned item.
        skuInfoBean.setLocalItemId(lastItemId);
        mSkuDialog.setSkuInfo(skuInfoBean, 0);
        mSkuDialog.show();
        watchDialogDismiss(mSkuDialog);
    }


    private void watchDialogDismiss(Dialog dialog) {
        // Stops scanning if the dialog is already up, and on dismiss resumes only when none of the
        // tracked dialogs still shows. Setting the listener replaces any earlier dismiss listener
        // on the dialog, so a reused dialog keeps just one.
        if (null != dialog) {
            if (dialog.isShowing()) {
                mScanView.stopSpot();
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isAnyDialogShowing()) {
                        mScanView.stopSpot();
                    } else {
                        mScanView.startSpotDelay(SCAN_INTERVAL_MS);
                    }
                }
            });
        }
    }

    private void addGoodsToCart(GoodsItem goodsItem) {
        // lastItemId must be set here before the SKU load, because the later addToCart reads it
        // instead of taking the id as a parameter.
        lastItemId = goodsItem.getLocalItemId();
        ((ScanBuyPresenter) getPresenter())
                .loadSkuInfo(lastItemId, "", "", "", mStoreId, lastScanCode);
    }

    @Override
    public void refreshCart() {
        ((ScanBuyPresenter) getPresenter())
                .loadShoppingCart("5", "", "", mStoreId);
    }


    @Override
    public void showDisabledGoodsDialog(DisableGoodsBean disableGoodsBean) {
        if (null == disableGoodsBean) {
            return;
        }
        // The dialog is not cancelable, and both buttons reload the cart, so the cart is refreshed
        // whichever button is used.
        DialogManager.getInstance()
                .createBuilder(this)
                .title((CharSequence) "以下商品暂不能购买")
                .adapter(new DisabledGoodsAdapter(disableGoodsBean.getCartItemList())
                        , new LinearLayoutManager(this))
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        refreshCart();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        refreshCart();
                    }
                })
                .show();
    }

    /**
     * 添加商品到购物车
     */
    private void addToCart(ProSkuItemInfoBean skuItemInfoBean, String processingId, AnimParams animParams) {
        // Starts from an empty SKU and quantity 1. The bean's SKU id replaces the first when
        // non-empty, and its quantity replaces the second when non-zero. The item id comes from
        // lastItemId, so addGoodsToCart must have run for this item first.
        String skuId = "";
        String itemNum = "1";
        if (null != skuItemInfoBean) {
            if (StringUtil.isNotEmpty(skuItemInfoBean.getSkuId())) {
                skuId = skuItemInfoBean.getSkuId();
            }
            if (StringUtil.isNotEmpty(skuItemInfoBean.getShoppingCartNum() + "")
                    && 0 != skuItemInfoBean.getShoppingCartNum()) {
                itemNum = String.valueOf(skuItemInfoBean.getShoppingCartNum());
            }
        }
        ((ScanBuyPresenter) getPresenter())
                .addToShopCart(lastItemId
                        , itemNum, skuId, ""
                        , "", "", ""
                        , mStoreId, processingId, animParams);
    }


    /**
     * 加入购物车动画
     */
    @Override
    public void playCartAnim(AnimParams dto) {
        // Parameters are handed over before startAnim runs on the cart icon; onAnimStart and
        // onAnimEnd then stop and restart scanning.
        mScanAnimHelper.setAnimParams(dto);
        mScanAnimHelper.startAnim(mCartIconIv);
    }

    /**
     * A new dialog is created with each list, unless one is already showing; that one gets the new
     * list.
     */
    private void showGoodsListDialog(List<GoodsItem> data) {
        if (null == mGoodsListDialog || !mGoodsListDialog.isShowing()) {
            mGoodsListDialog = new GoodsListDialog(this, data).setListener(this);
        } else {
            mGoodsListDialog.setGoods(data);
        }
        mGoodsListDialog.show();
        // The dismiss watcher is reattached on each call, including to a reused dialog.
        watchDialogDismiss(mGoodsListDialog);
    }

    /**
     * 拼接支付页面的url参数
     */
    private String buildPayUrl(String loginResultStr) {
        // Builds the pay-page query. Each cart entry with item type 1 adds an id and a checked
        // flag under its index in the full list, so indices can skip: types [1, 2, 1] give
        // cartItemDtos[0] and cartItemDtos[2]. The store id, the fixed flags and the authToken
        // from loginResultStr are URL-encoded, while the business id is appended as is. A loaded
        // cart bean is required.
        StringBuilder sb = new StringBuilder();
        sb.append("tmallShopId=" + AppConfig.currentUser.getBusinessId());
        List<ScanBuyCartListBean> cartList = CartUtils.toScanBuyCartList(
                scanBuyZipBean.getShoppingCartBean().getShoppingCartList());
        if (CollectionUtils.isNotEmpty(cartList)) {
            for (int i = 0; i < cartList.size(); i++) {
                ScanBuyCartListBean cartBean = cartList.get(i);
                if (cartBean.getItemType() == 1) {
                    sb.append("&cartItemDtos[" + i + "].cartItemId=" + cartBean.getItemCartId());
                    sb.append("&cartItemDtos[" + i + "].checked=true");
                }
            }
        }
        sb.append("&storeId=" + StringUtil.encodeParam(mStoreId))
                .append("&isPromotion=" + StringUtil.encodeParam(0 + ""))
                .append("&shopCartType=" + StringUtil.encodeParam("1"))
                .append("&businessCartType=" + "1")
                .append("&addressId=" + StringUtil.encodeParam(""))
                .append("&pickUpStoreId=" + StringUtil.encodeParam(""))
                .append("&isFromScanShopCart=1");
        String authToken = JSON.parseObject(loginResultStr).getString("authToken");
        sb.append("&authToken=" + StringUtil.encodeParam(authToken));
        return sb.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent cartEvent) {
        // Handled on the main thread. Type 1 loads the scan data with the event's store id, first
        // filling an empty mStoreId from the cache, or else from the user's default store. Type 6
        // changes the city and loads its regions. Type 3 deletes one cart entry and type 2 updates
        // it. Other types are ignored.
        switch (cartEvent.getType()) {
            case 1:
                if (StringUtil.isEmpty(mStoreId)) {
                    //首次进来
                    if (null != mCache) {
                        mStoreId = mCache.getAsString(CACHE_SHOP_ID_KEY);
                    } else {
                        mStoreId = AppConfig.currentUser.getStoreId();
                    }
                }
                ((ScanBuyPresenter) getPresenter())
                        .loadScanBuyData(cartEvent.getCityCode(), cartEvent.getStoreId(), cartEvent.getLongitude(), cartEvent.getLatitude(), "5", "", "");
                break;
            case 6:
                if (null != mRegionDialog) {
                    mRegionDialog.setCityName(cartEvent.getCityName());
                }
                mCityCode = cartEvent.getCityCode();
                ((ScanBuyPresenter) getPresenter())
                        .loadRegionList(cartEvent.getCityCode());
                break;
            case 3:
                ((ScanBuyPresenter) getPresenter()).deleteCartGoods(cartEvent.getCartItemId());
                break;
            case 2:
                ((ScanBuyPresenter) getPresenter()).updateCartGoods(cartEvent.getCartItemId(), cartEvent.getItemNum(), "5", "", "", mStoreId);
                break;
        }
    }

    @Override
    public void onShopChosen(ShopItem shopItem) {
        // The store is cached only when it has a name, but mStoreId always takes its id and the
        // cart is reloaded for it.
        if (StringUtil.isNotEmpty(shopItem.getStoreName())) {
            mShopNameTv.setText(shopItem.getStoreName());
            if (null != mCache) {
                mCache.put(CACHE_SHOP_ID_KEY, shopItem.getStoreId());
            }
        }
        mStoreId = shopItem.getStoreId();
        refreshCart();
    }

    @Override
    public void onShopListClick(View v) {
        // Only the city-chooser view is handled; other clicks in the picker are ignored.
        if (v.getId() == R.id.choose_city_tv) {
            //选择城市
            startActivity(new Intent(this, ChooseCityActivity.class));
        }
    }

    @Override
    public void onSettleClick() {
        // Same checkout path as the settle button.
        checkout();
    }

    @Override
    public void onGoodsItemChildClick(View v, GoodsItem item) {
        // Only the add-to-cart icon of a goods row triggers an add.
        if (v.getId() == R.id.add_cart_iv) {
            addGoodsToCart(item);
        }
    }

    @Override
    public void onAnimStart() {
        // Scanning stays stopped for the length of the add-to-cart animation.
        stopScan();
    }

    @Override
    public void onAnimEnd(final AnimParams dto) {
        // Scanning resumes at once. When the params carry a goods message, it is shown in the
        // message layout, and a three-tick interval at 0, 1 and 2 seconds hides it on completion,
        // so it stays about two seconds. The mapped countdown values are not used, and an error
        // also clears the texts.
        restartScan();
        if (StringUtil.isNotEmpty(dto.getGoodsMsg())) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long aLong) {
                            return 2 - aLong.intValue();
                        }
                    })
                    .take(3)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showCartMsg(dto.goodsMsg, dto.getAmount());
                            mShopCartMsgLayout.setVisibility(View.VISIBLE);
                        }
                    })
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            mShopCartMsgLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mShopCartMsgLayout.setVisibility(View.GONE);
                            showCartMsg("", "");
                        }

                        @Override
                        public void onNext(Integer integer) {

                        }
                    });
        }
    }

    private void showCartMsg(String msg, String amount) {
        mGoodsMsg.setText(msg);
        // Any "¥" in the amount is removed before one is prefixed, so "9.9" and "¥9.9" both show
        // "¥9.9".
        mGoodsAmount.setText("¥" + amount.replaceAll("¥", ""));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_buy;
    }

}
