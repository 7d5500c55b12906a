/*
 * Brand row for the product page. It inflates its layout, binds its views with ButterKnife and
 * starts hidden. setBrandInfo stores the product and the store id, and shows the row only when the
 * brand id is positive. onClick later reads those stored values to open the brand zone.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.util.ProductNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

/**
 * Product-detail brand row: the brand's logo and name; a tap opens the brand's zone in the
 * store. Hidden for products without a brand.
 */
public class ProDetailBrandInfoUI extends FrameLayout implements View.OnClickListener {

    @Bind(R.id.pro_detail_brand_logo_iv)
    ImageView brandLogoIv;
    @Bind(R.id.pro_detail_brand_name_tv)
    TextView brandNameTv;
    /**
     * Set by the latest setBrandInfo and read by onClick; null until setBrandInfo is first called.
     */
    private ProDetailBean detail;
    private String storeId;

    public ProDetailBrandInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailBrandInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailBrandInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_brand_info_view, this);
        ButterKnife.bind(this, this);
        setOnClickListener(this);
        // Stays hidden until setBrandInfo confirms a brand, so an unfilled row never shows.
        setVisibility(GONE);
    }

    public void setBrandInfo(ProDetailBean detail, String storeId) {
        this.detail = detail;
        this.storeId = storeId;
        // Both values are stored before this check, so even a hidden row holds the newest product.
        // A converted brand id of 0 or below hides the row.
        if (detail == null || NumberUtils.toInt(detail.getBrandId()) <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        brandNameTv.setText(StringUtil.nullToEmpty(detail.getBrandName()));
        ImageLoader.getInstance().loadImage(detail.getBrandLogo(), R.drawable.ic_default_pro_bg, brandLogoIv);
    }

    @Override
    public void onClick(View v) {
        if (detail != null) {
            // Both ids are converted with NumberUtils.toInt at tap time, and the last argument is
            // always empty.
            ProductNavigator.startBrandZone(getContext(), NumberUtils.toInt(detail.getBrandId()), NumberUtils.toInt(storeId), "");
        }
    }
}
