/*
 * Shows the details of an item that can be exchanged for points, such as a coupon or a gift, and
 * runs the exchange flow. initView reads the IntegralExchangeBean extra and asks the presenter for
 * the coupon detail. showCouponDetail fills the views, stores couponDetail, looks up a cached
 * region code and requests SKU info, and the SKU callback stores skuInfo. Tapping exchange asks
 * the presenter to check the record. The contract callbacks onExchangeClicked and
 * showExchangeResult then choose between a confirm dialog, a delivery-mode sheet or SKU selection,
 * and report success. couponDetail and skuInfo are set only after their requests return.
 */
package app.zalletix.hemao.view.integral;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.base.BaseActivity2;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.CouponRefreshEvent;
import app.zalletix.hemao.model.event.IntegralRefreshEvent;
import app.zalletix.hemao.model.javabean.coupon.CouponDetailBean;
import app.zalletix.hemao.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.hemao.model.javabean.integral.IntegralExchangeResultBean;
import app.zalletix.hemao.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.presenter.integral.IntegralExchangeDetailPresenter;
import app.zalletix.hemao.presenter.integral.contract.IntegralExchangeDetailView;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.view.coupon.NewCouponActivity;
import app.zalletix.hemao.view.found.IntegralApplyStoreActivity;
import app.zalletix.hemao.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadHelper;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextSpanUtil;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.framework.mvp.base.MvpPresenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.functions.Action1;

/**
 * 积分兑换商品详情
 */

