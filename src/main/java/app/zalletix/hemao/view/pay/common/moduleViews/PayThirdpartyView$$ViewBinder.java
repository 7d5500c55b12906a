/*
 * Binds the five views of a PayThirdpartyView and routes taps on its select icon and title to
 * onViewClicked; unbind nulls every field. The view variable is reused, so each clickable view is
 * both stored and given a listener.
 */
package app.zalletix.hemao.view.pay.common.moduleViews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayThirdpartyView$$ViewBinder<T extends PayThirdpartyView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thirdparty_pay_select_iv, "field 'mThirdpartyPaySelectIv' and method 'onViewClicked'");
    target.mThirdpartyPaySelectIv = finder.castView(view, R.id.thirdparty_pay_select_iv, "field 'mThirdpartyPaySelectIv'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed, so a quick double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.thirdparty_pay_title_tv, "field 'mThirdpartyPayTitleTv' and method 'onViewClicked'");
    target.mThirdpartyPayTitleTv = finder.castView(view, R.id.thirdparty_pay_title_tv, "field 'mThirdpartyPayTitleTv'");
    // The title shares the icon's handler, so tapping either one toggles the list the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The amount text, container and list are bound without click handling.
    target.mThirdpartyPayAmountTv = finder.castView(finder.findRequiredView(source, R.id.thirdparty_pay_amount_tv, "field 'mThirdpartyPayAmountTv'"), R.id.thirdparty_pay_amount_tv, "field 'mThirdpartyPayAmountTv'");
    target.mThirdpartyPayRl = finder.castView(finder.findRequiredView(source, R.id.thirdparty_pay_rl, "field 'mThirdpartyPayRl'"), R.id.thirdparty_pay_rl, "field 'mThirdpartyPayRl'");
    target.mThirdpartyRv = finder.castView(finder.findRequiredView(source, R.id.thirdparty_rv, "field 'mThirdpartyRv'"), R.id.thirdparty_rv, "field 'mThirdpartyRv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, so nothing may touch them after unbind.
    target.mThirdpartyPaySelectIv = null;
    target.mThirdpartyPayTitleTv = null;
    target.mThirdpartyPayAmountTv = null;
    target.mThirdpartyPayRl = null;
    target.mThirdpartyRv = null;
  }
}
