/*
 * Connects MeGetGiftDialog's four view fields to the views in its layout. bind looks each id up in
 * source, fails with the quoted description if the view is absent or of the wrong type, and stores
 * it; unbind sets the same four fields back to null. No click listeners are attached here, because
 * the dialog wires its own.
 */
package app.zalletix.hemao.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class MeGetGiftDialog$$ViewBinder<T extends MeGetGiftDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.dao_iv, "field 'daoIv'");
    target.daoIv = finder.castView(view, R.id.dao_iv, "field 'daoIv'");
    view = finder.findRequiredView(source, R.id.get_gift_tv, "field 'getGiftTv'");
    target.getGiftTv = finder.castView(view, R.id.get_gift_tv, "field 'getGiftTv'");
  }

  @Override
  public void unbind(T target) {
    target.closeIv = null;
    target.titleTv = null;
    target.daoIv = null;
    target.getGiftTv = null;
  }
}
