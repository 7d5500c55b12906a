/*
 * Binds the label panel's two layout views into ProDetailLabelInfoUI fields when ButterKnife.bind
 * runs in its constructor, and nulls them on unbind. If either id is missing from the inflated
 * layout, bind fails with the field name in the message.
 */
package app.zalletix.hemao.view.productDetail.ui;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ProDetailLabelInfoUI$$ViewBinder<T extends ProDetailLabelInfoUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.multiLineProductLabel = finder.castView(finder.findRequiredView(source, R.id.multi_line_product_label, "field 'multiLineProductLabel'"), R.id.multi_line_product_label, "field 'multiLineProductLabel'");
        target.productLabelInfoLl = finder.castView(finder.findRequiredView(source, R.id.product_label_info_ll, "field 'productLabelInfoLl'"), R.id.product_label_info_ll, "field 'productLabelInfoLl'");
    }

    @Override
    public void unbind(T target) {
        target.multiLineProductLabel = null;
        target.productLabelInfoLl = null;
    }
}
