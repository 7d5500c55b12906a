/*
 * Connects LiveShowLoadingView's background, text and progress image fields to its inflated layout
 * through ButterKnife. bind finds each required id and casts the view into the target field, and
 * unbind sets the three fields back to null.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class LiveShowLoadingView$$ViewBinder<T extends LiveShowLoadingView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.live_show_loading_bg_iv, "field 'mBgIv'");
        target.mBgIv = finder.castView(view, R.id.live_show_loading_bg_iv, "field 'mBgIv'");
        view = finder.findRequiredView(source, R.id.live_show_loading_tv, "field 'mLoadingTv'");
        target.mLoadingTv = finder.castView(view, R.id.live_show_loading_tv, "field 'mLoadingTv'");
        // The progress image is the view that showLoading later spins.
        view = finder.findRequiredView(source, R.id.layout_live_show_progress_iv, "field 'mProgressIv'");
        target.mProgressIv = finder.castView(view, R.id.layout_live_show_progress_iv, "field 'mProgressIv'");
    }

    @Override
    public void unbind(T target) {
        target.mBgIv = null;
        target.mLoadingTv = null;
        target.mProgressIv = null;
    }
}
