/*
 * Binds the express-editing screen's views into the activity's fields by resource id and routes
 * taps on the express name text and the save button to onViewClicked; unbind clears the same
 * fields so the activity stops holding the views.
 */
package app.zalletix.hemao.view.order.refundAction;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundModifyExpressInfoActivity$$ViewBinder<T extends app.zalletix.hemao.view.order.refundAction.RefundModifyExpressInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.express_name_tv, "field 'expressNameTv' and method 'onViewClicked'");
    target.expressNameTv = finder.castView(view, R.id.express_name_tv, "field 'expressNameTv'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's handling
    // has been released on the main thread, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.other_express_name_description_tv, "field 'otherExpressNameDescriptionTv'");
    target.otherExpressNameDescriptionTv = finder.castView(view, R.id.other_express_name_description_tv, "field 'otherExpressNameDescriptionTv'");
    view = finder.findRequiredView(source, R.id.other_express_name_cet, "field 'otherExpressNameCet'");
    target.otherExpressNameCet = finder.castView(view, R.id.other_express_name_cet, "field 'otherExpressNameCet'");
    view = finder.findRequiredView(source, R.id.express_other_name_border_view, "field 'expressOtherNameBorderView'");
    // The border view is stored as a plain View, so no cast is needed.
    target.expressOtherNameBorderView = view;
    view = finder.findRequiredView(source, R.id.express_num_cet, "field 'expressNumCet'");
    target.expressNumCet = finder.castView(view, R.id.express_num_cet, "field 'expressNumCet'");
    view = finder.findRequiredView(source, R.id.express_remark_cet, "field 'expressRemarkCet'");
    target.expressRemarkCet = finder.castView(view, R.id.express_remark_cet, "field 'expressRemarkCet'");
    // The save button only gets a listener and is not stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.save_express_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.expressNameTv = null;
    target.otherExpressNameDescriptionTv = null;
    target.otherExpressNameCet = null;
    target.expressOtherNameBorderView = null;
    target.expressNumCet = null;
    target.expressRemarkCet = null;
  }
}
