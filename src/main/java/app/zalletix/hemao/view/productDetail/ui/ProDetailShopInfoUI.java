/*
 * Shop row that starts hidden. setShopInfoData shows it only when the product names a business.
 * The hotline view hides on its own when the business has no mobile number.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * Product-detail shop row: the name of the business that sells the product and its hotline.
 * Hidden when the product names no business.
 */
public class ProDetailShopInfoUI extends FrameLayout {

    @Bind(R.id.pro_detail_shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.pro_detail_shop_mobile_tv)
    TextView shopMobileTv;

    public ProDetailShopInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailShopInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailShopInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_shop_info_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    public void setShopInfoData(ProDetailBean detail) {
        // An empty business name hides the row even when a mobile number exists.
        if (detail == null || StringUtil.isEmpty(detail.getBusinessName())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        shopNameTv.setText(detail.getBusinessName());
        // Both the visibility and the text are set on each call, so an earlier mobile number never
        // remains.
        shopMobileTv.setVisibility(StringUtil.isEmpty(detail.getBusinessMobile()) ? GONE : VISIBLE);
        shopMobileTv.setText(StringUtil.nullToEmpty(detail.getBusinessMobile()));
    }
}
