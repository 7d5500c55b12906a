/*
 * Binds the five views of NormalTemplateFragment by id into its package-visible fields and clears
 * them again on unbind. The Finder looks each view up in the given source, so bind needs the
 * inflated layout, and unbind drops every view reference the fragment holds.
 */
package app.zalletix.hemao.view.classification.normal;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class NormalTemplateFragment$$ViewBinder<T extends NormalTemplateFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is looked up as required, so a missing id fails here; the quoted field name
        // only serves that failure's message.
        View view;
        view = finder.findRequiredView(source, R.id.normal_templet_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.normal_templet_toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.normal_templet_etv, "field 'mExpandTabView'");
        target.mExpandTabView = finder.castView(view, R.id.normal_templet_etv, "field 'mExpandTabView'");
        view = finder.findRequiredView(source, R.id.normal_templet_srl, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.normal_templet_srl, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.normal_templet_rv, "field 'mRvGoods'");
        target.mRvGoods = finder.castView(view, R.id.normal_templet_rv, "field 'mRvGoods'");
        view = finder.findRequiredView(source, R.id.normal_templet_scroll_top_iv, "field 'mIv2Top'");
        target.mIv2Top = finder.castView(view, R.id.normal_templet_scroll_top_iv, "field 'mIv2Top'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the fragment release its views once unbind runs.
        target.mToolbar = null;
        target.mExpandTabView = null;
        target.mRefreshLayout = null;
        target.mRvGoods = null;
        target.mIv2Top = null;
    }
}
