/*
 * Turns add and remove taps on a goods list row into cart requests and shows the results in that
 * row. addToCart and removeFromCart check the GoodsBean's count against stock. They store the
 * bean, its adapter position, the region code and the processing id in fields. Then they either
 * call CartPresenter.changeCartNum directly or, for SKU goods, fetch SKU info and open
 * NewProdetailSkuDialog, whose add action calls changeCartNum in turn. Presenter callbacks update
 * the stored bean's count, refresh the global cart count and redraw that one row, so they act on
 * whichever bean and position were stored last.
 */
package app.zalletix.hemao.view.product.productMenu.item;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.presenter.productDetail.BargainActionListener;
import app.zalletix.hemao.presenter.productDetail.CartPresenter;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.network.ApiResponse;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class GoodsCartController implements SkuInfoCallback, BargainActionListener, NewProdetailSkuDialog.SkuDialogListener {
    private Context context;
    private NewProdetailSkuDialog skuDialog;
    private CartPresenter cartPresenter;
    private BaseQuickAdapter adapter;

    private GoodsBean goodsBean;
    private int adapterPosition;
    /**
     * Each request passes this through Integer.valueOf, so it must be a numeric string or a
     * NumberFormatException is thrown; it defaults to "0".
     */
    private String stockType;
    private String regionCode;
    private String processingId;



    public GoodsCartController(Activity context, BaseQuickAdapter adapter) {
        this(context, adapter, "0");
    }

    public GoodsCartController(Activity context, BaseQuickAdapter adapter, String stockType) {
        this.context = context;
        this.adapter = adapter;
        this.stockType = stockType;

        // The dialog and the presenter both report back to this object, which is how SKU info,
        // dialog adds and cart results reach the callbacks below.
        skuDialog = new NewProdetailSkuDialog(context);
        skuDialog.setSkuDialogListener(this);
        cartPresenter = new CartPresenter(context);
        cartPresenter.setBargainActionListener(this);
        cartPresenter.setSkuInfoCallback((SkuInfoCallback) this);
    }

    public void addToCart(View startView, int adapterPosition, GoodsBean goodsBean) {
        addToCart(startView, adapterPosition, goodsBean, "", "");
    }

    public void addToCart(View startView, int adapterPosition, GoodsBean goodsBean, @Nullable String processingId, @Nullable String regionCode) {
        // These are stored before any check, so even a rejected call replaces the previous values.
        this.processingId = processingId;
        this.regionCode = regionCode;
        if (goodsBean == null) {
            return;
        }

        if (goodsBean.getStoreCount() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.under_stock));
            return;
        }

        // Adding is refused once the row count reaches stock: with storeCount 5, an itemNum of 5
        // is rejected and 4 goes ahead.
        if (goodsBean.getItemNum() >= goodsBean.getStoreCount()) {
            ToastUtil.showToast(context, context.getString(R.string.out_of_range));
            return;
        }

        // Position and bean are stored only after the checks pass, and the callbacks read them.
        this.adapterPosition = adapterPosition;
        this.goodsBean = goodsBean;
        if (goodsBean.isHasSku()) {
            loadSkuInfo(startView);
        } else {
            addSingleItem(startView);
        }
    }

    public void removeFromCart(View startView, int adapterPosition, GoodsBean goodsBean) {
        removeFromCart(startView, adapterPosition, goodsBean, "", "");
    }

    public void removeFromCart(View startView, int adapterPosition, GoodsBean goodsBean, @Nullable String processingId, @Nullable String regionCode) {
        this.processingId = processingId;
        this.regionCode = regionCode;
        if (goodsBean.getItemNum() <= 0) {
            ToastUtil.showToast(context, context.getString(R.string.cannot_reduce_more));
            return;
        }

        // SKU goods are never reduced from here; a tip is shown and no request is sent.
        if (goodsBean.isHasSku()) {
            ToastUtil.showToast(context, context.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
            return;
        }

        this.adapterPosition = adapterPosition;
        this.goodsBean = goodsBean;
        removeSingleItem(startView);
    }

    private void loadSkuInfo(View view) {
        // A locally stored address row for this product, if there is one, replaces the region code
        // the caller passed; only the first match is used.
        List<NextDayAddressBean> list = DataSupport
                .where("proId = ?", goodsBean.getLocalItemId())
                .find(NextDayAddressBean.class);
        if (list != null && list.size() != 0) {
            NextDayAddressBean nextDayAddressBean = list.get(0);
            regionCode = nextDayAddressBean.getRegionCode();
        }
        // The reply arrives through onSkuInfoLoaded, which opens the SKU dialog.
        cartPresenter.getSkuInfo(goodsBean.getLocalItemId(), stockType, StringUtil.isEmpty(regionCode) ? "" : regionCode, "", processingId, view);
    }

    private void addSingleItem(View view) {
        // When the minimum sale quantity is above 1 and the row has not reached it, the whole
        // minimum is added. With minSaleNum "3" and itemNum 0, the request carries "3" and a toast
        // names the minimum; with itemNum 3 it sends "1".
        if (NumberUtils.toInt(goodsBean.getMinSaleNum()) > 1 && goodsBean.getItemNum() < NumberUtils.toInt(goodsBean.getMinSaleNum())) {
            ToastUtil.showToast(context, String.format("商品%s件起售", goodsBean.getMinSaleNum() + ""));
        }
        cartPresenter.changeCartNum(Integer.toString(AppConfig.getUserId()),
                goodsBean.getLocalItemId(),
                NumberUtils.toInt(goodsBean.getMinSaleNum()) > 1 && goodsBean.getItemNum() < NumberUtils.toInt(goodsBean.getMinSaleNum()) ? goodsBean.getMinSaleNum() : "1",
                "0", 1, "", Integer.valueOf(stockType), regionCode, processingId, view);
    }

    private void removeSingleItem(View view) {
        // Removal uses <= against the minimum: with minSaleNum "3", itemNum 3 removes 3 at once
        // while itemNum 4 removes 1. The 0 argument stands where addSingleItem passes 1.
        cartPresenter.changeCartNum(Integer.toString(AppConfig.getUserId()),
                goodsBean.getLocalItemId(),
                NumberUtils.toInt(goodsBean.getMinSaleNum()) > 1 && goodsBean.getItemNum() <= NumberUtils.toInt(goodsBean.getMinSaleNum()) ? goodsBean.getMinSaleNum() : "1",
                "0", 0, "", Integer.valueOf(stockType), regionCode, processingId, view);
    }

    @Override
    public void onAddToCart(Map<String, Object> item, Button startView) {
        // Each map value is read with toString, so the dialog must supply every one of these keys
        // with a non-null value.
        cartPresenter.changeCartNum(Integer.toString(AppConfig.getUserId()),
                item.get("KEY_SELECT_PRO_ID").toString(),
                item.get("ItemCount").toString(), item.get("SkuId").toString(), 1,
                item.get("ProcessingId").toString(), Integer.valueOf(stockType),
                item.get("RegionCode").toString(), processingId, startView);
    }

    @Override
    public void onAddCartSuccess(int num) {
        AppManager.getInstance().refreshCartCount();

        // num is added to the current count rather than replacing it, whereas onCartNumUpdated
        // sets the count to groupUsedCount outright.
        goodsBean.setItemNum(Integer.toString(goodsBean.getItemNum() + num));

        adapter.notifyItemChanged(adapterPosition);
    }

    @Override
    public void onCartNumUpdated(String groupStatus, int groupUsedCount, int groupId) {
        AppManager.getInstance().refreshCartCount();

        goodsBean.setItemNum(Integer.toString(groupUsedCount));

        adapter.notifyItemChanged(adapterPosition);
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onOrderParamsReady(boolean onlyRefreshCartCount, String newRegionCode, String processingId) {

    }

    @Override
    public void onProvincesLoaded(String groupId) {

    }

    @Override
    public void onSkuInfoLoaded(ProSkuInfoBean proSkuInfoBean) {
        if (proSkuInfoBean.getStoreCount() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.under_stock));
            return;
        }

        List<DeliveryTypeBean> deliveryTypeBeanList = proSkuInfoBean.getDeliveryTypeList();
        // A product whose only delivery type has business type "6" is not added from here; a tip
        // is shown and the dialog stays closed.
        if (!CollectionUtils.isEmpty(deliveryTypeBeanList) && deliveryTypeBeanList.size() == 1 && "6".equals(deliveryTypeBeanList.get(0).getDeliveryBusinessType())) {
            ToastUtil.showToast(context, context.getString(R.string.please_go_to_special_meal_place_orders));
            return;
        }


        proSkuInfoBean.setLocalItemId(goodsBean.getLocalItemId());
        proSkuInfoBean.setRegionCode(regionCode);
        // The stock type is set only for "1" or "2"; with the default "0" the bean keeps its own
        // value.
        if ("1".equals(stockType) || "2".equals(stockType)) {
            proSkuInfoBean.setStockType(Integer.valueOf(stockType));
        }

        // Data is set before the isShowing check, so an open dialog gets the new SKU info without
        // being shown again.
        skuDialog.setSkuInfo(proSkuInfoBean, 0);
        if (skuDialog.isShowing()) {
            return;
        }
        skuDialog.show();
    }

    @Override
    public void onBuyNow(Map<String, Object> item, Button view) {

    }

    @Override
    public void onCartResult(int requestCode, ContentValues cacheModel) {

    }

    @Override
    public void onOrderFailed(int requestCode, ApiResponse apiResponse, String responseResult) {

    }
}
