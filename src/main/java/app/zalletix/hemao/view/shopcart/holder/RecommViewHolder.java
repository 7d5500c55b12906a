/*
 * Draws one recommended product: a thumbnail, a title with an optional presale tag, a discount, a
 * stock-state badge, an optional video icon, a trade-type corner tag, an add-to-cart icon and
 * prices. tempBean and callback are ignored. Taps on the add-to-cart icon and on the item layout
 * go through the base adapter's child-click listener. Every part is set again on each bind, so
 * recycled rows are redrawn.
 */
package app.zalletix.hemao.view.shopcart.holder;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shopcart.RecommBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.hemao.utils.AppConfig;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.PriceFormatter2;
import app.zalletix.hemao.view.customizedView.DiscountView;
import app.zalletix.hemao.view.shopcart.ShopCartCallback;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.view.imageview.SquareImageView;

public class RecommViewHolder extends ShopCartViewHolder<RecommBean> {

    private SquareImageView picIv;
    private ImageView goodsAttrIv;
    private ImageView goodsStateIv;
    private ImageView videoIv;
    private DiscountView discountView;
    private ImageView addCarIv;

    public RecommViewHolder(View itemView) {
        super(itemView);
        picIv = getView(R.id.pic_iv);
        goodsAttrIv = getView(R.id.goods_attribute_iv);
        goodsStateIv = getView(R.id.goods_state_iv);
        videoIv = getView(R.id.video_iv);
        discountView = getView(R.id.discount_view);
        addCarIv = getView(R.id.add_car_iv);
    }

    @Override
    public void bind(RecommBean bean, ShopCartTempBean tempBean, ShopCartCallback callback) {
        //useless tempBean and callback

        String picPath = ImageUrlUtils.getThumbnailUrl(picIv.getContext(),
                bean.getPicUrl(), 400);
        // Loads a thumbnail URL built with size argument 400, showing a loading drawable until the
        // image arrives.
        ImageLoader.getInstance().load(picPath, R.drawable.list_loading_goods2, picIv);

        // The presale flag is a string parsed by NumberUtils.toInt. A value of 1 puts a fixed
        // bracketed tag in front of the title and colors only that tag #FF5252, with the span
        // ending at the tag's length.
        if (NumberUtils.toInt(bean.getIsPreSale()) == 1) {
            setText(R.id.title_tv, SpanUtil.colorRange("[\u9884\u552e]" + bean.getTitle(),
                    "#FF5252", 0, "[\u9884\u552e]".length()));
        } else {
            setText(R.id.title_tv, bean.getTitle());
        }

        discountView.setDiscount(bean.getDiscount(), bean.getReducePriceLabel());

        // Status 0 hides the badge but keeps its space, and 1 and 2 each show their own badge
        // drawable. Any other value is treated like 0. The same status also gates the video icon
        // and the add-to-cart color below.
        int itemStatusValue = NumberUtils.toInt(bean.getItemStatus());
        switch (itemStatusValue) {
            case 0:
                goodsStateIv.setVisibility(View.INVISIBLE);
                break;
            case 1:
                goodsStateIv.setVisibility(View.VISIBLE);
                goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                break;
            case 2:
                goodsStateIv.setVisibility(View.VISIBLE);
                goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                break;
            default:
                goodsStateIv.setVisibility(View.INVISIBLE);
                break;
        }

        // The video icon needs all three conditions: the config switch on, a non-empty icon URL
        // and status 0.
        if (AppConfig2.isVideoIconEnabled() && !StringUtil.isEmpty(bean.getVideoIconUrl()) &&
                NumberUtils.toInt(bean.getItemStatus()) == 0) {
            videoIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance()
                    .load(bean.getVideoIconUrl(), R.drawable.ic_goods_video_default,
                            videoIv);
        } else {
            videoIv.setVisibility(View.GONE);
        }

        int itemTradeType = NumberUtils.toInt(bean.getItemTradeType());
        String imageUrlBtm = AppConfig.getInstance().getBottomTagUrl();
        String imageUrlSide = AppConfig.getInstance().getSideTagUrl();
        /* 角标显示 */
        if (1 == itemTradeType && !StringUtil.isEmpty(imageUrlBtm)) {
            goodsAttrIv.setVisibility(View.VISIBLE);
            AppConfig.getInstance().setBottomTagParams(goodsAttrIv.getLayoutParams());
            ImageLoader.getInstance().load(imageUrlBtm, -1, goodsAttrIv);
        } else if (2 == itemTradeType && !StringUtil.isEmpty(imageUrlSide)) {
            goodsAttrIv.setVisibility(View.VISIBLE);
            AppConfig.getInstance().setSideTagParams(goodsAttrIv.getLayoutParams());
            ImageLoader.getInstance().load(imageUrlSide, -1, goodsAttrIv);
        } else {
            goodsAttrIv.setVisibility(View.GONE);
        }

        // Registered on each bind so both views report taps to the base adapter's child-click
        // listener.
        addOnClickListener(R.id.add_car_iv);
        addOnClickListener(R.id.recomm_goods_layout);

        /* 购物车栏加号显示 */
        if (StringUtil.isEmpty(bean.getMemberPriceLabel())) {
            addCarIv.setVisibility(View.VISIBLE);
            if(itemStatusValue == 0 && NumberUtils.toInt(bean.getIsPreSale()) == 0){
                addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
            }else{
                addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
            }
        } else {
            addCarIv.setVisibility(View.INVISIBLE);
        }

        TextView oldPriceTv = getView(R.id.old_price_tv);
        // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Both price strings are parsed to doubles before the labels are chosen.
        setPriceLabels(getView(R.id.price_tv),
                oldPriceTv, getView(R.id.vip_iv),
                NumberUtils.toDouble(bean.getMemberPrice()),
                NumberUtils.toDouble(bean.getPrice()),
                bean.getMemberPriceLabel(),
                bean.getSviplabel());

    }

