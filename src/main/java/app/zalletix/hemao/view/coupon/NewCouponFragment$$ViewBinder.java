/*
 * Fills the fragment's five view fields from its inflated layout and sends exchange-button taps to
 * the fragment's onClick. bind looks up each view by id through the ButterKnife finder and casts
 * it to the field's type. The quoted text names the field and, for the button, the click method as
 * well. unbind clears the same five fields, so bind must run before the fragment uses them and
 * unbind after it stops.
 */
package app.zalletix.hemao.view.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCouponFragment$$ViewBinder<T extends NewCouponFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.etCouponExchange = finder.castView((View) finder.findRequiredView(source, R.id.et_coupon_exchange, "field 'etCouponExchange'"), R.id.et_coupon_exchange, "field 'etCouponExchange'");
        // The button view is kept in a local because it is both stored in a field and given the
        // click listener.
        View btn_coupon_exchange = finder.findRequiredView(source, R.id.btn_coupon_exchange, "field 'btnCouponExchange' and method 'onClick'");
        target.btnCouponExchange = finder.castView(btn_coupon_exchange, R.id.btn_coupon_exchange, "field 'btnCouponExchange'");
        // The debouncing listener drops taps that arrive before it re-enables itself after
        // handling one, so a quick double tap calls onClick once.
        btn_coupon_exchange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llCouponExchange = finder.castView((View) finder.findRequiredView(source, R.id.ll_coupon_exchange, "field 'llCouponExchange'"), R.id.ll_coupon_exchange, "field 'llCouponExchange'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets go of views from a view hierarchy that is being torn down.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.etCouponExchange = null;
        target.btnCouponExchange = null;
        target.llCouponExchange = null;
    }
}
