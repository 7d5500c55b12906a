/*
 * Runs a bottom-sheet dialog where the shopper picks one value per SKU property and a quantity,
 * then confirms with buy-now or add-to-cart. The caller calls showProDetail first and then
 * updatePriceMode, which reads that detail, sets the price mode and builds one category view per
 * property. Each selection change in those views comes back through onSelectionChanged to
 * updateSkuSelection. That method sums the stock of the matching SKUs and marks which values stay
 * available. When every property has a value, findMatchingSkus writes the SKU id, price, picture
 * and promotion flag into the shared skuParams map and applies the SKU's purchase limit. Quantity
 * edits are clamped to stock and limit and checked against the customs cap, and a confirm runs
 * validateSelection and collectSkuParams before handing the map to OnSkuConfirmListener.
 */
package app.zalletix.hemao.view.productDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.hemao.utils.AppConfig2;

import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.util.NumberUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.g.BaseDialog;
import com.sylarix.module.network.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:商品sku选择弹窗
 */
public class ProSkuDialog extends BaseDialog implements View.OnClickListener, View.OnLayoutChangeListener, SkuCategoryView.SkuSelectListener {

    /** sku容器  */
    private LinearLayout skuItemContainer;

    /**
     * The text of this field is the quantity itself: collectSkuParams sends it as OP_DEFAULT, and
     * checkQuantity, the plus and minus buttons and the layout listener all read and rewrite it
     * instead of keeping a separate counter.
     */
    private EditText proNumEdit;

    /** 库存数量  */
    private TextView stockNumView;

    /** 商品图片  */
    public String picUrl;

    private ImageView proImageView;

    private TextView proNameView;

    private TextView stockTypeView;

    /**
     * checkCrossBorderLimit parses this view's text as a number, so it is only ever given bare
     * price strings, never the "¥" prefix used on originalPriceView.
     */
    private TextView currentPriceView;

    /**
     * Holds the "¥"-prefixed list price drawn with a strike-through paint flag; it is made visible
     * only when the selling price differs from that list price.
     */
    private TextView originalPriceView;

    /**
     * Both buttons are switched together by enableButtons and disableButtons, while
     * updatePriceMode sets their labels and visibility from product status and price mode.
     */
    private Button addCartButton, buyNowButton;

    /**
     * Filled and its block made visible only when showProDetail receives MODE_EXCHANGE.
     */
    private TextView exchangePointView;
    /** 商品限购文本 */
    private TextView limitTipView;
    /**
     * Written by updateActivityLabel and by the price-update paths; it shows either the fixed
     * group-buy label or the product or SKU level name.
     */
    private TextView activityLabelView;
    /** 海关超出总金额提示 */
    private TextView overLimitView;

    /** sku成员视图对象 */
    private List<SkuCategoryView> skuItemViews;
    /** 兑换商品  */
    public static final int MODE_EXCHANGE = 1;
    /**
     * Stays null until setSkuListener is called; while it is null, clicks on either confirm button
     * do nothing.
     */
    private OnSkuConfirmListener skuListener;

    /** sku参数 */
    private Map<String, String> skuParams;

    /** 库存数量 */
    private int stockCount;
    /** 当前商品信息 */
    private ProDetailBean proDetail;
    /** sku映射关系  */
    private ProPpathIdMapBean[] ppathIdMaps;
    /** sku信息集合  */
    private ProSkuItemInfoBean[] skuItemInfos;

    /**
     * Built by buildSkuIdInfos on each showProDetail call; findMatchingSkus scans it on every
     * selection change, so it must exist before any category view reports a change.
     */
    private List<ProSkuIdInfoBean> skuIdInfos;
    /** 商品数量 */
    private int quantity;

    /**
     * Cleared and refilled by validateSelection with the chosen name groups joined by ";", and
     * that text becomes the SELECT_SKU_NAME_GROUP entry.
     */
    private StringBuffer skuNameBuffer = new StringBuffer();;
    /** 当前操作类型 */
    private int operationType;

    /** 正常售价 */
    public static final int MODE_DEFAULT = 0;
    /** 确认订单 */
    public static final int MODE_CONFIRM = 2;
    /** 团购活动价 */
    public static final int MODE_GROUP_BUY = 3;
    /** 预售价 */
    public static final int MODE_PRE_SALE = 4;

    /** 正常状态 */
    public static final int STATUS_NORMAL = 0;
    /** 下架或删除  */
    public static final int STATUS_OFF_SHELF = 1;
    /** 售完或库存不足  */
    public static final int STATUS_SOLD_OUT = 2;
    /** 预售结束 */
    public static final int STATUS_PRE_SALE_END = 3;

    /** 是否先中了所有sku */
    private boolean selectionComplete = false;

    /** 是否限购 */
    private int limitQuantity = 0;

    /**
     * SKU选择结果集合
     */
    private List<String> selectedSkuGroups = new ArrayList<>();
    /**
     * 商品数量
     */
    public static final String OP_DEFAULT = "PRONNUM";

    /**
     * 选择skuid的字符串
     */
    public static final String SELECT_SKU_ID_GROUP = "SELECTSKUIDGROUP";
    /**
     * 选择sku名称的字符串
     */
    public static final String SELECT_SKU_NAME_GROUP = "SELECTSKUNAMEGROUP";
    /**
     * 选择skuid的实际值
     */
    public static final String SELECT_SKU_ID = "SELECTSKUID";
    /**
     * sku价格
     */
    public static final String SELECT_SKU_PRICE = "SELECTSKUPRICE";

    /**
     * 是否促销商品
     */
    public static final String SELECT_SKU_ID_GRIS_PROMOTION= "SELECTSKUIDGRISPROMOTION";

