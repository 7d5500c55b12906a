/*
 * Connects the activity's six annotated fields to the views with the matching ids in source and
 * clears them again. bind looks up each view as required and casts it to the field's type, and
 * unbind sets every field back to null. The field names used here must match the package-visible
 * fields declared on the activity.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class NextDaySerAddressSelectActivity$$ViewBinder<T extends NextDaySerAddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; every view is required, and the quoted field description names the
    // field in the error raised when its id is absent.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.cur_address_next_day_ser_address_select_rl, "field 'mRlCurAddress'");
    target.mRlCurAddress = (RelativeLayout) finder.castView(view, R.id.cur_address_next_day_ser_address_select_rl, "field 'mRlCurAddress'");
    view = finder.findRequiredView(source, R.id.cur_address_next_day_ser_address_select_tv, "field 'mTvCurAddress'");
    target.mTvCurAddress = (TextView) finder.castView(view, R.id.cur_address_next_day_ser_address_select_tv, "field 'mTvCurAddress'");
    view = finder.findRequiredView(source, R.id.no_supported_next_day_ser_address_select_tv, "field 'mTvAddUnsupported'");
    target.mTvAddUnsupported = (TextView) finder.castView(view, R.id.no_supported_next_day_ser_address_select_tv, "field 'mTvAddUnsupported'");
    view = finder.findRequiredView(source, R.id.address_display_next_day_ser_address_select_elv, "field 'mElvAddressDisplay'");
    target.mElvAddressDisplay = (ExpandableListView) finder.castView(view, R.id.address_display_next_day_ser_address_select_elv, "field 'mElvAddressDisplay'");
  }

  /**
   * Setting each field to null drops the activity's references to its views once they are no
   * longer needed.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mRlCurAddress = null;
    target.mTvCurAddress = null;
    target.mTvAddUnsupported = null;
    target.mElvAddressDisplay = null;
  }
}
