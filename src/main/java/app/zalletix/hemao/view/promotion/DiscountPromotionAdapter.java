/*
 * Binds each ItemListBean into a row of the given layout. The buy label also depends on the
 * promotion status set on the adapter, which is shared by all rows.
 */
package app.zalletix.hemao.view.promotion;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;

/**
 * The goods of a discount promotion, one a row: picture, title, promotion price, the usual price
 * struck through, and the buy label ("马上抢"; "即将开始" before the start, "已抢光" without stock).
 */
public class DiscountPromotionAdapter extends BaseQuickAdapter<DiscountPromotionBean.ItemListBean, BaseViewHolder> {

    private static final int STATUS_NOT_STARTED = 1;

    private int promotionStatus;

    public DiscountPromotionAdapter(Context context, int layoutResId) {
        // Starts with an empty list of its own.
        super(layoutResId, new ArrayList<DiscountPromotionBean.ItemListBean>());
    }

    public void setPromotionStatus(int promotionStatus) {
        // Rows already on screen keep their label until they are bound again.
        this.promotionStatus = promotionStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountPromotionBean.ItemListBean item) {
        ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_promotion_goods_pic));
        helper.setText(R.id.tv_promotion_goods_title, item.getTitle());
        helper.setText(R.id.tv_promotion_goods_price, "¥" + item.getPromotionPrice());
        TextView priceTv = helper.getView(R.id.tv_promotion_goods_original_price);
        // Set on every bind because row views are reused; setFlags replaces the paint's flags with
        // just these two.
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        priceTv.setText("¥" + item.getPrice());
        // Not started wins over stock: status 2 with stock 0 shows "已抢光", status 1 with stock 0
        // shows "即将开始".
        helper.setText(R.id.tv_promotion_goods_buy, promotionStatus == STATUS_NOT_STARTED ? "即将开始"
                : item.getStoreCount() <= 0 ? "已抢光" : "马上抢");
    }
}