    /** 操作方式 */
    private int priceType;

    /** 防止快速点击 */
    private ClickFilter clickFilter = new ClickFilter();
    /**
     * The Activity passed to the constructor, used for colors, toasts, the cart label and starting
     * the image preview.
     */
    private Context context5;

    /**
     * Uses the SKU layout and the common dialog style, pins the window to the bottom of the screen
     * and keeps the Activity before init runs, so the row list and parameter map exist before
     * showProDetail or any selection callback.
     */
    public ProSkuDialog(Activity context) {
        super(context, R.layout.dialog_pro_sku_old, R.style.dialog_common);
        getWindow().setGravity(Gravity.BOTTOM);
        this.context5 = context;
        init();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        getWindow().setWindowAnimations(R.style.dialog_exit);     //设置窗口动画
    }

    @Override
    public void init() {
        super.init();
        // The row list and parameter map are created here rather than at declaration, and the
        // later methods use both without null checks.
        skuItemViews = new ArrayList<>();
        skuParams = new HashMap<>();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void initView() {
        skuItemContainer = (LinearLayout) findViewById(R.id.ll_proskuitemlist);
        proNumEdit = (EditText) findViewById(R.id.etPronum);
        // Moves the cursor after any preset text and drops focus, so the quantity field is not
        // focused when the dialog opens.
        proNumEdit.setSelection(proNumEdit.getText().length());
        proNumEdit.clearFocus();
        stockNumView = (TextView) findViewById(R.id.tv_prostocknum);

        proImageView = (ImageView) findViewById(R.id.iv_proimage);
        proNameView = (TextView) findViewById(R.id.tv_proname);
        stockTypeView = (TextView) findViewById(R.id.tv_stock_type_name);

        currentPriceView = (TextView) findViewById(R.id.tv_currentprice);
        originalPriceView = (TextView) findViewById(R.id.tv_originalprice);

        addCartButton = (Button) findViewById(R.id.btn_addcart);
        buyNowButton = (Button) findViewById(R.id.btn_bugnow);
        exchangePointView = (TextView) findViewById(R.id.tv_exchagePointNum);

        limitTipView = (TextView) findViewById(R.id.tvLimitTip);
        activityLabelView = (TextView) findViewById(R.id.tvActivityLabel);
        overLimitView = (TextView) findViewById(R.id.tvOverLimitAccount);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_closeproskudialog).setOnClickListener(this);
        findViewById(R.id.iv_subtractpronum).setOnClickListener(this);
        findViewById(R.id.iv_addpronum).setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        proNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads the field rather than using s. The setText calls below fire this
                // watcher again, so a stripped or clamped value is checked on a nested pass.
                // Example: typing "05" sets "5", whose nested pass enables the buttons and checks
                // 5, and the outer pass then parses "05" as 5 as well.
                String editText = String.valueOf(proNumEdit.getText());
                if (!StringUtil.isEmpty(editText)) {
                    // Strips a single leading zero per pass; "007" becomes "07", which fires the
                    // watcher again and becomes "7".
                    if (editText.length() > 1 && editText.startsWith("0")){
                        proNumEdit.setText(editText.substring(1));
                    }
                    // Exactly "0" disables both buttons; any other non-empty text enables them
                    // while the product is on sale, then may be clamped to stock or limit and
                    // then checked against the customs total.
                    if( !StringUtil.isEqual(editText,"0")) {
                        enableButtons();
                        // parseInt works on the raw text, so the field must hold digits here;
                        // checkQuantity may rewrite the field before checkCrossBorderLimit reads
                        // it again.
                        checkQuantity(Integer.parseInt(editText));
                        checkCrossBorderLimit();
                    }else {
                        disableButtons();
                    }

                } else {
                    disableButtons();
                }
            }
        });

        // Any layout change of the root view runs onLayoutChange, which refills an empty or zero
        // quantity.
        findViewById(R.id.llytRoot).addOnLayoutChangeListener(this);
        proImageView.setOnClickListener(this);
    }

    /**
     * 显示商品信息
     */
    public void showProDetail(ProDetailBean proDetail, int operationType) {
        // A null detail is ignored and leaves all earlier state in place. This must run before
        // updatePriceMode, which reads proDetail without a null check.
        if (proDetail != null) {
            this.operationType = operationType;
            this.proDetail = proDetail;

            ppathIdMaps = proDetail.getPpathIdMap();
            skuItemInfos = proDetail.getItemInfoList();
            // buildSkuIdInfos reads ppathIdMaps and skuItemInfos, so both are assigned before it.
            skuIdInfos = buildSkuIdInfos();
            picUrl = proDetail.getPicUrl();
            ImageLoaderManager.getInstance().displayImage(picUrl, proImageView);
            StringUtil.setText(stockTypeView, proDetail.getStockTypeName());
            StringUtil.setText(proNameView, proDetail.getTitle());
            // The customs notice text is prepared here but stays hidden until
            // checkCrossBorderLimit finds the total above the cap.
            StringUtil.setText(overLimitView, String.format("海关规定多件的总计不能超¥%s，请分多次购买。",proDetail.getMaxCrossBorderProductAmount()));
            switch (operationType) {
                case MODE_DEFAULT:
                    // The struck-through list price shows when either the member price or the
                    // group price differs from it, because updatePriceMode has not yet chosen
                    // which of them applies.
                    if ((!StringUtil.isEqual(proDetail.getMemberPrice(),proDetail.getPrice())) || ((!StringUtil.isEqual(proDetail.getGroupPrice(),proDetail.getPrice())))){
                        originalPriceView.setVisibility(View.VISIBLE);
                        StringUtil.setText(originalPriceView, "¥" + proDetail.getPrice());
                        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        if (proDetail.getIsPromotion() == 1){
                            StringUtil.setText(activityLabelView, proDetail.getLevelName());
                            activityLabelView.setVisibility(View.VISIBLE);
                        }
                    }

                    // Stock starts as the product-level total; once SKU values are chosen,
                    // updateSkuSelection replaces it with the sum over the matching SKUs.
                    String proStockNum = String.valueOf(proDetail.getStoreCount());
                    StringUtil.setText(stockNumView, proStockNum);
                    stockCount = Integer.parseInt(proStockNum);
                    // A zero stock writes "0", which the text watcher answers by disabling both
                    // buttons.
                    if (stockCount == 0){
                        StringUtil.setText(proNumEdit, "0");
                    }
                    findViewById(R.id.llyt_ProPrice).setVisibility(View.VISIBLE);
                    findViewById(R.id.llyt_ProSkuPronum).setVisibility(View.VISIBLE);
                    if (proDetail.getIsPromotion() == 1){
                        updateActivityLabel(proDetail.getLevelName());
                    }
                    break;
                case MODE_EXCHANGE:
                    // Exchange mode shows the points cost, does not make the price and quantity
                    // blocks visible, and relabels the buy button as a confirm action.
                    findViewById(R.id.llyt_proExchangePoint).setVisibility(View.VISIBLE);
                    StringUtil.setText(exchangePointView, String.valueOf(proDetail.getExchangePoint()));
                    buyNowButton.setText("确定");
                    break;
            }
        }
    }

    /**
     * 更新售价
     */
    public void updatePriceMode(int priceType){
        // Group buy takes the group price and the group limit; every other mode takes the member
        // price and the normal limit. The SKU rows are rebuilt afterwards so each row receives
        // this price type through getPriceType.
        this.priceType = priceType;
        if (this.priceType == MODE_GROUP_BUY){
            StringUtil.setText(currentPriceView, proDetail.getGroupPrice());
            updatePrice(proDetail.getPrice(), proDetail.getGroupPrice());
            showLimitQuantity(proDetail.getGroupLimitQuantity());
        }else {
            StringUtil.setText(currentPriceView, proDetail.getMemberPrice());
            updatePrice(proDetail.getPrice(), proDetail.getMemberPrice());
            showLimitQuantity(proDetail.getLimitQuantity());
        }
        // buildSkuProps may complete a selection by itself and overwrite price and limit from the
        // chosen SKU, so it runs after the product-level values are set.
        buildSkuProps();
        updateActivityLabel(proDetail.getLevelName());
        proNumEdit.clearFocus();

        // For a product on sale the buttons depend on price mode; any other listed status shows
        // one disabled buy button whose label gives the reason, and hides add-to-cart.
        switch (proDetail.getProStatus()){
            case STATUS_NORMAL:
                switch (priceType){
                    case MODE_DEFAULT:
                    case MODE_PRE_SALE:
                        buyNowButton.setVisibility(View.VISIBLE);
                        // A presale flag of 0 means a regular sale with both buy and cart buttons;
                        // otherwise the buy button becomes a confirm button and add-to-cart
                        // visibility is left as it was.
                        if (proDetail.getIsPreSale() == 0) {
                            buyNowButton.setText("立即购买");
                            addCartButton.setText("加入" + AppConfig2.getCartName(context5));
                            buyNowButton.setBackgroundColor(context5.getResources().getColor(R.color.main_color));
                            addCartButton.setVisibility(View.VISIBLE);
                        } else {
                            buyNowButton.setText("确定");
                            buyNowButton.setBackgroundColor(context5.getResources().getColor(R.color.main_color));
                        }

                        break;
                    // In exchange mode the cart button carries the confirm action and the buy
                    // button is hidden.
                    case MODE_EXCHANGE:
                        addCartButton.setText("确定");
                        addCartButton.setBackgroundColor(context5.getResources().getColor(R.color.main_color));
                        buyNowButton.setVisibility(View.GONE);
                        addCartButton.setVisibility(View.VISIBLE);
                        break;
                    case MODE_CONFIRM:
                    case MODE_GROUP_BUY:
                        buyNowButton.setText("确定");
                        buyNowButton.setVisibility(View.VISIBLE);
                        addCartButton.setVisibility(View.GONE);
                        buyNowButton.setBackgroundColor(context5.getResources().getColor(R.color.main_color));
                        break;
                }
                break;
            case STATUS_OFF_SHELF:
                buyNowButton.setVisibility(View.VISIBLE);
                disableButtons();
                addCartButton.setVisibility(View.GONE);
                buyNowButton.setText("商品已下架");
                break;
            case STATUS_SOLD_OUT:
                buyNowButton.setVisibility(View.VISIBLE);
                disableButtons();
                addCartButton.setVisibility(View.GONE);
                buyNowButton.setText("商品已售罄");
                break;
            case STATUS_PRE_SALE_END:
                buyNowButton.setVisibility(View.VISIBLE);
                disableButtons();
                addCartButton.setVisibility(View.GONE);
                buyNowButton.setText("预售结束");
                break;
        }

    }

    /** 初始化SKU项 */
    private void buildSkuProps() {
        // Old rows are removed first so repeated calls do not stack duplicate category rows.
        skuItemViews.clear();
        skuItemContainer.removeAllViews();
        ProSkuPropsBean[] skuPropsBeens = proDetail.getSkuProps();
        if(skuPropsBeens != null && skuPropsBeens.length > 0) {
            int singleSkuCount = 0;
            for(int i = 0; i < skuPropsBeens.length; i++) {
                ProSkuPropsBean skuPropsBean = skuPropsBeens[i];
                SkuCategoryView skuCategoryView = new SkuCategoryView(context5);
                skuCategoryView.setSkuSelectListener(this);
                skuCategoryView.setOperatottpeType(getPriceType());
                skuCategoryView.setData(skuPropsBean);
                // A property with a single value adds the row's selected id group to
                // selectedSkuGroups. When every property has one value, the selection counts as
                // complete and updateSkuSelection(0) refreshes stock, price and availability
                // without user input.
                if(skuPropsBean.getValues().length == 1) {
                    selectedSkuGroups.add(skuCategoryView.getSelectSkuIdGroup());
                    ++singleSkuCount;
                }
                skuItemViews.add(skuCategoryView);
                skuItemContainer.addView(skuCategoryView);
            }
            if(singleSkuCount == skuPropsBeens.length) {
                selectionComplete = true;
                updateSkuSelection(0);
            }
        }else {// 如果没有sku属性,必须把sku选择id存入
            // Without properties the product itself is the SKU: id "0", an empty name group, and
            // the price and limit of the current price mode.
            selectionComplete = true;
            skuParams.put(SELECT_SKU_NAME_GROUP, "");
            skuParams.put(SELECT_SKU_ID, "0");
            if (priceType == MODE_GROUP_BUY){
                skuParams.put(SELECT_SKU_PRICE, proDetail.getGroupPrice());
            }else {
                skuParams.put(SELECT_SKU_PRICE, proDetail.getMemberPrice());
            }
            skuParams.put(SELECT_SKU_ID_GRIS_PROMOTION, String.valueOf(proDetail.getIsPromotion()));
            showLimitQuantity(priceType == MODE_GROUP_BUY ? proDetail.getGroupLimitQuantity() : proDetail.getLimitQuantity());
        }
        // 设置窗口尺寸
       Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Width fills the display and height grows with the number of property rows. Example on a
        // display 1920 pixels high: two or more rows give 1440, one row gives 1280, and no rows or
        // a null array give 960.
        WindowManager.LayoutParams params =    getWindow().getAttributes();
        params.width = display.getWidth();

        if (skuPropsBeens != null){

            if(skuPropsBeens.length > 1) {
                params.height = display.getHeight() * 3 / 4;
            }else if(skuPropsBeens.length == 1) {
                params.height = display.getHeight() * 2 / 3;
            }else if (skuPropsBeens.length == 0){
                params.height = display.getHeight() / 2;
            }

        }else {
            params.height = display.getHeight() / 2;
        }
        getWindow().setAttributes(params);
    }


    /**
     * 显示限购文本,如果限购值大于0
     */
    private void showLimitQuantity(int limitCount){
        // The tip shows only for a positive limit, but limitQuantity takes the value as given, and
        // checkQuantity treats any nonzero value as a limit.
        if (limitCount > 0){
            limitTipView.setVisibility(View.VISIBLE);
            StringUtil.setText(limitTipView, String.format("(商品限购%s件)",limitCount));
        }else {
            limitTipView.setVisibility(View.GONE);
        }
        limitQuantity = limitCount;
    }

    public void clearSkuViews(){
        // Removes the rows and their list entries but leaves skuParams and selectedSkuGroups as
        // they are.
        skuItemContainer.removeAllViews();
        skuItemViews.clear();
    }

    /** 收集参数 */
    private Map<String, String> collectSkuParams() {
        for(int i = 0; i < skuItemViews.size(); i++) {
            if(!StringUtil.isEmpty(skuItemViews.get(i).getSelectSkuIdGroup()))
                skuNameBuffer.append(skuItemViews.get(i).getSelectSkuNameGroup() + ";");
        }
        if(skuNameBuffer.length() > 0) {
            skuNameBuffer.deleteCharAt(skuNameBuffer.length() - 1);
        }

        // When no SKU id has been stored, the pre-selected single-value groups are matched again,
        // which stores the id and price if they cover every property.
        if (StringUtil.isEmpty(skuParams.get(SELECT_SKU_ID))){
            findMatchingSkus(selectedSkuGroups);
        }

        // The quantity is stored as the raw field text under OP_DEFAULT, and the same map object
        // that holds the selection state is returned to the listener.
        skuParams.put(OP_DEFAULT, proNumEdit.getText().toString());
        return skuParams;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_closeproskudialog:
                dismiss();
                break;
            case R.id.btn_addcart:
                // A confirm needs a passing ClickFilter, a listener and a complete selection;
                // validateSelection must run before collectSkuParams because it fills
                // SELECT_SKU_NAME_GROUP. After the callback the dialog closes and the quantity
                // resets to 1.
                if (!clickFilter.isFastClick() && skuListener != null  && validateSelection()) {
                    skuListener.onAddToCart(collectSkuParams(), addCartButton);
                    dismiss();
                    proNumEdit.setText("1");
                }
                break;
            case R.id.btn_bugnow:
                if (!clickFilter.isFastClick() && skuListener != null && validateSelection()) {
                    skuListener.onBuyNow(collectSkuParams(), buyNowButton);
                    dismiss();
                    proNumEdit.setText("1");
                }
                break;
            case R.id.iv_subtractpronum:

                // The lower bound is 1: at 1 or 0 only a toast appears, and an empty field becomes
                // 1.
                if(!StringUtil.isEmpty(String.valueOf(proNumEdit.getText()))) {
                    quantity = Integer.parseInt(String.valueOf(proNumEdit.getText()));
                    if(quantity == 1 || quantity == 0){
                        ToastUtil.show(context5, "不能再减少了哦");
                    }else {
                        quantity = quantity - 1;
                        StringUtil.setText(proNumEdit, String.valueOf(quantity));
                        proNumEdit.setSelection(proNumEdit.getText().length());
                    }
                }else{
                    StringUtil.setText(proNumEdit, "1");
                    proNumEdit.setSelection(proNumEdit.getText().length());
                }
                break;
            case R.id.iv_addpronum:
                // The incremented value is written only when checkQuantity accepts it; on
                // rejection checkQuantity has already written the clamped value.
                if(!StringUtil.isEmpty(String.valueOf(proNumEdit.getText()))){
                    quantity = Integer.parseInt(String.valueOf(proNumEdit.getText()));
                    quantity = quantity + 1;
                    if(checkQuantity(quantity)) {
                        StringUtil.setText(proNumEdit, String.valueOf(quantity));
                        proNumEdit.setSelection(proNumEdit.getText().length());
                    }
                }else {
                    StringUtil.setText(proNumEdit, "1");
                    proNumEdit.setSelection(proNumEdit.getText().length());
                }
                break;
            case R.id.iv_proimage:
                // The preview screen receives the product detail, the current picture and the
                // chosen value names joined by commas.
                Intent startIntent = new Intent(context5, ProSkuImagePreviewActivity.class);
                startIntent.putExtra("proDetailModel", proDetail);
                startIntent.putExtra("imageUrl", picUrl);
                startIntent.putExtra("skuGroup", getSkuGroupText());
                context5.startActivity(startIntent);
                break;

        }
    }

    /** 检查库存 */
    private boolean checkQuantity(int quantity) {
        // Stock is read from the displayed stock text rather than stockCount, so it is the last
        // value written by showProDetail or updateSkuSelection. Returns false whenever it rewrote
        // the field, and that rewrite fires the text watcher again with the clamped value.
        int stockNum = NumberUtil.toInt(stockNumView.getText().toString());
        // With a limit, quantity up to the limit is capped by stock and quantity above it is
        // capped to the limit.
        // Example: limit 5, stock 3, quantity 4 gives 3; limit 5, quantity 7 gives 5.
        if (limitQuantity != 0){
            if (limitQuantity >= quantity){
                if (quantity > stockNum) {
                    proNumEdit.setText(String.valueOf(stockNum));
                    proNumEdit.setSelection(proNumEdit.getText().length());
                    ToastUtil.show(context5, "数量超出范围");
                    return false;
                }
            }else if (limitQuantity < quantity){
                proNumEdit.setText(String.valueOf(limitQuantity));
                proNumEdit.setSelection(proNumEdit.getText().length());
                ToastUtil.showMessage(context5, "亲,该商品限购"+limitQuantity+"件哦");
                return false;
            }
        }else {
            // Without a limit only stock caps the quantity; a stock of 0 turns any entry into "0",
            // which disables the buttons.
            if (quantity > stockNum) {
                proNumEdit.setText(String.valueOf(stockNum));
                proNumEdit.setSelection(proNumEdit.getText().length());
                ToastUtil.showMessage(context5, "数量超出范围");
                return false;
            }
        }


        return true;
    }

    /** 根据已选sku刷新库存和各sku的可选状态 */
    private void updateSkuSelection(int selectState) {
        // selectState 1 shows the product-level limit tip again but resets the enforced limit to
        // 0; findMatchingSkus may set a SKU limit again once every property has a value.
        if (selectState == 1){
            if (priceType == MODE_GROUP_BUY){
                showLimitQuantity(proDetail.getGroupLimitQuantity());
            }else {
                showLimitQuantity(proDetail.getLimitQuantity());
            }
            limitQuantity = 0;
        }

        // stockCount is reset because findMatchingSkus adds to it, and the sum over SKUs matching
        // the current selection becomes the displayed stock. Example: with red chosen, red S
        // holding 4 and red M holding 6, the stock shows 10.
        selectionComplete = false;
        stockCount = 0;
        List<String> selectedSkuIds = new ArrayList<>();

        List<Integer> selectedDataSetId = new ArrayList<>();

        for (int i = 0; i < skuItemViews.size(); i++) {
            if (!StringUtil.isEmpty(skuItemViews.get(i).getSelectSkuIdGroup())) {
                selectedSkuIds.add(skuItemViews.get(i).getSelectSkuIdGroup());
                selectedDataSetId.add(i);

            }
        }

        int n = selectedSkuIds.size();
        List<ProSkuIdInfoBean> matchingSkus = findMatchingSkus(selectedSkuIds);
        StringUtil.setText(stockNumView, String.valueOf(stockCount));
        // Writing "1" fires the text watcher, which checks 1 against the new stock and limit and
        // runs the customs check again.
        StringUtil.setText(proNumEdit, "1");
        proNumEdit.setSelection(proNumEdit.getText().length());
        overLimitView.setVisibility(View.GONE);
        enableButtons();

        // With a partial selection, values in the unselected rows are rated against the SKUs
        // matching the whole selection, and the picture goes back to the product image.
        if (n != skuItemViews.size() && selectState != 0) {
            disableUnavailableSkus(selectedDataSetId, matchingSkus);
            updatePicture(proDetail.getPicUrl());

        } else {
            if (selectState == 1 && n == skuItemViews.size() - 1 && n != 1){
                return;
            }
            // Otherwise each row is rated against the selections in all the other rows only, so a
            // chosen value can still be swapped for another in its own row. Example: with red and
            // S chosen, the size row is rated against red SKUs and the color row against S SKUs.
            for (int i = 0; i < skuItemViews.size(); i++){
                selectedDataSetId.clear();
                selectedSkuIds.clear();
                for (int k = 0; k < skuItemViews.size(); k++){
                    if (k != i){
                        if (!StringUtil.isEmpty(skuItemViews.get(k).getSelectSkuIdGroup())){
                            selectedSkuIds.add(skuItemViews.get(k).getSelectSkuIdGroup());
                            selectedDataSetId.add(k);
                        }
                    }
                }
                List<ProSkuIdInfoBean> list = findMatchingSkus(selectedSkuIds);
                disableUnavailableSkus(selectedDataSetId, list);
            }
        }

    }

    private void disableUnavailableSkus(List<Integer> selecttedSkuIds, List<ProSkuIdInfoBean> proSkuIdInfo) {
        // Row indices in the first list are skipped. In every other row a value is available only
        // if some listed SKU holds its propId:valueId pair with a quantity above 0. Unavailable
        // values get state 0 and available ones get their store count, except that in group buy
        // only values whose group-activity flag is "1" are updated.
        for (int i = 0; i < proDetail.getSkuProps().length; i++) {
            if (!selecttedSkuIds.contains(i)) {
                ProSkuPropsBean.Value[] values = proDetail.getSkuProps()[i].getValues();
                for (int k = 0; k < values.length; k++) {
                    Boolean isDisable = true;
                    for (int j = 0; j < proSkuIdInfo.size(); j++) {
                        if (ProPpathIdMapBean.groupHolds(proSkuIdInfo.get(j).getProPpathIdMap().getSkuPropsGroup(), proDetail.getSkuProps()[i].getPropId() + ":" + values[k].getValueId()) && proSkuIdInfo.get(j).getProSkuItemInfo().getQuantity() > 0) {
                            isDisable = false;
                            break;
                        }
                    }
                    if (isDisable) {
                        skuItemViews.get(i).applyItemState(k, 0);
                    } else {
                        if (priceType == MODE_GROUP_BUY){
                            if (values[k].getIsGroupActivity().equals("1")){
                                skuItemViews.get(i).applyItemState(k, values[k].getStoreCount());
                            }
                        }else {
                            skuItemViews.get(i).applyItemState(k, values[k].getStoreCount());
                        }

                    }
                }
            }
        }
    }

    /**
     * match selected sku to find all items
     *
     * @param selectedIds selected sku id groups.
     * @return all sku items containing every selected id; if all skus are selected, the exact sku
     * item's id, price and limit are applied.
     */
    private List<ProSkuIdInfoBean> findMatchingSkus(List<String> selectedIds) {
        // Each matching SKU's quantity is added to stockCount, so callers reset it first. With
        // fewer ids than properties every match is collected; with one id per property the first
        // match is the chosen SKU, and the loop stops after applying it.
        List<ProSkuIdInfoBean> matchingItems = new ArrayList<>();
        for (int i = 0; i < skuIdInfos.size(); i++) {
            boolean matched = true;
            for (int kIndex = 0; kIndex < selectedIds.size(); kIndex++) {
                // A sku matches when its path group holds every chosen id as a whole pair, so
                // "1:1" does not match "1:10"; an empty selection matches every sku.
                if (!ProPpathIdMapBean.groupHolds(skuIdInfos.get(i).getProPpathIdMap().getSkuPropsGroup(), selectedIds.get(kIndex))) {
                    matched = false;
                    break;
                }
            }
            if (matched) {
                stockCount += skuIdInfos.get(i).getProSkuItemInfo().getQuantity();
                LogUtil.log("库存数量",stockCount + " ");
                matchingItems.add(skuIdInfos.get(i));
                // A full selection stores the id, the price for the mode, the path group and the
                // promotion flag in skuParams and shows the SKU picture; collectSkuParams later
                // hands these to the listener.
                if (selectedIds.size() == proDetail.getSkuProps().length) {
                    selectionComplete = true;
                    skuParams.put(SELECT_SKU_ID, skuIdInfos.get(i).getSkuId());
                    if (priceType != MODE_GROUP_BUY){
                        skuParams.put(SELECT_SKU_PRICE, String.valueOf(skuIdInfos.get(i).getProSkuItemInfo().getMemberPrice()));
                    }else {
                        skuParams.put(SELECT_SKU_PRICE, String.valueOf(skuIdInfos.get(i).getProSkuItemInfo().getGroupPrice()));
                    }

                    updatePicture(skuIdInfos.get(i).getProSkuItemInfo().getPicUrl());
                    skuParams.put(SELECT_SKU_ID_GROUP, skuIdInfos.get(i).getProPpathIdMap().getSkuPropsGroup());
                    skuParams.put(SELECT_SKU_ID_GRIS_PROMOTION, String.valueOf(skuIdInfos.get(i).getProSkuItemInfo().getIsPromotion()));

                    // Limit and price display are refreshed only for MODE_DEFAULT operation; other
                    // operation types keep what updatePriceMode showed.
                    if (operationType == MODE_DEFAULT){
                        String levelName = skuIdInfos.get(i).getProSkuItemInfo().getLevelName();
                        int limitNumber = skuIdInfos.get(i).getProSkuItemInfo().getLimitQuantity();
                        if (priceType == MODE_GROUP_BUY){
                            // Group buy uses the smaller positive limit. Example with a group
                            // limit of 5: a SKU limit of 3 gives 3, 8 gives 5 and 0 gives 5; with
                            // a group limit of 0, a SKU limit of 3 gives 3.
                            if (limitNumber > 0){
                                if (limitNumber < proDetail.getGroupLimitQuantity() || proDetail.getGroupLimitQuantity() == 0){
                                    showLimitQuantity(limitNumber);
                                }else {
                                    if (proDetail.getGroupLimitQuantity() != 0 && limitNumber > proDetail.getGroupLimitQuantity()){
                                        showLimitQuantity(proDetail.getGroupLimitQuantity());
                                    }
                                }
                            }else {
                                showLimitQuantity(proDetail.getGroupLimitQuantity());
                            }
                            StringUtil.setText(currentPriceView, skuIdInfos.get(i).getProSkuItemInfo().getGroupPrice());
                            if (!StringUtil.isEqual(skuIdInfos.get(i).getProSkuItemInfo().getGroupPrice(), skuIdInfos.get(i).getProSkuItemInfo().getPrice())){
                                originalPriceView.setVisibility(View.VISIBLE);
                                StringUtil.setText(originalPriceView, "¥" + skuIdInfos.get(i).getProSkuItemInfo().getPrice());
                                updateActivityLabel(levelName);
                            }else {
                                originalPriceView.setVisibility(View.GONE);
                            }
                            // This break leaves the SKU loop, so the normal pricing below is
                            // skipped in group buy.
                            break;
                        }

                        // Normal pricing uses the SKU limit when it is positive and the product
                        // has no limit or a larger one; otherwise it uses the product limit.
                        // Example with a product limit of 5: a SKU limit of 2 gives 2, 6 gives 5
                        // and 0 gives 5; with a product limit of 0, a SKU limit of 2 gives 2.
                        if ((limitNumber > 0 && proDetail.getLimitQuantity() == 0) || (limitNumber > 0 && limitNumber < proDetail.getLimitQuantity())){
                            showLimitQuantity(limitNumber);
                        }else {
                            showLimitQuantity(proDetail.getLimitQuantity());
                        }
                        StringUtil.setText(currentPriceView, skuIdInfos.get(i).getProSkuItemInfo().getMemberPrice());
                        if (!StringUtil.isEqual(skuIdInfos.get(i).getProSkuItemInfo().getMemberPrice(), skuIdInfos.get(i).getProSkuItemInfo().getPrice())){
                            originalPriceView.setVisibility(View.VISIBLE);
                            StringUtil.setText(originalPriceView, "¥" + skuIdInfos.get(i).getProSkuItemInfo().getPrice());
                            updateActivityLabel(levelName);
                        }else {
                            originalPriceView.setVisibility(View.GONE);
                        }

                    }
                    break;
                }
            }
        }
        return matchingItems;
    }

    /** 按skuId将sku映射关系与sku信息配对 */
    private List<ProSkuIdInfoBean> buildSkuIdInfos() {
        // Each path mapping is paired with the first item info of the same skuId; mappings without
        // one are dropped, so the list keeps mapping order and may be shorter. Null or empty
        // mappings give an empty list, and then no selection ever matches.
        List<ProSkuIdInfoBean> skuIdInfos = new ArrayList<>();
        if(ppathIdMaps != null && ppathIdMaps.length > 0) {
            for(int i = 0; i < ppathIdMaps.length; i++) {
                for(int k = 0; k < skuItemInfos.length; k++) {
                    if(StringUtil.isEqual(ppathIdMaps[i].getSkuId(), skuItemInfos[k].getSkuId())) {
                        ProSkuIdInfoBean skuItem = new ProSkuIdInfoBean();
                        skuItem.setSkuId(ppathIdMaps[i].getSkuId());
                        skuItem.setProSkuItemInfo(skuItemInfos[k]);
                        skuItem.setProPpathIdMap(ppathIdMaps[i]);
                        skuIdInfos.add(skuItem);
                        break;
                    }
                }
            }
        }
        return skuIdInfos;
    }

    /** 禁用按钮 */
    private void disableButtons(){
        buyNowButton.setBackgroundColor(context5.getResources().getColor(R.color.light_text_color));
        buyNowButton.setEnabled(false);
        addCartButton.setBackgroundColor(context5.getResources().getColor(R.color.light_text_color));
        addCartButton.setEnabled(false);
    }
    /** 启用按钮 */
    private void enableButtons(){
        // Products that are not on sale keep their buttons disabled.
        if (proDetail != null && proDetail.getProStatus() != STATUS_NORMAL){
            return;
        }
        // Add-to-cart takes the main color in exchange mode, where it carries the confirm action,
        // and a fixed separate color otherwise.
        buyNowButton.setBackgroundColor(context5.getResources().getColor(R.color.main_color));
        buyNowButton.setEnabled(true);
        if (priceType == MODE_EXCHANGE){
            addCartButton.setBackgroundColor(context5.getResources().getColor(R.color.main_color));
        }else {
            addCartButton.setBackgroundColor(Color.parseColor("#ffa72d"));
        }
        addCartButton.setEnabled(true);
    }

    /** 海关限制直邮商品总金额 */
    private void checkCrossBorderLimit(){
        // Runs only for cross-border products with a positive cap and a complete selection. A
        // single item always passes; above one, quantity times the displayed price must not exceed
        // the cap. Example: a cap of 500 and a price of 120 give 480 for 4, allowed, and 600 for
        // 5, which disables both buttons and shows the customs notice.
        double maxMoney = NumberUtil.toDouble(proDetail.getMaxCrossBorderProductAmount());
        if (proDetail.getIsCrossBorderProduct() == 1 && maxMoney > 0 && selectionComplete){
            quantity = Integer.parseInt(String.valueOf(proNumEdit.getText()));
            double money = NumberUtil.toDouble(currentPriceView.getText().toString());
            if (quantity > 1){
                if ((quantity * money > maxMoney)){
                    disableButtons();
                    overLimitView.setVisibility(View.VISIBLE);
                }else {
                    enableButtons();
                    overLimitView.setVisibility(View.GONE);
                }
            }else {
                enableButtons();
                overLimitView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * check selection to see if all sku is selected
     */
    public boolean validateSelection() {

        boolean flag = true;
        // In group buy the lock flag left after the loop is the one of the last row; when it is
        // set, the dialog closes and the confirm is refused.
        if (priceType == MODE_GROUP_BUY){
            boolean isAllLocked = false;
            if (skuItemViews != null && skuItemViews.size() > 0){
                for (int j = 0; j < skuItemViews.size(); j++){
                    isAllLocked = skuItemViews.get(j).isSelectionLocked();
                }
            }

            if (isAllLocked){
                dismiss();
                return false;
            }
        }
        // Name groups are joined with ";" in row order; the first row without a value shows a
        // toast naming that category and fails. No rows means success, with no name group written.
        skuNameBuffer.setLength(0);
        if (skuItemViews != null && skuItemViews.size() > 0) {

            for (int i = 0; i < skuItemViews.size(); i++) {
                if (!StringUtil.isEmpty(skuItemViews.get(i).getSelectSkuNameGroup())) {
                    skuNameBuffer.append(skuItemViews.get(i).getSelectSkuNameGroup() + ";");
                } else {
                    ToastUtil.showMessage(context5, "请选择" + skuItemViews.get(i).getSkuCategoryName());
                    flag = false;
                    break;
                }

            }
            if (flag) {
                if (skuNameBuffer.length() > 0) {
                    skuNameBuffer.deleteCharAt(skuNameBuffer.length() - 1);
                    skuParams.put(SELECT_SKU_NAME_GROUP, skuNameBuffer.toString());
                }
            }
        }
        return flag;

    }


    public void setSkuListener(OnSkuConfirmListener skuListener){
        this.skuListener = skuListener;
    }

    /** sku选择回调接口 */
    public interface OnSkuConfirmListener {

        /**
         * Receives the shared parameter map and the buy button.
         */
        void onBuyNow(Map<String, String> skuParams, Button buyNowButton);

        void onAddToCart(Map<String, String> skuParams, Button view);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // An empty field is reset to 1 silently; a field holding "0" is reset to 1 with an
            // out-of-range notice when stock is above zero. Both re-enable the buttons.
            if (StringUtil.isEmpty(String.valueOf(proNumEdit.getText()))){
                proNumEdit.setText("1");
                proNumEdit.setSelection(proNumEdit.getText().length());
                enableButtons();
                return;
            }
            if (StringUtil.isEqual(String.valueOf(proNumEdit.getText()),"0") && NumberUtil.toInt(stockNumView.getText().toString()) > 0){
                proNumEdit.setText("1");
                proNumEdit.setSelection(proNumEdit.getText().length());
                ToastUtil.show(context5, "数量超出范围");
                enableButtons();
            }

    }

    @Override
    public void onSelectionChanged(int selectState) {
        // Every selection change in a category row rebuilds stock and availability and, on a full
        // selection, price and limit.
        updateSkuSelection(selectState);
    }

    @Override
    public void onValueChecked(int categoryIndex, String id, int skuId) {

    }

    /**
     * Read by buildSkuProps to pass the price mode into each new category row.
     */
    public int getPriceType() {
        return priceType;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void updateActivityLabel(String levelName){
        // Group buy always shows the fixed group-buy label. Otherwise a non-empty level name is
        // shown whether or not the product is promoted, and an empty one hides the label.
        if (priceType == MODE_GROUP_BUY){
            activityLabelView.setVisibility(View.VISIBLE);
            activityLabelView.setText("拼团特惠");
        }else if (!StringUtil.isEmpty(levelName) && proDetail.getIsPromotion() == 1){
            StringUtil.setText(activityLabelView, levelName);
            activityLabelView.setVisibility(View.VISIBLE);
        }else if (!StringUtil.isEmpty(levelName)){
            StringUtil.setText(activityLabelView, levelName);
            activityLabelView.setVisibility(View.VISIBLE);
        }else {
            activityLabelView.setVisibility(View.GONE);
        }
    }

    /** 更新商品图片 */
    private void updatePicture(String selectPic){
        // An empty SKU picture falls back to the product picture, and the result is kept in picUrl
        // for the preview screen.
        if (!StringUtil.isEmpty(selectPic)){
            picUrl = selectPic;
        }else {
            picUrl = proDetail.getPicUrl();
        }
        ImageLoaderManager.getInstance().displayImage(this.picUrl, proImageView);
    }
    private String getSkuGroupText(){
        // Takes the second colon-separated part of each chosen name group and joins the parts with
        // commas. Example: "Color:Red" and "Size:M" give "Red,M".
        StringBuilder stringBuilder = new StringBuilder();

        if (skuItemViews != null && skuItemViews.size() > 0) {
            for (int i = 0; i < skuItemViews.size(); i++) {
                if (!StringUtil.isEmpty(skuItemViews.get(i).getSelectSkuNameGroup())) {
                    stringBuilder.append(skuItemViews.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
                }

            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }

        return stringBuilder.toString();

    }
    /** 刷新价格 */
    private void updatePrice(String price, String memberPrice){
        // The struck-through text always uses the product list price rather than the price
        // argument, and the promotion label appears only when the prices differ and the promotion
        // flag is 1.
        if (!StringUtil.isEqual(memberPrice, price)){
            originalPriceView.setVisibility(View.VISIBLE);
            StringUtil.setText(originalPriceView, "¥" + proDetail.getPrice());
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (proDetail.getIsPromotion() == 1){
                StringUtil.setText(activityLabelView, proDetail.getLevelName());
                activityLabelView.setVisibility(View.VISIBLE);
            }
        }else {
            originalPriceView.setVisibility(View.GONE);
        }
    }
}
