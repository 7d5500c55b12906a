/*
 * Binds the coupon dialog's tips text and coupon list into its fields, and routes taps on the
 * close button and the more icon to the dialog's onClick. unbind clears only the two fields, and
 * the click listeners stay on their views.
 */
package app.zalletix.hemao.view.customView;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomeCouponDialog$$ViewBinder<T extends HomeCouponDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.coupon_num_tips_tv, "field 'couponNumTipsTv'");
        target.couponNumTipsTv = finder.castView(view, R.id.coupon_num_tips_tv, "field 'couponNumTipsTv'");
        view = (View) finder.findRequiredView(source, R.id.coupon_list_rv, "field 'couponListRv'");
        target.couponListRv = finder.castView(view, R.id.coupon_list_rv, "field 'couponListRv'");
        view = (View) finder.findRequiredView(source, R.id.close_btn, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener lets one tap through and ignores further taps
        // until a re-enable posted to the main thread has run, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.to_more_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.couponNumTipsTv = null;
        target.couponListRv = null;
    }
}
