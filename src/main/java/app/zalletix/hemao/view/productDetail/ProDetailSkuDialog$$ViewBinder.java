/*
 * Fills ProDetailSkuDialog's fields from its view source. Taps on the product image, buy,
 * add-to-cart, quantity, close and address views all go to the dialog's single onClick. Lookups
 * run in order, and a missing or wrongly typed id ends bind with an exception naming the field.
 * unbind nulls the same fields afterwards.
 */
package app.zalletix.hemao.view.productDetail;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds each view by id onto the fields and wires the click handlers through
 * DebouncingOnClickListener, so repeated quick taps are dropped.
 */
public class ProDetailSkuDialog$$ViewBinder<T extends ProDetailSkuDialog> implements ButterKnife.ViewBinder<T> {

    /**
     * Each id below must exist in the dialog's layout. The first one missing stops the bind,
     * leaving every later field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // etPronum is bound without a listener; only the plus and minus images further down take
        // taps.
        view = finder.findRequiredView(source, R.id.etPronum, "field 'etPronum'");
        target.etPronum = finder.castView(view, R.id.etPronum, "field 'etPronum'");

        view = finder.findRequiredView(source, R.id.tv_proname, "field 'tvProname'");
        target.tvProname = finder.castView(view, R.id.tv_proname, "field 'tvProname'");

        // Tapping the product image goes to the same onClick as the buttons, so the dialog tells
        // it apart only by the view it receives.
        view = finder.findRequiredView(source, R.id.iv_proimage, "field 'ivProimage' and method 'onClick'");
        target.ivProimage = finder.castView(view, R.id.iv_proimage, "field 'ivProimage'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                // clickedView is the view this listener was set on, here ivProimage.
                target.onClick(clickedView);
            }
        });

        // The taste and item-list containers are fields only and take no taps.
        view = finder.findRequiredView(source, R.id.ll_proskutaste, "field 'llProSkuTaste'");
        target.llProSkuTaste = finder.castView(view, R.id.ll_proskutaste, "field 'llProSkuTaste'");

        view = finder.findRequiredView(source, R.id.ll_proskuitemlist, "field 'llProskuitemlist'");
        target.llProskuitemlist = finder.castView(view, R.id.ll_proskuitemlist, "field 'llProskuitemlist'");

        view = finder.findRequiredView(source, R.id.tv_originalprice, "field 'tvOriginalprice'");
        target.tvOriginalprice = finder.castView(view, R.id.tv_originalprice, "field 'tvOriginalprice'");

        view = finder.findRequiredView(source, R.id.tv_sku_taste, "field 'tvSkuTaste'");
        target.tvSkuTaste = finder.castView(view, R.id.tv_sku_taste, "field 'tvSkuTaste'");

        view = finder.findRequiredView(source, R.id.tv_prostocknum, "field 'tvProstocknum'");
        target.tvProstocknum = finder.castView(view, R.id.tv_prostocknum, "field 'tvProstocknum'");

        view = finder.findRequiredView(source, R.id.tv_exchagePointNum, "field 'tvExchagePointNum'");
        target.tvExchagePointNum = finder.castView(view, R.id.tv_exchagePointNum, "field 'tvExchagePointNum'");

        view = finder.findRequiredView(source, R.id.tv_sku_address, "field 'tvSkuAddress'");
        target.tvSkuAddress = finder.castView(view, R.id.tv_sku_address, "field 'tvSkuAddress'");

        view = finder.findRequiredView(source, R.id.tv_sku_address_tip, "field 'tvSkuAddressTip'");
        target.tvSkuAddressTip = finder.castView(view, R.id.tv_sku_address_tip, "field 'tvSkuAddressTip'");

        // The id is btn_bugnow and the field btnBugnow. The lookup uses only the id, and the
        // assignment needs that exact field name.
        view = finder.findRequiredView(source, R.id.btn_bugnow, "field 'btnBugnow' and method 'onClick'");
        target.btnBugnow = finder.castView(view, R.id.btn_bugnow, "field 'btnBugnow'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Buy and add-to-cart both end in onClick, so one handler serves both actions and must
        // check which view was tapped.
        view = finder.findRequiredView(source, R.id.btn_addcart, "field 'btnAddcart' and method 'onClick'");
        target.btnAddcart = finder.castView(view, R.id.btn_addcart, "field 'btnAddcart'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_currentprice, "field 'tvCurrentprice'");
        target.tvCurrentprice = finder.castView(view, R.id.tv_currentprice, "field 'tvCurrentprice'");

        view = finder.findRequiredView(source, R.id.mini_buy_item_tip_tv, "field 'miniBuyItemTipTv'");
        target.miniBuyItemTipTv = finder.castView(view, R.id.mini_buy_item_tip_tv, "field 'miniBuyItemTipTv'");

        // The tip and card views from here are plain fields without handlers.
        view = finder.findRequiredView(source, R.id.tvLimitTip, "field 'tvLimitTip'");
        target.tvLimitTip = finder.castView(view, R.id.tvLimitTip, "field 'tvLimitTip'");

        view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
        target.ivCard = finder.castView(view, R.id.iv_card, "field 'ivCard'");

        // The increase and decrease images have separate listeners but share one handler, which
        // reads the view to decide whether to add or subtract.
        view = finder.findRequiredView(source, R.id.iv_addpronum, "field 'ivAddpronum' and method 'onClick'");
        target.ivAddpronum = finder.castView(view, R.id.iv_addpronum, "field 'ivAddpronum'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Quick repeated taps on the minus image are dropped by the debouncing listener, so a fast
        // burst changes the count fewer times than it was tapped.
        view = finder.findRequiredView(source, R.id.iv_subtractpronum, "field 'ivSubtractpronum' and method 'onClick'");
        target.ivSubtractpronum = finder.castView(view, R.id.iv_subtractpronum, "field 'ivSubtractpronum'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.llyt_ProSkuPronum, "field 'llytProSkuPronum'");
        target.llytProSkuPronum = finder.castView(view, R.id.llyt_ProSkuPronum, "field 'llytProSkuPronum'");

        view = finder.findRequiredView(source, R.id.llyt_proExchangePoint, "field 'llytProExchangePoint'");
        target.llytProExchangePoint = finder.castView(view, R.id.llyt_proExchangePoint, "field 'llytProExchangePoint'");

        view = finder.findRequiredView(source, R.id.llyt_ProPrice, "field 'llytProPrice'");
        target.llytProPrice = finder.castView(view, R.id.llyt_ProPrice, "field 'llytProPrice'");

        view = finder.findRequiredView(source, R.id.llytRoot, "field 'llytRoot'");
        target.llytRoot = finder.castView(view, R.id.llytRoot, "field 'llytRoot'");

        // sv_sku and ll_sku keep their underscored field names. The assignment compiles only while
        // the dialog declares fields with these exact names.
        view = finder.findRequiredView(source, R.id.sv_sku, "field 'sv_sku'");
        target.sv_sku = finder.castView(view, R.id.sv_sku, "field 'sv_sku'");

        // The close image goes through onClick too, with the same debounce as the other taps.
        view = finder.findRequiredView(source, R.id.iv_closeproskudialog, "field 'ivCloseproskudialog' and method 'onClick'");
        target.ivCloseproskudialog = finder.castView(view, R.id.iv_closeproskudialog, "field 'ivCloseproskudialog'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // tvLImitQuatityTip is the field's exact spelling and must match the dialog's declaration.
        view = finder.findRequiredView(source, R.id.tv_limit_quatity_tip, "field 'tvLImitQuatityTip'");
        target.tvLImitQuatityTip = finder.castView(view, R.id.tv_limit_quatity_tip, "field 'tvLImitQuatityTip'");

        view = finder.findRequiredView(source, R.id.ll_sku, "field 'll_sku'");
        target.ll_sku = finder.castView(view, R.id.ll_sku, "field 'll_sku'");

        view = finder.findRequiredView(source, R.id.pro_num_operation_ll, "field 'proNumOperationLl'");
        target.proNumOperationLl = finder.castView(view, R.id.pro_num_operation_ll, "field 'proNumOperationLl'");

        view = finder.findRequiredView(source, R.id.tv_stock_type_name, "field 'tvStockTypeName'");
        target.tvStockTypeName = finder.castView(view, R.id.tv_stock_type_name, "field 'tvStockTypeName'");

        view = finder.findRequiredView(source, R.id.tvOverLimitAccount, "field 'tvOverLimitAccount'");
        target.tvOverLimitAccount = finder.castView(view, R.id.tvOverLimitAccount, "field 'tvOverLimitAccount'");

        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");

        // rl_sku_address is the last clickable view. tv_sku_address and tv_sku_address_tip above
        // are fields only, so their taps reach onClick through this row.
        view = finder.findRequiredView(source, R.id.rl_sku_address, "field 'rlSkuAddress' and method 'onClick'");
        target.rlSkuAddress = finder.castView(view, R.id.rl_sku_address, "field 'rlSkuAddress'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.package_num_info_tv, "field 'packageNumInfoTv'");
        target.packageNumInfoTv = finder.castView(view, R.id.package_num_info_tv, "field 'packageNumInfoTv'");

        // The svip label views, the activity label and the price label close the list as plain
        // fields with no handlers.
        view = finder.findRequiredView(source, R.id.iv_svip_label, "field 'ivSvipLabel'");
        target.ivSvipLabel = finder.castView(view, R.id.iv_svip_label, "field 'ivSvipLabel'");

        view = finder.findRequiredView(source, R.id.ll_svip_label, "field 'llSvipLabel'");
        target.llSvipLabel = finder.castView(view, R.id.ll_svip_label, "field 'llSvipLabel'");

        view = finder.findRequiredView(source, R.id.tv_svip_label, "field 'tvSvipLabel'");
        target.tvSvipLabel = finder.castView(view, R.id.tv_svip_label, "field 'tvSvipLabel'");

        view = finder.findRequiredView(source, R.id.tvActivityLabel, "field 'tvActivityLabel'");
        target.tvActivityLabel = finder.castView(view, R.id.tvActivityLabel, "field 'tvActivityLabel'");

        view = finder.findRequiredView(source, R.id.tv_price_label, "field 'tvPriceLabel'");
        target.tvPriceLabel = finder.castView(view, R.id.tv_price_label, "field 'tvPriceLabel'");
    }

    /**
     * Clears every field bind set, in the same order. The click listeners stay on their views and
     * keep their reference to the dialog.
     */
    @Override
    public void unbind(T target) {
        target.etPronum = null;
        target.tvProname = null;
        target.ivProimage = null;
        target.llProSkuTaste = null;
        target.llProskuitemlist = null;
        target.tvOriginalprice = null;
        target.tvSkuTaste = null;
        target.tvProstocknum = null;
        target.tvExchagePointNum = null;
        target.tvSkuAddress = null;
        target.tvSkuAddressTip = null;
        target.btnBugnow = null;
        target.btnAddcart = null;
        target.tvCurrentprice = null;
        target.miniBuyItemTipTv = null;
        target.tvLimitTip = null;
        target.ivCard = null;
        target.ivAddpronum = null;
        target.ivSubtractpronum = null;
        target.llytProSkuPronum = null;
        target.llytProExchangePoint = null;
        target.llytProPrice = null;
        target.llytRoot = null;
        target.sv_sku = null;
        target.ivCloseproskudialog = null;
        target.tvLImitQuatityTip = null;
        target.ll_sku = null;
        target.proNumOperationLl = null;
        target.tvStockTypeName = null;
        target.tvOverLimitAccount = null;
        target.cardView = null;
        target.rlSkuAddress = null;
        target.packageNumInfoTv = null;
        target.ivSvipLabel = null;
        target.llSvipLabel = null;
        target.tvSvipLabel = null;
        target.tvActivityLabel = null;
        // Once this runs, reading any of these fields gives null until the next bind.
        target.tvPriceLabel = null;
    }
}
