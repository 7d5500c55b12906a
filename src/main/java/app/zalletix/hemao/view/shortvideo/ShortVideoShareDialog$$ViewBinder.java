/*
 * Wires the four tappable views of the share dialog to its single onClick method. Each view is
 * found by id in the source and given a DebouncingOnClickListener that forwards the clicked view.
 */
package app.zalletix.hemao.view.shortvideo;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShortVideoShareDialog$$ViewBinder<T extends ShortVideoShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout lacks the id, so all four ids must exist in the
        // dialog layout; the quoted text only names the binding in that error.
        view = finder.findRequiredView(source, R.id.ll_short_video_wechat_dialog, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_short_video_poster_dialog, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_short_video_download_dialog, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_short_video_download_dialog_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Empty because bind only sets listeners and assigns no fields of the target.
     */
    @Override public void unbind(T target) {
    }
}
