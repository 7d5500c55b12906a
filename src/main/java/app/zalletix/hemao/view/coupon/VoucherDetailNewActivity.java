/*
 * Shows the detail page for one coupon record. It reads the coupon type, record id, usage terminal
 * and history flag from the launching intent, colours the page by type, wires throttled click
 * handlers, and then asks CouponDetailPresenter for the detail using the app's stored customer
 * coordinates. The presenter answers through dataLoaded, which fills shared fields such as the
 * code, value, titles, item id, category list and increment counts. The click handlers read those
 * fields only when tapped, so they act on whatever the last loaded detail left in them, or on the
 * intent defaults before any load. From the page the user can open a code dialog for in-store use,
 * go to applicable goods, stores or the receive-detail list, or share the coupon. Exchange coupons
 * can also be redeemed online through SkuPresenter and the SKU dialog, or shared as a gift via
 * showShareInfo.
 */
package app.zalletix.hemao.view.coupon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.model.javabean.StoreBean;
import app.zalletix.hemao.model.javabean.coupon.CouponDetailBean;
import app.zalletix.hemao.model.javabean.coupon.GiftCouponShareInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.util.Dimens;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.util.SharePlatformUtils;
import app.zalletix.hemao.utils.share.ShareHelper;
import app.zalletix.hemao.view.MainActivity;
import app.zalletix.hemao.view.customer.member.PosterShareDialog;
import app.zalletix.hemao.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.hemao.view.shopcart.event.ShopCartEditFlag;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.code.CodeImageBuilder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.screen.BrightnessUtils;
import com.sylarix.androidframe.common.text.DistanceFormatter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.g.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.extra.ShareExtraInfo;
import welrevio.umengcenter.share.model.ShareWxMiniApp;
import welrevio.umengcenter.share.panel.ShareHtmlCallback;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 优惠券详情页
 */
