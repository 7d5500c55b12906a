/*
 * Add-to-cart flow for list screens. addToCart stores the item id, creates the SKU dialog on first
 * use and asks SkuPresenter for the SKU info. The presenter answers through onSkuInfoLoaded, which
 * checks the stock and opens the dialog in cart mode. On confirm, onAddToCart builds cart
 * parameters from the dialog's choice and posts them with ApiClient. On success it shows the tip,
 * closes the dialog, refreshes the cart count and calls the listener. itemId and the dialog are
 * shared fields, so one helper serves one request at a time.
 */
package app.zalletix.hemao.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.presenter.productDetail.SkuPresenter;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a product to the cart from a list: loads its SKU info, lets the user choose in the SKU
 * dialog (cart mode), then adds the choice to the cart, shows the success tip and tells the
 * listener.
 */
public class AddCartHelper implements SkuInfoCallback, NewProdetailSkuDialog.SkuDialogListener {

    /**
     * Called after a successful add; this helper always passes type 0.
     */
    public interface AddCartPopupListener {
        void onAddCart(int type);
    }

    private Context context;
    private String stockType;
    /**
     * A packageId of "0" is sent as empty text in the SKU request.
     */
    private String packageId;
    private SkuPresenter skuPresenter;
    private NewProdetailSkuDialog skuDialog;
    private AddCartPopupListener actionListener;
    /**
     * Shown on success; an empty value falls back to 添加成功.
     */
    private String successTip = "添加成功";
    /**
     * Item of the latest addToCart, stamped onto the loaded SKU info. A second addToCart before
     * the first answer arrives overwrites it.
     */
    private String itemId;

    public AddCartHelper(Context context, String stockType, String packageId) {
        this.context = context;
        this.stockType = stockType;
        this.packageId = packageId;
        skuPresenter = new SkuPresenter(context);
        // The presenter reports back to this helper, so the callbacks below run for every SKU
        // request.
        skuPresenter.setCallback(this);
    }

    /**
     * fragment: the screen that asks, its requests end with it.
     */
    public AddCartHelper(Context context, String stockType, String packageId, Fragment fragment) {
        this(context, stockType, packageId);
    }

    public void setOnAddCartListener(AddCartPopupListener listener) {
        this.actionListener = listener;
    }

    public void setSuccessTip(String successTip) {
        this.successTip = successTip;
    }

    public void addToCart(Activity activity, View view, String itemId) {
        this.itemId = itemId;
        // Built once with the first activity passed in and reused after that, even when later
        // calls pass a different activity.
        if (skuDialog == null) {
            skuDialog = new NewProdetailSkuDialog(activity);
            skuDialog.setActionListener(this);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", AppConfig.getCustomerId());
        params.put("ItemId", itemId);
        params.put("StockType", stockType);
        // RegionCode is always sent empty.
        params.put("RegionCode", "");
        params.put("PackageId", "0".equals(packageId) ? "" : packageId);
        skuPresenter.loadSkuInfo(params);
    }

    /**
     * show and showAddCart only forward to addToCart.
     */
    public void show(Activity activity, View view, String itemId) {
        addToCart(activity, view, itemId);
    }

    public void showAddCart(Activity activity, View view, String itemId) {
        addToCart(activity, view, itemId);
    }

    @Override
    public void onSkuInfoLoaded(ProSkuInfoBean skuInfo) {
        if (skuInfo == null) {
            return;
        }
        // A stock of zero or below shows a toast, and the dialog is not opened.
        if (skuInfo.getStoreCount() <= 0) {
            ToastUtil.show(context, "商品库存不足");
            return;
        }
        skuInfo.setLocalItemId(itemId);
        // The SKU info is loaded into the dialog in cart mode, and show() follows only when the
        // dialog is not already showing.
        skuDialog.show(skuInfo, NewProdetailSkuDialog.MODE_CART);
        if (!skuDialog.isShowing()) {
            skuDialog.show();
        }
    }

    @Override
    public void onRequestFinished() {
    }

    @Override
    public void onProvincesLoaded(String provinces) {
    }

    @Override
    public void onAddToCart(Map<String, Object> params, Button button) {
        // The cart parameters come from the dialog's current choice, not from params, and the
        // literal arguments are the same for every add.
        Map<String, String> cartParams = skuDialog.buildCartParams("1", "", "", "0", "0", "0", "");
        // withView hands the confirm button to the request.
        ApiClient.getInstance().addToCart(cartParams, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                ToastUtil.show(context, StringUtil.isEmpty(successTip) ? "添加成功" : successTip);
                skuDialog.dismiss();
                // Updates the app-wide cart count after a successful add.
                AppManager.getInstance().refreshCartCount();
                if (actionListener != null) {
                    actionListener.onAddCart(0);
                }
            }

            @Override
            public void onState(int state) {
            }
        }.withView(button));
    }

    /**
     * Left empty, so a buy-now action sent here does nothing.
     */
    @Override
    public void onBuyNow(Map<String, Object> params, Button button) {
    }
}
