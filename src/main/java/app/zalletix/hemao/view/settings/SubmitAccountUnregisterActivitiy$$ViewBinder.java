/*
 * Connects the unregister activity's annotated view fields to the views in its layout, and clears
 * them again on unbind.
 */
package app.zalletix.hemao.view.settings;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class SubmitAccountUnregisterActivitiy$$ViewBinder<T extends app.zalletix.hemao.view.settings.SubmitAccountUnregisterActivitiy> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView looks up its id in source and fails with the quoted field description
     * if the view is missing; castView then converts the view to the field's type, so the layout
     * must contain all seven ids.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"),R.id.toolbar_title, "field 'toolbarTitle'" );
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),R.id.toolbar, "field 'toolbar'" );
        target.rcvAccountUnregister = finder.castView((View) finder.findRequiredView(source, R.id.rcv_account_unregister, "field 'rcvAccountUnregister'"),R.id.rcv_account_unregister, "field 'rcvAccountUnregister'" );
        target.etAccountUnregister = finder.castView((View) finder.findRequiredView(source, R.id.et_account_unregister, "field 'etAccountUnregister'"),R.id.et_account_unregister, "field 'etAccountUnregister'" );
        target.tvAccountUnregiseterNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_account_unregiseter_num, "field 'tvAccountUnregiseterNum'"),R.id.tv_account_unregiseter_num, "field 'tvAccountUnregiseterNum'" );
        target.btnAccountUnregister = finder.castView((View) finder.findRequiredView(source, R.id.btn_account_unregister, "field 'btnAccountUnregister'"),R.id.btn_account_unregister, "field 'btnAccountUnregister'" );
        target.rlAccountUnregister = finder.castView((View) finder.findRequiredView(source, R.id.rl_account_unregister, "field 'rlAccountUnregister'"),R.id.rl_account_unregister, "field 'rlAccountUnregister'" );
    }

    /**
     * Nulls the same seven fields, so the activity keeps no view references after
     * ButterKnife.unbind, which it calls in onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rcvAccountUnregister = null;
        target.etAccountUnregister = null;
        target.tvAccountUnregiseterNum = null;
        target.btnAccountUnregister = null;
        target.rlAccountUnregister = null;
    }
}
