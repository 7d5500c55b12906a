/*
 * Connects AboutActivity's toolbar and web view fields to their views by id in bind.
 * findRequiredView fails when the layout lacks either id. unbind clears both fields so the
 * activity no longer holds the views.
 */
package app.zalletix.hemao.view.settings;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class AboutActivity$$ViewBinder<T extends app.zalletix.hemao.view.settings.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.wv_about_me, "field 'mWvAboutMe'");
    target.mWvAboutMe = finder.castView(view, R.id.wv_about_me, "field 'mWvAboutMe'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mWvAboutMe = null;
  }
}
