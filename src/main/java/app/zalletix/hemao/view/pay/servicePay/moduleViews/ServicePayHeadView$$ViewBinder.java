/*
 * Binds ServicePayHeadView's amount and countdown text fields to views of its layout by id,
 * failing if either id is missing. unbind clears both references.
 */
package app.zalletix.hemao.view.pay.servicePay.moduleViews;

import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ServicePayHeadView$$ViewBinder<T extends ServicePayHeadView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mAmountTv = finder.castView(finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'"), R.id.amount_tv, "field 'mAmountTv'");
        target.mPayCountdownTv = finder.castView(finder.findRequiredView(source, R.id.pay_countdown_tv, "field 'mPayCountdownTv'"), R.id.pay_countdown_tv, "field 'mPayCountdownTv'");
    }

    /**
     * Only the two field references are cleared; the views themselves are untouched.
     */
    @Override
    public void unbind(T target) {
        target.mAmountTv = null;
        target.mPayCountdownTv = null;
    }
}
