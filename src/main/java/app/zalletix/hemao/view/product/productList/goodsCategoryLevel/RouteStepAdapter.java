/*
 * Binds each GoodsBean to the layout given to the constructor. The picture loads with a default
 * placeholder, and the price shows the member price label when it has one, otherwise a '¥' sign
 * plus the member price. The cart button is registered as a child click, so the owner's item-child
 * listener receives it.
 */
package app.zalletix.hemao.view.product.productList.goodsCategoryLevel;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.productList.ClassificationGoodsCategoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

/**
 * The goods of a category page in a grid: picture, title, price and the add-to-cart button (a
 * child click).
 */
public class RouteStepAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private ClassificationGoodsCategoryBean categoryBean;

    public RouteStepAdapter(Context context, int layoutResId) {
        // Starts with an empty mutable list, so later pages can be set or appended.
        super(layoutResId, new ArrayList<GoodsBean>());
    }

    public void setCategoryBean(ClassificationGoodsCategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_goods_title, item.getTitle());
        // For example, an empty label with a member price of 9.9 shows ¥9.9; a non-empty label is
        // shown as it is.
        helper.setText(R.id.tv_goods_price, StringUtil.isEmpty(item.getMemberPriceLabel()) ? "¥" + item.getMemberPrice() : item.getMemberPriceLabel());
        helper.addOnClickListener(R.id.llyt_add_car);
    }
}
