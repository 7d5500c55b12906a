/*
 * Wires the welcome screen's ad image and countdown views into WelcomeActivity's fields and routes
 * their clicks, through a debouncing listener, to onAdClick and onSkipAdClick.
 */
package app.zalletix.hemao.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_ad_iv, "field 'welcomeAdIv' and method 'onAdClick'");
    target.welcomeAdIv = finder.castView(view, R.id.welcome_ad_iv, "field 'welcomeAdIv'");
    // DebouncingOnClickListener forwards to doClick, which passes the clicked view on to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_count_down_tv, "field 'adCountDownTv' and method 'onSkipAdClick'");
    target.adCountDownTv = finder.castView(view, R.id.ad_count_down_tv, "field 'adCountDownTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipAdClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields after unbind leaves the activity with no view references; any later use
    // would see null.
    target.welcomeAdIv = null;
    target.adCountDownTv = null;
  }
}
