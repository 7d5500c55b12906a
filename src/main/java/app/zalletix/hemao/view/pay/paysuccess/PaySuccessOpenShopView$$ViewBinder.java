/*
 * Binds the open-shop success view's four children onto the target's fields. Clicks on the
 * homepage and order-notice texts are routed to target.onViewClicked, and unbind clears the four
 * fields again. The layout has to be inflated before bind, since findRequiredView fails on a
 * missing id and castView fails on a wrong view type.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessOpenShopView$$ViewBinder<T extends PaySuccessOpenShopView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.congratulationsTv =
                (TextView) finder.castView((View) finder.findRequiredView(source, R.id.congratulations_tv, "field 'congratulationsTv'"), R.id.congratulations_tv, "field 'congratulationsTv'");

        target.bgIv =
                (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_iv, "field 'bgIv'"), R.id.bg_iv, "field 'bgIv'");

        // The same local is cast into the field and given the listener, so both refer to one
        // instance; the second lookup reuses the local.
        View view = (View) finder.findRequiredView(source, R.id.go_homepage_tv, "field 'goHomepageTv' and method 'onViewClicked'");

        target.goHomepageTv = (TextView) finder.castView(view, R.id.go_homepage_tv, "field 'goHomepageTv'");

        // Both listeners call the single onViewClicked, which branches on the view id and then
        // finishes the Activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = (View) finder.findRequiredView(source, R.id.order_notice_tv, "field 'orderNoticeTv' and method 'onViewClicked'");
        target.orderNoticeTv = (TextView) finder.castView(view, R.id.order_notice_tv, "field 'orderNoticeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.congratulationsTv = null;
        target.bgIv = null;
        target.goHomepageTv = null;
        target.orderNoticeTv = null;
    }
}
