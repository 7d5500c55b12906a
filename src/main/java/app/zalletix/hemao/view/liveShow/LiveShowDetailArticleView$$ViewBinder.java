/*
 * Finds the web view of the live detail article panel by id in the source, casts it to the target
 * field's type and stores it there. unbind sets that field back to null.
 */
package app.zalletix.hemao.view.liveShow;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class LiveShowDetailArticleView$$ViewBinder<T extends LiveShowDetailArticleView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.live_show_detail_web_view, "field 'liveShowDetailWebView'");
        target.liveShowDetailWebView = finder.castView(view, R.id.live_show_detail_web_view, "field 'liveShowDetailWebView'");
    }

    @Override
    public void unbind(T target) {
        target.liveShowDetailWebView = null;
    }
}
