/*
 * Wires the next-day service activity's annotated fields to the views of its layout, and releases
 * them again. bind looks up each id in the given source and casts the view to the field's type.
 * findRequiredView throws when an id is missing, so every one of these views must exist in the
 * layout. unbind sets all seven fields back to null, so the activity no longer holds its views.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;

public class NextDayServiceActivity$$ViewBinder<T extends NextDayServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the field in the error message if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.next_day_service_address_tv, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.next_day_service_address_tv, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.next_day_service_unsupported_tv, "field 'mTvUnsupported'");
    target.mTvUnsupported = (TextView) finder.castView(view, R.id.next_day_service_unsupported_tv, "field 'mTvUnsupported'");
    view = finder.findRequiredView(source, R.id.next_day_service_tips_tv, "field 'mTvTips'");
    target.mTvTips = (TextView) finder.castView(view, R.id.next_day_service_tips_tv, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.next_day_service_goods_rv, "field 'mRvGoods'");
    target.mRvGoods = (RecyclerView) finder.castView(view, R.id.next_day_service_goods_rv, "field 'mRvGoods'");
    view = finder.findRequiredView(source, R.id.next_day_service_cart_view, "field 'mCartView'");
    target.mCartView = (ShoppingCarView) finder.castView(view, R.id.next_day_service_cart_view, "field 'mCartView'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here must match the fields bound above, one for one.
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mTvAddress = null;
    target.mTvUnsupported = null;
    target.mTvTips = null;
    target.mRvGoods = null;
    target.mCartView = null;
  }
}
