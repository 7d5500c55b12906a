/*
 * Binds the play screen's four views (the vertical video list, its refresh layout, the toolbar and
 * the root relative layout) by id from the given source into the target's fields, and clears them
 * again on unbind. Unlike the list screen's binder, it attaches no click listeners.
 */
package app.zalletix.hemao.view.shortvideo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortVideoPlayActivity$$ViewBinder<T extends ShortVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView makes binding fail, naming the field, when the layout has no view with
        // that id.
        target.rcvShortVideo = finder.castView((View) finder.findRequiredView(source, R.id.rcv_short_video, "field 'rcvShortVideo'"), R.id.rcv_short_video, "field 'rcvShortVideo'");
        target.srlShortVideo = finder.castView((View) finder.findRequiredView(source, R.id.srl_short_video, "field 'srlShortVideo'"), R.id.srl_short_video, "field 'srlShortVideo'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rlShortVideo = finder.castView((View) finder.findRequiredView(source, R.id.rl_short_video, "field 'rlShortVideo'"), R.id.rl_short_video, "field 'rlShortVideo'");
    }

    @Override
    public void unbind(T target) {
        target.rcvShortVideo = null;
        target.srlShortVideo = null;
        target.toolbar = null;
        target.rlShortVideo = null;
    }
}
