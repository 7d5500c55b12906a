/*
 * Connects the shopping-cart fragment's sixteen view fields to the views in its inflated layout.
 * bind looks up each view by its R.id, casts it to the field's declared type and stores it on the
 * target. unbind sets the same sixteen fields back to null so the fragment does not keep the old
 * view tree. bind has to run before the fragment touches these fields, and unbind after the views
 * are gone.
 */
package app.zalletix.hemao.view.shopcart;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binder fill a ShopCartFragment or any subclass of it, since
 * only the fields declared there are set.
 */
public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the finder searches, and finder decides how that root is searched. The
     * quoted "field '...'" text is used only in the error raised when a required view is missing
     * or has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line uses findRequiredView, so a layout without one of these ids makes bind fail
        // with a message naming that field. Nothing is left silently null.
        target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mRightTextCtv = finder.castView((View) finder.findRequiredView(source, R.id.right_text_ctv, "field 'mRightTextCtv'"), R.id.right_text_ctv, "field 'mRightTextCtv'");
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mCartListRv = finder.castView((View) finder.findRequiredView(source, R.id.cart_list_rv, "field 'mCartListRv'"), R.id.cart_list_rv, "field 'mCartListRv'");
        target.mShowRefreshTv = finder.castView((View) finder.findRequiredView(source, R.id.show_refresh_tv, "field 'mShowRefreshTv'"), R.id.show_refresh_tv, "field 'mShowRefreshTv'");
        target.mFreeDeliveryFeeTipsTv = finder.castView((View) finder.findRequiredView(source, R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'"), R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'");
        target.mFullCheckLayout = finder.castView((View) finder.findRequiredView(source, R.id.full_check_layout, "field 'mFullCheckLayout'"), R.id.full_check_layout, "field 'mFullCheckLayout'");
        target.mFullCheckCb = finder.castView((View) finder.findRequiredView(source, R.id.full_check_cb, "field 'mFullCheckCb'"), R.id.full_check_cb, "field 'mFullCheckCb'");
        target.mSettleBtn = finder.castView((View) finder.findRequiredView(source, R.id.settle_btn, "field 'mSettleBtn'"), R.id.settle_btn, "field 'mSettleBtn'");
        target.mTotalAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'"), R.id.total_amount_tv, "field 'mTotalAmountTv'");
        target.mSaveAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.save_amount_tv, "field 'mSaveAmountTv'"), R.id.save_amount_tv, "field 'mSaveAmountTv'");
        target.mTotalAmountTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.total_amount_title_tv, "field 'mTotalAmountTitleTv'"), R.id.total_amount_title_tv, "field 'mTotalAmountTitleTv'");
        target.mSaveAmountTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.save_amount_title_tv, "field 'mSaveAmountTitleTv'"), R.id.save_amount_title_tv, "field 'mSaveAmountTitleTv'");
        target.mFooterSettleCl = finder.castView((View) finder.findRequiredView(source, R.id.footer_settle_cl, "field 'mFooterSettleCl'"), R.id.footer_settle_cl, "field 'mFooterSettleCl'");
        target.mScrollTopIv = finder.castView((View) finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'"), R.id.scroll_top_iv, "field 'mScrollTopIv'");
    }

    /**
     * Clears exactly the fields that bind set, and no others.
     */
    @Override
    public void unbind(T target) {
        // Dropping the references lets the destroyed views be collected. Any later access to these
        // fields sees null until bind runs again.
        target.mToolbarTitle = null;
        target.mRightTextCtv = null;
        target.mToolbar = null;
        target.mRefreshLayout = null;
        target.mCartListRv = null;
        target.mShowRefreshTv = null;
        target.mFreeDeliveryFeeTipsTv = null;
        target.mFullCheckLayout = null;
        target.mFullCheckCb = null;
        target.mSettleBtn = null;
        target.mTotalAmountTv = null;
        target.mSaveAmountTv = null;
        target.mTotalAmountTitleTv = null;
        target.mSaveAmountTitleTv = null;
        target.mFooterSettleCl = null;
        target.mScrollTopIv = null;
    }
}
