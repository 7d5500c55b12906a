/*
 * Binds the holder's card RecyclerView: bind looks up the view with id mycard_cards_rv in the
 * source as a required view and casts it into mRvCards; unbind sets the field back to null.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class AbsOnceCardViewHolder$$ViewBinder<T extends AbsOnceCardViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRvCards = finder.castView((View) finder.findRequiredView(source, R.id.mycard_cards_rv, "field 'mRvCards'"), R.id.mycard_cards_rv, "field 'mRvCards'");
    }

    @Override
    public void unbind(T target) {
        target.mRvCards = null;
    }
}
