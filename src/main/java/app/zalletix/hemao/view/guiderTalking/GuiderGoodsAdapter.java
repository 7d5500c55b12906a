/*
 * Binds up to five DynamicGoodsBean entries into list or grid cells. Each cell shows a 100-size
 * thumbnail of the goods picture. Only when the inherited dataList holds exactly one goods does
 * the cell also show the title and the RMB-prefixed promotion price. The picture carries its
 * position as a tag, so the one shared click listener can look the goods back up in dataList and
 * open its product detail by local item id.
 */
package app.zalletix.hemao.view.guiderTalking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.guiderTalking.DynamicGoodsBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.base.BaseListAdapter;

public class GuiderGoodsAdapter extends BaseListAdapter<DynamicGoodsBean> {
    public GuiderGoodsAdapter(Context context) {
        super(context);
    }

    public GuiderGoodsAdapter() {
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Caps the rows at five. With 8 goods this returns 5, so entries at positions 5 to 7 are
        // never bound or clickable.
        return count > 5 ? 5 : count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_guide_goods, null);
        }

        ImageView goodsIv = ViewUtils.findView(convertView, R.id.item_home_shop_guide_goods_iv);
        LinearLayout goodsLayout = ViewUtils.findView(convertView, R.id.item_home_shop_guide_goods_ll);
        TextView titleTv = ViewUtils.findView(convertView, R.id.item_home_shop_guide_title_tv);
        TextView priceTv = ViewUtils.findView(convertView, R.id.item_home_shop_guide_price_tv);
        TextView memPriceTv = ViewUtils.findView(convertView, R.id.item_home_shop_guide_memberPrice_tv);

        DynamicGoodsBean goodsBean = dataList.get(position);

        // A null entry returns the view with no image, text, tag or listener set by this call.
        if (goodsBean == null) return convertView;

        String goodsImage = goodsBean.getPicUrl();
        String url = ImageUrlUtils.getThumbnailUrl(App.getInstance(), goodsImage, 100);
        ImageLoader.get().displayImage(url, R.drawable.list_loading_goods2, goodsIv);

        // Tests the full dataList size, not the capped count. One goods gives the detailed cell
        // with title and price. Any other size hides the title and its row, so a recycled cell
        // from single-goods mode does not keep them visible.
        if(dataList.size() == 1) {
            goodsLayout.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(goodsBean.getTitle());
            memPriceTv.setText(App.getInstance().getResources().getString(R.string.RMB) + goodsBean.getPromotionPrice());
        }else {
            goodsLayout.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
        }

        goodsIv.setOnClickListener(goodsClickListener);
        // The position stored under R.id.tag_position is what goodsClickListener reads back. It is
        // set on every bind, so a recycled view points at its current row.
        goodsIv.setTag(R.id.tag_position, position);
        return convertView;
    }

    /**
     * Shared by every cell. It does nothing when the entry is null or has an empty local item id,
     * so only goods with an id open a detail page.
     */
    private View.OnClickListener goodsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag(R.id.tag_position);
            DynamicGoodsBean goodsBean = dataList.get(position);
            if (goodsBean == null || StringUtil.isEmpty(goodsBean.getLocalItemId())) return;
            ProductNavigator.openProductDetail(getContext(), goodsBean.getLocalItemId());
        }
    };
}
