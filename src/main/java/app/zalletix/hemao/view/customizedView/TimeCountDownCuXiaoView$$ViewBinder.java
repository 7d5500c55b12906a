/*
 * Connects the six countdown views of TimeCountDownCuXiaoView to their fields by resource id, and
 * clears them again. ButterKnife.bind in that view's initView reaches bind with the view as both
 * target and source.
 */
package app.zalletix.hemao.view.customizedView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class TimeCountDownCuXiaoView$$ViewBinder<T extends app.zalletix.hemao.view.customizedView.TimeCountDownCuXiaoView> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required: ButterKnife's findRequiredView fails with an error naming the
    // quoted field if the id is missing, and castView fails if the view has the wrong type.
    target.tvHour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'"),
        R.id.tv_hour, "field 'tvHour'");
    target.tvMinute = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'"),
        R.id.tv_minute, "field 'tvMinute'");
    target.tvSecond = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'"),
        R.id.tv_second, "field 'tvSecond'");
    target.tvTimeHour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_hour,
        "field 'tvTimeHour'"), R.id.tv_time_hour, "field 'tvTimeHour'");
    target.llTimeHour = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_time_hour,
        "field 'llTimeHour'"), R.id.ll_time_hour, "field 'llTimeHour'");
    target.llTimeDay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_time_day,
        "field 'llTimeDay'"), R.id.ll_time_day, "field 'llTimeDay'");
  }

  @Override public void unbind(T target) {
    // After unbind all six fields are null, so any later call into the view that touches them
    // would fail.
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvTimeHour = null;
    target.llTimeHour = null;
    target.llTimeDay = null;
  }
}
