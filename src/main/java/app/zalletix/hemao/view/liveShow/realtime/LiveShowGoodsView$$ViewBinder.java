/*
 * Connects LiveShowGoodsView fields to views in its inflated layout through ButterKnife. bind
 * looks up each required id in the source, casts the view into the matching target field, and
 * wires the cart button to onViewClicked. unbind clears the same four fields so the target no
 * longer holds the views. bind must run after the layout is inflated, because a required id
 * missing from the layout makes the lookup fail.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveShowGoodsView$$ViewBinder<T extends LiveShowGoodsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.goods_srl, "field 'goodsSrl'");
        target.goodsSrl = finder.castView(view, R.id.goods_srl, "field 'goodsSrl'");
        view = finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'");
        target.mGoodsRv = finder.castView(view, R.id.goods_rv, "field 'mGoodsRv'");
        view = finder.findRequiredView(source, R.id.go_shopping_cart_btn, "field 'mGoShoppingCartBtn' and method 'onViewClicked'");
        target.mGoShoppingCartBtn = finder.castView(view, R.id.go_shopping_cart_btn, "field 'mGoShoppingCartBtn'");
        // Wrapped in ButterKnife's debouncing listener, so a burst of rapid taps reaches
        // onViewClicked once instead of several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.space_view, "field 'mSpaceView'");
        target.mSpaceView = finder.castView(view, R.id.space_view, "field 'mSpaceView'");
    }

    @Override
    public void unbind(T target) {
        target.goodsSrl = null;
        target.mGoodsRv = null;
        target.mGoShoppingCartBtn = null;
        target.mSpaceView = null;
    }
}
