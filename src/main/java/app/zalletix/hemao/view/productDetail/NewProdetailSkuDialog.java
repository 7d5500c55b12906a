/*
 * A bottom dialog on the product detail page where the user picks spec values, an optional
 * processing option, a quantity and, for next-day delivery, a region, and then adds to cart or
 * buys now. show(bean, mode) copies the product bean into fields and the shared params map, then
 * redraws the header, the spec rows, the buttons and the sections specific to each business type.
 * Clicking a spec value recomputes per-value stock from skuIdInfoList; once every row has a value,
 * prices, stock and limits switch to that SKU. Typed quantities and the plus/minus buttons are
 * clamped against storeCount, promotionLimit and addableNum. The two action buttons validate the
 * selection and hand params to SkuDialogListener, while picking an address re-requests the bean
 * through SkuPresenter, whose callback stores the address locally and calls show again.
 */
package app.zalletix.hemao.view.productDetail;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.customer.ProvinceBean;
import app.zalletix.hemao.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.hemao.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.hemao.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.hemao.model.javabean.productDetail.SkuViewStoreCountBean;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.SvipConfigManager;
import app.zalletix.hemao.view.customView.CustomScaleImageView;
import app.zalletix.hemao.view.productDetail.widget.AddressDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.g.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

public class NewProdetailSkuDialog extends BaseDialog {
    @Bind(R.id.iv_dialog_img)
    ImageView ivDialogImg;
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_dialog_member_price)
    TextView tvDialogMemberPrice;
    @Bind(R.id.tv_dialog_level)
    TextView tvDialogLevel;
    @Bind(R.id.ll_dialog_member_price)
    LinearLayout llDialogMemberPrice;
    @Bind(R.id.tv_dialog_price)
    TextView tvDialogPrice;
    @Bind(R.id.iv_dialog_close)
    ImageView ivDialogClose;

    /**
     * Holds one SkuCategoryView per spec prop. It is rebuilt on every show, in the same order as
     * skuViews.
     */
    @Bind(R.id.ll_dialog_pro_sku)
    LinearLayout llDialogProSku;
    /**
     * Holds the single processing-options row that renderProcessingOptions builds from
     * processingList.
     */
    @Bind(R.id.ll_dialog_taste_sku)
    LinearLayout llDialogTasteSku;
    @Bind(R.id.tv_dialog_taste_hint)
    TextView tvDialogTasteHint;
    @Bind(R.id.tv_dialog_mini_buy_num)
    TextView tvDialogMiniBuyNum;
    @Bind(R.id.iv_dialog_reduce)
    ImageView ivDialogReduce;
    /**
     * The quantity input. For ordinary products its TextWatcher runs onNumberChanged, and several
     * methods write back into it, which re-enters that watcher.
     */
    @Bind(R.id.et_dialog_num)
    EditText etDialogNum;
    @Bind(R.id.iv_dialog_add)
    ImageView ivDialogAdd;
    @Bind(R.id.tv_dialog_stock)
    TextView tvDialogStock;
    @Bind(R.id.tv_dialog_pro_limit)
    TextView tvDialogProLimit;
    @Bind(R.id.tv_dialog_promotion_limit)
    TextView tvDialogPromotionLimit;
    @Bind(R.id.tv_dialog_cross_border_limit)
    TextView tvDialogCrossBorderLimit;
    @Bind(R.id.ll_dialog_operate)
    LinearLayout llDialogOperate;

    @Bind(R.id.btn_dialog_addcart)
    Button btnDialogAddcart;
    @Bind(R.id.btn_dialog_bugnow)
    Button btnDialogBugnow;
    @Bind(R.id.ll_dialog)
    LinearLayout llDialog;
    @Bind(R.id.sv_dialog)
    ScrollView svDialog;

    //组合商品显示
    @Bind(R.id.tv_package_num)
    TextView tvPackageNum;

    //地址
    @Bind(R.id.tv_dialog_address_tip)
    TextView tvDialogAddressTip;
    @Bind(R.id.tv_dialog_address)
    TextView tvDialogAddress;
    @Bind(R.id.rl_dialog_address)
    RelativeLayout rlDialogAddress;

    //积分
    @Bind(R.id.tv_Integral_num)
    TextView tvIntegralNum;


    //卡
    @Bind(R.id.iv_dialog_card)
    CustomScaleImageView ivCard;
    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.tv_dialog_card_price)
    TextView tvDialogCardPrice;
    @Bind(R.id.tv_dialog_card_title)
    TextView tvDialogCardTitle;

    //svip标签
    @Bind(R.id.iv_dialog_svip_label)
    ImageView ivDialogSvipLabel;
    @Bind(R.id.tv_dialog_svip_label)
    TextView tvDialogSvipLabel;
    @Bind(R.id.ll_dialog_svip_label)
    LinearLayout llDialogSvipLabel;

    @Bind(R.id.tv_card_price)
    TextView tvCardPrice;

    //收益
    @Bind(R.id.tv_dialog_income)
    TextView tvDialogIncome;

    /**
     * 出现坐标的动画数据
     */
    public static final String SELECT_SCAN_ANIM_KEY = "KEY_SELECT_SCAN_ANIM";

    /**
     * 动画出现的尺寸的数据
     */
    public static final String SELECT_SCAN_SIZE_KEY = "KEY_SELECT_SCAN_SIZE";

    /**
     * 动画的商品名称
     */
    public static final String SELECT_SCAN_GOODS_NAME_KEY = "KEY_SELECT_SCAN_GOODS_NAME";

    /**
     * 图片地址的数据
     */
    public static final String SELECT_IMG_KEY = "KEY_SELECT_IMG";

    /**
     * 价格的数据
     */
    public static final String SELECT_PRICE_KEY = "KEY_SELECT_PRICE";

    /**
     * ProductID的数据
     */
    public static final String SELECT_PRO_ID_KEY = "KEY_SELECT_PRO_ID";

    /**
     * 规格的数据
     */
    public static final String SELECT_SKU_KEY = "KEY_SELECT_SKU";

    /**
     * Receives add-to-cart and buy-now. While it is null, both buttons ignore clicks.
     */
    private SkuDialogListener actionListener;

    /**
     * The mode values passed to show. updateButtons shows only add-to-cart for MODE_CART, and only
     * buy-now for MODE_BUY_NOW and MODE_GROUP.
     */
    public static final int MODE_CART = 0;
    public static final int MODE_BUY_NOW = 1;
    /**
     * 拼团
     */
    public static final int MODE_GROUP = 3;
    /**
     * Created in initData; initListener sets its callback, so it depends on initData having run
     * first.
     */
    private SkuPresenter presenter;
    private int cartNum;//购物车中的数量
    private int mode;
    /**
     * The bean from the last show call. applySkuState swaps most of the derived fields between
     * this bean and the selected SKU's item info.
     */
    private ProSkuInfoBean skuInfo;
    private String promotionLimitTips;//限购说明
    private String promotionLimitQuantity;//限购数量
    private String promotionEnableBuyNum;//剩余购买数量
    private int isPromotion;//是否是限购商品  0否 1是
    private int buyItemNum;//购买数量
    private String picUrl;
    /**
     * The last accepted quantity, kept in step with etDialogNum by onNumberChanged and
     * changeQuantity. applySkuState resets it to minItemBuyNum, or to 1 when that is 0 or less.
     */
    private int quantity;
    /**
     * Stock of the selected SKU, or of the whole product when no full SKU is chosen. A value of 0
     * makes setButtonsEnabled disable both buttons.
     */
    private int storeCount;
    private int minItemBuyNum;
    /**
     * The effective per-user limit chosen by updateLimitText. At 0 or below, no limit clamping
     * happens in onNumberChanged or changeQuantity.
     */
    private int promotionLimit;
    /**
     * promotionLimit minus the quantity already bought (the group count in group mode). Outside
     * group mode it is forced to 0 when it falls below minItemBuyNum.
     */
    private int addableNum;
    /**
     * The promotion limit quantity minus the promotion bought count, both parsed from strings.
     * updatePromotionLimitText clamps it to 0 when isPromotion is 1.
     */
    private int promotionRemaining;
    private String vipPrice;//超出可抢购数量时提示的购买价格
    private String promotionBoughtNum;//活动限购商品的购买数量
    /**
     * SKUs built by matching ppathIdMap entries to item infos on skuId. Indexes from
     * findSelectedSkuIndex point into this list.
     */
    private List<ProSkuIdInfoBean> skuIdInfoList;
    private List<ProProcessingBean> processingList;
    /**
     * Rows from the local LitePal table for this product. onSkuInfoLoaded uses them to choose
     * between inserting a new row and updating the existing one.
     */
    private List<NextDayAddressBean> nextDayAddresses;//次日地址列表
    /**
     * One view per spec prop, in prop order. A view's index here is the key that refreshSkuStock
     * and computeStoreCounts use to write stock back.
     */
    private List<SkuCategoryView> skuViews = new ArrayList<>();
    /**
     * The request map shared with the listener. It is never cleared, so keys written once, such as
     * the animation keys from fillImageParams, stay across later show calls.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Starts true; applySkuState then sets it to whether a complete SKU is selected. While it is
     * false, updatePromotionLimitText clears the limit text.
     */
    private boolean skuAvailable = true;//货品是否可用，true可用， false 不可用

    //地址弹框
    private AddressDialog addressDialog;
    /**
     * Filled by onProvincesLoaded. While it is null or empty, openAddressDialog only shows a
     * toast.
     */
    private List<ProvinceBean> provinces;
    /**
     * Set when the user picks a region; the province, city, region and regionCode keys are read
     * from it. Once set, every later onSkuInfoLoaded persists the address.
     */
    private Map<String, String> selectedAddress;//选中的地址,包括了省市区


    public NewProdetailSkuDialog(Activity context) {
        super(context, R.layout.layout_pro_detail_sku_dialog, R.style.dialog_bottom);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // The dialog is both the binding target and the view source. initListener reads the bound
        // buttons and input, so it depends on this bind having run.
        ButterKnife.bind(this, this);
    }

    @Override
    public void initListener() {
        super.initListener();

        // throttleFirst keeps the first click in each one-second window and drops the rest, so one
        // tap cannot send two add-to-cart requests.
        RxView.clicks(btnDialogAddcart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // validateSelection may show a toast, dismiss in group mode, or write
                        // SELECT_SKU_KEY before it returns.
                        if (null == actionListener) return;
                        if (!validateSelection()) return;

                        // Only add-to-cart records the image's screen position, size and title for
                        // the fly-to-cart animation; buy-now skips this step.
                        fillImageParams(params);

                        actionListener.onAddToCart(params, btnDialogAddcart);
                        dismiss();
                    }
                });


        RxView.clicks(btnDialogBugnow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (null == actionListener) return;
                        if (!validateSelection()) return;

                        actionListener.onBuyNow(params, btnDialogBugnow);
                        dismiss();
                    }
                });

        // Each edit is checked right away, not after editing ends, because the rewrites inside
        // onNumberChanged must happen while the user types.
        etDialogNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only ordinary products (business type 0) clamp typed input. When onNumberChanged
                // calls setText, this watcher runs again with the rewritten text.
                if (skuInfo != null && skuInfo.getBusinessType() == 0) {
                    onNumberChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        presenter.setCallback(new SkuInfoCallback() {
            // Fires with the reloaded bean after requestDeliveryRegion.
            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean infoBean) {
                //保存商品id
                if (selectedAddress != null){
                    // The previous skuInfo's local item id is copied onto the new bean before show
                    // replaces skuInfo, so later saves and queries use the same id.
                    infoBean.setLocalItemId(skuInfo.getLocalItemId());
                    StringUtil.setText(tvDialogAddress,
                            selectedAddress.get("province") + " " +
                                    selectedAddress.get("city") + " " +
                                    selectedAddress.get("region"));

                    // With no stored row for this product, a new one is inserted. Otherwise every
                    // row whose proId equals the first stored row's proId gets the new address and
                    // region code.
                    if (CollectionUtils.isEmpty(nextDayAddresses)) {
                        NextDayAddressBean nextDayAddressBean = new NextDayAddressBean();
                        nextDayAddressBean.setProId(skuInfo.getLocalItemId());
                        nextDayAddressBean.setRegionCode(selectedAddress.get("regionCode"));
                        nextDayAddressBean.setAddress(infoBean.getNextDayAddress());
                        nextDayAddressBean.save();
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("address", infoBean.getNextDayAddress());
                        values.put("regionCode", selectedAddress.get("regionCode"));
                        DataSupport.updateAll(NextDayAddressBean.class, values, "proId = ?", nextDayAddresses.get(0).getProId());
                    }
                }
                // show rebuilds every section. Its loadSkuIdInfo reads back the row saved above
                // and uses it as the next-day address.
                NewProdetailSkuDialog.this.show(infoBean, mode);//重新显示信息
            }

            @Override
            public void onProvincesLoaded(String result) {
                // If parsing fails, provinces keeps its old value. When that is still null, the
                // address picker then reports that there is no data.
                try {
                    provinces = JsonParser2.getInstance().parseArray(result, ProvinceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onRequestFinished() {

            }
        });
    }

    /**
     * Clamps a typed quantity and writes the corrected text back. Examples: empty gives "0"; "012"
     * gives "12"; with minItemBuyNum 5 and promotionLimit 10, typing 3 gives "5"; with storeCount
     * 8, typing 12 shows a toast and gives "8". Outside cart mode, with addableNum 3 and
     * promotionLimit 5, typing 4 gives "3".
     */
    private void onNumberChanged(String num) {
        if (StringUtil.isEmpty(num)) {
            // An empty field becomes "0", and setButtonsEnabled then disables both buttons because
            // the parsed quantity is 0.
            etDialogNum.setText("0");
            quantity = 0;
        } else {
            quantity = NumberUtils.parseInt(num);
            //如果以0开头的数字，则删除第一位0在输入框中显示
            if (num.length() > 1 && num.startsWith("0")) {
                // This rewrite re-enters the watcher with "12", which then passes through the
                // stock and limit checks.
                etDialogNum.setText(num.substring(1));
                quantity = NumberUtils.parseInt(num);
            } else if (minItemBuyNum > 0 && NumberUtils.parseInt(num) < minItemBuyNum && NumberUtils.parseInt(num) != 0
                    && minItemBuyNum < promotionLimit && isLimitApplicable()) {
                // Raises a value below the minimum only while that minimum is under the limit and
                // limits apply to this business type. Zero is left alone, so clearing the field is
                // not overridden.
                etDialogNum.setText(minItemBuyNum + "");
                quantity = minItemBuyNum;
            } else {
                //输入大于库存
                if (NumberUtils.parseInt(num) > storeCount) {
                    // The toast is skipped at zero stock, but the text is still forced to "0".
                    if (storeCount > 0) {
                        ToastUtil.show(context, "数量超出范围~");
                    }
                    StringUtil.setText(etDialogNum, storeCount + "");
                    quantity = storeCount;
                } else {
                    //有可加购数量的时候
                    if (promotionLimit > 0 && isLimitApplicable()) {
                        //有添购数量并且跟限购数量不能超过
                        if (mode != MODE_CART) {
                            // Cart mode skips the limit clamping here. When addableNum reaches
                            // minItemBuyNum it becomes the quantity; otherwise the quantity
                            // becomes 0, which disables the buttons.
                            if (addableNum < promotionLimit) {
                                if (NumberUtils.parseInt(num) > addableNum) {//超过可加购数量
                                    quantity = addableNum == 0 ? 0 : addableNum >= minItemBuyNum ? addableNum : 0;
                                    etDialogNum.setText(quantity + "");
                                } else if (NumberUtils.parseInt(num) > promotionLimit) {
                                    quantity = promotionLimit;
                                    ToastUtil.show(context, "数量超出范围~");
                                    etDialogNum.setText(quantity + "");
                                }
                            } else if (NumberUtils.parseInt(num) > promotionLimit) {
                                quantity = promotionLimit;
                                ToastUtil.show(context, "数量超出范围~");
                                etDialogNum.setText(quantity + "");
                            }
                        }
                    }
                }
            }
        }
        // Runs after every input. setButtonsEnabled(true) still disables for zero stock or a zero
        // quantity, and checkCrossBorderLimit comes afterwards so that its disable wins.
        setButtonsEnabled(true);
        updatePromotionLimitText();
        checkCrossBorderLimit(quantity);
        etDialogNum.setSelection(etDialogNum.getText().length());
        // ItemCount is taken from the text, not from quantity, so it matches whatever the field
        // shows.
        params.put("ItemCount", etDialogNum.getText().toString());
    }

    /**
     * Pins the dialog to the bottom at full screen width. The height is two thirds of the display
     * plus 50dp when the product has spec props, otherwise one third plus 150dp. For a 1920px
     * display at density 3, that gives 1280+150=1430px or 640+450=1090px.
     */
    private void adjustWindowSize() {
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DisplayUtils.getScreenWidth(context);
            if (skuInfo.getSkuProps() != null) {
                if (skuInfo.getSkuProps().length > 0) {
                    lp.height = d.getHeight() * 2 / 3 + DisplayUtils.dp2px(context, 50);
                } else {
                    lp.height = d.getHeight() * 1 / 3 + DisplayUtils.dp2px(context, 150);
                }
            } else {
                lp.height = d.getHeight() * 1 / 3 + DisplayUtils.dp2px(context, 150);
            }
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Provinces are requested here, well before the address row can be tapped, so they are usually
     * parsed by the time openAddressDialog needs them.
     */
    @Override
    public void initData() {
        super.initData();
        presenter = new SkuPresenter(context);
        presenter.requestProvinces();
    }


    /**
     * 根据商品信息刷新对话框内容
     */
    public void show(ProSkuInfoBean proSkuInfoBean, int mode) {
        // The order matters. bindSkuInfo resets fields and params before rendering reads them, and
        // refreshSkuSection builds skuViews before setSkuEnabled can touch them. The type-specific
        // sections run last, so they override the generic price, quantity and button state.
        this.skuInfo = proSkuInfoBean;
        this.mode = mode;
        adjustWindowSize();
        bindSkuInfo();
        renderSkuInfo();
        refreshSkuSection();
        updateButtons();
        updateIntegralSection();
        updateCardSection();//卡部分的信息
        updateBargainSection();//砍价部分
        updateAddressSection();//地址
    }

    private void bindSkuInfo() {
        // Resets all selection state to the product itself. SkuId "0" means no SKU is chosen;
        // ItemCount starts at "1", and the spec and processing entries start empty.
        picUrl = skuInfo.getPicUrl();
        storeCount = skuInfo.getStoreCount();
        minItemBuyNum = skuInfo.getMinItemBuyNum();
        promotionLimitQuantity = skuInfo.getPromotionLimitQuantity();
        promotionLimitTips = skuInfo.getPromotionLimitQuantityTips();
        promotionEnableBuyNum = skuInfo.getPromotionEnableBuyItemNum();
        isPromotion = skuInfo.getIsPromotion();
        buyItemNum = skuInfo.getBuyItemNum();
        vipPrice = skuInfo.getVipPrice();
        promotionBoughtNum = skuInfo.getPromotionBuyItemNum();
        // For example, a limit of "5" and a bought count of "2" give 3.
        promotionRemaining = NumberUtils.parseInt(skuInfo.getPromotionLimitQuantity())
                             - NumberUtils.parseInt(skuInfo.getPromotionBuyItemNum());
        cartNum = skuInfo.getShoppingCartNum();

        params.put(SELECT_PRO_ID_KEY, skuInfo.getLocalItemId());
        params.put("SkuId", "0");
        params.put("ProcessingId", "");
        params.put("ItemCount", "1");
        params.put("RegionCode", StringUtil.isEmpty(skuInfo.getRegionCode()) ? "" : skuInfo.getRegionCode());
        params.put(SELECT_SKU_KEY, "");
    }

    private void renderSkuInfo() {
        // updateLimitText runs before updatePromotionLimitText, which reads the promotionLimit and
        // addableNum it sets. setMinBuyNum writes the quantity text, which for ordinary products
        // also triggers onNumberChanged.
        loadImage(skuInfo.getPicUrl());
        StringUtil.setText(tvDialogTitle, skuInfo.getTitle());
        setMemberPrice(mode == MODE_GROUP ? skuInfo.getGroupPrice() : skuInfo.getMemberPrice(),
                       skuInfo.getSvipLabel());
        setLevelLabel(skuInfo.getLevelName(), skuInfo.getSvipLabel());
        setOriginalPrice(mode == MODE_GROUP ? skuInfo.getGroupPrice() : skuInfo.getMemberPrice(),
                         skuInfo.getPrice());
        setStockText(skuInfo.getStockName(), skuInfo.getStockTypeName(), String.valueOf(skuInfo.getStoreCount()));
        updateLimitText(false, null);
        setMinBuyNum(skuInfo.getMinItemBuyNum());
        updatePromotionLimitText();
    }

    private void loadImage(String url) {
        // Records the URL in params as well, using an empty value when the URL is null or empty.
        ImageLoader.getInstance().loadImage(url, R.drawable.ic_img_default, ivDialogImg);
        params.put(SELECT_IMG_KEY, TextUtils.isEmpty(url) ? "" : url);
    }

    private void setMemberPrice(String text, String svipLabel) {
        // Empty text leaves both the view and SELECT_PRICE_KEY unchanged. The dark colour is used
        // only with SVIP enabled, a non-empty label, a non-group mode and an ordinary product. The
        // 12dp span covers indexes 0 to 1, the first character only.
        if (!StringUtil.isEmpty(text)) {
            tvDialogMemberPrice.setTextColor(AppConfig2.isSvipEnabled() && !StringUtil.isEmpty(svipLabel) && mode != MODE_GROUP
                                             && skuInfo.getBusinessType() == 0
                    ? context.getResources().getColor(R.color.dark_text_color)
                    : context.getResources().getColor(R.color.main_color));
            String value = "" + text;
            tvDialogMemberPrice.setText(
                    SpanUtils.setAbsoluteSize(new SpannableStringBuilder(value), DisplayUtils.dp2px(context, 12), 0, 1));
            params.put(SELECT_PRICE_KEY, text);
        }
    }

    private void setLevelLabel(String levelName, String svipLabel) {
        // In group mode the level view stays visible but empty. Otherwise the condition reads
        // skuInfo.getLevelName() rather than the levelName argument, so visibility follows the
        // product while the text follows the argument.
        if (mode == MODE_GROUP) {
            tvDialogLevel.setVisibility(View.VISIBLE);
            tvDialogLevel.setText("");
        } else {
            if (!StringUtil.isEmpty(skuInfo.getLevelName()) && mode != MODE_GROUP && skuInfo.getBusinessType() == 0) {
                // The level text and the SVIP row are exclusive: with SVIP enabled and a label
                // present, the SVIP row shows and the level text is hidden.
                tvDialogLevel.setVisibility(AppConfig2.isSvipEnabled() && !StringUtil.isEmpty(svipLabel) ? View.GONE : View.VISIBLE);
                llDialogSvipLabel.setVisibility(!AppConfig2.isSvipEnabled() || StringUtil.isEmpty(svipLabel) ? View.GONE : View.VISIBLE);
                StringUtil.setText(tvDialogLevel, levelName);
                StringUtil.setText(tvDialogSvipLabel, svipLabel);
                ImageLoader.getInstance().loadImage(SvipConfigManager.getInstance().getSvipIconUrl(), R.drawable.ic_vip, ivDialogSvipLabel);
            } else {
                tvDialogLevel.setVisibility(View.GONE);
            }
        }
    }

    private void setOriginalPrice(String minPrice, String price) {
        // Hidden when price is empty or equal to minPrice. For example, a member price of 9.9
        // against a price of 12 shows 12 struck through, while 12 against 12 hides it.
        tvDialogPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //原价，如果为空则隐藏，如果原价跟会员价一样，则不显示
        if (StringUtil.isEmpty(price)) {
            tvDialogPrice.setVisibility(View.GONE);
        } else if (!StringUtil.isEqual(minPrice, price)) {
            tvDialogPrice.setVisibility(View.VISIBLE);
            StringUtil.setText(tvDialogPrice, "" + price);
        } else {
            tvDialogPrice.setVisibility(View.GONE);
        }
    }

    private void setIncome(String income) {
        // Hidden whenever income is empty.
        tvDialogIncome.setVisibility(StringUtil.isEmpty(income) ? View.GONE : View.VISIBLE);
        StringUtil.setText(tvDialogIncome, String.format("", income));
    }

    /**
     * 地址信息
     */
    private void updateAddressSection() {
        // Only ordinary products reach the code below. isDelivery becomes true as soon as any
        // delivery type offers next-day delivery.
        if (skuInfo.getBusinessType() != 0) return; //非普通商品，不需要处理

        boolean isDelivery = false;
        // Assumes getDeliveryTypeList() is non-null for ordinary products.
        for (int i = 0; i < skuInfo.getDeliveryTypeList().size(); i++) {
            if (skuInfo.getDeliveryTypeList().get(i).isNextDayDelivery()) {
                isDelivery = true;
                break;
            }
        }
        tvDialogAddressTip.setText(SpanUtils.setColor(context.getString(R.string.sku_address),
                "", 4, context.getString(R.string.sku_address).length()));
        rlDialogAddress.setVisibility(isDelivery && (skuInfo.getBusinessType() != 3 && skuInfo.getBusinessType() != 4)
                                      && skuInfo.getStockType() == 0
                                      ? View.VISIBLE : View.GONE);
        // With a single delivery type, or no stock elsewhere, the next-day address decides
        // everything. With no address, the buttons and spec controls are locked until one is
        // picked. With an address, the stock text is restored and the controls unlock unless stock
        // is 0.
        if (isDelivery && skuInfo.getStockType() == 0) {
            if (skuInfo.getDeliveryTypeList().size() == 1
                || NumberUtils.parseInt(skuInfo.getOtherStockCount()) == 0) {
                if (StringUtil.isEmpty(skuInfo.getNextDayAddress())) {
                    StringUtil.setText(tvDialogAddress, "");
                    StringUtil.setText(tvDialogStock, "");
                    setButtonsEnabled(false);
                    setSkuEnabled(false);
                    // The labels are set after setButtonsEnabled because that method rewrites both
                    // button texts.
                    if (mode == MODE_CART) {
                        btnDialogAddcart.setText("");
                    } else {
                        btnDialogBugnow.setText("");
                    }
                } else {
                    StringUtil.setText(tvDialogAddress, skuInfo.getNextDayAddress());
                    setStockText(skuInfo.getStockName(), skuInfo.getStockTypeName(), String.valueOf(skuInfo.getStoreCount()));
                    setButtonsEnabled(true);
                    setSkuEnabled(storeCount == 0 ? false : true);
                    if (mode == MODE_CART) {
                        btnDialogAddcart.setText(storeCount == 0 ? "当前区域无法购买" : "");
                    } else {
                        btnDialogBugnow.setText(storeCount == 0 ? "" : skuInfo.getBusinessType() == 1 ? "" : "");
                    }
                }
            } else {
                // Other delivery types still have stock here, so the buttons are enabled even
                // without an address, subject to the stock and quantity checks in
                // setButtonsEnabled.
                StringUtil.setText(tvDialogAddress, !StringUtil.isEmpty(skuInfo.getNextDayAddress()) ? skuInfo.getNextDayAddress() : "");
                setButtonsEnabled(true);
                if (mode == MODE_CART) {
                    btnDialogAddcart.setText((storeCount == 0 && !StringUtil.isEmpty(skuInfo.getNextDayAddress())) ? "当前区域无法购买" : "");
                } else {
                    btnDialogBugnow.setText(storeCount == 0 && !StringUtil.isEmpty(skuInfo.getNextDayAddress()) ? "" : skuInfo.getBusinessType() == 1 ? "" : "");
                }
            }
        }

    }

    /**
     * 积分兑换
     */
    private void updateIntegralSection() {
        //积分兑换商品隐藏会员价、原价和数量选择器
        if (skuInfo.getBusinessType() == 1) {
            // Business type 1 shows a points figure in place of prices and the quantity row. The
            // 14dp span covers the last two characters, so the exchange point text needs at least
            // two characters.
            llDialogMemberPrice.setVisibility(View.GONE);
            tvIntegralNum.setVisibility(View.VISIBLE);
            tvDialogPrice.setVisibility(View.GONE);
            llDialogOperate.setVisibility(View.GONE);
            setButtonsEnabled(true);

            if (!StringUtil.isEmpty(skuInfo.getExchangePoint())) {
                String value = skuInfo.getExchangePoint() + "";
                tvIntegralNum.setText(SpanUtils.setAbsoluteSize(new SpannableStringBuilder(value), DisplayUtils.dp2px(context, 14), value.length() - 2, value.length()));
            }
        }
    }

    /**
     * 卡商品
     */
    private void updateCardSection() {
        // Business type 3 swaps the header for the card view. refreshSkuSection also returns early
        // for this type, so no spec rows are built.
        if (skuInfo.getBusinessType() == 3) {
            tvDialogPrice.setVisibility(View.GONE);
            llDialogMemberPrice.setVisibility(View.GONE);
            ivDialogImg.setVisibility(View.GONE);
            tvDialogTitle.setVisibility(View.GONE);
            tvDialogCardTitle.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            tvDialogCardPrice.setVisibility(View.VISIBLE);
            setButtonsEnabled(true);

            ImageLoader.getInstance().loadImage(skuInfo.getPicUrl(), R.drawable.ic_default_pro_bg, ivCard);
            StringUtil.setText(tvDialogCardTitle, skuInfo.getTitle());

            //金额
            if (!StringUtil.isEmpty(skuInfo.getMemberPrice())) {
                // Like setMemberPrice, only the first character gets the 12dp size.
                String value = "" + skuInfo.getMemberPrice();
                tvDialogCardPrice.setText(
                        SpanUtils.setAbsoluteSize(new SpannableStringBuilder(value), DisplayUtils.dp2px(context, 12), 0, 1));
            }
        }
    }

    /**
     * 砍价
     */
    private void updateBargainSection() {
        // Business type 4 hides the quantity row and shows the bargain price. Passing an empty
        // SVIP label makes setMemberPrice use the main colour.
        if (skuInfo.getBusinessType() == 4) {
            llDialogOperate.setVisibility(View.GONE);
            setButtonsEnabled(true);
            setMemberPrice(skuInfo.getBargainPrice(), "");
        }
    }

    private void setStockText(String stockName, String stockTypeName, String storeCount) {
        // A non-empty stockName wins. Otherwise the text is built from stockTypeName, when
        // present, and the count.
        if (StringUtil.isEmpty(stockName)) {
            StringUtil.setText(tvDialogStock, StringUtil.isEmpty(stockTypeName) ? "" + storeCount + "" : stockTypeName + "" + storeCount + "");
        } else {
            StringUtil.setText(tvDialogStock, stockName);
        }
    }

    private void setMinBuyNum(int minNum) {
        // Writing etDialogNum fires the watcher, so for ordinary products onNumberChanged then
        // clamps this value too. For business types 1, 2 and 4 the minimum is ignored and the text
        // resets to "1".
        if (minNum > 0 && isLimitApplicable()) {
            tvDialogMiniBuyNum.setVisibility(View.VISIBLE);
            StringUtil.setText(tvDialogMiniBuyNum, minNum + "");
            etDialogNum.setText(minNum + "");
        } else {
            tvDialogMiniBuyNum.setVisibility(View.GONE);
            etDialogNum.setText("1");
        }
        etDialogNum.setSelection(etDialogNum.getText().length());
    }

    private boolean isLimitApplicable() {
        // True for every business type except 1, 2 and 4; for example types 0 and 3 apply limits.
        return !(skuInfo.getBusinessType() == 1
                 || skuInfo.getBusinessType() == 2 || skuInfo.getBusinessType() == 4);
    }

    private void updateLimitText(boolean isSingleSelect, ProSkuItemInfoBean infoBean) {

        // Chooses promotionLimit and addableNum from either the product or the selected SKU. In
        // group mode the smaller positive limit of the item and the group wins: item 3 against
        // group 5 gives 3 with isGroup false, and item 6 against group 5 gives 5 with isGroup
        // true.
        if (!isLimitApplicable()) return;

        tvDialogProLimit.setText("");

        int limitNum;
        if (isSingleSelect) {
            limitNum = infoBean.getLimitQuantity();
        } else {
            limitNum = skuInfo.getLimitQuantity();
        }
        int groupLimitNum = skuInfo.getGroupLimitQuantity();
        boolean isGroup;
        if (mode == MODE_GROUP) {
            // When either limit is 0 or less, the group limit is taken even if it is 0 itself.
            if (groupLimitNum > 0 && limitNum > 0) {
                if (limitNum < groupLimitNum) {
                    isGroup = false;
                    promotionLimit = limitNum;
                } else {
                    isGroup = true;
                    promotionLimit = groupLimitNum;
                }
            } else {
                isGroup = true;
                promotionLimit = groupLimitNum;
            }
        } else {
            isGroup = false;
            promotionLimit = limitNum;
        }
        // Outside group mode: a limit of 5 and 2 already bought give 3, but with minItemBuyNum 4
        // the value drops to 0 on the next line. Group mode subtracts the group bought count and
        // is never zeroed this way.
        addableNum = (mode == MODE_GROUP ? promotionLimit - NumberUtils.parseInt(skuInfo.getGroupBuyItemNum()) : promotionLimit - buyItemNum);
        if (addableNum < minItemBuyNum && mode != MODE_GROUP) {
            addableNum = 0;
        }

        if (promotionLimit > 0) {
            if (mode == MODE_CART) {
                StringUtil.setText(tvDialogProLimit, (isGroup ? "" : "")
                                               + promotionLimit + "件，还可添加" + addableNum + "");
            } else {
                StringUtil.setText(tvDialogProLimit, (isGroup ? "" : "")
                                               + promotionLimit + "件，还可购买" + addableNum + "");
            }
            // Scrolls to the bottom so the newly set limit line is visible.
            svDialog.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    private void checkCrossBorderLimit(int quantity) {
        // Only cross-border products with a positive cap are checked. quantity times the price
        // parsed from the shown member price is compared to the cap: a cap of 2000, a price of 800
        // and quantity 3 give 2400, which disables the buttons and shows the tips. Quantity 1 is
        // never blocked.
        double maxAmount = NumberUtils.parseDouble(skuInfo.getMaxCrossBorderProductAmount());
        //跨境商品
        if (skuInfo.getIsCrossBorderProduct() == 1 && maxAmount > 0) {
            if ((quantity * NumberUtils.parseDouble(tvDialogMemberPrice.getText().toString().replace("", ""))) > maxAmount
                    && quantity > 1) {
                setButtonsEnabled(false);
                tvDialogCrossBorderLimit.setVisibility(View.VISIBLE);
                StringUtil.setText(tvDialogCrossBorderLimit, skuInfo.getBuyMultiItemTips());
            } else {
                setButtonsEnabled(true);
                tvDialogCrossBorderLimit.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 校验限购数量
     */
    private void updatePromotionLimitText() {
        /*
         * 拼团不需要任何显示
         */
        if (!isLimitApplicable() || mode == MODE_GROUP) return;

        // Runs only for limit-applicable, non-group products with isPromotion 1 and a non-negative
        // enable-buy count. Branches that set nothing keep the text that updateLimitText wrote.
        if (StringUtil.isEmpty(promotionEnableBuyNum)) {
            return;
        }


        //如果不可以销售时，直接不提示任何字符
        if (!skuAvailable) {
            // No SKU is fully selected, so the limit text is cleared rather than showing stale
            // numbers.
            tvDialogProLimit.setText("");
            return;
        }
        if (NumberUtils.parseInt(promotionEnableBuyNum) < 0) {//服务端返回负数的时候，直接空白处理
            return;
        }
        //商品还是剩多少件可购买的情况
        if (isPromotion == 1) {
            // Negative remainders are clamped so the hints never show a count below zero.
            if (addableNum < 0) {
                addableNum = 0;
            }
            if (promotionRemaining < 0) {
                promotionRemaining = 0;
            }
        } else {
            return;
        }

        // With no promotion quota, the enable-buy count is compared to addableNum. For example,
        // enable 2, addable 5 and quantity 3 show the only-2-left hint with vipPrice. When enable
        // is at least addable, the limit hint shows once quantity reaches addableNum.
        if (NumberUtils.parseInt(promotionLimitQuantity) <= 0) {
            if (promotionLimit > 0) {
                if (NumberUtils.parseInt(promotionEnableBuyNum) < addableNum) {
                    StringUtil.setText(tvDialogProLimit, quantity > NumberUtils.parseInt(promotionEnableBuyNum)
                            ? String.format("仅剩%s件可抢购，超出部分%s购买", promotionEnableBuyNum, vipPrice + "") : "");
                } else if (quantity >= addableNum) {
                    StringUtil.setText(tvDialogProLimit,
                            String.format(mode != 0 ? "商品限购%s件，还可购买%s件" : "商品限购%s件，还可添加%s件", promotionLimit + "", addableNum + ""));
                }
            } else {
                StringUtil.setText(tvDialogProLimit, quantity > NumberUtils.parseInt(promotionEnableBuyNum)
                        ? String.format("仅剩%s件可抢购，超出部分%s购买", promotionEnableBuyNum, vipPrice + "") : "");
            }
        } else if (promotionLimit > 0) {//限购数量不为空，并且有最大限购
            // With both a quota and a per-user limit, the smaller of promotionRemaining and the
            // enable-buy count is compared to addableNum. For example, remaining 2, enable 10,
            // addable 4 and quantity 3 show the can-still-buy-2 hint.
            if (promotionRemaining < NumberUtils.parseInt(promotionEnableBuyNum)) {
                if (promotionRemaining < addableNum) {
                    StringUtil.setText(tvDialogProLimit, quantity > promotionRemaining ? String.format("还可购买%s件，超出部分%s购买", promotionRemaining, vipPrice + "") : "");
                } else if (quantity >= addableNum) {
                    StringUtil.setText(tvDialogProLimit,
                            String.format(mode != 0 ? "商品限购%s件，还可购买%s件" : "商品限购%s件，还可添加%s件", promotionLimit + "", addableNum + ""));
                }
            } else {
                if (NumberUtils.parseInt(promotionEnableBuyNum) < addableNum) {
                    StringUtil.setText(tvDialogProLimit, quantity > NumberUtils.parseInt(promotionEnableBuyNum)
                            ? String.format("仅剩%s件可抢购，超出部分%s购买", promotionEnableBuyNum, vipPrice + "") : "");
                } else if (quantity >= addableNum) {
                    StringUtil.setText(tvDialogProLimit,
                            String.format(mode != 0 ? "商品限购%s件，还可购买%s件" : "商品限购%s件，还可添加%s件", promotionLimit + "", addableNum + ""));
                }
            }
        } else if (promotionRemaining < NumberUtils.parseInt(promotionEnableBuyNum)) {
            // With no per-user limit, the hint uses the smaller of promotionRemaining and the
            // enable-buy count, and shows only when quantity exceeds it.
            StringUtil.setText(tvDialogProLimit, quantity > promotionRemaining ? String.format("还可购买%s件，超出部分%s购买", promotionRemaining, vipPrice + "") : "");
        } else {
            StringUtil.setText(tvDialogProLimit, quantity > NumberUtils.parseInt(promotionEnableBuyNum)
                    ? String.format("仅剩%s件可抢购，超出部分%s购买", promotionEnableBuyNum, vipPrice + "") : "");
        }

    }

    private void refreshSkuSection() {
        // Card products have no spec rows. loadSkuIdInfo must run first because the row listeners
        // and refreshSkuStock read skuIdInfoList.
        if (skuInfo.getBusinessType() == 3) return;

        //整理规格与货品数据，读取本地保存的次日达地址
        loadSkuIdInfo();

        //显示规格
        renderSkuProps();

        //显示加工
        renderProcessingOptions();

        //展开规则的时候，默认需要进行刷新
        refreshSkuStock("");

    }

    private void renderSkuProps() {
        // Both the list and the container are cleared so repeated show calls do not stack rows.
        skuViews.clear();
        llDialogProSku.removeAllViews();
        ProSkuPropsBean[] skuProps = skuInfo.getSkuProps();
        if (skuProps != null && skuProps.length > 0) {
            for (int i = 0; i < skuProps.length; i++) {
                ProSkuPropsBean prop = skuProps[i];
                SkuCategoryView view = new SkuCategoryView(context);
                view.setSkuSelectListener(new SkuCategoryView.SkuSelectListener() {
                    @Override
                    public void onValueChecked(int viewType, String skuCategoryId, int position) {
                        // refreshSkuStock skips rows whose category id equals the clicked one and
                        // recomputes every other row against the new choice. onSkuSelected then
                        // resolves the full SKU.
                        refreshSkuStock(skuCategoryId);
                        // viewType 0 counts as a check and 1 as an uncheck, the same reading the
                        // processing listener below uses.
                        onSkuSelected(viewType);
                    }

                    @Override
                    public void onSelectionChanged(int viewType) {
                    }
                });
                // Cleared for each row added, before any SKU is chosen.
                tvDialogProLimit.setText("");
                view.setOperatottpeType(mode);
                skuViews.add(view);
                view.setData(prop);
                llDialogProSku.addView(view);
            }
        }
    }

    private void renderProcessingOptions() {
        // Reuses SkuCategoryView by wrapping processingList in a ProSkuPropsBean. Each value's id
        // is the processing id, and its name is the item name cut to 10 characters, so a
        // 14-character name keeps its first 10.
        llDialogTasteSku.removeAllViews();
        tvDialogTasteHint.setVisibility(View.GONE);

        if (!CollectionUtils.isEmpty(processingList)) {
            ProSkuPropsBean.Value[] values = new ProSkuPropsBean.Value[processingList.size()];
            ProSkuPropsBean processing = new ProSkuPropsBean();
            for (int i = 0; i < processingList.size(); i++) {
                ProSkuPropsBean.Value value = new ProSkuPropsBean.Value();
                String fee = "";
                // The fee line is added only when the fee is non-empty and not "0.00".
                if (!StringUtil.isEqual("0.00", processingList.get(i).getProcessingFee())){
                    if (!StringUtil.isEmpty(processingList.get(i).getProcessingFee())){
                        if (!TextUtils.equals("", processingList.get(i).getProcessingFee())){
                            fee = processingList.get(i).getProcessingFee() + "";
                        }
                    }
                }
                String processingItemName = processingList.get(i).getProcessingItemName().length() > 10 ? processingList.get(i).getProcessingItemName().substring(0, 10) : processingList.get(i).getProcessingItemName();
                value.setValueId(processingList.get(i).getProcessingId());
                value.setName(processingItemName + "\n" + fee);
                // Every processing option gets the same fixed store count.
                value.setStoreCount("100");
                values[i] = value;
                processing.setPropName(StringUtil.isEmpty(skuInfo.getProcessingTitle()) ? "" : skuInfo.getProcessingTitle());
                processing.setValues(values);
            }
            SkuCategoryView view = new SkuCategoryView(context);
            view.setSkuSelectListener(new SkuCategoryView.SkuSelectListener() {
                @Override
                public void onValueChecked(int viewType, String skuCategoryId, int position) {
                    // Unchecking clears ProcessingId, so validateSelection blocks until another
                    // option is picked. position indexes processingList because the values were
                    // built in the same order.
                    if (viewType == 1) {
                        tvDialogTasteHint.setVisibility(View.GONE);
                        params.put("ProcessingId", "");
                    } else {
                        tvDialogTasteHint.setVisibility(StringUtil.isEmpty(processingList.get(position).getRemark()) ? View.GONE : View.VISIBLE);
                        StringUtil.setText(tvDialogTasteHint, processingList.get(position).getRemark());
                        params.put("ProcessingId", processingList.get(position).getProcessingId());
                    }
                }

                @Override
                public void onSelectionChanged(int viewType) {

                }
            });
            view.setOperatottpeType(mode);
            view.setData(processing);
            // Resizes each option checkbox to 40dp high after setData has created them.
            for (int j = 0; j < view.getSkuRadioGroup().getChildCount(); j++) {
                CheckBox checkBox = ((CheckBox) view.getSkuRadioGroup().getChildAt(j));
                ViewGroup.LayoutParams layoutParams = checkBox.getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(context, 40);
                layoutParams.width = DisplayUtils.dp2px(context, -2);
                checkBox.setLayoutParams(layoutParams);
            }
            llDialogTasteSku.addView(view);

        }
    }

    private void loadSkuIdInfo() {
        // Rebuilds the SKU join and reads any stored next-day address for this product.
        skuIdInfoList = buildSkuIdInfoList(skuInfo.getPpathIdMap(), skuInfo.getItemInfoList());
        processingList = skuInfo.getProcessingList();

        nextDayAddresses = DataSupport
                .where("proId = ?", skuInfo.getLocalItemId())
                .find(NextDayAddressBean.class);

        // A stored address overrides the bean's next-day address, so a region picked earlier is
        // kept across later opens.
        if (!CollectionUtils.isEmpty(nextDayAddresses)) {
            skuInfo.setNextDayAddress(nextDayAddresses.get(0).getAddress());
        }
    }

    /**
     * Each path map is paired with the first item info that has the same skuId; path maps with no
     * match are dropped. The result is empty when ppathIdMaps is null or empty, and itemInfos must
     * be non-null whenever path maps exist.
     */
    private List<ProSkuIdInfoBean> buildSkuIdInfoList(ProPpathIdMapBean[] ppathIdMaps, ProSkuItemInfoBean[] itemInfos) {
        List<ProSkuIdInfoBean> result = new ArrayList<>();
        if (ppathIdMaps != null && ppathIdMaps.length > 0) {
            for (int i = 0; i < ppathIdMaps.length; i++) {

                for (int j = 0; j < itemInfos.length; j++) {
                    if (StringUtil.isEqual(ppathIdMaps[i].getSkuId(), itemInfos[j].getSkuId())) {
                        ProSkuIdInfoBean skuIdInfoBean = new ProSkuIdInfoBean();
                        skuIdInfoBean.setSkuId(ppathIdMaps[i].getSkuId());
                        skuIdInfoBean.setProSkuItemInfo(itemInfos[j]);
                        skuIdInfoBean.setProPpathIdMap(ppathIdMaps[i]);
                        result.add(skuIdInfoBean);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 刷新Sku的库存信息
     *
     * @param categoryId 当前选中操作的规格分类Id
     */
    private void refreshSkuStock(String categoryId) {
        // The keys of dic are indexes into skuViews, so computeStoreCounts can write each row's
        // counts back to the right view.
        SparseArray<ProSkuPropsBean> dic = new SparseArray<>();

        //收集除当前操作分类外的其他规格视图
        for (int k = 0; k < skuViews.size(); k++) {
            SkuCategoryView view = skuViews.get(k);
            if (!TextUtils.equals(categoryId, view.getSkuCategoryId())) {
                dic.put(k, view.getModel());
            }
        }

        ArrayList<SkuViewStoreCountBean> skuViewStoreCountBeanArrayList = computeStoreCounts(dic);
        if (skuViewStoreCountBeanArrayList.size() > 0) {
            for (SkuViewStoreCountBean skuStock : skuViewStoreCountBeanArrayList) {
                // Each entry carries a row index, a value position and the summed stock for that
                // value.
                skuViews.get(skuStock.getViewIndex()).applyItemState(skuStock.getPostion(), skuStock.getStoreCount());
            }
        }
    }

    /**
     * 计算指定规格视图中每个属性值的库存
     */
    private ArrayList<SkuViewStoreCountBean> computeStoreCounts(SparseArray<ProSkuPropsBean> remainViews) {

        // Sums the stock for each value of each given row, combined with the values currently
        // chosen in all other rows.
        ArrayList<SkuViewStoreCountBean> skuViewStoreCountBeanArrayList = new ArrayList<>();

        //遍历被更新的商品信息
        for (int n = 0; n < remainViews.size(); n++) {
            //skuviews的集合索引,ProSkuPropsBean
            int viewIndex = remainViews.keyAt(n);
            ProSkuPropsBean propsBean = remainViews.valueAt(n);
            String selectSkuIds = "" + propsBean.getPropId();

            //循环这个商品规则中的所有属性值
            ProSkuPropsBean.Value[] values = propsBean.getValues();
            // For example, a size row with "2:5" chosen while the colour row propId 1 is computed
            // for value 3 gives allSkuIds "1:3;2:5". Only SKUs holding both parts add their
            // quantity.
            for (int i = 0; i < values.length; i++) {
                String skuIds = selectSkuIds + ":" + values[i].getValueId();
                String allSkuIds = "";
                //当前属性值与其他规格已选中的属性值组合
                for (int j = 0; j < skuViews.size(); j++) {

                    //不同的显示条目组
                    if (j == viewIndex) {
                        //当前规则
                        allSkuIds = allSkuIds + skuIds + ";";
                        continue;
                    }

                    //已经选择好的规则组
                    String selectSkuIdGroup = skuViews.get(j).getSelectSkuIdGroup();
                    if (!StringUtil.isEmpty(selectSkuIdGroup)) {
                        //其他选择的条目
                        allSkuIds = allSkuIds + selectSkuIdGroup + ";";
                    }
                }

                // Removes the trailing ";". The string is never empty here because viewIndex is
                // always one of skuViews' indexes.
                allSkuIds = allSkuIds.substring(0, allSkuIds.length() - 1);

                int storeCount = 0;
                //循环所有的商品规则
                for (ProSkuIdInfoBean bean : skuIdInfoList) {
                    //当前规则包括了被计算过的库存条目，
                    if (skuContains(bean.getProPpathIdMap().getSkuPropsGroup(), allSkuIds)) {
                        // Stock is summed across every SKU that matches, so a value with a partial
                        // choice shows the total of all SKUs that could still complete it.
                        storeCount = storeCount + bean.getProSkuItemInfo().getQuantity();
                    }
                }

                //更新某一个显示属性的条目数量
                SkuViewStoreCountBean skuStock = new SkuViewStoreCountBean();
                skuStock.setPostion(i);
                skuStock.setStoreCount(storeCount);
                skuStock.setViewIndex(viewIndex);
                skuStock.setValue(values[i]);
                skuViewStoreCountBeanArrayList.add(skuStock);
            }

        }
        return skuViewStoreCountBeanArrayList;
    }

    //sku是否包含了属性组合
    private boolean skuContains(String source, String stand) {
        // Every ";"-separated part of stand must be held by source according to
        // ProPpathIdMapBean.groupHolds; for example "1:3;2:5" needs both parts.
        String[] temp = stand.split(";");
        for (int i = 0; i < temp.length; i++) {
            if (!ProPpathIdMapBean.groupHolds(source, temp[i])) {
                return false;
            }
        }
        return true;
    }


    private void onSkuSelected(int viewType) {

        // A complete check switches fields and views to that SKU; any other case reverts to the
        // product-level values.
        int skuIndex = findSelectedSkuIndex();//找到被选中的商品类型
        if (viewType == 0 && skuIndex != -1) {
            ProSkuItemInfoBean itemInfo = skuIdInfoList.get(skuIndex).getProSkuItemInfo();
            // Business types 1, 2 and 4 update only the image, the buttons and the bargain
            // original price; their price and limit text are left alone.
            if (skuInfo.getBusinessType() == 1 || skuInfo.getBusinessType() == 2 || skuInfo.getBusinessType() == 4) {
                applySelectedSku(true, itemInfo, skuIndex);
                return;
            }

            // Fields come first because every render call below reads them.
            applySkuState(true, itemInfo, skuIndex);

            loadImage(StringUtil.isEmpty(itemInfo.getPicUrl()) ? skuInfo.getPicUrl() : itemInfo.getPicUrl());

            setMemberPrice(mode == MODE_GROUP ? itemInfo.getGroupPrice() : itemInfo.getMemberPrice(), itemInfo.getSvipLabel());

            setOriginalPrice(mode == MODE_GROUP ? itemInfo.getGroupPrice() : itemInfo.getMemberPrice(), itemInfo.getPrice());

            setLevelLabel(itemInfo.getLevelName(), itemInfo.getSvipLabel());

            setStockText(itemInfo.getStockName(), skuInfo.getStockTypeName(), itemInfo.getQuantity() + "");

            // updateLimitText sets promotionLimit and addableNum, which updatePromotionLimitText
            // reads.
            updateLimitText(true, itemInfo);

            updatePromotionLimitText();

            // Runs last because writing the text fires onNumberChanged, which must clamp against
            // the limits just set.
            setMinBuyNum(itemInfo.getMinItemBuyNum());

        } else {

            //兑换卷
            if (skuInfo.getBusinessType() == 1 || skuInfo.getBusinessType() == 2 || skuInfo.getBusinessType() == 4) {
                applySelectedSku(false, null, 0);
                return;
            }
            // Passing selected false makes applySkuState copy the product values back and reset
            // SkuId to "0".
            applySkuState(false, null, 0);

            loadImage(skuInfo.getPicUrl());

            setMemberPrice(mode == MODE_GROUP ? skuInfo.getGroupPrice() : skuInfo.getMemberPrice(), skuInfo.getSvipLabel());

            setLevelLabel(skuInfo.getLevelName(), skuInfo.getSvipLabel());

            setOriginalPrice(mode == MODE_GROUP ? skuInfo.getGroupPrice() : skuInfo.getMemberPrice(), skuInfo.getPrice());

            setStockText(skuInfo.getStockName(), skuInfo.getStockTypeName(), skuInfo.getStoreCount() + "");

            updateLimitText(false, null);

            updatePromotionLimitText();

            setMinBuyNum(skuInfo.getMinItemBuyNum());
        }
    }

    private void applySelectedSku(boolean selected, ProSkuItemInfoBean itemInfo, int skuIndex) {
        // Used for business types 1, 2 and 4, where prices and limits stay at product level.
        if (selected) {
            applySkuState(true, itemInfo, skuIndex);

            loadImage(StringUtil.isEmpty(itemInfo.getPicUrl()) ? skuInfo.getPicUrl() : itemInfo.getPicUrl());

            setButtonsEnabled(true);

            if (skuInfo.getBusinessType() == 4) {
                setOriginalPrice(skuInfo.getBargainPrice(), itemInfo.getPrice());
            }
        } else {
            // skuIndex is ignored when selected is false.
            applySkuState(false, null, skuIndex);

            loadImage(skuInfo.getPicUrl());

            if (skuInfo.getBusinessType() == 4) {
                setOriginalPrice(skuInfo.getBargainPrice(), skuInfo.getPrice());
            }
        }
    }

    /**
     * 根据选中的货品（或商品本身）刷新库存、限购等数据
     */
    private void applySkuState(boolean selected, ProSkuItemInfoBean itemInfo, int skuIndex) {
        // Every field that bindSkuInfo sets is re-derived here, so limits from a previous SKU do
        // not survive a deselect. The quantity resets to the minimum: 0 gives 1 and 3 gives 3.
        skuAvailable = selected;
        picUrl = selected && !StringUtil.isEmpty(itemInfo.getPicUrl()) ? itemInfo.getPicUrl() : skuInfo.getPicUrl();
        storeCount = selected ? itemInfo.getQuantity() : skuInfo.getStoreCount();
        minItemBuyNum = selected ? itemInfo.getMinItemBuyNum() : skuInfo.getMinItemBuyNum();
        quantity = minItemBuyNum <= 0 ? 1 : minItemBuyNum;
        promotionLimitQuantity = selected ? itemInfo.getPromotionLimitQuantity() : skuInfo.getPromotionLimitQuantity();
        promotionLimitTips = selected ? itemInfo.getPromotionLimitQuantityTips() : skuInfo.getPromotionLimitQuantityTips();
        promotionEnableBuyNum = selected ? itemInfo.getPromotionEnableBuyItemNum() : skuInfo.getPromotionEnableBuyItemNum();
        isPromotion = selected ? itemInfo.getIsPromotion() : skuInfo.getIsPromotion();
        buyItemNum = selected ? itemInfo.getBuyItemNum() : skuInfo.getBuyItemNum();
        // Parsed from strings; for example a limit of "6" and a bought count of "4" give 2.
        promotionRemaining = selected
                             ? (NumberUtils.parseInt(itemInfo.getPromotionLimitQuantity())
                                - NumberUtils.parseInt(itemInfo.getPromotionBuyItemNum()))
                             : (NumberUtils.parseInt(skuInfo.getPromotionLimitQuantity())
                                - NumberUtils.parseInt(skuInfo.getPromotionBuyItemNum()));
        promotionBoughtNum = selected ? itemInfo.getPromotionBuyItemNum() : skuInfo.getPromotionBuyItemNum();
        vipPrice = selected ? itemInfo.getVipPrice() : skuInfo.getVipPrice();
        cartNum = selected ? itemInfo.getShoppingCartNum() : skuInfo.getShoppingCartNum();

        // When selected is true, skuIndex must be a valid index into skuIdInfoList.
        params.put("SkuId", selected ? skuIdInfoList.get(skuIndex).getSkuId() : "0");
        params.put(SELECT_SKU_KEY, selected ? skuIdInfoList.get(skuIndex).getProPpathIdMap().getSkuPropsGroup() : "");
    }

    /**
     * 根据当前选中的Sku获取匹配的货品索引，未完全选中时返回-1
     */
    private int findSelectedSkuIndex() {
        // Marks each SKU as selected when it holds every chosen value, so partial matches count.
        // Once every row has a choice, it returns the first matching SKU. SKUs after the returned
        // one keep their previous flag.
        List<String> selectedGroups = new ArrayList<>();
        for (int i = 0; i < skuViews.size(); i++) {
            if (!StringUtil.isEmpty(skuViews.get(i).getSelectSkuIdGroup())) {
                selectedGroups.add(skuViews.get(i).getSelectSkuIdGroup());
            }
        }

        //循环所有被点亮的规则条目
        for (int i = 0; i < skuIdInfoList.size(); i++) {

            // With no row chosen, every SKU is marked unselected.
            boolean findSelect = false;
            if (selectedGroups.size() != 0) {
                findSelect = true;
                //判定这个规则中，被点亮的集合的每一个属性是否包含在规则集合中
                for (int j = 0; j < selectedGroups.size(); j++) {
                    if (!ProPpathIdMapBean.groupHolds(skuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup(),
                            selectedGroups.get(j))) {
                        findSelect = false;
                        break;
                    }
                }
            }
            //修改当前规则的点亮状态
            skuIdInfoList.get(i).setSelected(findSelect);

            //如果规则被点亮，并且已经包括了所有的点亮规则，代表这个规则信息就是被点亮的map信息
            if (findSelect && selectedGroups.size() == skuInfo.getSkuProps().length) {
                // The count comparison requires a choice in every row; with one of two rows
                // chosen, the flags are set but -1 is returned.
                return i;
            }
        }
        return -1;
    }


    /**
     * 恢复已选择的商品属性
     */
    public void restoreSelection(StringBuffer item, String skuGroupIdStringName) {
        // Switches the header to package display. It then applies item, formatted as
        // "propId:valueId" groups separated by ";", to the rows by position. item needs at least
        // as many groups as there are rows, each with a ":".
        llDialogMemberPrice.setVisibility(View.GONE);
        tvPackageNum.setVisibility(View.VISIBLE);
        tvDialogPrice.setVisibility(View.GONE);
        llDialogOperate.setVisibility(View.GONE);
        StringUtil.setText(tvPackageNum, NumberUtils.parseInt(0, skuGroupIdStringName) > storeCount
                                   ? String.format("", skuGroupIdStringName, storeCount)
                                   : String.format("", skuGroupIdStringName));

        if (item == null || item.length() == 0) {
            return;
        }
        String[] skuGrop;
        if (item.toString().contains(";")) {
            skuGrop = item.toString().split(";");
        } else {
            skuGrop = new String[]{item.toString()};
        }

        // This only sets row and radio state; it does not call onSkuSelected, so params, prices
        // and stock are not updated here.
        for (int i = 0; i < skuViews.size(); i++) {
            //skuId:valueId
            String valueId = skuGrop[i].split(":")[1].trim();

            //radiaGroup
            MultiLineRadioGroup group = skuViews.get(i).getSkuRadioGroup();
            // Every child whose value equals valueId is checked and recorded as the row's
            // selection.
            for (int j = 0; j < group.getChildValues().size(); j++) {
                String value = group.getChildValues().get(j);
                if (value.equals(valueId)) {
                    group.checkItem(j);
                    skuViews.get(i).setSelectSkuIdGroup(j);
                }
            }
        }
    }


    private void updateButtons() {
        //根据加入购物车还是立即购买显示对应按钮
        switch (mode) {
            // Any other mode value leaves both buttons as they were.
            case MODE_CART:
                btnDialogAddcart.setVisibility(View.VISIBLE);
                btnDialogBugnow.setVisibility(View.GONE);
                break;
            case MODE_BUY_NOW:
            case MODE_GROUP:
                btnDialogBugnow.setVisibility(View.VISIBLE);
                btnDialogAddcart.setVisibility(View.GONE);
                break;
        }
    }

    private void setButtonsEnabled(boolean enable) {

        // The caller's request is overridden: zero stock, or quantity text that parses to 0,
        // always disables both buttons.
        if (storeCount == 0) enable = false;

        if (NumberUtils.parseInt(etDialogNum.getText().toString()) == 0) enable = false;

        // Both labels are rewritten on every call, so any custom label has to be set after this
        // method.
        btnDialogAddcart.setText(storeCount == 0 ? "" : "");

        btnDialogBugnow.setText(storeCount == 0 ? ""
                                                : NumberUtils.parseInt(skuInfo.getBargainType()) == 2
                                                ? ""
                                                : skuInfo.getBusinessType() == 1 ? ""
                                                                                 : "");

        // Both buttons share one enabled state, and group buying uses the buy-now button.
        btnDialogBugnow.setEnabled(enable);//拼团的按钮也是同一个

        btnDialogBugnow.setBackgroundColor(enable
                                           ? context.getResources().getColor(R.color.main_color)
                                           : Color.parseColor(""));

        btnDialogAddcart.setEnabled(enable);

        btnDialogAddcart.setBackgroundColor(enable
                                            ? context.getResources().getColor(R.color.main_color)
                                            : Color.parseColor(""));
    }


    /**
     * 设置是否可以选择规格和修改数量
     *
     * @param isEnable
     */
    public void setSkuEnabled(boolean isEnable) {
        // Locks or unlocks the quantity controls and every spec row. setCbenable is applied when
        // locking and setCbNormal when unlocking.
        ivDialogAdd.setClickable(isEnable);
        ivDialogReduce.setClickable(isEnable);

        etDialogNum.setFocusable(isEnable);
        etDialogNum.setFocusableInTouchMode(isEnable);

        for (int i = 0; i < skuViews.size(); i++) {
            skuViews.get(i).getSkuRadioGroup().setEnabled(isEnable);

            for (int j = 0; j < skuViews.get(i).getSkuRadioGroup().getViewList().size(); j++) {
                if (!isEnable) {
                    skuViews.get(i).getSkuRadioGroup().setCbenable((CheckBox) skuViews.get(i).getSkuRadioGroup().getViewList().get(j));
                } else {
                    skuViews.get(i).getSkuRadioGroup().setCbNormal((CheckBox) skuViews.get(i).getSkuRadioGroup().getViewList().get(j));
                }
            }

        }
    }

    @OnClick({R.id.iv_dialog_close, R.id.iv_dialog_img, R.id.rl_dialog_address, R.id.iv_dialog_reduce, R.id.iv_dialog_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close://关闭对话框
                dismiss();
                break;
            case R.id.iv_dialog_img://点击图片显示大图
                // The preview gets picUrl, which is the SKU image once a SKU with its own picture
                // is selected, and the comma-joined names of the chosen values.
                Intent intent = new Intent(context, ProSkuImagePreviewActivity.class);
                intent.putExtra("proDetailModel", skuInfo);
                intent.putExtra("imageUrl", picUrl);
                intent.putExtra("skuGroup", getSelectedSkuNames());
                context.startActivity(intent);
                break;
            case R.id.rl_dialog_address://地址的选择
                openAddressDialog();
                break;
            case R.id.iv_dialog_reduce://减少数量
                changeQuantity(0);
                break;
            case R.id.iv_dialog_add://增加数量
                changeQuantity(1);
                break;
        }
    }

    /**
     * 打开地址选择对话框
     */
    private void openAddressDialog() {
        // A new picker is built on each tap, and the dismiss listener clears the field.
        addressDialog = new AddressDialog((Activity) context);
        addressDialog.setOnAddressSelectedListener(new AddressDialog.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Map<String, String> address) {
                if (address != null) {
                    selectedAddress = address;
                    // selectedAddress is stored before the request, because onSkuInfoLoaded uses
                    // it to persist the choice. A null address is ignored.
                    requestDeliveryRegion(address.get("regionCode"));
                }
            }
        });
        addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                addressDialog = null;
            }
        });

        // The picker is built even when provinces are missing, but it is only shown when they
        // exist.
        if (CollectionUtils.isEmpty(provinces)) {
            ToastUtil.show(context, "暂无地址数据~");
        } else {
            addressDialog.loadProvinces(provinces);
            addressDialog.show();
        }
    }

    private void requestDeliveryRegion(String freightRegion){

        // This local map shadows the params field, so the region request leaves the cart
        // parameters untouched. The reply arrives in onSkuInfoLoaded.
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", app.zalletix.hemao.core.AppConfig.getCustomerId());
        params.put("ItemId", skuInfo.getLocalItemId());
        params.put("StockType", skuInfo.getStockType());
        params.put("RegionCode", freightRegion);
        params.put("PackageId", "");

        presenter.requestSkuInfo(params);
    }

    /**
     * 获取勾选的一级规格名称集
     *
     * @return 规格名
     */
    private String getSelectedSkuNames() {
        // Takes the part after ":" from each row's name group, skips rows with no choice, and
        // joins the rest with commas; for example "Colour:Red" and "Size:L" give "Red,L".
        StringBuilder selectedSkuGroupNames = new StringBuilder();

        if (skuViews != null && skuViews.size() > 0) {
            for (int i = 0; i < skuViews.size(); i++) {
                if (StringUtil.isEmpty(skuViews.get(i).getSelectSkuNameGroup())) {
                    continue;
                }
                // Assumes a ":" in every non-empty name group; the trailing comma is removed
                // below.
                selectedSkuGroupNames.append(skuViews.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
            }

            if (selectedSkuGroupNames.length() > 0) {
                selectedSkuGroupNames.deleteCharAt(selectedSkuGroupNames.length() - 1);
            }
        }
        return selectedSkuGroupNames.toString();
    }

    /**
     * @param opType 1是添加，0是减少
     */
    private void changeQuantity(int opType) {
        // Unlike onNumberChanged, the limit checks here also run in cart mode and do not check
        // isLimitApplicable. Writing the text fires the watcher, which re-clamps ordinary
        // products.
        switch (opType) {
            case 1:

                // At zero stock nothing changes apart from a toast.
                if (storeCount <= 0) {
                    ToastUtil.show(context, "");
                    return;
                }
                quantity++;
                // When capped at stock, only quantity changes; the text keeps its previous value.
                if (quantity > storeCount) {//超出了库存数
                    quantity = storeCount;
                    ToastUtil.show(context, "数量超出范围~");
                } else {//有可加购数量的时候
                    if (promotionLimit > 0) {
                        // For example, a limit of 5 with addableNum 2 moves quantity from 2 to 3,
                        // and it drops back to 2. With addableNum 0 the quantity becomes 1.
                        if (addableNum < promotionLimit && quantity > addableNum) {//超过可加购数量
                            quantity = addableNum == 0 ? 1 : addableNum;
                            ToastUtil.show(context, "数量超出范围~");
                        } else if (quantity > promotionLimit) {
                            quantity = promotionLimit;
                            ToastUtil.show(context, "数量超出范围~");
                        }
                    }
                    // Runs before the text is set so the cross-border state reflects the new
                    // quantity.
                    checkCrossBorderLimit(this.quantity);
                    etDialogNum.setText("" + quantity);
                    etDialogNum.setSelection(etDialogNum.getText().length());
                }
                break;
            case 0:
                quantity--;
                // Applies only when the minimum is above the limit. For example, min 3, limit 2
                // and quantity 3 going to 2 return to 3. With min 3 and limit 5, the decrement
                // writes "2", and the watcher raises it back to 3 for ordinary products.
                if (minItemBuyNum > 1 && quantity < minItemBuyNum && minItemBuyNum > promotionLimit) {
                    quantity = minItemBuyNum;
                    etDialogNum.setText(quantity + "");
                    etDialogNum.setSelection(etDialogNum.getText().length());
                    ToastUtil.show(context, minItemBuyNum + "");
                } else if (quantity < 1) {
                    // At the floor only quantity resets, and the text keeps its previous value.
                    quantity = 1;
                    ToastUtil.show(context, "不能再减少了哦~");
                } else {
                    etDialogNum.setText(quantity + "");
                    etDialogNum.setSelection(etDialogNum.getText().length());
                }
                break;
        }
        // ItemCount comes from the text, so it reflects any rewrite the watcher made.
        params.put("ItemCount", etDialogNum.getText().toString());
    }

    private boolean validateSelection() {

        StringBuffer skuBuffer = new StringBuffer();

        // isCantGroup ends up holding isSelectionLocked of the last row. When it is true, the
        // dialog dismisses as well as refusing.
        if (mode == MODE_GROUP) {
            boolean isCantGroup = false;
            if (skuViews != null && skuViews.size() > 0) {
                for (int i = 0; i < skuViews.size(); i++) {
                    isCantGroup = skuViews.get(i).isSelectionLocked();
                }
            }
            if (isCantGroup) {
                ToastUtil.show(context, "商品暂不支持拼团~");
                dismiss();
                return false;
            }
        }

        boolean valid = true;
        if (skuViews != null && skuViews.size() > 0) {
            //判断必选规格是否勾选了
            for (int i = 0; i < skuViews.size(); i++) {
                // The first row with no choice toasts that row's category name and stops.
                // Otherwise the name groups are joined with ";" and replace the id group that
                // applySkuState stored under SELECT_SKU_KEY.
                if (StringUtil.isEmpty(skuViews.get(i).getSelectSkuNameGroup())) {
                    valid = false;
                    ToastUtil.show(context, "" + skuViews.get(i).getSkuCategoryName());
                    break;
                } else {
                    skuBuffer.append(skuViews.get(i).getSelectSkuNameGroup() + ";");
                }

            }

            if (!valid) {
                return false;
            }

            if (skuBuffer.length() > 0) {
                skuBuffer.deleteCharAt(skuBuffer.length() - 1);
                params.put(SELECT_SKU_KEY, skuBuffer.toString());
            }
        }

        // When processing options exist, one must be chosen. ProcessingId is always present
        // because bindSkuInfo seeds it.
        if (!CollectionUtils.isEmpty(processingList)) {
            //加价
            if (StringUtil.isEmpty(params.get("ProcessingId").toString())) {
                ToastUtil.show(context, "");
                return false;
            }
        }

        return valid;

    }


    public Map<String, String> buildCartParams(String itemType, String liveId, String liveType, String promotionId, String promotionType, String recruitId, String pickStoreId) {

        // Assumes show has run, since it reads skuInfo and the SkuId and ProcessingId already in
        // params, cast to String. ItemCount comes from the text field.
        Map<String, String> cartParams = new HashMap<>();

        cartParams.put("ItemType", itemType);
        cartParams.put("LiveId", liveId);
        cartParams.put("LiveType", liveType);
        cartParams.put("ItemId", skuInfo.getLocalItemId());
        cartParams.put("StockType", skuInfo.getStockType() + "");
        cartParams.put("CustomerId", app.zalletix.hemao.core.AppConfig.getCustomerId() + "");
        cartParams.put("ItemCount", etDialogNum.getText().toString());
        cartParams.put("SkuId", (String) params.get("SkuId"));
        cartParams.put("ProcessingId", (String) params.get("ProcessingId"));
        cartParams.put("RegionCode", StringUtil.isEmpty(skuInfo.getRegionCode()) ? "" : skuInfo.getRegionCode());
        cartParams.put("BargainId", skuInfo.getBargainId());
        cartParams.put("IsVerifyExistGroupOrder", mode == MODE_GROUP ? "1" : "0");
        cartParams.put("isRecruit", recruitId);
        cartParams.put("PickStoreId", pickStoreId);


        // Promotion ids are sent only in cart mode, and GroupActivityId only in group mode.
        if (mode == MODE_CART) {
            cartParams.put("PromotionId", promotionId);
            cartParams.put("PromotionType", promotionType);
        }

        if (mode == MODE_GROUP) {
            cartParams.put("GroupActivityId", mode == MODE_GROUP ? skuInfo.getGroupActivityId() : "");
        }

        return cartParams;
    }

    /**
     * 显示购买成功动画所需的参数
     */
    private void fillImageParams(Map<String, Object> params) {
        params.put(SELECT_IMG_KEY, params.get(SELECT_IMG_KEY));

        // The position is the image's top-left corner on screen. The size is taken from the layout
        // params, which are the declared values rather than the measured size.
        int[] originLoc = new int[2];
        ivDialogImg.getLocationOnScreen(originLoc);
        params.put(SELECT_SCAN_ANIM_KEY, originLoc);
        params.put(SELECT_SCAN_SIZE_KEY, new int[]{ivDialogImg.getLayoutParams().width, ivDialogImg.getLayoutParams().height});
        params.put(SELECT_SCAN_GOODS_NAME_KEY, tvDialogTitle.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {

    }

    public int getMode() {
        return mode;
    }

    /**
     * Does the same as setSkuDialogListener; the most recent call of either one wins.
     */
    public void setActionListener(SkuDialogListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSkuDialogListener(SkuDialogListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Delegates to show, so it rebuilds the whole dialog.
     */
    public void setSkuInfo(ProSkuInfoBean proSkuInfoBean, int mode) {
        show(proSkuInfoBean, mode);
    }

    /**
     * Both calls receive the shared params map and the pressed button, and the dialog dismisses
     * right after either one returns.
     */
    public interface SkuDialogListener {
        void onAddToCart(Map<String, Object> params, Button btnDialogAddcart);

        void onBuyNow(Map<String, Object> params, Button btnDialogBugnow);
    }
}
