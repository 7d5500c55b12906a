/*
 * Connects a GiftDisabledDialog to its views: bind finds the title text, goods list and main
 * layout by id and stores them in the dialog's fields, and sends taps on both the return and
 * continue buttons to the single onViewClicked(View); unbind nulls the three fields.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GiftDisabledDialog$$ViewBinder<T extends GiftDisabledDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.goods_rv, "field 'goodsRv'");
        target.goodsRv = finder.castView(view, R.id.goods_rv, "field 'goodsRv'");
        view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
        target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
        // Each button gets its own listener, but both pass the tapped view on, so the handler
        // tells them apart by its id.
        view = finder.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.continue_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.goodsRv = null;
        target.mainLl = null;
    }
}
