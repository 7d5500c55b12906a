/*
 * Binds the fragment's RecyclerView field to the view with id recycler_view, failing if that view
 * is missing, and clears the field on unbind.
 */
package app.zalletix.hemao.view.bargain;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class BusinessBargainFragment$$ViewBinder<T extends BusinessBargainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the reference lets the detached view hierarchy be released.
        target.mRecyclerView = null;
    }
}
