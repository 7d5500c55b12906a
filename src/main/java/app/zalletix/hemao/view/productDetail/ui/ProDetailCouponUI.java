/*
 * Shows up to three coupon tags for a product and opens a coupon list dialog when the coupon row
 * is tapped. bindData is the entry point: it stores the product and the available and unavailable
 * coupon lists, decides visibility, then rebuilds the tags through renderCoupons. A tap on the
 * row, wired by the view binder, reaches onClick. That shows a dialog which is created once and
 * refilled from the stored lists on each show. The view stays hidden from construction until
 * bindData gets a product without a member price label and at least one available coupon.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.coupon.CashCouponBean;
import app.zalletix.hemao.model.javabean.coupon.CashCouponListBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.view.productDetail.CouponListDialog;
import app.zalletix.hemao.view.productDetail.CouponTagView;
import app.zalletix.hemao.view.productList.FlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProDetailCouponUI extends FrameLayout {
    @Bind(R.id.fl_coupon)
    FlowLayout flCoupon;

    private Context context;
    /**
     * Created on the first tap and reused; its data is reset before every show.
     */
    private CouponListDialog couponDialog;
    /**
     * Never null after a bindData that gets past its guard, since absent or empty lists are
     * replaced by new empty ones.
     */
    private List<CashCouponBean> availableCoupons;
    private List<CashCouponBean> unavailableCoupons;
    private String tag;
    private ProDetailBean productDetail;

    public ProDetailCouponUI(Context context) {
        this(context, null);
    }

    public ProDetailCouponUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailCouponUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come before ButterKnife.bind so that fl_coupon and get_pro_coupon_rl
        // exist when they are looked up.
        inflate(context, R.layout.pro_detail_coupon, this);
        ButterKnife.bind(this, this);
        this.context = context;
        setVisibility(GONE);
    }

    public void bindData(ProDetailBean productDetail, CashCouponListBean couponList) {
        // A member price label hides the coupon row entirely, and any data stored by an earlier
        // call is left as it was.
        if (productDetail == null || couponList == null || !StringUtil.isEmpty(productDetail.getMemberPriceLabel())) {
            setVisibility(GONE);
            return;
        }

        this.productDetail = productDetail;
        this.availableCoupons = CollectionUtils.isEmpty(couponList.getAvailableCouponList()) ? new ArrayList<CashCouponBean>() : couponList.getAvailableCouponList();
        this.unavailableCoupons = CollectionUtils.isEmpty(couponList.getInAvailableCouponList()) ? new ArrayList<CashCouponBean>() : couponList.getInAvailableCouponList();

        // Visibility depends only on available coupons, and unavailable ones are kept just for the
        // dialog. Rendering still runs when the row is hidden, so old tags are cleared.
        setVisibility(CollectionUtils.isEmpty(this.availableCoupons) ? GONE : VISIBLE);
        renderCoupons();
    }

    private void renderCoupons() {
        // Clearing first keeps tags from a previous bindData from piling up.
        flCoupon.removeAllViews();
        if (availableCoupons.size() == 0) return;

        int couponSize;
        // At most three tags are shown: five available coupons give three, two give two, and the
        // rest are reachable only through the dialog.
        if (availableCoupons.size() <= 3) {
            couponSize = availableCoupons.size();
        } else {
            couponSize = 3;
        }

        CashCouponBean item;
        // For a type 1 coupon valued "50.00" with no name, the tag reads 50元代金券, because
        // stripTrailingZeros and toPlainString drop the decimals.
        for (int i = 0; i < couponSize; i++) {
            item = availableCoupons.get(i);
            CouponTagView couponTagView = new CouponTagView(context);
            couponTagView.setGravity(Gravity.CENTER);
            // Type 1 parses the value string as a number, so a non-numeric value throws
            // NumberFormatException. Types other than 1, 3, 4, 5 and 8 get a tag with no
            // text.
            if (item.getCouponType() == 1) {
                // 代金券
                couponTagView.setText(new BigDecimal(item.getCouponValueStr()).stripTrailingZeros().toPlainString() + "元" + (StringUtil.isEmpty(item.getCouponName()) ? "代金券" : item.getCouponName()));
            } else if (item.getCouponType() == 3) {
                couponTagView.setText(item.getCouponTitle());
            } else if (item.getCouponType() == 4) {
                couponTagView.setText(item.getCouponName());
            } else if (item.getCouponType() == 5) {
                couponTagView.setText(item.getCouponTitle());
            } else if (item.getCouponType() == 8) {
                couponTagView.setText(item.getCouponTitle());
            }

            flCoupon.addView(couponTagView);
            flCoupon.setIsLimitLine(true);
        }
    }

    @OnClick(R.id.get_pro_coupon_rl)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_pro_coupon_rl:
                showCouponDialog();
                break;
        }
    }

    /**
     * 显示优惠券领取对话框
     */
    private void showCouponDialog() {
        if (couponDialog == null) {
            // The cast requires the view to have been created with an Activity context; any other
            // context throws ClassCastException here.
            couponDialog = new CouponListDialog((Activity) context, R.layout.dialog_pro_detail_coupon_list);
        }
        // Fresh data is passed on every show, so a reused dialog reflects the latest bindData.
        // productDetail is already set whenever the row is visible, because only bindData makes it
        // visible.
        couponDialog.setCouponData(availableCoupons, unavailableCoupons, productDetail.getLocalItemId());
        couponDialog.show();
    }
}
