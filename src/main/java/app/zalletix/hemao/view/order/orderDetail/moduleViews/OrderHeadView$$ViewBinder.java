/*
 * Wires the order-detail header's views into an OrderHeadView instance. bind looks up each
 * required child of the source by id, casts it into the matching target field, and attaches click
 * forwarding to the two clickable views. unbind clears those same fields. OrderHeadView reads
 * these fields in setData and its helpers, so bind must run before any of them, and after unbind
 * every field listed here is null.
 */
package app.zalletix.hemao.view.order.orderDetail.moduleViews;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve OrderHeadView and its subclasses, since it only assigns
 * fields declared on OrderHeadView.
 */
public class OrderHeadView$$ViewBinder<T extends OrderHeadView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each findRequiredView fails with the
        // quoted description if the id is missing from the inflated layout, so a layout edit that
        // drops any of these ids breaks binding for the whole view.
        View view;
        view = finder.findRequiredView(source, R.id.explain_notice_tv, "field 'explainNoticeTv'");
        target.explainNoticeTv = finder.castView(view, R.id.explain_notice_tv, "field 'explainNoticeTv'");
        view = finder.findRequiredView(source, R.id.excess_notice_tv, "field 'excessNoticeTv'");
        target.excessNoticeTv = finder.castView(view, R.id.excess_notice_tv, "field 'excessNoticeTv'");
        view = finder.findRequiredView(source, R.id.clearance_notice_tv, "field 'clearanceNoticeTv'");
        target.clearanceNoticeTv = finder.castView(view, R.id.clearance_notice_tv, "field 'clearanceNoticeTv'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.group_count_down_tv, "field 'groupCountDownTv'");
        target.groupCountDownTv = finder.castView(view, R.id.group_count_down_tv, "field 'groupCountDownTv'");
        view = finder.findRequiredView(source, R.id.count_down_tv, "field 'countDownTv'");
        target.countDownTv = finder.castView(view, R.id.count_down_tv, "field 'countDownTv'");
        view = finder.findRequiredView(source, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
        target.cancelRemarkTv = finder.castView(view, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
        // The description names both the field and the handler because this view is stored in
        // modifyTimeTv and its taps also go to onViewClicked.
        view = finder.findRequiredView(source, R.id.modify_time_tv, "field 'modifyTimeTv' and method 'onViewClicked'");
        target.modifyTimeTv = finder.castView(view, R.id.modify_time_tv, "field 'modifyTimeTv'");
        // The debouncing listener drops rapid repeat taps and passes the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.deliver_tip_tv, "field 'deliverTipTv'");
        target.deliverTipTv = finder.castView(view, R.id.deliver_tip_tv, "field 'deliverTipTv'");
        view = finder.findRequiredView(source, R.id.scan_summary_tv, "field 'scanSummaryTv'");
        target.scanSummaryTv = finder.castView(view, R.id.scan_summary_tv, "field 'scanSummaryTv'");
        view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
        target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
        view = finder.findRequiredView(source, R.id.table_tv, "field 'tableTv'");
        target.tableTv = finder.castView(view, R.id.table_tv, "field 'tableTv'");
        // The header container is paired the same way, but setData decides whether headRl is
        // clickable at all.
        view = finder.findRequiredView(source, R.id.head_rl, "field 'headRl' and method 'onViewClicked'");
        target.headRl = finder.castView(view, R.id.head_rl, "field 'headRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners attached in bind stay on the views
        // themselves.
        target.explainNoticeTv = null;
        target.excessNoticeTv = null;
        target.clearanceNoticeTv = null;
        target.statusTv = null;
        target.groupCountDownTv = null;
        target.countDownTv = null;
        target.cancelRemarkTv = null;
        target.timeTv = null;
        target.modifyTimeTv = null;
        target.deliverTipTv = null;
        target.scanSummaryTv = null;
        target.arrowIv = null;
        target.tableTv = null;
        target.headRl = null;
    }
}
