/*
 * ButterKnife view binder for ProDetailEvaluateInfoUI. bind finds the count, name and content text
 * views by id in source and stores them in the target's fields, and unbind nulls all three.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the views of ProDetailEvaluateInfoUI's layout.
 */
public class ProDetailEvaluateInfoUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailEvaluateInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted field name when its id is missing, so all three
    // ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.pro_detail_evaluate_num_tv, "field 'evaluateNumTv'");
    target.evaluateNumTv = finder.castView(view, R.id.pro_detail_evaluate_num_tv, "field 'evaluateNumTv'");
    view = finder.findRequiredView(source, R.id.pro_detail_evaluate_name_tv, "field 'evaluateNameTv'");
    target.evaluateNameTv = finder.castView(view, R.id.pro_detail_evaluate_name_tv, "field 'evaluateNameTv'");
    view = finder.findRequiredView(source, R.id.pro_detail_evaluate_content_tv, "field 'evaluateContentTv'");
    target.evaluateContentTv = finder.castView(view, R.id.pro_detail_evaluate_content_tv, "field 'evaluateContentTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views once they are unbound.
    target.evaluateNumTv = null;
    target.evaluateNameTv = null;
    target.evaluateContentTv = null;
  }
}
