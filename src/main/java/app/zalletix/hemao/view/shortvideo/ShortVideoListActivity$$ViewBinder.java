/*
 * Binds the short-video list screen's views to its fields. bind looks up the search field, the
 * search row, the toolbar, the grid list and the refresh layout by id in the given source and
 * assigns each to the target. unbind sets those same five fields back to null.
 */
package app.zalletix.hemao.view.shortvideo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class ShortVideoListActivity$$ViewBinder<T extends ShortVideoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, so if the layout lacks one of these ids,
        // binding fails with the quoted field name in the message.
        target.titleSearchCet = finder.castView((View) finder.findRequiredView(source, R.id.title_search_cet, "field 'titleSearchCet'"), R.id.title_search_cet, "field 'titleSearchCet'");
        View view = (View) finder.findRequiredView(source, R.id.ll_search_replace, "field 'llSearchReplace' and method 'onClick'");
        target.llSearchReplace = finder.castView(view, R.id.ll_search_replace, "field 'llSearchReplace'");
        // Clicks on the search row pass through a debouncing listener that filters rapid repeats,
        // then reach the target's onClick, which checks the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rcvShortVideoList = finder.castView((View) finder.findRequiredView(source, R.id.rcv_short_video_list, "field 'rcvShortVideoList'"), R.id.rcv_short_video_list, "field 'rcvShortVideoList'");
        target.srlShortVideoList = finder.castView((View) finder.findRequiredView(source, R.id.srl_short_video_list, "field 'srlShortVideoList'"), R.id.srl_short_video_list, "field 'srlShortVideoList'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be collected; this runs from ButterKnife.unbind
        // in the activity's onDestroy.
        target.titleSearchCet = null;
        target.llSearchReplace = null;
        target.toolbar = null;
        target.rcvShortVideoList = null;
        target.srlShortVideoList = null;
    }
}
