/*
 * Fills one list row per live goods item with its picture, its title, and a member price whose
 * integer part is drawn larger than the currency sign and the decimals.
 */
package app.zalletix.hemao.view.liveShow;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.GoodsBean;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.StringUtil;

public class LiveShowGoodsAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be GoodsBean, because anything else fails this cast.
        convertGoods(helper, (GoodsBean) item);
    }

    public LiveShowGoodsAdapter() {
        super(R.layout.item_live_show_detail_preview_goods);
    }

    protected void convertGoods(final BaseViewHolder holder, GoodsBean liveGoodsBean) {
        final ImageView goodsImageView = holder.getView(R.id.iv_live_show_detail_preview_goods);
        TextView goodsTitleTextView = holder.getView(R.id.tv_live_show_detail_preview_goods_title);
        TextView tvLiveShowDetailPreviewGoodsPrice = holder.getView(R.id.tv_live_show_detail_preview_goods_price);
        // The placeholder drawable shows while the picture loads, and the last argument is 3 dp
        // converted to pixels for this context.
        ImageLoader.getInstance().load(liveGoodsBean.getPicUrl(), R.drawable.empty_image_product_list, goodsImageView, DisplayUtils.dip2px(mContext, 3f));
        StringUtil.setText(goodsTitleTextView, liveGoodsBean.getTitle());
        if (!StringUtil.isEmpty(liveGoodsBean.getMemberPrice() + "")) {
            String price = liveGoodsBean.getMemberPrice() + "";
            // split takes a regular expression, so the dot is escaped. A price text of 12.50
            // splits into 12 and 50 and renders as "¥ " and ".50" at 11 sp, with "12" at 17 sp.
            String[] arr = price.split("\\.");
            tvLiveShowDetailPreviewGoodsPrice.setText(new SpanUtils()
                    .append("¥ ").setFontSize(SizeUtils.sp2px(11f))
                    .append(arr[0]).setFontSize(SizeUtils.sp2px(17f))
                    .append("." + arr[1]).setFontSize(SizeUtils.sp2px(11f)).create());
        } else {
            StringUtil.setText(tvLiveShowDetailPreviewGoodsPrice, "暂无标价");
        }
    }
}
