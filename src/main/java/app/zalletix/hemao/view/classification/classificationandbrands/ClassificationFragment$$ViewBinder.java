/*
 * Copies the two list views from the inflated layout into the fragment's bound fields, and clears
 * those fields again on unbind.
 */
package app.zalletix.hemao.view.classification.classificationandbrands;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the first and second level lists.
 */
public class ClassificationFragment$$ViewBinder<T extends ClassificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing, so both ids must exist in the fragment's
    // layout.
    target.firstRv = finder.castView((View) finder.findRequiredView(source, R.id.classification_first_rv, "field 'firstRv'"), R.id.classification_first_rv, "field 'firstRv'");
    target.secondRv = finder.castView((View) finder.findRequiredView(source, R.id.classification_second_rv, "field 'secondRv'"), R.id.classification_second_rv, "field 'secondRv'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops the fragment's references to both views.
    target.firstRv = null;
    target.secondRv = null;
  }
}