public class IntegralExchangeProDetailActivity extends BaseActivity2<IntegralExchangeDetailPresenter> implements IntegralExchangeDetailView {
    /**
     * Intent key for the IntegralExchangeBean. initView casts the extra and reads its coupon id
     * straight away, so the launching screen must supply this extra.
     */
    public static final String EXTRA_INTEGRAL_EXCHANGE = "EXTRA_INTEGRAL_EXCHANGE";
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.remain_num_tv)
    TextView mRemainNumTv;
    @Bind(R.id.exchange_integral_num_tv)
    TextView mExchangeIntegralNumTv;
    @Bind(R.id.use_limit_time_tv)
    TextView mUseLimitTimeTv;
    @Bind(R.id.use_rang_tv)
    TextView mUseRangTv;
    @Bind(R.id.use_limit_rang_tv)
    TextView mUseLimitRangTv;
    @Bind(R.id.exchange_tv)
    TextView mExchangeTv;
    @Bind(R.id.use_condition_tv)
    TextView mUseConditionTv;
    @Bind(R.id.delivery_condition_ll)
    LinearLayout mDeliveryConditionLl;
    @Bind(R.id.use_limit_rang_ll)
    LinearLayout mUseLimitRangLl;
    @Bind(R.id.delivery_condition_tv)
    TextView mDeliveryConditionTv;
    @Bind(R.id.use_condition_ll)
    LinearLayout mUseConditionLl;
    @Bind(R.id.apply_shop_tv)
    TextView mApplyShopTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Created in initView and used by loadSkuInfo to fetch stock and SKU data for the item.
     */
    private SkuPresenter skuInfoPresenter;
    /**
     * Stays null until the SKU callback delivers it. While it is null, startExchange reports
     * insufficient stock.
     */
    private ProSkuInfoBean skuInfo;
    /**
     * Created on first use in startExchange and reused afterwards. Its action listener is replaced
     * on each call.
     */
    private NewProdetailSkuDialog skuDialog;
    /**
     * Copied from the exchange bean. It is sent with the detail request and passed as "recordId"
     * to the applicable-store screen.
     */
    private String couponId;
    private IntegralExchangeBean exchangeBean;
    /**
     * Stays null until showCouponDetail runs. openTicketGoods and startExchange check for null
     * before using it.
     */
    private CouponDetailBean couponDetail;
    @Bind(R.id.exchange_integral_limit_num)
    TextView exchangeIntegralLimitNum;
    /**
     * Created lazily and kept, so the same sheet is reused each time the delivery mode is chosen.
     */
    private BottomSheetDialog bottomSheetDialog = null;
    /**
     * Region saved locally for the item, found by its local item id. startExchange passes an empty
     * string when none was found.
     */
    private String regionCode;

    @NonNull
    @Override
    public IntegralExchangeDetailPresenter createPresenter() {
        // Delegates to buildPresenter, so both paths create the same presenter type.
        return buildPresenter();
    }

    @Override
    protected void initView() {
        initToolbar();
        setupToolbarTitle(mToolbar, "积分兑换详情");
        skuInfoPresenter = new SkuPresenter(this);
        // The bean must be read before couponId is set and before the detail request, because
        // requestCouponDetail sends couponId.
        exchangeBean = (IntegralExchangeBean) getIntent().getSerializableExtra(EXTRA_INTEGRAL_EXCHANGE);
        couponId = exchangeBean.getCouponId();
        requestCouponDetail();
        bindClickListeners();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().applyToolbar(mToolbar, true);
    }

    @NonNull
    public IntegralExchangeDetailPresenter buildPresenter() {
        return new IntegralExchangeDetailPresenter(this);
    }

    protected void requestCouponDetail() {
        // The customer id is turned into a String by concatenating it with an empty string.
        getPresenter().getCouponDetail(AppConfig.getCustomerId() + "", couponId);
    }

    private void bindClickListeners() {
        // throttleFirst handles the first tap and ignores further taps for one second, so a double
        // tap does not open the store list twice.
        RxView.clicks(mApplyShopTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.setClass(mContext, IntegralApplyStoreActivity.class);
                intent.putExtra("recordId", couponId);
                openActivity(intent, false);

            }
        });
        // Tapping the range text opens the applicable goods, which needs couponDetail to be
        // loaded.
        RxView.clicks(mUseLimitRangTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openTicketGoods();

            }
        });
        RxView.clicks(mExchangeTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (null != exchangeBean) {
                    // The check uses the record id, not the coupon id. The flow continues in the
                    // presenter's contract callbacks.
                    getPresenter().checkExchange(exchangeBean.getRecordId());
                }

            }
        });
    }


    /**
     * Final yes/no step for in-store or non-gift exchanges. The positive button sends the exchange
     * request, and its result arrives in showExchangeResult.
     */
    private void showConfirmDialog() {
        DialogHelper.getInstance().createBuilder(this)
                .content("是否确定兑换")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (exchangeBean != null) {
                            // Skipped when exchangeBean is null, so the dialog then closes without
                            // sending anything.
                            getPresenter().exchange(AppConfig.getCustomerId() + "", exchangeBean.getRecordId());
                        }
                    }
                })
                .show();
    }

    /**
     * Sheet that lets the user choose express delivery or picking up in store, shown when both are
     * allowed.
     */
    private void showExchangeModeDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
        }
        // The content is set again on every call, so the listeners below are attached to the views
        // of the new layout each time. The lookups go through the window after show.
        bottomSheetDialog.setContentView(R.layout.dialog_integral_exchange_mode);
        bottomSheetDialog.show();
        Window window = bottomSheetDialog.getWindow();

        if (window != null) {
            window.findViewById(R.id.ll_ExpressDelivery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    // Express delivery goes through SKU selection and stock checks. Picking up in
                    // store goes to the confirm dialog.
                    startExchange();
                }
            });
            window.findViewById(R.id.ll_ToShop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    showConfirmDialog();
                }
            });
            window.findViewById(R.id.ll_CloseExchangeModelDialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
        }
    }

    /**
     * The tap does nothing until showCouponDetail has set couponDetail.
     * Type 4 goes straight to its product page. Other types open the goods list only when they
     * apply to items or to a non-empty category list. Otherwise the tap does nothing.
     */
    private void openTicketGoods() {
        if (couponDetail == null) {
            return;
        }
        Intent intent = new Intent();
        if (couponDetail.getCouponType() == 4) {
            ProductNavigator.openProductDetail((Context) this, couponDetail.getLocalItemId());
        } else {
            // The string "1" means the coupon applies to specific items. Any other value falls
            // through to the category check.
            if (couponDetail.getIsApplicableItem().equals("1")) {
                // secondTitle is built from the coupon fields. For example, type 3 with subtitle
                // "满100可用", value 20 and name "券" gives "满100减20元券". Type 5 keeps the subtitle
                // only up to the first full-width "（". Types outside 1, 3, 4 and 5 send no
                // secondTitle.
                switch (couponDetail.getCouponType()) {
                    case 1:
                        intent.putExtra("secondTitle", couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                        break;
                    case 3:
                        intent.putExtra("secondTitle", couponDetail.getSubTitle().replace("可用", "") + "减" + couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                        break;
                    case 4:
                        intent.putExtra("secondTitle", couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                        break;
                    case 5:
                        intent.putExtra("secondTitle", couponDetail.getSubTitle().split("（")[0] + couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                        break;
                }
                intent.putExtra("recordId", couponDetail.getRecordId());
                // This branch passes isApplicableItem. The category branch below passes the
                // category list instead.
                intent.putExtra("isApplicableItem", couponDetail.getIsApplicableItem());
                intent.putExtra("useCouponTerminal", couponDetail.getUseCouponTerminal());
                intent.putExtra("ticketDetail", "ticketDetail");
                intent.putExtra("type", 1);
                intent.setClass(this, TicketToGoodsListActivity.class);
                startActivity(intent);
            } else {
                // If the category list is empty or null, the tap does nothing.
                if (!CollectionUtils.isEmpty(couponDetail.getApplicableCategoryList())) {
                    switch (couponDetail.getCouponType()) {
                        case 1:
                            intent.putExtra("secondTitle", couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                            break;
                        case 3:
                            intent.putExtra("secondTitle", couponDetail.getSubTitle().replace("可用", "") + "减" + couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                            break;
                        case 4:
                            intent.putExtra("secondTitle", couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                            break;
                        case 5:
                            intent.putExtra("secondTitle", couponDetail.getSubTitle().split("（")[0] + couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                            break;
                    }
                    intent.putExtra("recordId", couponDetail.getRecordId());
                    // Cast to Serializable for the extra, so the list returned at runtime must be
                    // serializable or the cast throws.
                    intent.putExtra("applicableCategoryList", (Serializable) couponDetail.getApplicableCategoryList());
                    intent.putExtra("useCouponTerminal", couponDetail.getUseCouponTerminal());
                    intent.putExtra("ticketDetail", "ticketDetail");
                    intent.putExtra("type", 1);
                    intent.setClass(this, TicketToGoodsListActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 开始兑换
     * <p>
     * 有规格时弹出规格选择
     */
    private void startExchange() {
        // The SKU dialog opens only when the item has SKU properties and stock above zero. With
        // stock but no properties, the order opens with SKU id "0". Otherwise, including when
        // skuInfo has not loaded yet, a stock toast is shown.
        if (couponDetail != null && couponDetail.getSkuProps() != null && couponDetail.getSkuProps().size() > 0 && skuInfo != null && skuInfo.getStoreCount() > 0) {
            if (null == skuDialog) {
                skuDialog = new NewProdetailSkuDialog(this);
            }
            if (skuInfo != null) {
                // The shared skuInfo is updated with the exchange points, the item, business type
                // 1 and the region before each showing, so the dialog reflects the current coupon.
                skuInfo.setExchangePoint(exchangeBean.getExchagePointNum());
                skuInfo.setLocalItemId(couponDetail.getLocalItemId());
                skuInfo.setBusinessType(1);
                skuInfo.setRegionCode(StringUtil.isEmpty(regionCode) ? "" : regionCode);
                skuDialog.show(skuInfo,1);
            }
            // Only buying applies to a points exchange. onBuyNow reads "SkuId" from the dialog's
            // map, and toString throws if that entry is missing.
            skuDialog.setActionListener(new NewProdetailSkuDialog.SkuDialogListener() {
                @Override
                public void onBuyNow(Map<String, Object> map, Button btn) {
                    ProductNavigator.openIntegralOrder(IntegralExchangeProDetailActivity.this, exchangeBean.getCouponId(), map.get("SkuId").toString(), "", 0);
                }

                @Override
                public void onAddToCart(Map<String, Object> map, Button btn) {

                }
            });
            if (null != skuDialog && skuInfo != null) {
                skuDialog.show();
            }
        } else if (skuInfo != null && skuInfo.getStoreCount() > 0) {
            //直接兑换 不需玩家选择规格
            ProductNavigator.openIntegralOrder(IntegralExchangeProDetailActivity.this, exchangeBean.getCouponId(), "0", "", 0);
        } else {
            showToast("商品库存不足!");
        }
    }


    @Override
    public void showCouponDetail(CouponDetailBean detail) {
        // Stored first so click handlers that were waiting on the detail can use it even if later
        // steps fail.
        couponDetail = detail;
        if (couponDetail.getLocalItemId() != null) {
            // LitePal query for locally saved addresses whose proId equals the item id. The region
            // code of the first match is used.
            List<NextDayAddressBean> list = DataSupport.where("proId = ?", couponDetail.getLocalItemId()).find(NextDayAddressBean.class);
            if (null != list && list.size() != 0) {
                regionCode = list.get(0).getRegionCode();
            }
        }

        ImageLoadHelper.getInstance().loadImage(exchangeBean.getPicUrl(), R.drawable.list_loading_goods2, mPicIv);

        if (StringUtil.isNotEmpty(exchangeBean.getTitle())) {
            mTitleTv.setText(exchangeBean.getTitle());
        }
        if (StringUtil.isNotEmpty("" + detail.getRemainNum())) {
            // -1 means unlimited. Any other count shows as "仅剩N件", so 5 gives "仅剩5件".
            mRemainNumTv.setText(detail.getRemainNum() == -1 ? "无限" : "仅剩" + detail.getRemainNum() + "件");
        }
        if (StringUtil.isNotEmpty("" + detail.getExchangePointNum())) {
            mExchangeIntegralNumTv.setText(detail.getExchangePointNum() + "积分");
        }
        StringUtil.setText(exchangeIntegralLimitNum, detail.getLimitExchangeNumTips());
        if (StringUtil.isNotEmpty(detail.getStartTime()) && StringUtil.isNotEmpty(detail.getEndTime())) {
            // Keeps the date part before the first space of each time and swaps its hyphens for
            // dots. A start of "YYYY-MM-DD hh:mm" becomes "YYYY.MM.DD", and the start and end are
            // joined with "-".
            mUseLimitTimeTv.setText(detail.getStartTime().split(" ")[0].replace("-", ".") + "-" + detail.getEndTime().split(" ")[0].replace("-", "."));
        }
        if (StringUtil.isNotEmpty(detail.getSubTitle())) {
            mUseLimitRangTv.setText(detail.getSubTitle());
        }
        // The right arrow shows only when the range is not the store-wide text, since there is no
        // goods list worth opening then. TextUtils.equals also handles null.
        mUseLimitRangTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.equals("全店商品通用", detail.getCouponApplyRange()) ? 0 : R.drawable.ic_arrow_right, 0);

        if (StringUtil.isNotEmpty("" + detail.getAvailablePoint()) && StringUtil.isNotEmpty("" + detail.getExchangePointNum())) {
            // Insufficient points take priority over sold out. The enabled branch does not reset
            // the text or the background.
            if (detail.getAvailablePoint() < detail.getExchangePointNum()) {
                mExchangeTv.setText("积分不足");
                mExchangeTv.setEnabled(false);
                mExchangeTv.setBackgroundResource(R.drawable.bg_solid_999999_corners_20);
            } else {
                //兑换数量限制
                if (detail.getRemainNum() == 0) {
                    mExchangeTv.setText("已兑完");
                    mExchangeTv.setEnabled(false);
                    mExchangeTv.setBackgroundResource(R.drawable.bg_solid_999999_corners_20);
                } else {
                    mExchangeTv.setEnabled(true);
                }
            }

        }

        // These two layouts show for opposite coupon types. The delivery layout's visibility is
        // set again further down by exchange method, and that later value is the one that stays.
        mDeliveryConditionLl.setVisibility(detail.getCouponType() == 4 ? View.VISIBLE : View.GONE);
        mUseLimitRangLl.setVisibility(detail.getCouponType() == 4 ? View.GONE : View.VISIBLE);
        if (detail.getCouponType() == 4) {
            mDeliveryConditionTv.setText("1.兑换后若长时间内未收到商品，请与商家及时取得联系，查询商品寄送状态。\n2.请先验货确认后再签收积分商品，若发现商品出现问题，可联系商家申请处理。\n3.积分商品一经兑换不支持退换，且不退还积分。");
        }

        // Gift coupons (type 4) describe use by exchange method and other coupons by terminal.
        // Values other than 0, 1 and 2 leave the text unchanged.
        if (detail.getCouponType() == 4) {
            if (detail.getExchageMethod() == 0) {
                mUseRangTv.setText("该券限线下门店使用");
            } else if (detail.getExchageMethod() == 1) {
                mUseRangTv.setText("该礼品券兑换后的商品仅支持快递配送");
            } else if (detail.getExchageMethod() == 2) {
                mUseRangTv.setText("该礼品券兑换后的商品可通过快递配送，也可直接凭此券在线下门店使用");
            }
        } else {

            if (detail.getUseCouponTerminal() == 0) {
                mUseRangTv.setText("该券限线下门店使用");
            } else if (detail.getUseCouponTerminal() == 1) {
                mUseRangTv.setText("该券限线上购物使用");
            } else if (detail.getUseCouponTerminal() == 2) {
                mUseRangTv.setText("该券线上线下通用");
            }
        }

        // The applicable-store link is hidden when the item is express-only or the coupon is
        // online-only, because no store applies then.
        if (detail.getExchageMethod() == 1 || detail.getUseCouponTerminal() == 1) {
            mApplyShopTv.setVisibility(View.GONE);
        } else {
            mApplyShopTv.setVisibility(View.VISIBLE);
        }
        mDeliveryConditionLl.setVisibility(detail.getExchageMethod() == 0 ? View.GONE : View.VISIBLE);
        // Joins the two tips and puts a newline between them only when both are present. The block
        // is hidden when both are empty.
        StringBuilder stringBuilder = new StringBuilder();
        if (StringUtil.isNotEmpty(detail.getCouponLimitTips())) {
            stringBuilder.append(detail.getCouponLimitTips());
        }
        if (StringUtil.isNotEmpty(detail.getCouponLimitTips()) && StringUtil.isNotEmpty(detail.getCanUseDepositTips())) {
            stringBuilder.append("\n");
        }
        if (StringUtil.isNotEmpty(detail.getCanUseDepositTips())) {
            stringBuilder.append(detail.getCanUseDepositTips());
        }

        if (StringUtil.isNotEmpty(stringBuilder.toString())) {
            mUseConditionTv.setText(stringBuilder.toString());
        }
        if (StringUtil.isNotEmpty(detail.getCouponLimitTips()) || StringUtil.isNotEmpty(detail.getCanUseDepositTips())) {
            mUseConditionLl.setVisibility(View.VISIBLE);
        } else {
            mUseConditionLl.setVisibility(View.GONE);
        }

        // When present, the apply range replaces the subtitle set earlier in the same text view.
        if (StringUtil.isNotEmpty(detail.getCouponApplyRange())) {
            mUseLimitRangTv.setText(detail.getCouponApplyRange());
        }

        // SKU info is requested only when the coupon is tied to a local item. Otherwise skuInfo
        // stays null and startExchange shows the stock toast.
        if(!StringUtil.isEmpty(detail.getLocalItemId())) {
            loadSkuInfo(detail);
        }
    }

    /**
     * The callback is set after the request is sent. Only onSkuInfoLoaded does anything: it stores
     * the bean for startExchange.
     */
    private void loadSkuInfo(CouponDetailBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", AppConfig.getCustomerId());
        params.put("ItemId", bean.getLocalItemId());
        params.put("StockType", "0");
        skuInfoPresenter.requestSkuInfo(params);
        skuInfoPresenter.setSkuInfoCallback(new SkuInfoCallback() {
            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean bean) {
                skuInfo = bean;
            }

            @Override
            public void onRequestFinished() {

            }

            @Override
            public void onProvincesLoaded(String errMsg) {

            }
        });
    }

    @Override
    public void showExchangeResult(IntegralExchangeResultBean bean) {
        // Posts both events so other screens listening for them can reload their coupon list and
        // points balance.
        EventBus.getDefault().post(new CouponRefreshEvent(true));
        EventBus.getDefault().post(new IntegralRefreshEvent(true));
        MaterialDialog materialDialog = DialogHelper.getInstance().createBuilder(IntegralExchangeProDetailActivity.this)
                .title((CharSequence) "兑换成功")
                .customView(R.layout.integral_exchange_coupon_result, false)
                .positiveText("查看此券")
                .negativeText("关闭")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        openActivity(new Intent(IntegralExchangeProDetailActivity.this, NewCouponActivity.class), false);
                    }
                })
                .show();

        // Both views come from the dialog's custom layout, which must contain these ids.
        TextView tipsTv = (TextView) materialDialog.getCustomView().findViewById(R.id.result_tips_tv);
        TextView couponNoTv = (TextView) materialDialog.getCustomView().findViewById(R.id.coupon_no_tv);

        // The colored span uses fixed character positions within this exact sentence, so changing
        // the text means changing the indices too.
        tipsTv.setText(TextSpanUtil.setColorSpan("您获得的商品兑换券已放入[我的券]中，到门店出示此券可兑换该商品。", getResources().getColor(R.color.main_color),12,17));
        if (StringUtil.isNotEmpty(bean.getExchageCode())) {
            // Coloring starts at index 3, right after the three-character prefix "券号：", so only
            // the code is highlighted. The code line is left empty when no code is returned.
            couponNoTv.setText(TextSpanUtil.setColorSpanFrom("券号：" + bean.getExchageCode(), getResources().getColor(R.color.main_color), 3));
        }
    }

    @Override
    public void onExchangeClicked() {
        // 1、兑换方式为物流配送和门店自提都可以时
        // 2、兑换方式为物流配送时
        // 3、兑换方式为门店自提
        if (couponDetail.getCouponType() == 4) {
            if (exchangeBean != null) {
                if (exchangeBean.getExchageMethod() == 1) {
                    //只支持物流配送
                    startExchange();
                } else if (exchangeBean.getExchageMethod() == 0) {
                    //只支持门店自提
                    showConfirmDialog();
                } else if (exchangeBean.getExchageMethod() == 2) {
                    //物流配送 和门店自提都可以
                    showExchangeModeDialog();
                }
            }
        } else {
            // Coupon types other than 4 always go straight to the confirm dialog.
            showConfirmDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange_pro_detail;
    }



}
