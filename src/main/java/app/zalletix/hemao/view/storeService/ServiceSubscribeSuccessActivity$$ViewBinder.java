/*
 * Fills the activity's view fields from the lookup source and sends clicks on four views to the
 * activity's single onViewClicked handler. bind must run before the activity uses any of these
 * fields. unbind clears the fields again, and the activity calls it when it is destroyed.
 */
package app.zalletix.hemao.view.storeService;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeSuccessActivity$$ViewBinder<T extends ServiceSubscribeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    view = finder.findRequiredView(source, R.id.prompt_tv, "field 'promptTv'");
    target.promptTv = finder.castView(view, R.id.prompt_tv, "field 'promptTv'");
    view = finder.findRequiredView(source, R.id.service_name_tv, "field 'serviceNameTv'");
    target.serviceNameTv = finder.castView(view, R.id.service_name_tv, "field 'serviceNameTv'");
    view = finder.findRequiredView(source, R.id.service_code_rv, "field 'serviceCodeRv'");
    target.serviceCodeRv = finder.castView(view, R.id.service_code_rv, "field 'serviceCodeRv'");
    view = finder.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
    target.moreTv = finder.castView(view, R.id.more_tv, "field 'moreTv'");
    // The debouncing listener drops rapid repeated clicks before calling doClick, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // completeBtn and payBtn are bound in the same way as moreTv: a field plus a click listener
    // that goes to the shared handler.
    view = finder.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onViewClicked'");
    target.completeBtn = finder.castView(view, R.id.complete_btn, "field 'completeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // qrcode_iv gets only a listener and no field, so the activity keeps no reference to it and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.qrcode_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the nine fields that bind sets. The click listeners stay attached to the
    // views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tipsTv = null;
    target.promptTv = null;
    target.serviceNameTv = null;
    target.serviceCodeRv = null;
    target.moreTv = null;
    target.completeBtn = null;
    target.payBtn = null;
  }
}
