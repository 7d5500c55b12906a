/*
 * Binds the five views that NewGoodsCategoryLevelActivity declares to its fields by resource id,
 * and clears them again. bind looks up each view as required and then casts it to the field's
 * type; unbind nulls the same five fields so the activity stops holding the views.
 */
package app.zalletix.hemao.view.product.productList.goodsCategoryLevel;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;

public class NewGoodsCategoryLevelActivity$$ViewBinder<T extends NewGoodsCategoryLevelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is missing from the
        // layout, and the quoted field name appears in the message.
        view = finder.findRequiredView(source, R.id.new_goods_category_level_tb, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.new_goods_category_level_tb, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
        target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
        view = finder.findRequiredView(source, R.id.new_goods_category_level_tl, "field 'mTlGoodsCategoryMain'");
        target.mTlGoodsCategoryMain = finder.castView(view, R.id.new_goods_category_level_tl, "field 'mTlGoodsCategoryMain'");
        view = finder.findRequiredView(source, R.id.new_goods_category_level_vp, "field 'mVpGoodsCategoryMain'");
        target.mVpGoodsCategoryMain = finder.castView(view, R.id.new_goods_category_level_vp, "field 'mVpGoodsCategoryMain'");
        view = finder.findRequiredView(source, R.id.new_goods_category_shop_cart_view, "field 'mShoppingCarView'");
        target.mShoppingCarView = finder.castView(view, R.id.new_goods_category_shop_cart_view, "field 'mShoppingCarView'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, so a field added to bind needs a matching line.
        target.mToolbar = null;
        target.mTvPageTitle = null;
        target.mTlGoodsCategoryMain = null;
        target.mVpGoodsCategoryMain = null;
        target.mShoppingCarView = null;
    }
}
