/*
 * Attaches a debounced click listener to the close icon and the share icon, and each forwards the
 * clicked view to the target's onViewClicked, which branches on the view id. Both views are
 * required, so the bind fails if either id is missing; unbind has nothing to clear because no
 * fields are assigned.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowTopPinnedView$$ViewBinder<T extends LiveShowTopPinnedView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
