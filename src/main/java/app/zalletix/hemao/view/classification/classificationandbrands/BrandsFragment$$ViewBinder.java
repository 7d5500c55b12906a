/*
 * Assigns BrandsFragment's brandsRv field from the view with id brands_rv when the fragment binds
 * its views, and clears the field when it unbinds.
 */
package app.zalletix.hemao.view.classification.classificationandbrands;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the brand list.
 */
public class BrandsFragment$$ViewBinder<T extends BrandsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the layout lacks brands_rv; the text names the field in that
    // error.
    target.brandsRv = finder.castView((View) finder.findRequiredView(source, R.id.brands_rv, "field 'brandsRv'"), R.id.brands_rv, "field 'brandsRv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the reference so the fragment no longer holds the view after unbinding.
    target.brandsRv = null;
  }
}
