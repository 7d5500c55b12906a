/*
 * Connects a DeliveryTimeSelectDialog to its views: bind finds the day and hour lists by id and
 * stores them in the dialog's fields, and sends taps on the close icon to onViewClicked; unbind
 * nulls the two list fields.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DeliveryTimeSelectDialog$$ViewBinder<T extends DeliveryTimeSelectDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the bound layout, and the quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.day_rv, "field 'dayRv'");
        target.dayRv = finder.castView(view, R.id.day_rv, "field 'dayRv'");
        view = finder.findRequiredView(source, R.id.hour_rv, "field 'hourRv'");
        target.hourRv = finder.castView(view, R.id.hour_rv, "field 'hourRv'");
        view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.dayRv = null;
        target.hourRv = null;
    }
}
