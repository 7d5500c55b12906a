/*
 * Sets the fragment's refreshLayout and recyclerView from the inflated view by id and clears both
 * on unbind. Each field is looked up with findRequiredView and then cast with castView, and both
 * carry the field's name into their error text. The target's fields are assigned directly, so they
 * cannot be private.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the tab's refresh layout and module list by id; findRequiredView throws when one is
 * missing from the layout.
 */
public class PageFragment$$ViewBinder<T extends PageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.home_mult_page_srl, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.home_mult_page_srl, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.home_mult_page_rv, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.home_mult_page_rv, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind both fields are null, so the fragment no longer holds the old view tree and
        // any later use of them fails at once.
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