    /**
     * 设置价格
     *
     * @param memberPrice     会员价
     * @param price           普通价
     * @param memberPriceTips 价格位置显示的文案，非空时替代价格
     */
    private void setPriceLabels(TextView priceTv, TextView oldPriceTv,
                                ImageView vipIv, double memberPrice, double price, String memberPriceTips, String svipLabel) {
        // A non-empty memberPriceTips replaces the price text in red and hides the old price and
        // the VIP icon. Otherwise svipLabel picks the price color and whether the VIP icon loads
        // from AppConfig.
        if (StringUtil.isEmpty(memberPriceTips)) {
            if (StringUtil.isEmpty(svipLabel)) {
                //普通用户
                vipIv.setVisibility(View.GONE);
                priceTv.setTextColor(Color.parseColor("#ff5252"));
            } else {
                //vip用户
                vipIv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(AppConfig.getInstance().getVipIconUrl(), vipIv);
                priceTv.setTextColor(Color.parseColor("#333333"));
            }

            // For example, a member price of 8.5 with a price of 10 shows 8.5 with the size
            // arguments 11 and 14, and the struck-through 10 stays visible. When the member price
            // equals 10, the old price is made invisible and its text is left untouched.
            if (memberPrice > 0) {
                priceTv.setText(PriceFormatter2.formatPriceWithSize(memberPrice,
                        11, 14));
                if (memberPrice != price) {
                    oldPriceTv.setText(PriceFormatter2.formatPriceValue
                            (price, true));
                }
                oldPriceTv.setVisibility(memberPrice < price ?
                        View.VISIBLE : View.INVISIBLE);
            } else {
                // With no positive member price the old price text is cleared, but its visibility
                // is left as an earlier bind set it.
                priceTv.setText(PriceFormatter2.formatPriceValue(price, true));
                oldPriceTv.setText("");
            }
        } else {
            vipIv.setVisibility(View.GONE);
            priceTv.setText(memberPriceTips);
            priceTv.setTextColor(Color.parseColor("#ff5252"));
            oldPriceTv.setVisibility(View.INVISIBLE);
        }
    }
}
