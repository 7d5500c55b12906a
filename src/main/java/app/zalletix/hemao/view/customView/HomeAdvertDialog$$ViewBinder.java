/*
 * Binds the advert dialog's picture and close icon from its view hierarchy into the dialog's
 * fields, and unbind clears both references.
 */
package app.zalletix.hemao.view.customView;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class HomeAdvertDialog$$ViewBinder<T extends HomeAdvertDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so the dialog
        // layout must contain both ids.
        view = (View) finder.findRequiredView(source, R.id.iv_advert_bg, "field 'mAdvertBg'");
        target.mAdvertBg = finder.castView(view, R.id.iv_advert_bg, "field 'mAdvertBg'");
        view = (View) finder.findRequiredView(source, R.id.close_iv, "field 'mCloseIv'");
        target.mCloseIv = finder.castView(view, R.id.close_iv, "field 'mCloseIv'");
    }

    @Override
    public void unbind(T target) {
        target.mAdvertBg = null;
        target.mCloseIv = null;
    }
}
