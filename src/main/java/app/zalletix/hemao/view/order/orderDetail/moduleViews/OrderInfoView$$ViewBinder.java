/*
 * Binds the order info section's text views into an OrderInfoView by id and sends taps on the
 * invoice-detail and copy-order-number views to its onViewClicked. unbind clears the bound fields.
 */
package app.zalletix.hemao.view.order.orderDetail.moduleViews;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderInfoView$$ViewBinder<T extends OrderInfoView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if the layout lacks the id, which stops
        // binding for the whole view.
        view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
        target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.send_time_tv, "field 'sendTimeTv'");
        target.sendTimeTv = finder.castView(view, R.id.send_time_tv, "field 'sendTimeTv'");
        view = finder.findRequiredView(source, R.id.store_tv, "field 'storeTv'");
        target.storeTv = finder.castView(view, R.id.store_tv, "field 'storeTv'");
        view = finder.findRequiredView(source, R.id.from_tv, "field 'fromTv'");
        target.fromTv = finder.castView(view, R.id.from_tv, "field 'fromTv'");
        view = finder.findRequiredView(source, R.id.receive_time_tv, "field 'receiveTimeTv'");
        target.receiveTimeTv = finder.castView(view, R.id.receive_time_tv, "field 'receiveTimeTv'");
        view = finder.findRequiredView(source, R.id.invoice_info_tv, "field 'invoiceInfoTv'");
        target.invoiceInfoTv = finder.castView(view, R.id.invoice_info_tv, "field 'invoiceInfoTv'");
        view = finder.findRequiredView(source, R.id.invoice_info_detail_tv, "field 'invoiceInfoDetailTv' and method 'onViewClicked'");
        target.invoiceInfoDetailTv = finder.castView(view, R.id.invoice_info_detail_tv, "field 'invoiceInfoDetailTv'");
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The copy button is looked up only to attach a click listener. It has no field, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.copy_orderno_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this runs, setData would hit null fields; the click listeners stay on the views.
        target.numTv = null;
        target.timeTv = null;
        target.sendTimeTv = null;
        target.storeTv = null;
        target.fromTv = null;
        target.receiveTimeTv = null;
        target.invoiceInfoTv = null;
        target.invoiceInfoDetailTv = null;
    }
}
