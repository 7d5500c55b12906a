/*
 * Binds the four countdown TextViews of a BarginTimeCountView by their ids, and unbind releases
 * them again.
 */
package app.zalletix.hemao.view.bargain.product;

import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class BarginTimeCountView$$ViewBinder<T extends BarginTimeCountView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source. castView then converts the found view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_ms, "field 'tvMs'");
    target.tvMs = finder.castView(view, R.id.tv_ms, "field 'tvMs'");
  }

  @Override
  public void unbind(T target) {
    // Each bound field is nulled so that the target no longer holds the views after unbinding.
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvMs = null;
  }
}
