/*
 * Fills each goods row from a GoodsBean: picture, status badge, title, a price split into font
 * sizes, VIP label, the in-cart count and one of several action states. bindGoods runs its steps
 * in order, and later steps override visibility set earlier, first the member price label branch
 * and last the discount label check. It ends by registering the cart, remove and add icons as
 * child click targets. The owner handles those through the adapter's child click listener. Their
 * red or grey look follows the same stock and SKU rules that GoodsCartController enforces.
 */
package app.zalletix.hemao.view.product.productMenu.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.utils.AppSettings;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private Context context;
    /**
     * Always gives two decimals, and the price spans below depend on that when they split off the
     * last two characters.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindGoods(helper, item);
    }


    public GoodsListAdapter(Context context, @Nullable List<GoodsBean> data) {
        super(R.layout.item_take_away_goods_new, data);
        this.context = context;
    }

    protected void bindGoods(BaseViewHolder holder, GoodsBean goodsBean) {
        ImageView goodsIv = holder.getView(R.id.goods_iv);
        ImageLoaderHelper.getInstance().loadImage(goodsBean.getPicUrl(), R.drawable.ic_goods_default, goodsIv);

        ImageView statusIv = holder.getView(R.id.status_iv);
        // Status 1 and status 2 each get a badge image; any other status hides the view, so a
        // recycled row does not keep an old badge.
        if (goodsBean.getItemStatus() == 1) {
            statusIv.setImageResource(R.drawable.ic_yixiajia);
            statusIv.setVisibility(View.VISIBLE);
        } else if (goodsBean.getItemStatus() == 2) {
            statusIv.setImageResource(R.drawable.ic_sale_out);
            statusIv.setVisibility(View.VISIBLE);
        } else {
            statusIv.setVisibility(View.GONE);
        }

        holder.setText(R.id.name_tv, goodsBean.getTitle());

        TextView priceTv = holder.getView(R.id.price_tv);
        TextView rawPriceTv = holder.getView(R.id.raw_price_tv);
        ImageView vipLabelIv = holder.getView(R.id.vip_label_iv);

        String price;
        // A positive member price takes the main price slot. The normal price then goes,
        // unformatted after the currency sign, into the struck-through view, so 12.5 shows as
        // "¥12.5".
        if (goodsBean.getMemberPrice() > 0) {
            price = priceFormat.format(goodsBean.getMemberPrice());
            String rawPrice = "¥" + goodsBean.getPrice();
            // setFlags replaces the paint's flags instead of adding to them, so only
            // strike-through and anti-aliasing stay set.
            rawPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rawPriceTv.setText(rawPrice);
        } else {
            price = priceFormat.format(goodsBean.getPrice());
        }

        // With price "12.50" the spans are "¥" at 11, "12." at 14 and "50" at 11, all sized in dp.
        priceTv.setText(new SpanUtils()
                .append("¥")
                .setFontSize(11, true)
                .append(price.substring(0, price.length() - 2))
                .setFontSize(14, true)
                .append(price.substring(price.length() - 2))
                .setFontSize(11, true)
                .create());


        // An empty svipLabel means no VIP icon and a red price; otherwise the icon is loaded from
        // a shared URL and the price turns dark.
        if (StringUtil.isEmpty(goodsBean.getSvipLabel())) {
            vipLabelIv.setVisibility(View.GONE);
            priceTv.setTextColor(Color.parseColor("#ff5252"));
        } else {
            vipLabelIv.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().loadImage(AppSettings.getInstance().getSvipLabelUrl(), vipLabelIv);
            priceTv.setTextColor(Color.parseColor("#333333"));
        }

        holder.setText(R.id.num_tv, goodsBean.getItemNum() + "");

        TextView descriptionTv = holder.getView(R.id.description_tv);

        LinearLayout numEditLl = holder.getView(R.id.num_edit_ll);
        ImageView shopcartIv = holder.getView(R.id.shopcart_iv);
        ImageView numRemoveIv = holder.getView(R.id.num_remove_iv);
        ImageView numAddIv = holder.getView(R.id.num_add_iv);

        // Without a member price label the row shows its normal action state, and both status
        // checks come before presale, so a presale item with status 1 or 2 shows its status text.
        if (StringUtil.isEmpty(goodsBean.getMemberPriceLabel())) {
            rawPriceTv.setVisibility(View.VISIBLE);
            priceTv.setVisibility(View.VISIBLE);
            // The VIP icon follows svipLabel, the same as the earlier check.
            vipLabelIv.setVisibility(StringUtil.isEmpty(goodsBean.getSvipLabel()) ? View.GONE : View.VISIBLE);
            if (goodsBean.getItemStatus() == 2) {
                numEditLl.setVisibility(View.GONE);
                shopcartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
                descriptionTv.setText("卖光啦");
            } else if (goodsBean.getItemStatus() == 1) {
                numEditLl.setVisibility(View.GONE);
                shopcartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
                descriptionTv.setText("已下架");
            } else if (goodsBean.isPreSale()) {
                numEditLl.setVisibility(View.GONE);
                shopcartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                descriptionTv.setText("预售中");
            } else {
                descriptionTv.setVisibility(View.GONE);
                // A count of 0 shows only the cart icon; any other count shows the stepper.
                if (goodsBean.getItemNum() == 0) {
                    numEditLl.setVisibility(View.GONE);
                    shopcartIv.setVisibility(View.VISIBLE);
                } else {
                    numEditLl.setVisibility(View.VISIBLE);
                    shopcartIv.setVisibility(View.GONE);
                    // The remove icon is red only for non-SKU goods, matching GoodsCartController,
                    // which refuses to reduce SKU goods from a row.
                    if (!goodsBean.isHasSku() && goodsBean.getItemNum() > 0) {
                        numRemoveIv.setImageResource(R.drawable.ic_num_remove_red);
                    } else {
                        numRemoveIv.setImageResource(R.drawable.ic_num_remove_gray);
                    }
                    // The add icon turns grey once the count reaches storeCount, the same point at
                    // which addToCart refuses another item.
                    if (goodsBean.getItemNum() >= goodsBean.getStoreCount()) {
                        numAddIv.setImageResource(R.drawable.ic_num_add_gray);
                    } else {
                        numAddIv.setImageResource(R.drawable.ic_num_add_red);
                    }
                }
            }

            // Exact float equality; when there is no member price (0) the struck-through raw
            // price is hidden as well.
            if (goodsBean.getMemberPrice() <= 0 || goodsBean.getMemberPrice() == goodsBean.getPrice()) {
                rawPriceTv.setVisibility(View.GONE);
            } else {
                rawPriceTv.setVisibility(View.VISIBLE);
            }
        } else {
            // This text replaces the formatted price, and priceTv stays visible to show it.
            priceTv.setText(goodsBean.getMemberPriceLabel());
            priceTv.setTextColor(Color.parseColor("#ff5252"));
            rawPriceTv.setVisibility(View.GONE);
            numEditLl.setVisibility(View.GONE);
            shopcartIv.setVisibility(View.GONE);
            priceTv.setVisibility(View.VISIBLE);
            vipLabelIv.setVisibility(View.GONE);
        }

        // This check runs last, so a discount label hides the VIP icon whichever branch showed it.
        if (!StringUtil.isEmpty(goodsBean.getDiscountLabel())) {
            vipLabelIv.setVisibility(View.GONE);
        }

        // Registered on every bind; taps on these views go to the adapter's child click listener
        // instead of the row click.
        holder.addOnClickListener(R.id.shopcart_iv);
        holder.addOnClickListener(R.id.num_remove_iv);
        holder.addOnClickListener(R.id.num_add_iv);

    }


}
