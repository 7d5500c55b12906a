/*
 * Binds the live panel's content container into ProDetailLiveInfoUI when ButterKnife.bind runs,
 * failing if the id is missing, and nulls the field on unbind.
 */
package app.zalletix.hemao.view.productDetail.ui;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ProDetailLiveInfoUI$$ViewBinder<T extends ProDetailLiveInfoUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.proDetailLiveContentLl = finder.castView(finder.findRequiredView(source, R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'"), R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'");
    }

    @Override
    public void unbind(T target) {
        target.proDetailLiveContentLl = null;
    }
}
