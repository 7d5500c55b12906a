/*
 * Renders the price block of a gift product: the member price in large digits, a struck-through
 * original price, a market price, the sold count and a hint naming the current user's guider
 * alias. The view starts hidden and is shown or hidden by setUIData, which drives setMemberPrice
 * and setPrice from one ProDetailBean. Prices arrive as strings, either single values or ranges
 * written "low~high".
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtil;

public class GiftProDetailPriceView extends FrameLayout {
    @Bind(R.id.tv_member_price_low)
    TextView tvMemberPriceLow;
    @Bind(R.id.tv_member_price_high)
    TextView tvMemberPriceHigh;
    @Bind(R.id.tv_sale_num)
    TextView tvSaleNum;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_market_price)
    TextView tvMarketPrice;
    @Bind(R.id.ll_origional_price)
    LinearLayout llOrigionalPrice;
    @Bind(R.id.tv_conscribe_hint)
    TextView tvConscribeHint;

    private Context context;

    public GiftProDetailPriceView(Context context) {
        this(context, null);
    }

    public GiftProDetailPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftProDetailPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_gift_pro_detail_price, this);
        ButterKnife.bind(this, this);
        // Stays hidden until setUIData receives a bean.
        setVisibility(View.GONE);
    }

    public void setUIData(ProDetailBean proDetailBean) {
        if (proDetailBean == null) {
            setVisibility(View.GONE);
            return;
        } else
            setVisibility(View.VISIBLE);
        // The original price is always drawn struck through, whichever text it gets later.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvSaleNum.setVisibility(View.VISIBLE);
        tvConscribeHint.setText(String.format("购买成功即可升级成为%s", AppConfig.currentUser.getGuiderAlias()));
        // Without a member price the large text reads ¥0.00 and setPrice is skipped, so tvPrice,
        // the market price and their container keep whatever state they had before.
        if (!StringUtil.isEmpty(proDetailBean.getMemberPrice())) {
            setMemberPrice(proDetailBean.getMemberPrice());
            setPrice(proDetailBean, proDetailBean.getMemberPrice());
        } else {
            setMemberPrice("0.00");
        }
        tvSaleNum.setText(String.format("已售: %s 件", proDetailBean.getSaleNum() + ""));
    }

    /**
     * The part from after the currency sign up to and including the first "." is enlarged to 24dp.
     * For "12.50~30.00", "¥12.50" enlarges indices 1 to 4, i.e. "12.", and " - ¥30.00" starts at
     * 4, after " - ¥", and ends at 7, again "30."; the high half is shown only for ranges.
     */
    private void setMemberPrice(String originalPrice) {
        if (!StringUtil.isEmpty(originalPrice)) {
            if (originalPrice.contains("~")) {
                tvMemberPriceHigh.setVisibility(View.VISIBLE);
                String minPrice = originalPrice.split("~")[0];
                String maxPrice = originalPrice.split("~")[1];
                String minDrawable = "¥" + minPrice;
                String maxDrawable = " - ¥" + maxPrice;
                tvMemberPriceLow.setText(SpanUtils.setTextSize(new SpannableStringBuilder(minDrawable), DisplayUtils.dpToPx(context, 24.0F), 1, minDrawable.indexOf(".") + 1));
                tvMemberPriceHigh.setText(SpanUtils.setTextSize(new SpannableStringBuilder(maxDrawable), DisplayUtils.dpToPx(context, 24.0F), 4, maxDrawable.indexOf(".") + 1));
            } else {
                tvMemberPriceHigh.setVisibility(View.GONE);
                String price = "¥" + originalPrice;
                tvMemberPriceLow.setText(SpanUtils.setTextSize(new SpannableStringBuilder(price), DisplayUtils.dpToPx(context, 24.0F), 1, price.indexOf(".") + 1));
            }
        }
    }

    /**
     * Returns early when the price is empty, leaving the market price text and the container
     * untouched. A price equal to the member price is hidden since it adds nothing; a range "a~b"
     * becomes "¥a - ¥b".
     */
    private void setPrice(ProDetailBean proDetailBean, String originalPrice) {
        if (StringUtil.isEmpty(proDetailBean.getPrice())) {
            tvPrice.setVisibility(View.GONE);
            return;
        } else {
            //原价
            if (!StringUtil.isEquals(originalPrice, proDetailBean.getPrice())) {
                tvPrice.setVisibility(View.VISIBLE);
                if (proDetailBean.getPrice().contains("~")) {
                    String[] price = proDetailBean.getPrice().split("~");
                    String priceRang = "¥" + price[0] + " - ¥" + price[1];
                    StringUtil.setText(tvPrice, priceRang);
                } else {
                    StringUtil.setText(tvPrice, "¥" + proDetailBean.getPrice());
                }
            } else {
                tvPrice.setVisibility(View.GONE);
            }
        }

        //市场价
        StringUtil.setText(tvMarketPrice, StringUtil.isEmpty(proDetailBean.getMarketPrice()) ? "" : "¥" + proDetailBean.getMarketPrice());
        // The container shows when either the original price or a market price is present; it is
        // hidden only if tvPrice is gone and the market price is empty.
        llOrigionalPrice.setVisibility(tvPrice.getVisibility() != View.GONE || !StringUtil.isEmpty(proDetailBean.getMarketPrice()) ? View.VISIBLE : View.GONE);
    }
}
