/*
 * A bottom-anchored dialog where the user picks one value per SKU property, an optional processing
 * option, a quantity and, for next-day delivery, a region, then hands the collected map to a
 * listener for add-to-cart or buy-now. The caller must call bindSkuInfo with the product data
 * before updateDisplayMode, because the latter reads skuInfo, skuProps and stockType and rebuilds
 * the selector views. Each value check runs onSkuSelected and refreshSkuStock. Once every property
 * is chosen, the matching SKU's stock, prices and limits replace the product-level ones in shared
 * fields and in the params map. Quantity edits pass through a TextWatcher that clamps the value
 * and toggles the buttons. Picking a region reloads stock through the presenter, persists it with
 * LitePal and rebinds the dialog.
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
import app.zalletix.hemao.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.hemao.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.hemao.model.javabean.productDetail.SkuViewStoreCountBean;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.utils.AppConfig;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.productDetail.widget.AddressDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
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

import org.litepal.crud.DataSupport;

/**
 * Implements SkuSelectListener so every property selector built in buildSkuViews reports its
 * checks back to onValueChecked, and OnAddressSelectedListener so the region picker opened from
 * the address row can call onAddressSelected.
 */
@Deprecated
public class ProDetailSkuDialog extends BaseDialog implements SkuCategoryView.SkuSelectListener,
        AddressDialog.OnAddressSelectedListener {
    /**
     * Values for action. They decide which confirm button is shown, whether limits count against
     * the cart quantity (ACTION_ADD_CART) or the purchased quantity, and whether group prices and
     * group limits apply (ACTION_GROUP_BUY).
     */
    public static final int ACTION_ADD_CART = 0;
    public static final int ACTION_BUY_NOW = 1;
    public static final int ACTION_OTHER = 2;
    public static final int ACTION_GROUP_BUY = 3;
    /**
     * Keys into params, the map returned by getOrderParams and passed to the confirm listener;
     * updateSelectedSkus fills them once a full SKU is chosen.
     */
    public static final String SELECT_SKU_KEY = "KEY_SELECT_SKU";
    public static final String SELECT_IMG_KEY = "KEY_SELECT_IMG";
    public static final String SELECT_PRICE_KEY = "KEY_SELECT_PRICE";
    public static final String SELECT_TOTAL_PRO_KEY = "KEY_SELECT_TOTAL_PRO";
    public static final String SELECT_PRO_ID_KEY = "KEY_SELECT_PRO_ID";
    public static final String PROMOTION_KEY = "IS_PROMOTION_KEY";

    /**
     * Extra keys that addScanParams adds only on the add-to-cart path: the product image's screen
     * position, its layout size and the product name.
     */
    public static final String SCAN_ANIM_KEY = "KEY_SELECT_SCAN_ANIM";
    public static final String SCAN_SIZE_KEY = "KEY_SELECT_SCAN_SIZE";
    public static final String SCAN_GOODS_NAME_KEY = "KEY_SELECT_SCAN_GOODS_NAME";

    /**
     * Set by updateDisplayMode when a region must be chosen but none is saved, or when stock is
     * zero; while true the controls stay disabled and the block that enables buttons and sets the
     * default quantity is skipped.
     */
    private boolean addressUnavailable;
    /**
     * Values for type: TYPE_EXCHANGE shows points instead of price and hides the quantity
     * controls, TYPE_CARD shows the card image in place of the product image, TYPE_NO_NUMBER hides
     * the quantity row and the activity label.
     */
    public static final int TYPE_EXCHANGE = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_CARD = 2;
    public static final int TYPE_NO_NUMBER = 3; //不带数量选择框

    //sku地址选择
    private List<ProvinceBean> provinces;
    /**
     * Created anew on each tap of the address row and set back to null when it is dismissed.
     */
    private AddressDialog addressDialog;

    private int action;
    private int type;

    /**
     * One selector per entry of skuProps, in the same order, so a list index is also a skuProps
     * index; the processing selector is never added here.
     */
    private List<SkuCategoryView> skuViews = new ArrayList<>();
    /**
     * Shared selection state. It is returned as-is by getOrderParams, so the listener receives
     * this very map object.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Semicolon-joined name groups of the chosen values; checkSelectionValid clears and rebuilds
     * it, getOrderParams appends to it, and restorePackageSelection replaces it with the caller's
     * buffer.
     */
    private StringBuffer selectedSkuNames = new StringBuffer();

    /**
     * True once every property has a value, or when there are no properties;
     * updateCrossBorderLimit does nothing while it is false.
     */
    private boolean skuReady = false;
    /**
     * Id groups of properties that have exactly one value, collected in buildSkuViews;
     * getOrderParams matches against them when no SkuId has been stored yet.
     */
    private List<String> selectedSkuIds = new ArrayList<>();


    /**
     * When null, both confirm buttons do nothing.
     */
    private OnSkuConfirmListener confirmListener;

    @Bind(R.id.etPronum)
    EditText etPronum;
    @Bind(R.id.tv_proname)
    TextView tvProname;
    @Bind(R.id.iv_proimage)
    ImageView ivProimage;
    @Bind(R.id.ll_proskutaste)
    LinearLayout llProSkuTaste;
    @Bind(R.id.ll_proskuitemlist)
    LinearLayout llProskuitemlist;

    @Bind(R.id.tv_originalprice)
    TextView tvOriginalprice;
    @Bind(R.id.tv_sku_taste)
    TextView tvSkuTaste;
    @Bind(R.id.tv_prostocknum)
    TextView tvProstocknum;
    @Bind(R.id.tv_exchagePointNum)
    TextView tvExchagePointNum;
    @Bind(R.id.tv_sku_address)
    TextView tvSkuAddress;
    @Bind(R.id.tv_sku_address_tip)
    TextView tvSkuAddressTip;

    @Bind(R.id.btn_bugnow)
    Button btnBugnow;
    @Bind(R.id.btn_addcart)
    Button btnAddcart;

    @Bind(R.id.tv_currentprice)
    TextView tvCurrentprice;

    @Bind(R.id.mini_buy_item_tip_tv)
    TextView miniBuyItemTipTv;
    @Bind(R.id.tvLimitTip)
    TextView tvLimitTip;

    @Bind(R.id.iv_card)
    ImageView ivCard;
    @Bind(R.id.iv_addpronum)
    ImageView ivAddpronum;
    @Bind(R.id.iv_subtractpronum)
    ImageView ivSubtractpronum;

    @Bind(R.id.llyt_ProSkuPronum)
    LinearLayout llytProSkuPronum;

    @Bind(R.id.llyt_proExchangePoint)
    LinearLayout llytProExchangePoint;
    @Bind(R.id.llyt_ProPrice)
    LinearLayout llytProPrice;

    @Bind(R.id.llytRoot)
    LinearLayout llytRoot;
    @Bind(R.id.sv_sku)
    ScrollView sv_sku;

    @Bind(R.id.iv_closeproskudialog)
    ImageView ivCloseproskudialog;

    /**
     * 限购上一次提示
     */
    @Bind(R.id.tv_limit_quatity_tip)
    TextView tvLImitQuatityTip;

    /**
     * Created in initData; loads region stock and the province list and reports back through the
     * callback set in initListener.
     */
    private SkuPresenter presenter;
    /**
     * Product-level data; a full SKU selection overrides its stock, prices and limits in the
     * fields below without changing this object.
     */
    private ProSkuInfoBean skuInfo;
    /**
     * LitePal rows whose localItemId equals the current item; onSkuInfoLoaded uses them to choose
     * between inserting a row and updating existing rows.
     */
    private List<ProSkuInfoBean> localSkuInfos;

    private String itemId;
    /**
     * Property categories of the product. hasSkuProps reads its length, so bindSkuInfo must have
     * set it before any code path reaches that method.
     */
    private ProSkuPropsBean[] skuProps;
    private List<ProProcessingBean> processingList;

    /**
     * Start as the product-level prices and are replaced by the chosen SKU's prices in
     * updateSelectedSkus; the quantity watcher redisplays them.
     */
    private String price, memberPrice;
    /**
     * Path map entries paired with their item info by SkuId, built by buildSkuIdInfos.
     */
    private List<ProSkuIdInfoBean> skuIdInfos;

    //商品数量
    private int storeCount;
    /**
     * Product-level stock as text; onSkuSelected resets storeCount from it, and a value of "0"
     * makes the plus and minus buttons return at once.
     */
    private String storeCountText;
    private int shoppingCartNum = 0;//用户的购物车数量
    private int buyItemNum = 0;//用户已购买的数量
    /**
     * Together with shoppingCartNum (cart) or buyItemNum (purchase), this gives the remaining
     * minimum: min 5 with 2 already in the cart leaves 3.
     */
    private int minBuyNum = 0;//起购数量
    private int limitQuantity = 0;//限购数量
    private int packageNum = 0;//套餐所需商品数量


    /**
     * Parsed as an int; values 1 and 2 skip all next-day address handling.
     */
    private String stockType;

    @Bind(R.id.ll_sku)
    LinearLayout ll_sku;

    @Bind(R.id.pro_num_operation_ll)
    LinearLayout proNumOperationLl;

    @Bind(R.id.tv_stock_type_name)
    TextView tvStockTypeName;

    @Bind(R.id.tvOverLimitAccount)
    TextView tvOverLimitAccount;

    /**
     * 商品图片
     */
    @Bind(R.id.card_view)
    CardView cardView;
    /**
     * Image currently shown; a chosen SKU's own picture replaces it, and it is passed to the
     * preview screen and to the scan parameters.
     */
    private String picUrl;
    /**
     * sku 地址区域
     */
    @Bind(R.id.rl_sku_address)
    RelativeLayout rlSkuAddress;
    /**
     * Set only by loadStockByRegion; when present it overrides the regionCode argument of
     * buildOrderParams.
     */
    private String regionCode;
    /**
     * 选中的商品数量
     */
    private int selectedNum;

    @Bind(R.id.package_num_info_tv)
    TextView packageNumInfoTv;
    /**
     * Set by restorePackageSelection; while true the struck-through original price stays hidden.
     */
    private boolean packageMode;
    /**
     * 限购数量
     */
    private int limitNum;
    private String promotionLimitTips;
    /**
     * Kept as a string and compared as an int with the entered quantity in refreshPriceLabel.
     */
    private String promotionLimitQuantity;
    /**
     * Computed in setLimitTip as the limit minus buyItemNum, or minus shoppingCartNum for
     * add-to-cart; limit 5 with 3 in the cart gives 2, and 0 or less disables the buttons in the
     * watcher.
     */
    private int remainingLimit;
    /**
     * Sent as an empty value in loadStockByRegion when it is null or "0".
     */
    private String packageId;
    /**
     * 会员标签
     */
    @Bind(R.id.iv_svip_label)
    ImageView ivSvipLabel;
    @Bind(R.id.ll_svip_label)
    LinearLayout llSvipLabel;
    @Bind(R.id.tv_svip_label)
    TextView tvSvipLabel;
    @Bind(R.id.tvActivityLabel)
    TextView tvActivityLabel;
    @Bind(R.id.tv_price_label)
    TextView tvPriceLabel;

    private String groupPrice;

    /**
     * Filters rapid repeat taps on the confirm buttons so the listener is not called twice.
     */
    private ClickFilter clickGuard = new ClickFilter();

    /**
     * The window is anchored to the bottom and made as wide as the screen before init() runs; the
     * layout and style ids are handed to the base dialog.
     */
    public ProDetailSkuDialog(Activity context) {
        super(context, R.layout.dialog_pro_sku, R.style.dialog_bottom);
        this.context = context;

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            int width = DisplayUtils.getScreenWidth(context);
            lp.width = width;
            window.setAttributes(lp);
        }
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // Binds the @Bind fields of this dialog. initListener registers the watcher on etPronum
        // and the callback on presenter, so it relies on this binding and on initData having run
        // first.
        ButterKnife.bind(this, ProDetailSkuDialog.this);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new SkuPresenter(context);
        presenter.start();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Presenter results arrive here; stock results rebind the whole dialog.
        presenter.setCallback(new SkuInfoCallback() {
            @Override
            public void onRequestFinished() {

            }

            @Override
            public void onSkuInfoLoaded(ProSkuInfoBean skuResult) {
                //库存更新
                if (localSkuInfos.size() == 0 || localSkuInfos == null) {
                    skuResult.setLocalItemId(itemId);
                    skuResult.setRegionCode(regionCode);
                    skuResult.save();
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("nextDayAddress", skuResult.getNextDayAddress());
                    contentValues.put("regionCode", regionCode);
                    DataSupport.updateAll(ProSkuInfoBean.class, contentValues, "localItemId = ?", skuInfo.getLocalItemId());
                }
                // Rebinding before redisplaying matters, because updateDisplayMode reads the
                // fields that bindSkuInfo sets; the current action is kept and type becomes
                // TYPE_NORMAL.
                bindSkuInfo(skuResult, itemId, packageId, packageNum, stockType);
                updateDisplayMode(action, TYPE_NORMAL);
            }

            @Override
            public void onProvincesLoaded(String province) {
                try {
                    provinces = JsonParser2.getInstance().fromJsonList(province, ProvinceBean.class);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        etPronum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (hasSkuProps()) {
                    refreshPriceLabel(price, action == ACTION_GROUP_BUY ? groupPrice : memberPrice);
                } else {
                    refreshPriceLabel(skuInfo.getPrice(), action == ACTION_GROUP_BUY ? skuInfo.getGroupPrice() : skuInfo.getMemberPrice());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String num = String.valueOf(etPronum.getText());
                if (!StringUtil.isEmpty(num)) {
                    if ((num.length() > 1 && num.startsWith("0")) || StringUtil.isEqual(num, "0")) {//如果以0开始显示的话，就得去掉“0”从1开始
                        etPronum.setText(num.substring(1));
                    }
                    if (!StringUtil.isEqual(num, "0")) {
                        // Buttons are enabled first and then the checks below may disable them
                        // again. validateQuantity can rewrite the text to the limit or the stock,
                        // which re-enters the watcher.
                        enableButtons();
                        validateQuantity(Integer.parseInt(num));
                        updateCrossBorderLimit();

                        //限购数量已用完
                        if (limitNum > 0 && remainingLimit <= 0) {
                            disableButtons();
                        }
                    } else {
                        disableButtons();
                    }

                } else {
                    disableButtons();
                }
            }
        });

    }

    /**
     * Loads the product data into the fields. It restores a persisted next-day address, pairs the
     * SKU maps, takes the product-level limits only when there are no properties (otherwise a full
     * selection supplies them), applies the minimum quantity, and fills image, title and
     * struck-through price. It must run before updateDisplayMode.
     */
    public void bindSkuInfo(ProSkuInfoBean skuInfo, String itemId, String packageId, int packageNum, String stockType) {
        this.stockType = stockType;
        this.packageNum = packageNum;
        this.itemId = itemId;
        this.packageId = packageId;

        this.skuInfo = skuInfo;
        this.skuInfo.setLocalItemId(itemId);

        // LitePal query by the item id just set; a saved address from an earlier region choice
        // wins over the one in the fresh data.
        localSkuInfos = DataSupport.where("localItemId = ?", this.skuInfo.getLocalItemId()).find(ProSkuInfoBean.class);
        if (localSkuInfos != null && localSkuInfos.size() != 0) {
            this.skuInfo.setNextDayAddress(localSkuInfos.get(0).getNextDayAddress());
        }
        this.skuIdInfos = buildSkuIdInfos(skuInfo.getPpathIdMap(), skuInfo.getItemInfoList());
        this.skuProps = skuInfo.getSkuProps();

        processingList = this.skuInfo.getProcessingList();
        if (!hasSkuProps()) {
            minBuyNum = skuInfo.getMinItemBuyNum();
            shoppingCartNum = skuInfo.getShoppingCartNum();
            limitQuantity = skuInfo.getLimitQuantity();
            promotionLimitQuantity = skuInfo.getPromotionLimitQuantity();
        }
        promotionLimitTips = skuInfo.getPromotionLimitQuantityTips();
        storeCountText = String.valueOf((skuInfo.getStoreCount()));
        storeCount = Integer.parseInt(storeCountText);
        price = skuInfo.getPrice();
        memberPrice = skuInfo.getMemberPrice();

        // action still holds its previous value here, which is 0 (ACTION_ADD_CART) on the first
        // bind, because updateDisplayMode sets it afterwards.
        applyQuantityLimit(skuInfo.getMinItemBuyNum(), skuInfo.getStoreCount());

        this.picUrl = skuInfo.getPicUrl();
        ImageLoader.getInstance().displayImage(picUrl, R.drawable.ic_default_pro_bg, ivProimage);
        StringUtil.setText(tvProname, skuInfo.getTitle());
        StringUtil.setText(tvStockTypeName, StringUtil.isEmpty(skuInfo.getStockTypeName()) ? "" : skuInfo.getStockTypeName() + "");

        tvSkuAddressTip.setText(SpanUtil.buildSpan(context.getString(R.string.sku_address), "", 4, context.getString(R.string.sku_address).length()));

        // The original price is struck through when the member or group price differs from it. It
        // stays hidden for exchange items or when the current-price label, still showing earlier
        // text here, already equals it.
        if (!StringUtil.isEqual(skuInfo.getMemberPrice(), skuInfo.getPrice()) || !StringUtil.isEqual(skuInfo.getGroupPrice(), skuInfo.getPrice())) {
            tvOriginalprice.setVisibility((type == TYPE_EXCHANGE || StringUtil.isEqual(tvCurrentprice.getText().toString(), skuInfo.getPrice())) ? View.GONE : View.VISIBLE);
            StringUtil.setText(tvOriginalprice, "" + skuInfo.getPrice());
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
        }


        llytProPrice.setVisibility(View.VISIBLE);
        llytProSkuPronum.setVisibility(View.VISIBLE);

        if (skuInfo.getIsPromotion() == 1) {
            updateSvipLabel(skuInfo.getLevelName(), skuInfo.getSvipLabel());
        }

        // Product-level defaults; updateSelectedSkus overwrites them when a full SKU is chosen.
        params.put(SELECT_TOTAL_PRO_KEY, storeCount);
        params.put(PROMOTION_KEY, String.valueOf(skuInfo.getIsPromotion()));
        params.put(SELECT_PRO_ID_KEY, itemId);
    }

    /**
     * True when at least one property category exists; it relies on bindSkuInfo having set
     * skuProps.
     */
    private boolean hasSkuProps() {
        return skuProps.length != 0;
    }

    public void updateDisplayMode(int action, int type) {
        // Stored first because resizeWindow, setLimitTip and the selector views read action and
        // type.
        this.action = action;
        this.type = type;

        // Clears region and processing choices from an earlier display; checkSelectionValid later
        // requires a ProcessingId once processing options exist.
        this.params.put("RegionCode", "");
        this.params.put("ProcessingId", "");

        if (type == TYPE_EXCHANGE) {//积分兑换
            findViewById(R.id.llyt_proExchangePoint).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_prosku_unit).setVisibility(View.GONE);
            StringUtil.setText(tvExchagePointNum, skuInfo.getExchangePoint());
            proNumOperationLl.setVisibility(View.GONE);
            llytProPrice.setVisibility(View.GONE);
        } else if (type == TYPE_CARD) {//卡券
            cardView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llytProPrice.getLayoutParams();
            lp.topMargin = DisplayUtils.dipToPx(context, 0);
            llytProPrice.setLayoutParams(lp);

            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) tvProname.getLayoutParams();
            lp2.topMargin = DisplayUtils.dipToPx(context, 5);
            tvProname.setLayoutParams(lp2);
            ImageLoader.getInstance().displayImage(picUrl, R.drawable.ic_default_pro_bg, ivCard);
            ivProimage.setVisibility(View.GONE);
            tvOriginalprice.setVisibility(View.GONE);
        } else if (type == TYPE_NO_NUMBER) {
            llytProSkuPronum.setVisibility(View.GONE);
        }
        // Rebuilds every selector, so any earlier value selection is lost, and resizes the window
        // to the number of properties.
        resizeWindow();

        // Stock types 1 and 2 bypass region handling, and addressUnavailable keeps whatever value
        // it had.
        if (!(NumberUtils.toInt(stockType) == 1 || NumberUtils.toInt(stockType) == 2)) {
            if (type == TYPE_NORMAL) {
                if (hasNextDayDelivery()) {
                    rlSkuAddress.setVisibility(View.VISIBLE);
                    // No saved region while next-day delivery is the only way to buy: every
                    // control is locked until the user picks a region through onAddressSelected.
                    if (needsAddressSelection()) {
                        if (StringUtil.isEmpty(skuInfo.getNextDayAddress())) {
                            StringUtil.setText(tvSkuAddress, "");

                            StringUtil.setText(tvProstocknum, "");
                            disableButtons();
                            setControlsEnabled(false);
                            btnAddcart.setVisibility(action == ACTION_ADD_CART ? View.VISIBLE : View.GONE);
                            if (action == ACTION_ADD_CART) {
                                btnAddcart.setClickable(false);
                                btnAddcart.setText("");
                            } else {
                                btnBugnow.setClickable(false);
                                btnBugnow.setText("");
                            }

                            btnBugnow.setVisibility(action == ACTION_ADD_CART ? View.GONE : View.VISIBLE);
                            addressUnavailable = true;
                        } else {
                            // A region is saved, but zero stock there locks the controls and
                            // labels the visible button "cannot buy in the current region".
                            StringUtil.setText(tvSkuAddress, skuInfo.getNextDayAddress());
                            addressUnavailable = NumberUtils.toInt(storeCountText) == 0;
                            if (addressUnavailable) {
                                disableButtons();
                                setControlsEnabled(false);
                                btnAddcart.setVisibility(action == ACTION_ADD_CART ? View.VISIBLE : View.GONE);
                                btnBugnow.setVisibility(action == ACTION_ADD_CART ? View.GONE : View.VISIBLE);
                                if (action == ACTION_ADD_CART) {
                                    btnAddcart.setClickable(false);
                                    btnAddcart.setText("当前区域无法购买");
                                } else {
                                    btnBugnow.setClickable(false);
                                    btnBugnow.setText("当前区域无法购买");
                                }
                                StringUtil.setText(tvProstocknum, StringUtil.isEmpty(skuInfo.getStockName()) ? formatStockText(storeCountText) : skuInfo.getStockName());
                            }
                        }
                    } else {
                        // The region is optional here, yet zero stock still locks the controls the
                        // same way.
                        StringUtil.setText(tvSkuAddress, !StringUtil.isEmpty(skuInfo.getNextDayAddress()) ? skuInfo.getNextDayAddress() : "");
                        addressUnavailable = NumberUtils.toInt(storeCountText) == 0;
                        if (addressUnavailable) {
                            disableButtons();
                            setControlsEnabled(false);
                            btnAddcart.setVisibility(action == ACTION_ADD_CART ? View.VISIBLE : View.GONE);
                            btnBugnow.setVisibility(action == ACTION_ADD_CART ? View.GONE : View.VISIBLE);
                            if (action == ACTION_ADD_CART) {
                                btnAddcart.setClickable(false);
                                btnAddcart.setText("当前区域无法购买");
                            } else {
                                btnBugnow.setClickable(false);
                                btnBugnow.setText("当前区域无法购买");
                            }
                            StringUtil.setText(tvProstocknum, StringUtil.isEmpty(skuInfo.getStockName()) ? formatStockText(storeCountText) : skuInfo.getStockName());
                        }
                    }
                } else {
                    rlSkuAddress.setVisibility(View.GONE);
                    addressUnavailable = false;
                }
            }
        }
        miniBuyItemTipTv.setText("");
        tvLimitTip.setText("");

        updateSvipLabel(skuInfo.getLevelName(), skuInfo.getSvipLabel());

        etPronum.clearFocus();

        // Past purchases are ignored for group buy, so setLimitTip counts the full limit as
        // remaining.
        buyItemNum = action == ACTION_GROUP_BUY ? 0 : skuInfo.getBuyItemNum();

        //设置显示金额
        if (action == ACTION_GROUP_BUY) {
            groupPrice = skuInfo.getGroupPrice();
            StringUtil.setText(tvCurrentprice, skuInfo.getGroupPrice());
            updateOriginalPrice(skuInfo.getPrice(), skuInfo.getGroupPrice());
            // A group limit of 0 falls back to the product's normal limit.
            if (skuInfo.getGroupLimitQuantity() == 0) {
                setLimitTip(skuInfo.getLimitQuantity());
            } else {
                setLimitTip(skuInfo.getGroupLimitQuantity());
            }
        } else {
            StringUtil.setText(tvCurrentprice, skuInfo.getMemberPrice());
            updateOriginalPrice(skuInfo.getPrice(), skuInfo.getMemberPrice());
            setLimitTip(skuInfo.getLimitQuantity());
        }

        // When not locked, the controls are enabled and stock is recomputed for every selector.
        // onSkuSelected(0) then refreshes the stock text and the default quantity without running
        // resetQuantity.
        if (!addressUnavailable) {
            setControlsEnabled(true);
            refreshSkuStock("");
            onSkuSelected(0);

            btnBugnow.setClickable(true);
            btnAddcart.setClickable(true);

            // Status 0 shows the button that matches the action; statuses 1 to 3 show a disabled
            // buy button; any other status leaves the buttons as they were.
            switch (skuInfo.getItemStatus()) {
                case 0: {
                    if (action == ACTION_ADD_CART) {//加入购物车

                        btnAddcart.setText("");
                        btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                        btnBugnow.setVisibility(View.GONE);
                        btnAddcart.setVisibility(View.VISIBLE);


                    } else {
                        switch (action) {
                            case ACTION_BUY_NOW:
                            case ACTION_GROUP_BUY: {
                                btnBugnow.setText("");
                                btnBugnow.setVisibility(View.VISIBLE);
                                btnAddcart.setVisibility(View.GONE);
                                btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                                break;
                            }
                            default: {//其他方式
                                btnBugnow.setVisibility(View.VISIBLE);
                                btnAddcart.setVisibility(View.GONE);
                                if (skuInfo.getIsPreSale() == 0) {
                                    btnBugnow.setText("");
                                    btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                                } else {
                                    btnBugnow.setText("");
                                    btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                                }
                            }
                        }
                    }
                    break;
                }
                case 1:
                case 2:
                case 3: {
                    btnBugnow.setVisibility(View.VISIBLE);
                    disableButtons();
                    btnAddcart.setVisibility(View.GONE);
                    btnBugnow.setText("");
                    break;
                }
            }

            // 设置最小起购量和限购数量
            int minBuyNum = this.minBuyNum;
            int storeCount = skuInfo.getStoreCount();

            // Min 5 with stock 3 shows the shortage tip, sets quantity 3 and disables buying. Min
            // 2 with 1 in the cart gives quantity 1, with none in the cart 2, with 2 in the cart
            // the difference is 0 and becomes 1, and with 5 in the cart -3 becomes 1.
            if (storeCount > 0) {
                if (minBuyNum > storeCount) {
                    miniBuyItemTipTv.setVisibility(View.VISIBLE);
                    miniBuyItemTipTv.setText(String.format("(%s件起售，当前库存不足)", minBuyNum + ""));
                    sv_sku.scrollTo(0, ll_sku.getHeight());
                    disableButtons();
                    etPronum.setText(String.valueOf(skuInfo.getStoreCount()));
                    ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                } else if (minBuyNum > 0) {
                    sv_sku.scrollTo(0, ll_sku.getHeight());
                    miniBuyItemTipTv.setVisibility(View.VISIBLE);
                    miniBuyItemTipTv.setText(String.format("", minBuyNum + ""));
                    int calculateEtNum = minBuyNum - skuInfo.getShoppingCartNum() == 0 ? 1 : minBuyNum - skuInfo.getShoppingCartNum();
                    if (calculateEtNum <= 0) {
                        etPronum.setText(String.valueOf(1));
                    } else {
                        etPronum.setText(String.valueOf(calculateEtNum));
                    }
                    ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                } else {
                    etPronum.setText(String.valueOf(1));
                }
            } else {
                // With no stock the quantity is 0; the watcher sees "0", strips it to empty and
                // keeps the buttons disabled.
                etPronum.setText("0");
                disableButtons();
            }

        }
    }

    /**
     * True when next-day delivery is offered and is either the only delivery type, or one of
     * several while the other stock count is zero; in both cases buying depends on a chosen
     * region.
     */
    private boolean needsAddressSelection() {
        return hasNextDayDelivery() && skuInfo.getDeliveryTypeList().size() == 1
                || hasNextDayDelivery() && skuInfo.getDeliveryTypeList().size() != 1 && NumberUtils.toInt(skuInfo.getOtherStockCount()) == 0;
    }

    /**
     * Scans every delivery type; an empty list gives false.
     */
    private boolean hasNextDayDelivery() {
        for (int i = 0; i < skuInfo.getDeliveryTypeList().size(); i++) {
            if (skuInfo.getDeliveryTypeList().get(i).isNextDayDelivery()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Toggles the plus and minus buttons, typing into the quantity field and the look of every
     * value box in skuViews. The processing selector is not in that list and is unaffected.
     */
    public void setControlsEnabled(boolean enabled) {
        ivAddpronum.setClickable(enabled);
        ivSubtractpronum.setClickable(enabled);
        etPronum.setFocusable(enabled);
        etPronum.setFocusableInTouchMode(enabled);

        for (int i = 0; i < skuViews.size(); i++) {
            skuViews.get(i).getSkuRadioGroup().setEnabled(enabled);

            for (int j = 0; j < skuViews.get(i).getSkuRadioGroup().getViewList().size(); j++) {
                CheckBox ck = (CheckBox) skuViews.get(i).getSkuRadioGroup().getViewList().get(j);
                if (!enabled) {
                    skuViews.get(i).getSkuRadioGroup().setCbenable(ck);
                } else {
                    skuViews.get(i).getSkuRadioGroup().setCbNormal((ck));
                }
            }
        }
    }

    /**
     * Rebuilds both selector areas, then sets the window height from the property count. On a
     * 1920-pixel display two or more categories give 1280 plus 320sp, one category 960 plus 520sp,
     * and none 960 plus 250sp.
     */
    private void resizeWindow() {
        buildSkuViews();
        buildProcessingOptions();

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (skuProps != null) {
            int height;
            if (skuProps.length > 1) {//商品有两个sku类
                height = display.getHeight() * 2 / 3 + DisplayUtils.spToPx(context, 320);
            } else if (skuProps.length == 1) {//商品有一个sku类
                height = display.getHeight() / 2 + DisplayUtils.spToPx(context, 520);
            } else {
                height = display.getHeight() / 2 + DisplayUtils.spToPx(context, 250);
            }
            lp.height = height;
        } else {
            lp.height = display.getHeight() / 2 + DisplayUtils.spToPx(context, 250);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Turns processingList into one synthetic property so it can reuse SkuCategoryView. Each label
     * is the item name, a line break, and the fee unless the fee is "0.00" or empty; value ids are
     * processing ids.
     */
    private void buildProcessingOptions() {
        llProSkuTaste.removeAllViews();

        if (!CollectionUtils.isEmpty(processingList)) {

            ProSkuPropsBean.Value[] values = new ProSkuPropsBean.Value[processingList.size()];
            ProSkuPropsBean item = new ProSkuPropsBean();

            for (int i = 0; i < processingList.size(); i++) {
                ProSkuPropsBean.Value value = new ProSkuPropsBean.Value();
                String texts = StringUtil.isEqual("0.00", processingList.get(i).getProcessingFee()) ? ""
                        : StringUtil.isEmpty(processingList.get(i).getProcessingFee()) ? ""
                        : processingList.get(i).getProcessingFee() + "";
                value.setValueId(processingList.get(i).getProcessingId());
                value.setName(processingList.get(i).getProcessingItemName() + "\n" + texts);
                // A fixed stock string, because this view is never passed to computeStoreCounts,
                // which derives stock only for views in skuViews.
                value.setStoreCount("100");
                values[i] = value;

                item.setPropName(StringUtil.isEmpty(skuInfo.getProcessingTitle()) ? "" : skuInfo.getProcessingTitle());
                item.setValues(values);
            }

            SkuCategoryView view = new SkuCategoryView(context);
            view.setSkuSelectListener(new SkuCategoryView.SkuSelectListener() {
                @Override
                public void onValueChecked(int position, String skuId, int viewIndex) {
                    // When the view reports position 1 the processing choice and its remark are
                    // cleared; any other position takes processingList at viewIndex and shows its
                    // remark if it has one.
                    if (position == 1) {
                        params.put("ProcessingId", "");
                        tvSkuTaste.setVisibility(View.GONE);
                    } else {
                        params.put("ProcessingId", processingList.get(viewIndex).getProcessingId());
                        tvSkuTaste.setVisibility(StringUtil.isEmpty(processingList.get(viewIndex).getRemark()) ? View.GONE : View.VISIBLE);
                        StringUtil.setText(tvSkuTaste, processingList.get(viewIndex).getRemark());
                    }
                }

                @Override
                public void onSelectionChanged(int index) {

                }
            });
            view.setOperatottpeType(getAction());
            view.setData(item);

            for (int i = 0; i < view.getSkuRadioGroup().getChildCount(); i++) {
                CheckBox ck = (CheckBox) view.getSkuRadioGroup().getChildAt(i);
                ViewGroup.LayoutParams lp = ck.getLayoutParams();
                lp.height = DisplayUtils.dipToPx(context, 40);
                lp.width = DisplayUtils.dipToPx(context, -2);
                ck.setLayoutParams(lp);
            }

            llProSkuTaste.addView(view);
        }
    }

    /**
     * Creates one selector per property, with this dialog as listener. A property with a single
     * value counts as chosen, and its id group is recorded in selectedSkuIds.
     */
    private void buildSkuViews() {
        skuViews.clear();
        llProskuitemlist.removeAllViews();
        if (skuProps != null && skuProps.length > 0) {
            for (int i = 0; i < skuProps.length; i++) {
                ProSkuPropsBean item = skuProps[i];
                SkuCategoryView view = new SkuCategoryView(context);
                view.setSkuSelectListener(this);
                view.setOperatottpeType(getAction());
                view.setData(item);
                //当只有一个Skuid的时候，默认为选中状态
                if (item.getValues().length == 1) {
                    selectedSkuIds.add(view.getSelectSkuIdGroup());
                }

                skuViews.add(view);
                llProskuitemlist.addView(view);
            }
            return;
        }

        // Without properties the product itself is the SKU: it is ready at once with SkuId "0".
        // The quantity starts at the minimum if the cart has not reached it yet: min 3 with 1 in
        // the cart gives 3, otherwise 1.
        skuReady = true;
        params.put(SELECT_SKU_KEY, "");
        params.put("SkuId", "0");
        int calculateEtNum = minBuyNum - shoppingCartNum;
        if (calculateEtNum > 0) {
            etPronum.setText(String.valueOf(minBuyNum));
        } else {
            etPronum.setText(String.valueOf(1));
        }
    }

    /**
     * Runs when onSkuSelected gets a count of 1. For add-to-cart it lowers the stored minBuyNum by
     * the cart quantity, e.g. min 5 with 2 in the cart leaves 3, and that becomes the default
     * quantity.
     */
    private void resetQuantity() {
        if (action == ACTION_GROUP_BUY) {
            setLimitTip(skuInfo.getGroupLimitQuantity());
        } else if (action == ACTION_ADD_CART) {
            tvLimitTip.setText("");
            minBuyNum = minBuyNum - shoppingCartNum;
        } else {
            tvLimitTip.setText("");
        }
        // Both limit fields are cleared after the tip is set; a later full selection sets them
        // again through setLimitTip.
        limitNum = 0;
        limitQuantity = 0;
        miniBuyItemTipTv.setText("");
        int calculateEtNum = minBuyNum;
        if (calculateEtNum > 0) {
            etPronum.setText(String.valueOf(calculateEtNum));
        } else {
            etPronum.setText(String.valueOf(1));
        }
    }

    /**
     * Collects the model of each selector except the one whose category id equals the argument.
     * For each of their values it computes the stock reachable given the other current choices and
     * applies it to the value boxes, then relocks the controls if a required region is still
     * missing.
     */
    private void refreshSkuStock(String selectedSkuCategoryId) {
        SparseArray<ProSkuPropsBean> skuProps = new SparseArray<>();

        for (int i = 0; i < skuViews.size(); i++) {
            SkuCategoryView view = skuViews.get(i);

            if (selectedSkuCategoryId.equals(view.getSkuCategoryId())) {
                continue;
            } else {
                skuProps.put(i, view.getModel());
            }
        }

        ArrayList<SkuViewStoreCountBean> countList = computeStoreCounts(skuProps);

        if (countList.size() > 0) {
            for (SkuViewStoreCountBean item : countList) {
                skuViews.get(item.getViewIndex()).applyItemState(item.getPostion(), item.getStoreCount());
            }
        }

        if (type != TYPE_EXCHANGE) {
            if (!(NumberUtils.toInt(stockType) == 1 || NumberUtils.toInt(stockType) == 2)) {
                if (hasNextDayDelivery()) {
                    if (needsAddressSelection()) {
                        if (StringUtil.isEmpty(skuInfo.getNextDayAddress())) {
                            setControlsEnabled(false);
                        }
                    }
                }
            }
        }

    }

    /**
     * For each value of each given view, joins "propId:valueId" with the id groups already chosen
     * in the other views. It then sums the quantities of every SKU whose path group holds all
     * parts. For example, with size "2:20" chosen, color value 10 tests "1:10;2:20" and adds up
     * only SKUs that have both.
     */
    private ArrayList<SkuViewStoreCountBean> computeStoreCounts(SparseArray<ProSkuPropsBean> skuProps) {
        ArrayList<SkuViewStoreCountBean> result = new ArrayList<>();
        for (int i = 0; i < skuProps.size(); i++) {
            int viewIndex = skuProps.keyAt(i);
            ProSkuPropsBean propsBean = skuProps.valueAt(i);
            String propsId = propsBean.getPropId() + "";
            ProSkuPropsBean.Value[] values = propsBean.getValues();

            for (int j = 0; j < values.length; j++) {
                String skuidprefix = propsId + ":" + values[j].getValueId();
                String selectedGroup = "";
                for (int k = 0; k < skuViews.size(); k++) {
                    if (k == viewIndex) {
                        selectedGroup += skuidprefix + ";";
                    } else {
                        String group = skuViews.get(k).getSelectSkuIdGroup();
                        if (!StringUtil.isEmpty(group)) {
                            selectedGroup += group + ";";
                        }
                    }
                }
                // Drops the trailing separator; the string is never empty because the candidate
                // part is always appended for its own view index.
                selectedGroup = selectedGroup.substring(0, selectedGroup.length() - 1);

                int sum = 0;
                for (ProSkuIdInfoBean item : skuIdInfos) {
                    String skuIdGroup = item.getProPpathIdMap().getSkuPropsGroup();
                    if (containsAllIds(skuIdGroup, selectedGroup)) {
                        sum = sum + item.getProSkuItemInfo().getQuantity();
                    }
                }

                SkuViewStoreCountBean item = new SkuViewStoreCountBean();
                item.setPostion(j);
                item.setStoreCount(sum);
                item.setViewIndex(viewIndex);
                item.setValue(values[j]);
                result.add(item);
            }
        }
        return result;
    }

    /**
     * True only when the SKU path group holds every semicolon-separated part, as decided by
     * ProPpathIdMapBean.groupHolds.
     */
    private boolean containsAllIds(String src, String selected) {
        String[] values = selected.split(";");
        for (int i = 0; i < values.length; i++) {
            if (!ProPpathIdMapBean.groupHolds(src, values[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * A count of 1 resets the quantity, the product image and the promotion tips. storeCount is
     * then reset to product level, and the chosen id groups are matched; a full match overrides
     * stock, prices and limits before the stock text and default quantity are set.
     */
    private void onSkuSelected(int selectionCount) {
        if (selectionCount == 1) {
            resetQuantity();
            promotionLimitTips = skuInfo.getPromotionLimitQuantityTips();
            ImageLoader.getInstance().displayImage(skuInfo.getPicUrl(), R.drawable.ic_default_pro_bg, ivProimage);
        }

        skuReady = false;
        storeCount = NumberUtils.toInt(storeCountText);
        String stockName = skuInfo.getStockName();

        List<String> selectedSkuIds = new ArrayList<>();
        Map<Integer, ProSkuPropsBean> unselected = new HashMap<>();
        for (int i = 0; i < skuViews.size(); i++) {
            if (!StringUtil.isEmpty(skuViews.get(i).getSelectSkuIdGroup())) {
                selectedSkuIds.add(skuViews.get(i).getSelectSkuIdGroup());
            } else {
                unselected.put(i, skuViews.get(i).getModel());
            }
        }

        //更新skuIdInfos的选中状态
        updateSelectedSkus(selectedSkuIds);
        // storeCount may have just been replaced by the chosen SKU's quantity in
        // updateSelectedSkus.
        StringUtil.setText(tvProstocknum, StringUtil.isEmpty(stockName) ? formatStockText(storeCount + "") : stockName);
        etPronum.setSelection(etPronum.getText().length());
        tvOverLimitAccount.setVisibility(View.GONE);
        enableButtons();
        // These writes run the quantity watcher, which validates again and may disable the buttons
        // that were just enabled.
        if (storeCount == 0) {
            etPronum.setText("0");
        } else {
            int calculateEtNum = minBuyNum;
            if (calculateEtNum > 0) {
                etPronum.setText(String.valueOf(calculateEtNum));
            } else {
                etPronum.setText(String.valueOf(1));
            }
        }
    }

    /**
     * Package mode hides price, address and quantity controls and shows the package count against
     * stock. It then re-checks the values named in selectSku, given as "Color:Red;Size:L", where
     * the item at index i must belong to selector i.
     */
    public void restorePackageSelection(StringBuffer selectSku, String toTalNum, boolean isPackageMode) {
        this.selectedSkuNames = selectSku;
        this.packageMode = isPackageMode;
        llytProPrice.setVisibility(View.GONE);//价格布局
        tvOriginalprice.setVisibility(View.GONE);
        rlSkuAddress.setVisibility(View.GONE);
        llytProSkuPronum.setVisibility(View.GONE);
        proNumOperationLl.setVisibility(View.GONE);
        packageNumInfoTv.setVisibility(View.VISIBLE);

        // An unparsable total counts as 0 in this comparison.
        if (NumberUtils.toInt(0, toTalNum) > this.skuInfo.getStoreCount()) {
            packageNumInfoTv.setText(String.format("", toTalNum, this.skuInfo.getStoreCount()));
        } else {
            packageNumInfoTv.setText(String.format("", toTalNum));
        }

        if (selectSku == null || selectSku.length() == 0) {
            return;
        }

        String[] items;
        String regex = ";";
        if (selectSku.toString().contains(regex)) {
            items = selectSku.toString().split(regex);
        } else {
            items = new String[1];
            items[0] = selectSku.toString();
        }
        for (int i = 0; i < skuViews.size(); i++) {
            // Takes the text after the first colon as the value name; view 0 in the example above
            // re-checks its child labelled "Red".
            String name = items[i].split(":")[1].trim();
            MultiLineRadioGroup group = skuViews.get(i).getSkuRadioGroup();
            for (int j = 0; j < group.getChildValues().size(); j++) {
                String text = group.getChildValues().get(j);
                if (text.equals(name)) {
                    group.selectItem(j);
                    skuViews.get(i).setSelectSkuIdGroup(j);
                }
            }
        }
    }


    /**
     * 应用限购数量（起始购买量）
     *
     * @param minBuyNum 起始购买量
     * @param storeNum  库存
     */
    private void applyQuantityLimit(int minBuyNum, int storeNum) {
        // A nonzero customs cap sets the warning text; updateCrossBorderLimit decides later
        // whether it is shown.
        if (NumberUtils.toDouble(0d, skuInfo.getMaxCrossBorderProductAmount()) != 0d) {
            String name = String.format("海关规定多件的总计不能超¥%s，请分多次购买。\n", skuInfo.getMaxCrossBorderProductAmount());
            StringUtil.setText(tvOverLimitAccount, name);
        } else {
            tvOverLimitAccount.setVisibility(View.GONE);
        }

        // Example with min 4: stock 10 first shows 4. On the cart or other path with 1 in the
        // cart, 3 is shown; if stock were 2, that is 2 instead. On the buy path with 1 bought, 3
        // is shown without a stock cap.
        if (minBuyNum > 0) {
            miniBuyItemTipTv.setVisibility(View.VISIBLE);
            if (storeNum < minBuyNum) {
                miniBuyItemTipTv.setText(String.format("(商品%s件起售，当前库存不足)", minBuyNum + ""));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                etPronum.setText(String.valueOf(storeNum));
            } else {
                miniBuyItemTipTv.setText(String.format("", minBuyNum + ""));
                etPronum.setText(String.valueOf(minBuyNum));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
            }

            if (getAction() == ACTION_ADD_CART || getAction() == ACTION_OTHER) {//购物车&其他
                int buyNumTemp = minBuyNum - shoppingCartNum;
                if (buyNumTemp <= 0) {
                    etPronum.setText(String.valueOf(1));
                } else {
                    if (storeNum - buyNumTemp < 0) {
                        etPronum.setText(String.valueOf(storeNum));
                    } else {
                        int nums = minBuyNum - shoppingCartNum;
                        etPronum.setText(String.valueOf(nums));
                    }
                }
            } else {//马上购买
                int buyNumTemp = minBuyNum - buyItemNum;
                if (buyNumTemp <= 0) {
                    etPronum.setText(String.valueOf(1));
                } else {
                    etPronum.setText(String.valueOf(buyNumTemp));
                }
            }
        } else {
            // Without a minimum the tip is cleared and the minus button keeps its enabled look.
            miniBuyItemTipTv.setText("");
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        }
    }

    /**
     * 地址改变后重新加载
     *
     * @param regionCode
     */
    private void loadStockByRegion(String regionCode) {
        // Stores the region for buildOrderParams and asks the presenter for stock in that region;
        // the answer arrives in onSkuInfoLoaded, which persists it and rebinds the dialog.
        this.regionCode = regionCode;
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", app.zalletix.hemao.core.AppConfig.getCustomerId());
        params.put("ItemId", itemId);
        params.put("StockType", stockType);
        params.put("RegionCode", regionCode);
        params.put("PackageId", packageId == null || "0".equals(packageId) ? "" : packageId);
        presenter.loadSkuStock(params);
    }

    /**
     * An empty SKU picture falls back to the product picture; the chosen image is also recorded
     * under SELECT_IMG_KEY.
     */
    private void showSkuImage(String url) {
        if (!StringUtil.isEmpty(url)) {
            this.picUrl = url;
        } else {
            this.picUrl = skuInfo.getPicUrl();
        }
        params.put(SELECT_IMG_KEY, picUrl);
        ImageLoader.getInstance().displayImage(picUrl, ivProimage);
    }

    /**
     * Ignores its first argument. The over-limit tip shows for promotion items with a promotion
     * limit when the entered quantity exceeds it: limit "2" and quantity 3 shows it and scrolls
     * the sheet down.
     */
    private void refreshPriceLabel(String price, String actualPrice) {
        //限购上次提示
        boolean showLimitQuatityTip = skuInfo.getIsPromotion() == 1 &&
                !StringUtil.isEmpty(promotionLimitQuantity) && NumberUtils.toInt(promotionLimitQuantity) < NumberUtils.toInt(etPronum.getText().toString());
        tvLImitQuatityTip.setVisibility(showLimitQuatityTip ? View.VISIBLE : View.GONE);
        if (!StringUtil.isEmpty(promotionLimitQuantity)) {
            StringUtil.setText(tvLImitQuatityTip, promotionLimitTips);
        }

        StringUtil.setText(tvCurrentprice, actualPrice);

        if (showLimitQuatityTip) {
            sv_sku.scrollTo(0, ll_sku.getHeight());
        }
    }

    /**
     * Marks each SKU selected when its path group holds every given id group, and an empty list
     * selects none. The first selected SKU, once every category is chosen, becomes current and
     * ends the loop; the returned list holds the SKUs checked before it that were not current.
     */
    private List<ProSkuIdInfoBean> updateSelectedSkus(List<String> skuIds) {
        List<ProSkuIdInfoBean> result = new ArrayList<>();
        for (int i = 0; i < skuIdInfos.size(); i++) {
            boolean isSelected = true;

            if (skuIds.size() != 0) {
                for (int idx = 0; idx < skuIds.size(); idx++) {
                    if (!ProPpathIdMapBean.groupHolds(skuIdInfos.get(i).getProPpathIdMap().getSkuPropsGroup(), skuIds.get(idx))) {
                        isSelected = false;
                        break;
                    }
                }
            } else {
                isSelected = false;
            }

            skuIdInfos.get(i).setSelected(isSelected);
            ProSkuItemInfoBean skuTemp = skuIdInfos.get(i).getProSkuItemInfo();
            // A match that covers fewer id groups than there are categories is only partial, so no
            // SKU data is applied yet.
            if (!isSelected || skuIds.size() != skuInfo.getSkuProps().length) {//未选中商品所有规格时
                result.add(skuIdInfos.get(i));
            } else {//选中所有商品规格
                skuReady = true;
                storeCount = skuTemp.getQuantity();
                showSkuImage(skuIdInfos.get(i).getProSkuItemInfo().getPicUrl());

                promotionLimitQuantity = skuTemp.getPromotionLimitQuantity();
                promotionLimitTips = skuTemp.getPromotionLimitQuantityTips();
                price = skuTemp.getPrice();
                memberPrice = skuTemp.getMemberPrice();
                refreshPriceLabel(skuTemp.getPrice(), action == ACTION_GROUP_BUY ? skuTemp.getGroupPrice() : skuTemp.getMemberPrice());

                params.put(SELECT_TOTAL_PRO_KEY, storeCount);
                params.put(SELECT_PRICE_KEY, skuTemp.getMemberPrice());
                params.put("SkuId", skuIdInfos.get(i).getSkuId());
                params.put(SELECT_SKU_KEY, skuIdInfos.get(i).getProPpathIdMap().getSkuPropsGroup());
                params.put(PROMOTION_KEY, String.valueOf(skuIdInfos.get(i).getProSkuItemInfo().getIsPromotion()));

                String levelName = skuTemp.getLevelName();

                limitQuantity = skuTemp.getLimitQuantity();
                buyItemNum = action == ACTION_GROUP_BUY ? 0 : skuTemp.getBuyItemNum();
                shoppingCartNum = skuTemp.getShoppingCartNum();
                minBuyNum = skuTemp.getMinItemBuyNum();
                int calculateEtNum = minBuyNum;
                // The quantity is only moved to the SKU minimum when stock covers it; otherwise
                // the earlier value stays.
                if (calculateEtNum > 0 && (storeCount >= calculateEtNum)) {
                    etPronum.setText(String.valueOf(calculateEtNum));
                }
                // The lower nonzero limit wins: SKU limit 2 with group limit 5 gives 2; group
                // limit 0 uses the SKU limit; SKU limit 0 with group limit 5 gives 5.
                if (action == ACTION_GROUP_BUY) {//拼团
                    if (limitQuantity > 0 && limitQuantity < this.skuInfo.getGroupLimitQuantity()) {//小于拼团限购数量
                        setLimitTip(limitQuantity);
                    } else if (this.skuInfo.getGroupLimitQuantity() == 0) {//拼团不限购数量
                        setLimitTip(limitQuantity);
                    } else {
                        setLimitTip(this.skuInfo.getGroupLimitQuantity());
                    }
                    groupPrice = skuTemp.getGroupPrice();
                    StringUtil.setText(tvCurrentprice, skuTemp.getGroupPrice());
                    if (!StringUtil.isEqual(skuTemp.getGroupPrice(), skuTemp.getPrice())) {
                        tvOriginalprice.setVisibility((type == TYPE_EXCHANGE || StringUtil.isEqual(tvCurrentprice.getText().toString(), skuTemp.getPrice()) || packageMode) ?
                                View.GONE : View.VISIBLE);
                        StringUtil.setText(tvOriginalprice, skuTemp.getPrice() + "");
                        //设置显示标签
                        updateSvipLabel(levelName, skuTemp.getSvipLabel());
                    } else {
                        tvOriginalprice.setVisibility(View.GONE);
                    }
                } else { //非拼团状态
                    //根据商品limitQuantity
                    setLimitTip(limitQuantity);
                    params.put(SELECT_PRICE_KEY, skuTemp.getMemberPrice());
                    StringUtil.setText(tvCurrentprice, skuTemp.getMemberPrice());
                    if (!StringUtil.isEqual(skuTemp.getMemberPrice(), skuTemp.getPrice())) {
                        tvOriginalprice.setVisibility((type == TYPE_EXCHANGE || StringUtil.isEqual(tvCurrentprice.getText().toString(), skuTemp.getPrice()) || packageMode) ? View.GONE : View.VISIBLE);
                        StringUtil.setText(tvOriginalprice, skuTemp.getPrice() + "");
                        //设置显示标签
                        updateSvipLabel(levelName, skuTemp.getSvipLabel());
                    } else {
                        tvOriginalprice.setVisibility(View.GONE);
                    }
                    // Package count text compares the package's required count with the chosen
                    // SKU's stock.
                    if (this.packageNum > storeCount) {
                        packageNumInfoTv.setText(String.format("", packageNum, storeCount));
                    } else if (packageNum > 0) {
                        //套餐选中的商品的库存满足套餐规定数量时
                        packageNumInfoTv.setText(String.format("", packageNum));
                    }
                }

                // Re-applies the minimum quantity rules for the new SKU, which can rewrite the
                // quantity again.
                refreshMinBuyTip(NumberUtils.toInt(1, etPronum.getText().toString()));
                break;
            }
        }
        return result;
    }

    /**
     * 获取整理好的SkuIdInfos,不包含Item为空的属性
     *
     * @param ppathIdMaps    Sku属性信息
     * @param skuItenInfoMap Sku对应的Item信息
     */
    private List<ProSkuIdInfoBean> buildSkuIdInfos(ProPpathIdMapBean[] ppathIdMaps, ProSkuItemInfoBean[] skuItenInfoMap) {
        // Joins path entries with item infos by equal SkuId, taking the first match for each path
        // entry. Path entries without an item are dropped, and a null or empty path array gives an
        // empty list.
        List<ProSkuIdInfoBean> result = new ArrayList<>();
        if (ppathIdMaps == null || ppathIdMaps.length <= 0) {
            return result;
        }

        for (int i = 0; i < ppathIdMaps.length; i++) {
            for (int itemIdx = 0; itemIdx < skuItenInfoMap.length; itemIdx++) {
                if (!StringUtil.isEqual(ppathIdMaps[i].getSkuId(), skuItenInfoMap[itemIdx].getSkuId())) {
                    continue;
                } else {
                    ProSkuIdInfoBean tmp = new ProSkuIdInfoBean();
                    tmp.setSkuId(ppathIdMaps[i].getSkuId());
                    tmp.setProSkuItemInfo(skuItenInfoMap[itemIdx]);
                    tmp.setProPpathIdMap(ppathIdMaps[i]);
                    result.add(tmp);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Stores the limit, then computes what remains: limit 5 with 2 bought gives "limit 5, can
     * still buy 3". A negative remainder is shown as 0; a limit of 0 hides the tip and leaves
     * remainingLimit unchanged.
     */
    private void setLimitTip(int limitQuantity) {
        this.limitQuantity = limitQuantity;
        if (limitQuantity > 0) {
            sv_sku.scrollTo(0, ll_sku.getHeight());
            tvLimitTip.setVisibility(View.VISIBLE);

            switch (action) {
                case ACTION_BUY_NOW:
                case ACTION_OTHER:
                case ACTION_GROUP_BUY:
                    remainingLimit = limitQuantity - buyItemNum;
                    break;
                case ACTION_ADD_CART:
                    remainingLimit = limitQuantity - shoppingCartNum;
                    break;
            }
            // When nothing has been counted yet the remainder equals the limit, and the shorter
            // format is used.
            if (remainingLimit < limitQuantity) {
                StringUtil.setText(tvLimitTip, String.format(action == ACTION_ADD_CART ? "(商品限购%s件,还可添加%s件)" : "(商品限购%s件,还可购买%s件)",
                        limitQuantity, remainingLimit > 0 ? remainingLimit : 0));
            } else {
                StringUtil.setText(tvLimitTip, String.format("", limitQuantity));
            }
        } else {
            tvLimitTip.setVisibility(View.GONE);
        }
        // limitNum mirrors the stored limit; the watcher treats a value above zero as "limited".
        this.limitNum = limitQuantity;
    }

    /**
     * TYPE_NO_NUMBER hides the activity label. Group buy shows it and hides the member badge.
     * Otherwise a level name shows either the member badge, when that feature is on and a label
     * exists, or the level name as the activity label, and recolors the price text to match.
     */
    private void updateSvipLabel(String levelName, String svipLabel) {
        if (type == TYPE_NO_NUMBER) {
            tvActivityLabel.setVisibility(View.GONE);
        } else if (action == ACTION_GROUP_BUY) {
            tvActivityLabel.setVisibility(View.VISIBLE);
            tvActivityLabel.setText("");
            llSvipLabel.setVisibility(View.GONE);
            tvCurrentprice.setTextColor(context.getResources().getColor(R.color.main_color));
            tvPriceLabel.setTextColor(context.getResources().getColor(R.color.main_color));
        }
        //svipLabel
        else if (!StringUtil.isEmpty(levelName) && action != ACTION_GROUP_BUY) {
            tvCurrentprice.setTextColor((AppConfig2.isSvipEnabled() && !StringUtil.isEmpty(svipLabel))
                    ? context.getResources().getColor(R.color.dark_text_color) : context.getResources().getColor(R.color.main_color));
            StringUtil.setText(tvActivityLabel, levelName);
            tvActivityLabel.setVisibility((AppConfig2.isSvipEnabled() && !StringUtil.isEmpty(svipLabel)) ? View.GONE : View.VISIBLE);
            llSvipLabel.setVisibility((AppConfig2.isSvipEnabled() && !StringUtil.isEmpty(svipLabel)) ? View.VISIBLE : View.GONE);
            StringUtil.setText(tvSvipLabel, svipLabel);
            ImageLoader.getInstance().displayImage(AppConfig.getInstance().getVipIconUrl(), R.drawable.ic_vip, ivSvipLabel);
            tvPriceLabel.setTextColor((AppConfig2.isSvipEnabled() && !StringUtil.isEmpty(svipLabel))
                    ? context.getResources().getColor(R.color.dark_text_color) : context.getResources().getColor(R.color.main_color));
        } else {
            tvActivityLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Re-enables both buttons; the add-to-cart button gets the main color only when the action is
     * ACTION_ADD_CART.
     */
    private void enableButtons() {
        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        btnBugnow.setEnabled(true);
        if (action == ACTION_ADD_CART) {
            btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            btnAddcart.setBackgroundColor(Color.parseColor(""));
        }
        btnAddcart.setEnabled(true);
    }

    /**
     * The struck-through text is always the product-level skuInfo price, not the first argument;
     * card items never show it.
     */
    private void updateOriginalPrice(String originalPrice, String displayPrice) {
        if (!StringUtil.isEqual(displayPrice, originalPrice) && type != TYPE_CARD) {
            tvOriginalprice.setVisibility((type == TYPE_EXCHANGE || StringUtil.isEqual(tvCurrentprice.getText().toString(), skuInfo.getPrice()) || packageMode) ? View.GONE : View.VISIBLE);
            StringUtil.setText(tvOriginalprice, skuInfo.getPrice() + "");
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvOriginalprice.setVisibility(View.GONE);
        }
    }

    /**
     * Greys out and disables both buttons; visibility and click handling are left as they are.
     */
    private void disableButtons() {
        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnBugnow.setEnabled(false);
        btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnAddcart.setEnabled(false);
    }

    @Override
    public void onValueChecked(int position, String skuId, int viewIndex) {
        onSkuSelected(position);
        refreshSkuStock(skuId);
    }

    @Override
    public void onSelectionChanged(int index) {

    }

    /**
     * With a limit, a quantity within it but over stock is clamped to stock and false is returned;
     * a quantity over the limit is clamped to the limit. Limit 5, stock 3, quantity 4 gives 3;
     * limit 2, quantity 4 gives 2. Without a limit, an over-stock value is clamped only when stock
     * is positive, and true is still returned.
     */
    private boolean validateQuantity(int quantity) {
        int repertoryCount = storeCount;
        if (quantity > minBuyNum) {
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        } else {
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
        }

        if (limitQuantity != 0) {
            if (limitQuantity >= quantity) {
                if (quantity > repertoryCount) {
                    etPronum.setText(String.valueOf(repertoryCount));
                    etPronum.setSelection(etPronum.getText().length());
                    ToastUtil.show(context, "");
                    return false;
                }
            } else if (limitQuantity < quantity) {
                etPronum.setText(String.valueOf(limitQuantity));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtil.show(context, "" + limitQuantity + "");
                return false;
            }
        } else {
            if (quantity > repertoryCount) {
                if (repertoryCount > 0) {
                    etPronum.setText(String.valueOf(repertoryCount));
                    etPronum.setSelection(etPronum.getText().length());
                    ToastUtil.show(context, "数量超出范围~");
                }
            }
        }
        return true;
    }

    /**
     * 检测选取的信息是否完整
     *
     * @return 如果不完整, 那么弹出提示
     */
    public boolean checkSelectionValid() {
        /*套餐：*/
        if (packageNum > 0) {
            // A package needing more items than the chosen SKU's stock cannot be confirmed.
            if (packageNum > storeCount) {
                ToastUtil.show(context, String.format("该套餐所需%s件，当前库存不足", packageNum + ""));
                return false;
            }
        }

        // In group buy, a selector that reports its selection as locked closes the dialog and
        // stops the confirmation.
        if (action == ACTION_GROUP_BUY) {//拼团
            boolean isGrouping = false;
            if (skuViews != null && skuViews.size() > 0) {
                for (int k = 0; k < skuViews.size(); k++) {
                    isGrouping = skuViews.get(k).isSelectionLocked();
                }
            }
            if (isGrouping) {
                dismiss();
                return false;
            }
        }

        // Rebuilds the names from scratch. The first category with no choice shows its name in a
        // toast and makes the check fail.
        boolean buySKu = true;
        selectedSkuNames.setLength(0);
        //检测商品选择项
        if (skuViews != null && skuViews.size() > 0) {
            for (int i = 0; i < skuViews.size(); i++) {
                if (!StringUtil.isEmpty(skuViews.get(i).getSelectSkuNameGroup())) {
                    selectedSkuNames.append(skuViews.get(i).getSelectSkuNameGroup() + ";");
                } else {
                    ToastUtil.show(context, "" + skuViews.get(i).getSkuCategoryName());
                    buySKu = false;
                    break;
                }
            }
            // The joined names replace the id group that updateSelectedSkus stored under
            // SELECT_SKU_KEY.
            if (buySKu && selectedSkuNames.length() > 0) {
                selectedSkuNames.deleteCharAt(selectedSkuNames.length() - 1);
                params.put(SELECT_SKU_KEY, selectedSkuNames.toString());
            }
        }

        //检测加工选项
        if (!CollectionUtils.isEmpty(processingList)) {
            // When processing options exist a processing id is required; updateDisplayMode sets
            // the key, so the lookup returns a value.
            if (StringUtil.isEmpty(params.get("ProcessingId").toString())) {
                ToastUtil.show(context, "");
                buySKu = false;
            }
        }
        return buySKu;
    }

    /**
     * 用户选中的商品的规格名称，如:红色,大
     */
    private String buildSkuNameSummary() {
        // Keeps the text after the first colon of each chosen name group and joins them with
        // commas: "Color:Red" and "Size:L" give "Red,L".
        StringBuilder selectSkus = new StringBuilder();
        if (skuViews != null && skuViews.size() > 0) {
            for (int i = 0; i < skuViews.size(); i++) {
                if (!StringUtil.isEmpty(skuViews.get(i).getSelectSkuNameGroup())) {
                    selectSkus.append(skuViews.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
                }
            }
            if (selectSkus.length() > 0) {
                selectSkus.deleteCharAt(selectSkus.length() - 1);
            }
        }
        return selectSkus.toString();
    }

    /**
     * 更新海关限额
     */
    private void updateCrossBorderLimit() {
        // Applies only to cross-border items with a positive cap and a complete selection. The
        // unit price is read from the current-price label: cap 100, price 30 and quantity 4 gives
        // 120, which disables buying and shows the warning, while 3 gives 90 and passes. A
        // quantity of 1 always passes.
        double maxSales = NumberUtils.toDouble(skuInfo.getMaxCrossBorderProductAmount());
        if (skuInfo.getIsCrossBorderProduct() == 1 && maxSales > 0d && skuReady) {
            selectedNum = Integer.parseInt(String.valueOf(etPronum.getText()));
            double unitPrice = NumberUtils.toDouble(tvCurrentprice.getText().toString());

            if (selectedNum > 1) {
                if (selectedNum * unitPrice > maxSales) {
                    disableButtons();
                    tvOverLimitAccount.setVisibility(View.VISIBLE);
                } else {
                    enableButtons();
                    tvOverLimitAccount.setVisibility(View.GONE);
                }
            } else {
                enableButtons();
                tvOverLimitAccount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A zero minimum clears the tip; otherwise applyQuantityLimit reruns with the current stock,
     * which resets the quantity text.
     */
    private void refreshMinBuyTip(int newNum) {
        int minBuyNum = this.minBuyNum;
        if (minBuyNum == 0) {
            miniBuyItemTipTv.setText("");
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        } else {
            this.applyQuantityLimit(minBuyNum, storeCount);
        }
    }

    private String formatStockText(String num) {
        return String.format("", num);
    }

    @Override
    @OnClick({R.id.btn_addcart, R.id.btn_bugnow, R.id.iv_proimage, R.id.iv_closeproskudialog,
            R.id.iv_addpronum, R.id.iv_subtractpronum, R.id.rl_sku_address})
    public void onClick(View view) {

        switch (view.getId()) {
            // Opens the image preview with the product, the current picture and the chosen value
            // names.
            case R.id.iv_proimage:
                /*商品图片*/
                Intent intent = new Intent(context, ProSkuImagePreviewActivity.class);
                intent.putExtra("proDetailModel", skuInfo);
                intent.putExtra("imageUrl", picUrl);
                intent.putExtra("skuGroup", buildSkuNameSummary());
                context.startActivity(intent);
                break;
            case R.id.iv_closeproskudialog:
                dismiss();
                break;
            case R.id.btn_addcart:
                // The quantity is stored before the checks so getOrderParams and buildOrderParams
                // can read it even when confirmation is refused.
                params.put("ItemCount", etPronum.getText().toString().trim());

                // 防止重复点击
                if (!clickGuard.isFastClick() && confirmListener != null && checkSelectionValid()) {
                    Map<String, Object> orderParams = getOrderParams();
                    addScanParams(orderParams);
                    confirmListener.addToCart(orderParams, btnAddcart);
                    dismiss();
                    etPronum.setText("1");
                }
                break;
            case R.id.btn_bugnow:
                params.put("ItemCount", etPronum.getText().toString().trim());
                // 防止重复点击
                if (!clickGuard.isFastClick() && confirmListener != null && checkSelectionValid()) {
                    // Same checks as add-to-cart, but no scan parameters are added.
                    confirmListener.buyNow(getOrderParams(), btnBugnow);
                    dismiss();
                    etPronum.setText("1");
                }
                break;
            // For add-to-cart with limit 5, the remainder is 5 minus the cart quantity. With 2 in
            // the cart, 3 is the stop point; with 5 in the cart it is 0 and increments are
            // refused. Other actions stop at remainingLimit or at the limit itself. Stock is the
            // last cap, then the new value is validated.
            case R.id.iv_addpronum:
                if (TextUtils.equals("0", storeCountText)) {//商品没有库存
                    return;
                } else if (!StringUtil.isEmpty(String.valueOf(etPronum.getText()))) {
                    selectedNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                    if (limitQuantity != 0) {
                        if (action == ACTION_ADD_CART) {
                            int surplusLimitNum = limitQuantity - shoppingCartNum;
                            if (surplusLimitNum <= 0 || (surplusLimitNum < limitQuantity && surplusLimitNum == selectedNum)) {
                                ToastUtil.show(context, "" + limitQuantity + "件,当前购物车已加入" + shoppingCartNum + "");
                                return;
                            } else {
                                if (surplusLimitNum == selectedNum) {
                                    ToastUtil.show(context, "" + limitQuantity + "");
                                    return;
                                }
                            }
                        } else {
                            if (remainingLimit < limitQuantity && remainingLimit == selectedNum) {
                                ToastUtil.show(context, "" + limitQuantity + "" + remainingLimit + "");
                                return;
                            } else {
                                if (limitQuantity == selectedNum) {
                                    ToastUtil.show(context, "" + limitQuantity + "");
                                    return;
                                }
                            }
                        }
                    }
                    if (storeCount == selectedNum) {
                        ToastUtil.show(context, "");
                        return;
                    }
                    ++selectedNum;
                    if (validateQuantity(selectedNum)) {
                        StringUtil.setText(etPronum, "" + selectedNum);
                        etPronum.setSelection(etPronum.getText().length());
                    }
                    break;
                }
                // An empty field is reset to 1 instead of being incremented.
                StringUtil.setText(etPronum, "1");
                etPronum.setSelection(etPronum.getText().length());
                break;

            // With a minimum, the floor is the minimum minus the cart quantity (cart or other) or
            // minus the purchased quantity (buy). Min 3 with 1 in the cart gives a floor of 2, so
            // quantities 2 and below show a toast. Without a minimum the value never drops below
            // 1.
            case R.id.iv_subtractpronum:
                if (TextUtils.equals("0", storeCountText)) {
                    return;
                } else if (!StringUtil.isEmpty(String.valueOf(etPronum.getText()))) {
                    selectedNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                    if (minBuyNum > 0) {
                        int buyNumTemp;
                        if (getAction() == ACTION_ADD_CART || getAction() == ACTION_OTHER) {//购物车
                            buyNumTemp = minBuyNum - shoppingCartNum;
                        } else {
                            buyNumTemp = minBuyNum - buyItemNum;
                        }
                        if (selectedNum < buyNumTemp) {
                            ToastUtil.show(context, "" + minBuyNum + "件起售,库存不足");
                            return;
                        } else if (selectedNum == buyNumTemp) {
                            ToastUtil.show(context, "" + minBuyNum + "");
                            return;
                        }
                    }
                    if (selectedNum == 1 || selectedNum == 0) {
                        ToastUtil.show(context, "不能再减少了哦");
                        break;
                    } else {
                        --selectedNum;
                    }
                    StringUtil.setText(etPronum, "" + selectedNum);
                    etPronum.setSelection(etPronum.getText().length());
                    break;
                }
                StringUtil.setText(etPronum, "1");
                etPronum.setSelection(etPronum.getText().length());
                break;
            // A new region picker is built on each tap and gets the province list as loaded so
            // far, which may still be null.
            case R.id.rl_sku_address:
                addressDialog = new AddressDialog((Activity) context);
                addressDialog.setOnAddressSelectedListener(ProDetailSkuDialog.this);
                addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        addressDialog = null;
                    }
                });
                addressDialog.loadProvinces(provinces);
                addressDialog.show();
                break;
        }
    }

    /**
     * 选择sku地址的回调事件
     */
    @Override
    public void onAddressSelected(Map<String, String> areas) {
        // A null map changes nothing. Otherwise the address line shows province, city and
        // district, stock is reloaded for the new region, and RegionCode is stored in params.
        if (areas != null) {
            tvSkuAddress.setText(areas.get("province") + " " + areas.get("city") + " " + areas.get("region"));
            loadStockByRegion(areas.get("regionCode"));
            params.put("RegionCode", areas.get("regionCode"));
        }
    }

    /**
     * Read by the selector views and the quantity rules to choose between cart-based and
     * purchase-based counts.
     */
    public int getAction() {
        return action;
    }

    public void setOnConfirmListener(OnSkuConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * 构建订单参数
     *
     * @param itemType: 商品类型
     * @param storeId:   店铺Id
     */
    public Map<String, String> buildOrderParams(String itemType, String storeId, String regionCode, String liveId, String liveType) {
        // String values for an order request. ItemCount, SkuId and ProcessingId come from params,
        // so ItemCount is only present after a confirm button has been tapped.
        Map<String, String> result = new HashMap<>();
        result.put("ItemId", this.itemId);
        result.put("ItemType", itemType);
        result.put("StockType", this.stockType);
        result.put("StoreId", storeId);
        result.put("CustomerId", app.zalletix.hemao.core.AppConfig.getCustomerId() + "");

        result.put("LiveId", liveId);
        result.put("LiveType", liveType);

        result.put("ItemCount", (String) params.get("ItemCount"));
        result.put("SkuId", (String) params.get("SkuId"));
        result.put("ProcessingId", (String) params.get("ProcessingId"));
        // A region chosen in this dialog wins over the caller's value.
        result.put("RegionCode", !StringUtil.isEmpty(this.regionCode) ? this.regionCode : regionCode);
        result.put("BargainId", skuInfo.getBargainId());

        // 拼团参数
        if (action == ProDetailSkuDialog.ACTION_GROUP_BUY) {
            result.put("IsVerifyExistGroupOrder", "1");
            result.put("GroupActivityId", skuInfo.getGroupActivityId());
        } else {
            result.put("IsVerifyExistGroupOrder", "0");
        }
        return result;
    }

    /*扫描购买动画*/
    private void addScanParams(Map<String, Object> params) {
        // Keeps an image already stored for the chosen SKU and falls back to the current picture.
        // The screen position and size come from the image view at call time.
        if (!params.containsKey(SELECT_IMG_KEY)) {
            params.put(SELECT_IMG_KEY, picUrl);
        }
        int[] location = new int[2];
        ivProimage.getLocationOnScreen(location);
        params.put(SCAN_ANIM_KEY, location);
        params.put(SCAN_SIZE_KEY, new int[]{ivProimage.getLayoutParams().width, ivProimage.getLayoutParams().height});
        params.put(SCAN_GOODS_NAME_KEY, tvProname.getText().toString().trim());
    }

    public Map<String, Object> getOrderParams() {
        // Appends the name group of each selector that has a choice to selectedSkuNames and drops
        // the last separator.
        for (int i = 0; i < skuViews.size(); i++) {
            if (!StringUtil.isEmpty(skuViews.get(i).getSelectSkuIdGroup())) {
                selectedSkuNames.append(skuViews.get(i).getSelectSkuNameGroup() + ";");
            }
        }
        if (selectedSkuNames.length() > 0) {
            selectedSkuNames.deleteCharAt(selectedSkuNames.length() - 1);
        }

        // Without a stored SkuId, the single-value id groups from buildSkuViews are matched so a
        // product whose properties each have one value still resolves to a SKU.
        if (StringUtil.isEmpty((String) params.get("SkuId"))) {
            updateSelectedSkus(selectedSkuIds);
        }
        params.put("ItemCount", etPronum.getText().toString());
        // Returns the shared field itself, so later changes inside this dialog are visible to
        // whoever holds the map.
        return params;
    }

    /**
     * Implemented by the caller; gets the order map and the button that was tapped, and is invoked
     * just before the dialog dismisses itself.
     */
    public interface OnSkuConfirmListener {
        void buyNow(Map<String, Object> params, Button buyNowBtn);

        void addToCart(Map<String, Object> params, Button addCartBtn);
    }
}
