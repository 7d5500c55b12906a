/*
 * Connects the refund code view to its layout. bind looks up each required view by id, casts it to
 * the field's widget type and stores it on the target. It then attaches a debouncing click
 * listener to the code title row that calls the target's toggle. unbind clears the three fields.
 */
package app.zalletix.hemao.view.storeService.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundCodeView$$ViewBinder<T extends RefundCodeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refund_total_amount_tv, "field 'refundTotalAmountTv'");
        target.refundTotalAmountTv = (TextView) finder.castView(view, R.id.refund_total_amount_tv, "field 'refundTotalAmountTv'");
        view = (View) finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
        target.arrowIv = (ImageView) finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
        view = (View) finder.findRequiredView(source, R.id.code_rv, "field 'codeRv'");
        target.codeRv = (RecyclerView) finder.castView(view, R.id.code_rv, "field 'codeRv'");

        ((View) finder.findRequiredView(source, R.id.code_title_llyt, "method 'onViewClicked'"))
              .setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View view) {
                      // Forwards the tap to the method that shows or hides the code list and swaps
                      // the arrow icon.
                      target.onViewClicked();
                  }
              });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the title row's click listener set in bind stays
        // on that view.
        target.refundTotalAmountTv = null;
        target.arrowIv = null;
        target.codeRv = null;
    }
}
