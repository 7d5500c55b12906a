/*
 * Price row filled by setPriceData. It picks the group or member price depending on whether the
 * product has a group activity. It shows the original price only when that price differs, and
 * shows the sold count only when one is given. Views come from the inflated layout through
 * ButterKnife, and the row starts hidden.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * Product-detail price row: the member (or group) price, the struck-through original price when it
 * differs, and the number sold. Gift products (business type "1") show no price.
 */
public class ProDetailPriceUI extends FrameLayout {

    @Bind(R.id.pro_detail_member_price_tv)
    TextView memberPriceTv;
    @Bind(R.id.pro_detail_price_tv)
    TextView priceTv;
    @Bind(R.id.pro_detail_sale_num_tv)
    TextView saleNumTv;

    public ProDetailPriceUI(Context context) {
        this(context, null);
    }

    public ProDetailPriceUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailPriceUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_price_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    public void setPriceData(ProDetailBean detail, String businessType) {
        // A null detail or business type "1" hides the whole row.
        if (detail == null || TextUtils.equals("1", businessType)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A non-empty group activity id switches to the group price; otherwise the member price is
        // shown.
        String memberPrice = StringUtil.isEmpty(detail.getGroupActivityId()) ? detail.getMemberPrice() : detail.getGroupPrice();
        memberPriceTv.setText("¥" + StringUtil.nullToEmpty(memberPrice));
        // setFlags replaces the paint's existing flags, so anti-aliasing is set again next to the
        // strike-through.
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Compared as text: "99" against "99" hides the original price, but "99.00" against "99"
        // differs and still shows it.
        if (StringUtil.isEmpty(detail.getPrice()) || TextUtils.equals(detail.getPrice(), memberPrice)) {
            priceTv.setVisibility(View.GONE);
        } else {
            priceTv.setVisibility(View.VISIBLE);
            priceTv.setText("¥" + detail.getPrice());
        }
        // Without a sale count the view is gone, though its text is still set on every call.
        saleNumTv.setVisibility(StringUtil.isEmpty(detail.getSaleNum()) ? View.GONE : View.VISIBLE);
        saleNumTv.setText("已售" + StringUtil.nullToEmpty(detail.getSaleNum()) + "件");
    }
}
