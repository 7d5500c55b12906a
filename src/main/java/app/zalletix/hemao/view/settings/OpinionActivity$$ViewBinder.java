/*
 * Binds the toolbar, the opinion text box and the submit button into the feedback screen by
 * resource ID. Binding fails with the quoted field description if a view is missing or has the
 * wrong type.
 */
package app.zalletix.hemao.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class OpinionActivity$$ViewBinder<T extends OpinionActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.content = finder.castView((View) finder.findRequiredView(source, R.id.et_opinion_content, "field 'content'"), R.id.et_opinion_content, "field 'content'");
        target.btSubmit = finder.castView((View) finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'"), R.id.bt_submit, "field 'btSubmit'");
    }


    /**
     * Clears exactly the three fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.content = null;
        target.btSubmit = null;
    }

}
