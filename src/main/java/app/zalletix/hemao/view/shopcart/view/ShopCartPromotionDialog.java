/*
 * Builds a dialog with one tappable text row per promotion of a cart item and reports the tapped
 * promotion through a callback. The constructor looks up the row container and wires the close
 * icon, and setData fills the rows. setCallback may come before or after setData, since a row
 * reads the callback field only when it is tapped. Both setters return the dialog so calls can be
 * chained.
 */
package app.zalletix.hemao.view.shopcart.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsPromotionBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsPromotionRequestBean;

import com.sylarix.module.g.BaseDialog;

/**
 * Lists the promotions that a cart item can take part in; picking one hands it to the callback.
 */
public class ShopCartPromotionDialog extends BaseDialog {

    public interface PromotionDialogCallback {
        void applyPromotion(ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionBean bean);
    }

    private PromotionDialogCallback callback;
    private LinearLayout listLl;

    public ShopCartPromotionDialog(Context context) {
        super(context, R.layout.dialog_shop_cart_promotion);
        listLl = findViewById(R.id.promotion_list_ll);
        findViewById(R.id.close_iv).setOnClickListener(this);
    }

    public ShopCartPromotionDialog setCallback(PromotionDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public ShopCartPromotionDialog setData(final ShopCartGoodsBean goodsBean, ShopCartGoodsPromotionRequestBean bean) {
        // Old rows are cleared first, so calling setData again for another item never piles rows
        // up. A null request or a null list leaves the dialog empty.
        listLl.removeAllViews();
        if (bean == null || bean.getPromotionList() == null) {
            return this;
        }
        for (final ShopCartGoodsPromotionBean promotion : bean.getPromotionList()) {
            // The row is inflated with the container as parent but not attached, so it gets the
            // container's layout params and is added only by the addView call below.
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_shop_cart_promotion, listLl, false);
            item.setText(promotion.getPromotionTitle());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback, a tap only closes the dialog.
                    if (callback != null) {
                        callback.applyPromotion(goodsBean, promotion);
                    }
                    dismiss();
                }
            });
            listLl.addView(item);
        }
        return this;
    }

    /**
     * Only the close icon is registered with this listener in the constructor, so any click
     * arriving here just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
