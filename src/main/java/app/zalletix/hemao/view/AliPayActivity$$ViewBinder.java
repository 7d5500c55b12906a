/*
 * Connects AliPayActivity's toolbar and webView fields to views in its layout and clears them
 * again on unbind.
 */
package app.zalletix.hemao.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.widgets.AliPayWebView;

import butterknife.ButterKnife;

public class AliPayActivity$$ViewBinder<T extends AliPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the field if the id is not found, so both views
    // must exist in the layout.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.webView = (AliPayWebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.webView = null;
  }
}
