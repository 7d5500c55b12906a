/*
 * Binds the six countdown text views of the live detail timer by resource id from the source into
 * the target's fields: day, hour, minute, second, and the day and second labels. unbind clears all
 * six.
 */
package app.zalletix.hemao.view.liveShow;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class LiveShowDetailTimeCountView$$ViewBinder<T extends LiveShowDetailTimeCountView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails if its id is absent from the inflated layout. castView casts
        // the found view to the field's TextView type and reports the quoted field name if either
        // step fails.
        View view;
        view = finder.findRequiredView(source, R.id.tv_live_show_detail_day, "field 'tvLiveShowDetailDay'");
        target.tvLiveShowDetailDay = finder.castView(view, R.id.tv_live_show_detail_day, "field 'tvLiveShowDetailDay'");
        view = finder.findRequiredView(source, R.id.tv_live_show_detail_hour, "field 'tvLiveShowDetailHour'");
        target.tvLiveShowDetailHour = finder.castView(view, R.id.tv_live_show_detail_hour, "field 'tvLiveShowDetailHour'");
        view = finder.findRequiredView(source, R.id.tv_live_show_detail_minute, "field 'tvLiveShowDetailMinute'");
        target.tvLiveShowDetailMinute = finder.castView(view, R.id.tv_live_show_detail_minute, "field 'tvLiveShowDetailMinute'");
        view = finder.findRequiredView(source, R.id.tv_live_show_detail_second, "field 'tvLiveShowDetailSecond'");
        target.tvLiveShowDetailSecond = finder.castView(view, R.id.tv_live_show_detail_second, "field 'tvLiveShowDetailSecond'");
        // The two label views are bound on their own because the timer shows or hides them
        // together with the day and second numbers.
        view = finder.findRequiredView(source, R.id.tv_live_show_detail_day_label, "field 'tvLiveShowDetailDayLabel'");
        target.tvLiveShowDetailDayLabel = finder.castView(view, R.id.tv_live_show_detail_day_label, "field 'tvLiveShowDetailDayLabel'");
        view = finder.findRequiredView(source, R.id.tv_live_show_detail_second_label, "field 'tvLiveShowDetailSecondLabel'");
        target.tvLiveShowDetailSecondLabel = finder.castView(view, R.id.tv_live_show_detail_second_label, "field 'tvLiveShowDetailSecondLabel'");
    }

    @Override
    public void unbind(T target) {
        // Nulling mirrors bind field for field. After this every countdown field is null, so the
        // target must not update its text.
        target.tvLiveShowDetailDay = null;
        target.tvLiveShowDetailHour = null;
        target.tvLiveShowDetailMinute = null;
        target.tvLiveShowDetailSecond = null;
        target.tvLiveShowDetailDayLabel = null;
        target.tvLiveShowDetailSecondLabel = null;
    }
}