public class VoucherDetailNewActivity extends BaseActivity2 implements CouponDetailContract.CouponDetailView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /*限制范围描述*/
    @Bind(R.id.limit_range_label)
    TextView limitRangeLabel;
    /*限制范围*/
    @Bind(R.id.limit_range_rl)
    RelativeLayout limitRangeRl;
    /*立即分享*/
    @Bind(R.id.share_to_friends_rl)
    RelativeLayout shareToFriendsRl;
    @Bind(R.id.voucher_detail_root_ll)
    LinearLayout voucherDetailRootLl;
    @Bind(R.id.voucher_explain)
    TextView mVoucherExplain;
    @Bind(R.id.coupon_value)
    TextView mCouponValueTv;
    @Bind(R.id.head_image_iv)
    ImageView mHeadImageIv;
    @Bind(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    /*优惠券类型使用提示*/
    @Bind(R.id.useCouponTerminalTips)
    TextView mUseCouponTerminalTipsTv;
    @Bind(R.id.coupon_code)
    TextView mCouponCodeTv;
    @Bind(R.id.limit_time)
    TextView mLimitTimeTv;
    @Bind(R.id.coupon_from)
    TextView mCouponFromTv;
    @Bind(R.id.limit_range)
    TextView mLimitRangeTv;
    @Bind(R.id.distance_tv)
    TextView mDistanceTv;
    @Bind(R.id.ramark_tv)
    TextView mRemarkTv;
    @Bind(R.id.ramark_label)
    TextView mRemarkLabelTv;
    /*领取情况*/
    @Bind(R.id.receive_info_rl)
    RelativeLayout mReceiveInfoRl;
    @Bind(R.id.receive_info)
    TextView mReceiveInfoTv;
    /*适用商品右箭头*/
    @Bind(R.id.limit_range_right_arrow_iv)
    ImageView mLimitRangeRightArrow;
    /*已领取详情右箭头*/
    @Bind(R.id.receive_info_right_arrow)
    ImageView mReceiveInfoRightArrow;
    @Bind(R.id.voucher_detail_btn_ll)
    LinearLayout mCouponDetailBtnLl;
    @Bind(R.id.can_use_deposit_tips_tv)
    TextView mCanUserDepositTipsTv;
    @Bind(R.id.coupon_limit_tips_tv)
    TextView mCouponLimitTipsTv;
    @Bind(R.id.limit_store_rl)
    RelativeLayout limitStoreRl;
    /**
     * 赠送现金券分享按钮
     */
    @Bind(R.id.tv_gift_coupon_share)
    TextView tvGiftCouponShare;
    /**
     * 在线兑换按钮
     */
    @Bind(R.id.tv_gift_coupon_exchange)
    TextView tvGiftCouponExchange;
    @Bind(R.id.gift_coupon_rl)
    RelativeLayout giftCouponRl;

    /**
     * Filled from the loaded detail. It is shown on the page and also passed to showCodeDialog to
     * draw both code images.
     */
    private String couponCode;
    /**
     * Starts as the intent value (default 2) and is replaced by the server value in
     * showCouponDetail. A value of 1 suppresses the code dialog, and any other value shows the QR
     * image and the store row.
     */
    private int useCouponTerminal;
    //增值，福利
    private String shareAddValue, alreadyIncrementCoupon, totalIncrementCoupon;
    /**
     * title doubles as a navigation key: when it equals 全店商品通用 and no item flag or category list
     * applies, the range row sends the user to the main screen.
     */
    private String title, subTitle, couponValue, couponId, recordId, localItemId;
    private AlertDialog codeDialog;
    private boolean isHistoryCoupon;//是否是历史优惠券使用记录
    private BaseDialog voucherValueDialog;
    private TextView dialogContentTv;
    private TextView dialogKnowBtn;
    /**
     * Set in showCouponDetail. putSecondTitle reads the coupon name from it when building the
     * goods-list title.
     */
    private CouponDetailBean couponDetail;
    /**
     * Taken only from the intent (default 1) and never updated from the server. It selects the
     * theme, the value text, the explanation text and the range-row navigation.
     */
    private int couponType;
    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;

    /**
     * Parsed from the detail's string flag with NumberUtils.toInt. Only the value 1 is tested, and
     * it is forwarded to the goods list as an extra.
     */
    private int isApplicableItem;
    /**
     * 在线兑换请求
     */
    private SkuPresenter presenter;
    /**
     * 商品购买选择弹窗
     */
    private NewProdetailSkuDialog skuDialog;
    /**
     * 经纬度
     */
    private double longitude = 0, latitude = 0;
    /**
     * Refreshed each time the code dialog opens and written back when it is dismissed.
     */
    private int codeDialogScreenBrightness = 0;//原屏幕亮度

    /**
     * Each call builds a new CouponDetailPresenter through createPresenter. The casts to
     * CouponDetailPresenter on getPresenter() elsewhere depend on this type.
     */
    @Override
    @NonNull
    public MvpPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_detail_new;
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().setTitleBar(mToolbar, false);
    }

    /**
     * The order matters. initFromIntent needs the bound views and must set couponType before the
     * theme is applied, and loadCouponDetail comes last so its result lands on a page that already
     * has its listeners and dialogs.
     */
    @Override
    protected void setupViews() {
        initStatusBar();
        initToolbar(mToolbar, "券详情");
        initFromIntent();
        loadCouponDetail();
    }

    /**
     * 接收上一个界面的intent
     */
    private void initFromIntent() {
        // Defaults used when an extra is absent: CouponType 1, useCouponTerminal 2 and
        // isHistoryCoupon false. recordId has no default and stays null.
        Intent intent = getIntent();
        couponType = intent.getIntExtra("CouponType", 1);
        recordId = intent.getStringExtra("recordId");
        useCouponTerminal = intent.getIntExtra("useCouponTerminal", 2);
        isHistoryCoupon = intent.getBooleanExtra("isHistoryCoupon", false);
        // Created once and reused for every online-exchange SKU request.
        presenter = new SkuPresenter(VoucherDetailNewActivity.this);
        // These three steps run before any detail is loaded, so the handlers they register may
        // fire while fields such as couponCode or localItemId still hold their initial values.
        this.applyTerminalTheme();
        this.bindClickListeners();
        this.showVoucherValueDialog();
    }

    private void showVoucherValueDialog() {
        // Built once and reused: showMessageDialog writes into dialogContentTv, which initView
        // captures, and then shows this same dialog.
        voucherValueDialog = new BaseDialog(this, R.layout.dialog_voucher_value, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_know_btn://知道了
                        voucherValueDialog.dismiss();
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                dialogContentTv = (TextView) findViewById(R.id.dialog_content_tv);
                dialogKnowBtn = (TextView) findViewById(R.id.dialog_know_btn);
                dialogKnowBtn.setOnClickListener(this);
            }
        };
        // Outside taps do not close it; the know button's click handler dismisses it.
        voucherValueDialog.setCanceledOnTouchOutside(false);
        // init must run here so initView has assigned dialogContentTv before any call to
        // showMessageDialog.
        voucherValueDialog.init();
    }

    private void bindClickListeners() {
        // throttleFirst lets the first click in each one-second window through and drops the rest.
        // This stops a double tap from opening the same dialog or screen twice, and the same
        // pattern is used for every handler below.
        RxView.clicks(mCouponDetailBtnLl).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                if (useCouponTerminal != 1) {//不是仅在线使用的券才显示核销二维码
                    showCodeDialog(couponCode);
                }
            }
        });
        RxView.clicks(shareToFriendsRl).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                shareToFriends();
            }
        });
        RxView.clicks(limitRangeRl).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                //跳转适用商品
                if (isHistoryCoupon) return;//历史优惠券不点击
                // The Intent is built before branching. putSecondTitle sets its target class, so
                // the startActivity calls in the branches that call putSecondTitle depend on it.
                // Taps on a non-history coupon that match no branch do nothing.
                Intent intent = new Intent();
                // Resolution order: type 4 opens the product by localItemId. Otherwise the item
                // flag, then a non-empty category list, then the whole-store title is checked, in
                // that order.
                if (couponType == 4) {
                    //领取的兑换券
                    ProductNavigator.openProductDetail(VoucherDetailNewActivity.this, localItemId);
                } else {
                    if (isApplicableItem == 1) {
                        putSecondTitle(intent);
                        intent.putExtra("isApplicableItem", isApplicableItem);
                        startActivity(intent);
                    } else {
                        if (applicableCategoryList != null && applicableCategoryList.size() > 0) {
                            putSecondTitle(intent);
                            // The category list goes through the Serializable overload of
                            // putExtra, so its elements must be serializable for the extra to be
                            // written.
                            intent.putExtra("applicableCategoryList", (Serializable) applicableCategoryList);
                            startActivity(intent);
                        } else {
                            if ("全店商品通用".equals(title)) {
                                intent.setClass(VoucherDetailNewActivity.this, MainActivity.class);
                                startActivity(intent);
                                // Posted after the main screen is started, and then this page
                                // finishes.
                                EventBus.getDefault().post(new ShopCartEditFlag(true));
                                finish();
                            }
                        }
                    }
                }
            }

            // Builds the goods-list title from the loaded detail. For example, type 1 with
            // couponValue 10 and coupon name N gives 10元N. Types not listed get no secondTitle
            // extra but still receive the extras and target below.
            private void putSecondTitle(Intent intent) {
                switch (couponType) {
                    case 1:
                    case 8:
                        intent.putExtra("secondTitle", couponValue + "元" + couponDetail.getCouponName());
                        break;
                    case 3:
                    case 7:
                        // An empty couponValue yields an empty title. Otherwise, for example,
                        // subTitle 满50可用 and value 5 give 满50减5元 followed by the coupon name.
                        if (StringUtil.isEmpty(couponValue))
                            intent.putExtra("secondTitle", "");
                        else
                            intent.putExtra("secondTitle", subTitle.replace("可用", "") + "减" + couponValue + "元" + couponDetail.getCouponName());
                        break;
                    case 5:
                        // Only the text before the first full-width parenthesis is kept; split
                        // returns the whole string when none occurs. For example, subTitle A（B）,
                        // value 5 and name N give A5元N.
                        intent.putExtra("secondTitle", subTitle.split("（")[0] + couponValue + "元" + couponDetail.getCouponName());
                        break;
                    case 4:
                        intent.putExtra("secondTitle", couponValue + "元" + couponDetail.getCouponName());
                        break;
                }
                // Added for every coupon type, together with the goods-list target class.
                intent.putExtra("recordId", recordId);
                intent.putExtra("useCouponTerminal", useCouponTerminal);
                intent.putExtra("ticketDetail", "ticketDetail");
                intent.setClass(VoucherDetailNewActivity.this, TicketToGoodsListActivity.class);
            }
        });

        RxView.clicks(mReceiveInfoRl).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                //跳转已领取详情
                if (NumberUtils.toInt(alreadyIncrementCoupon) > 0) {
                    Intent intent = new Intent();
                    // The record id is sent as an int under the key couponId, while the store list
                    // below receives the coupon's own id string under the same key.
                    intent.putExtra("couponId", NumberUtils.toInt(recordId));
                    intent.setClass(VoucherDetailNewActivity.this, FuVoucherReceiveDetailActivity.class);
                    launchActivity(intent, false);
                }
            }
        });

        RxView.clicks(limitStoreRl).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                if (isHistoryCoupon) return;//历史优惠券不点击
                //跳转门店列表
                Intent intent = new Intent();
                intent.putExtra("couponId", couponId);
                intent.setClass(VoucherDetailNewActivity.this, VoucherApplyStoreActivity.class);
                launchActivity(intent, false);
            }
        });
        /*在线兑换*/
        RxView.clicks(tvGiftCouponExchange).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Ignores the tap while no item id is known, for example before the detail has
                // loaded.
                if (StringUtil.isEmpty(localItemId)) {
                    return;
                }
                //在线兑换商品信息
                requestSkuInfo();
            }
        });
        /*赠送现金券*/
        RxView.clicks(tvGiftCouponShare).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //获取赠送现金券信息
                ((CouponDetailPresenter) getPresenter()).getGiftCouponShareInfo(recordId);
            }
        });
    }

    /**
     * 在线兑换商品信息
     */
    private void requestSkuInfo() {
        // Request body for the exchange product's SKU info, built from the current customer id and
        // localItemId, with StockType fixed to 0.
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", AppConfig.getCustomerId());
        map.put("ItemId", localItemId);
        map.put("StockType", "0");
        presenter.getSkuInfo(map);
        // The callback is replaced on every request; only onSkuInfoLoaded acts, passing the result
        // to showSkuDialog.
        presenter.setSkuInfoCallback(new SkuInfoCallback() {
            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean proSkuInfoBean) {
                showSkuDialog(proSkuInfoBean);
            }

            @Override
            public void onRequestFinished() {

            }

            @Override
            public void onProvincesLoaded(String error) {

            }
        });
    }

    //选择商品属性
    private void showSkuDialog(ProSkuInfoBean proSkuInfoBean) {
        // Three outcomes: null info or stock 0 shows a stock toast, and stock above zero with no
        // SKU properties goes straight to the exchange payment with SKU id 0. For example,
        // storeCount 3 with zero props starts the exchange, while storeCount 0 shows the toast.
        // Only stock with properties reaches the dialog.
        if (proSkuInfoBean == null || proSkuInfoBean.getStoreCount() <= 0 || proSkuInfoBean.getSkuProps().length <= 0) {
            if (proSkuInfoBean != null && proSkuInfoBean.getStoreCount() > 0) { //无规格属性,直接跳支付页面去
                ProductNavigator.startCouponExchange(this, couponId, "0", recordId, 1);
            } else {
                showToast("商品库存不足!");
            }
            return;
        }
        // Created lazily and kept, so later exchanges reuse the same dialog.
        if (skuDialog == null) {
            skuDialog = new NewProdetailSkuDialog(this);
        }
        if (proSkuInfoBean != null) {
            // 设置sku初始化所需商品id
            proSkuInfoBean.setLocalItemId(localItemId);
            //兑换券类型为1
            proSkuInfoBean.setBusinessType(1);
            skuDialog.show(proSkuInfoBean, 1);
        }
        // Replaced on each showing. Only onBuyNow acts, and it expects the dialog to put a SkuId
        // entry in the map it passes.
        skuDialog.setSkuDialogListener(new NewProdetailSkuDialog.SkuDialogListener() {
            @Override
            public void onAddToCart(Map<String, Object> map, Button button) {

            }

            @Override
            public void onBuyNow(Map<String, Object> map, Button button) {
                //跳转支付界面
                ProductNavigator.startCouponExchange(VoucherDetailNewActivity.this, couponId, map.get("SkuId").toString(), recordId, 1);
            }
        });

        if (skuDialog != null && proSkuInfoBean != null) {
            skuDialog.show();
        }
    }

    /**
     * 加载卡券详情
     */
    private void loadCouponDetail() {
        // Kept in fields because showCouponDetail uses them to choose between the store count and
        // the nearest-store distance.
        latitude = App.getInstance().customerLat;
        longitude = App.getInstance().customerLng;
        // This loading dialog is closed by dataLoaded or hideLoading, whichever the presenter
        // calls.
        showLoadingDialog();
        ((CouponDetailPresenter) getPresenter()).getCouponDetail(NumberUtils.toInt(recordId), longitude, latitude);
    }

    /**
     * A null detail only closes the loader and leaves the page as applyTerminalTheme set it.
     */
    @Override
    public void dataLoaded(CouponDetailBean couponDetailBean) {
        dismissLoadingDialog();
        if (couponDetailBean == null) return;
        showCouponDetail(couponDetailBean);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Maps the gift-share response into one ShareContent: the mini-program share title serves as
     * both title and body, and the picture URL is used for both the share image and the poster
     * image.
     */
    @Override
    public void showShareInfo(GiftCouponShareInfoBean bean) {
        //赠送现金券分享
        final ShareContent shareContent = new ShareContent();
        shareContent.setImageUrl(bean.getPicUrl());
        shareContent.setTitle(bean.getWxMiniAppShareTitle());
        shareContent.setContent(bean.getWxMiniAppShareTitle());
        shareContent.setTargetUrl(bean.getWxMiniAppCodeUrl());

        ShareWxMiniApp miniShareModel = new ShareWxMiniApp();
        miniShareModel.setCodeUrl(bean.getWxMiniAppCodeUrl());
        miniShareModel.setUserName(bean.getWxMiniProgramUserName());
        miniShareModel.setQrCodePicUrl(bean.getWxMiniAppQrCodePicUrl());
        shareContent.setWxMiniApp(miniShareModel);

        shareContent.setShopName(bean.getTmallShopName());
        shareContent.setCustomerName(bean.getCustomerName());
        shareContent.setCustomerLogo(bean.getCustomerLogo());
        shareContent.setPosterTitle(bean.getTitle());
        shareContent.setPosterImageUrl(bean.getPicUrl());
        shareContent.setPosterShareTitle(bean.getPosterShareTitle());
        shareCoupon(shareContent);
    }


    /**
     * Platforms come from the mini-program user name and QR picture URL. showShareInfo always sets
     * the mini-program model, so getWxMiniApp is not null when called from there.
     */
    private void shareCoupon(final ShareContent shareContent) {
        if (shareContent == null) {
            return;
        }
        Platform[] platforms = SharePlatformUtils.getMiniAppPlatforms(shareContent.getWxMiniApp().getUserName(), shareContent.getWxMiniApp().getQrCodePicUrl());
        if (platforms == null || platforms.length == 0) {
            showToast("无可用分享方式");
            return;
        }

        // Passes no HTML callback, only a result callback, the opposite of shareToFriends.
        ShareHelper.shareWithPlatforms(mContext
                , shareContent, platforms, null, new ShareCallback() {
                    @Override
                    public void onResult(int resultCode, Platform platform) {
                        switch (resultCode) {
                            case 8://海报分享
                                // A new poster dialog is made for each such result and given the
                                // same content that was shared.
                                PosterShareDialog posterShareDialog = new PosterShareDialog(mContext);
                                posterShareDialog.requestPermissionAndShow(shareContent, 3);
                                break;
                        }
                    }
                });
    }

    /**
     * Copies the detail into the shared fields used by the click handlers, then fills and shows
     * views. useCouponTerminal is replaced here by the server value, and couponType stays as the
     * intent gave it.
     */
    private void showCouponDetail(CouponDetailBean couponDetailBean) {
        couponDetail = couponDetailBean;
        String useCouponTerminalTips = couponDetailBean.getUseCouponTerminalTips();
        useCouponTerminal = couponDetailBean.getUseCouponTerminal();
        couponId = couponDetailBean.getCouponId();
        couponCode = couponDetailBean.getCouponCode();
        couponValue = couponDetailBean.getCouponValue();
        String startTime = couponDetailBean.getStartTime();
        String endTime = couponDetailBean.getEndTime();
        String couponFrom = couponDetailBean.getCouponFrom();
        int totalStoreNum = couponDetailBean.getTotalStoreNum();
        StoreBean[] storeList = couponDetailBean.getStoreList();
        String couponMemo = couponDetailBean.getCouponMemo();

        alreadyIncrementCoupon = couponDetailBean.getAlreadyIncrementCoupon();
        totalIncrementCoupon = couponDetailBean.getTotalIncrementCoupon();
        shareAddValue = couponDetailBean.getShareAddValue();
        String backPic = couponDetailBean.getBackPic();
        subTitle = couponDetailBean.getSubTitle();
        title = couponDetailBean.getTitle();
        applicableCategoryList = couponDetailBean.getApplicableCategoryList();
        isApplicableItem = NumberUtils.toInt(couponDetailBean.getIsApplicableItem());
        localItemId = couponDetailBean.getLocalItemId();
        String isCanUseDeposit = couponDetailBean.getIsCanUseDeposit();
        String couponLimitTips = couponDetailBean.getCouponLimitTips();
        String canUseDepositTips = couponDetailBean.getCanUseDepositTips();

        // Empty values leave the layout's own text in place rather than clearing it.
        if (!StringUtil.isEmpty(useCouponTerminalTips))
            mUseCouponTerminalTipsTv.setText(useCouponTerminalTips);
        if (!StringUtil.isEmpty(couponCode)) mCouponCodeTv.setText(couponCode);
        // Views are only made visible here and never hidden again, so they keep their layout
        // visibility when the terminal is 1.
        if (useCouponTerminal != 1) {
            mQrCodeIv.setVisibility(View.VISIBLE);
            limitStoreRl.setVisibility(View.VISIBLE);
        }

        // For example, start A and end B show A-B. If either end is empty, the period shows 永久.
        if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(endTime))
            mLimitTimeTv.setText(startTime + "-" + endTime);
        else
            mLimitTimeTv.setText("永久");
        if (!StringUtil.isEmpty(couponFrom))
            mCouponFromTv.setText(couponFrom);
        mLimitRangeTv.setText(title);
        // 0,0 is taken to mean no location. The first store's distance is read only when a
        // location is known and storeList is non-empty; otherwise the store count is shown.
        if ((latitude == 0 && longitude == 0) || storeList == null || storeList.length == 0) {
            mDistanceTv.setText(totalStoreNum + "家");
        } else {
            mDistanceTv.setText("最近门店距离您" + DistanceFormatter.format(NumberUtils.toDouble(storeList[0].getDistance()))
                    + "以内");
        }
        if (!StringUtil.isEmpty(couponMemo)) {
            mRemarkTv.setText(couponMemo);
            mRemarkLabelTv.setVisibility(View.VISIBLE);
            mRemarkTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(backPic))
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getThumbnailUrl(this, backPic, 55),
                    R.drawable.list_loading_goods2, mHeadImageIv);
        // Visible exactly when the flag is the string 0, and hidden for any other value or none.
        if (!StringUtil.isEmpty(isCanUseDeposit) && "0".equals(isCanUseDeposit))
            mCanUserDepositTipsTv.setVisibility(View.VISIBLE);
        else
            mCanUserDepositTipsTv.setVisibility(View.GONE);
        // The text is set even while the view is hidden, so it is ready if visibility changes.
        if (!StringUtil.isEmpty(canUseDepositTips))
            mCanUserDepositTipsTv.setText(canUseDepositTips);
        if (!StringUtil.isEmpty(couponLimitTips)) {
            mCouponLimitTipsTv.setText(couponLimitTips);
            mCouponLimitTipsTv.setVisibility(View.VISIBLE);
        } else {
            mCouponLimitTipsTv.setVisibility(View.GONE);
        }
        // Branches on the intent's coupon type. Types outside these cases keep the layout's value,
        // icon and explanation.
        switch (couponType) {
            case 1://代
            case 8:
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                // For example, couponValue 10 shows 10元.
                mCouponValueTv.setText(couponValue + "元");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .append("2.本券不得兑换现金不设找零。")
                        .create());
                break;
            case 3://邮
            case 7:
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_you_icon);
                if (!StringUtil.isEmpty(couponValue)) {
                    mCouponValueTv.setText(subTitle.replace("可用", "") + "减" +
                            couponValue + "元");
                }
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .append("2.本券不得兑换现金不设找零。")
                        .create());
                break;
            case 4://礼品券
                limitRangeLabel.setText("兑换商品：");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine(couponDetailBean.getUseCouponTerminal() == 0 ? "1." + useCouponTerminalTips + "，顾客至指定门店出示券号即可兑换该商品。"
                                : (couponDetailBean.getUseCouponTerminal() == 1) ? "1." + useCouponTerminalTips + "，该礼品券兑换后的商品直接使用快递配送。"
                                : "1." + useCouponTerminalTips + "，顾客可直接在线兑换或至指定门店出示券号即可兑换该商品。")
                        .append("2.本券不得兑换现金不设找零。")
                        .create());
                //现金券
                giftCouponRl.setVisibility((NumberUtils.toInt(couponDetailBean.getIsOpenCouponPresent()) == 1 || NumberUtils.toInt(couponDetailBean.getIsOpenOnlineExchange()) == 1) && !isHistoryCoupon ? View.VISIBLE : View.GONE);
                //展示在线兑换
                tvGiftCouponExchange.setVisibility(NumberUtils.toInt(couponDetailBean.getIsOpenOnlineExchange()) == 1 ? View.VISIBLE : View.GONE);
                //展示赠送现金券
                tvGiftCouponShare.setVisibility(NumberUtils.toInt(couponDetailBean.getIsOpenCouponPresent()) == 1 ? View.VISIBLE : View.GONE);
                break;
            case 5://代福
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                mReceiveInfoRl.setVisibility(View.VISIBLE);
                // Type 5 shows subTitle, not couponValue, as the value text.
                mCouponValueTv.setText(subTitle + "元");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .appendLine("2.福利券分享在用户获得福利券时即可参与，福利券分享给好友成功领取后，可获得一定金额的增值。")
                        .appendLine("3.每张福利券均有最多领取次数的限制，及最多增值金额的限制。")
                        .append("4.本券不得兑换现金不设找零。")
                        .create());
                // For example, counts 2 and 5 with shareAddValue 3.8 give 已有2/5人领取福利，每次增值3元,
                // because the cast to int drops the fraction.
                String viewFormat = "已有" + alreadyIncrementCoupon + "/" + totalIncrementCoupon + "人领取福利，每次增值" + (int) NumberUtils.toDouble(shareAddValue) + "元";
                mReceiveInfoTv.setText(Html.fromHtml(viewFormat));
                if (!StringUtil.isEmpty(alreadyIncrementCoupon)
                        && NumberUtils.toInt(alreadyIncrementCoupon) > 0) {//展示右箭头
                    mReceiveInfoRightArrow.setVisibility(View.VISIBLE);
                } else {
                    mReceiveInfoRightArrow.setVisibility(View.GONE);
                }
                break;
        }
        // The arrow appears when any navigation target exists, mirroring the conditions the
        // range-row click handler checks, except on historical coupons.
        if (isApplicableItem == 1
                || !StringUtil.isBlank(localItemId)
                || !CollectionUtils.isEmpty(applicableCategoryList)
                || "全店商品通用".equals(title)
                ) {
            if (!isHistoryCoupon)
                mLimitRangeRightArrow.setVisibility(View.VISIBLE);//适用商品展示右箭头
        }
    }

    /**
     * Runs from initFromIntent before any data arrives, using only the intent's couponType.
     * Unlisted types keep the layout colours. Type 4 hides the value text, and type 5 shows the
     * share row unless the coupon is historical.
     */
    public void applyTerminalTheme() {
        switch (couponType) {
            case 1://代
                mToolbar.setBackgroundColor(Color.parseColor("#FF5252"));
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                mCouponLimitTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3://邮
            case 7:
                mToolbar.setBackgroundColor(Color.parseColor("#ffac39"));
                voucherDetailRootLl.setBackgroundColor(Color.parseColor("#ffac39"));
                mCouponDetailBtnLl.setBackgroundResource(R.drawable.ic_voucher_detail_dai_02);
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ffac39"));
                mCouponLimitTipsTv.setTextColor(Color.parseColor("#ffac39"));
                break;
            case 8:
                mToolbar.setBackgroundColor(Color.parseColor("#FF5252"));
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                mCouponLimitTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 5://代福
                mToolbar.setBackgroundColor(Color.parseColor("#FF5252"));
                if (!isHistoryCoupon)
                    shareToFriendsRl.setVisibility(View.VISIBLE);
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                mCouponLimitTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 4://兑换券
                mToolbar.setBackgroundColor(Color.parseColor("#ff8a57"));
                mCouponValueTv.setVisibility(View.GONE);
                voucherDetailRootLl.setBackgroundColor(Color.parseColor("#ff8a57"));
                mCouponDetailBtnLl.setBackgroundResource(R.drawable.ic_voucher_detail_dai_03);
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ff8a57"));
                mCouponLimitTipsTv.setTextColor(Color.parseColor("#ff8a57"));
                break;
        }
    }

    /**
     * 显示生成的二维码供核销
     *
     * @param couponCode 券号
     */
    protected void showCodeDialog(String couponCode) {
        // Created once and reused. show is called before setContentView so the dialog's own
        // content is installed first and then replaced with dialog_voucher_code.
        if (codeDialog == null) codeDialog = new AlertDialog.Builder(this).create(); // 消费二维码
        codeDialog.show();
        codeDialog.getWindow().setContentView(R.layout.dialog_voucher_code);//设置布局
        WindowManager.LayoutParams params = codeDialog.getWindow().getAttributes();
        // Width is the screen width minus the margin on both sides. For example, a 1080 px screen
        // with a margin of 40 gives 1000.
        params.width = ScreenUtils.getScreenWidth() - 2 * Dimens.DIALOG_MARGIN;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        codeDialog.getWindow().setAttributes(params);
        codeDialog.getWindow().setGravity(Gravity.CENTER);
        ImageView imageView = (ImageView) codeDialog.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView imageView2 = (ImageView) codeDialog.getWindow().findViewById(R.id.iv_dialog_code2_image);
        imageView2.setVisibility(View.VISIBLE);

        CodeImageBuilder rqImageHelper = new CodeImageBuilder();
        // Both images encode the same coupon code.
        rqImageHelper.createCodeImage(couponCode, imageView);
        rqImageHelper.createSecondCodeImage(couponCode, imageView2);

        TextView code = (TextView) codeDialog.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        code.setPadding(0, 20, 0, 0);
        code.setText("券号：" + couponCode);
        ((TextView) codeDialog.getWindow().findViewById(R.id.tv_dialog_tag)).setText("线下消费时，请向店员出示该二维码");
        ImageView close = (ImageView) codeDialog.getWindow().findViewById(R.id.iv_dialog_close);

        // The current brightness is read on every showing, before the fixed level is set, so the
        // dismiss listener restores the level that was in effect when this showing began.
        codeDialogScreenBrightness = BrightnessUtils.getScreenBrightness(this);
        BrightnessUtils.setScreenBrightness(this, 200);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeDialog.dismiss();
            }
        });
        codeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BrightnessUtils.setScreenBrightness(VoucherDetailNewActivity.this, codeDialogScreenBrightness);
            }
        });
    }

    //分享给好友
    private void shareToFriends() {
        // 领取次数已达上限时不能再分享
        if (TextUtils.equals(alreadyIncrementCoupon, totalIncrementCoupon)) {
            // The two counts are compared as strings. When they are equal, only the limit message
            // dialog is shown and nothing is shared.
            showMessageDialog(0, "该券分享领取次数已达上限，不能分享了哦~");
        } else {
            // Business info is initialised lazily, because the logo and name are read from it just
            // below.
            if (AppConfig.businessInfo == null) {
                AppConfig.initBusinessInfo();
            }
            String businessImage = TextUtils.isEmpty(AppConfig.businessInfo.getBusinessLogo()) ? AppConfig.getDefaultLogo() :
                    AppConfig.businessInfo.getBusinessLogo();
            MobclickAgent.onEvent(this, "memberSendWearfareEvent");
            String shareTitle = "快来领取" + AppConfig.businessInfo.getBusinessName() + "的优惠券吧!";
            // The share link is the base URL plus the record id, and it passes through
            // ShareUrlBuilder.build before being set as the target.
            String shareUrl = AppConfig.getBaseUrl() + "/coupon/vacToGet?couponDetailId=" + recordId;
            String tips = "领取" + AppConfig.businessInfo.getBusinessName() +
                    "的优惠券，" + getTerminalName(useCouponTerminal) + "时直接抵用，赶紧来领取~";

            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(shareTitle);
            shareContent.setContent(tips);
            shareContent.setImageUrl(businessImage);
            shareContent.setTargetUrl(ShareUrlBuilder.build(shareUrl));
            ShareExtraInfo shareExtraInfo = new ShareExtraInfo();
            shareExtraInfo.setDescription("扫码免费领取优惠券");
            shareContent.setExtraInfo(shareExtraInfo);
            // The increment is shown as an int, so shareAddValue 2.8 shows as 2元.
            String context = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>" + (int) NumberUtils.toDouble(shareAddValue) + "元</font><font color='#343434'>增值</font>";
            Platform[] platforms = SharePlatformUtils.getPlatforms(shareContent);
            ShareHtmlCallback callback = new ShareHtmlCallback(VoucherDetailNewActivity.this);
            callback.setTips(Html.fromHtml(context));
            ShareHelper.shareWithPlatforms(VoucherDetailNewActivity.this, shareContent, platforms, callback, null);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 代福券分享领取次数上限提示
     */
    private void showMessageDialog(int dialogType, String showMessageStr) {
        // Writes into the text view that showVoucherValueDialog captured, so it depends on that
        // dialog having been initialised first.
        dialogContentTv.setText(showMessageStr);
        voucherValueDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing under 券详情. onPause ends it under the same name, and the names must
        // match for the start and end to pair.
        StatService.onPageStart(this,
                "券详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this,
                "券详情");
    }

    @NonNull
    public CouponDetailPresenter createPresenter() {
        return new CouponDetailPresenter(this);
    }

    /**
     * Maps the terminal code to wording for the share tip. For example, 2 gives 在线购物或线下消费, and any
     * other unknown code gives an empty string, leaving that part of the tip blank.
     */
    private String getTerminalName(int type) {
        if (type == 0) {
            return "线下门店消费";
        } else if (type == 1) {
            return "在线购物";
        } else if (type == 2) {
            return "在线购物或线下消费";
        } else {
            return "";
        }
    }


}
