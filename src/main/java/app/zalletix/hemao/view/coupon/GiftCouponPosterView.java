/*
 * Draws the share poster for a gift coupon: the coupon picture, the giver's logo and name, a title
 * and a mini program code. setData fills every view from one ShareContent. getPrintLayout hands
 * back only the inner content layout as the area to be printed. The views are looked up once in
 * the constructor, so setData can be called again to refill them.
 */
package app.zalletix.hemao.view.coupon;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.customer.member.BaseShareView;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import welrevio.umengcenter.share.ShareContent;

/**
 * The poster of a gift coupon given to a friend: the coupon's picture and title, who gives it,
 * and the mini program code to get it.
 */
public class GiftCouponPosterView extends BaseShareView {

    private View contentLayout;
    private ImageView couponIv;
    private ImageView customerLogoIv;
    private ImageView codeIv;
    private TextView titleTv;
    private TextView customerNameTv;

    public GiftCouponPosterView(Context context) {
        this(context, null);
    }

    public GiftCouponPosterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftCouponPosterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so the findViewById calls below search its
        // own children.
        inflate(context, R.layout.layout_gift_coupon_poster_view, this);
        contentLayout = findViewById(R.id.rl_gift_coupon_poster);
        couponIv = (ImageView) findViewById(R.id.iv_gift_coupon_poster);
        customerLogoIv = (ImageView) findViewById(R.id.iv_gift_coupon_customer_logo);
        codeIv = (ImageView) findViewById(R.id.iv_gift_coupon_code);
        titleTv = (TextView) findViewById(R.id.tv_gift_coupon_title);
        customerNameTv = (TextView) findViewById(R.id.tv_gift_coupon_customer_name);
    }

    @Override
    public void setData(ShareContent content) {
        ImageLoader.getInstance().loadImage(content.getImageUrl(), R.drawable.ic_img_default, couponIv);
        ImageLoader.getInstance().loadImage(content.getCustomerLogo(), R.drawable.img_default_customer, customerLogoIv);
        // When the content has no mini program info, an empty URL is passed and the code image
        // keeps its default drawable.
        String codeUrl = content.getMiniProgramInfo() == null ? "" : content.getMiniProgramInfo().getQrCodePicUrl();
        ImageLoader.getInstance().loadImage(codeUrl, R.drawable.ic_img_default, codeIv);
        // The poster title is used when it is not empty; otherwise the plain title is used, with
        // null shown as empty text.
        titleTv.setText(StringUtil.isEmpty(content.getPosterTitle()) ? StringUtil.nullToEmpty(content.getTitle()) : content.getPosterTitle());
        // A null customer name still yields the trailing text, so the line never reads "null".
        customerNameTv.setText(StringUtil.nullToEmpty(content.getCustomerName()) + " 送你一张券");
    }

    @Override
    protected View getPrintLayout() {
        // Only the inner content layout is returned, so whatever the base class prints or captures
        // is limited to that area.
        return contentLayout;
    }

    @Override
    public void destroy() {
    }
}
