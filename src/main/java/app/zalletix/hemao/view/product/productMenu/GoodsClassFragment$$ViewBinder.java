/*
 * Binds each view field of a GoodsClassFragment to the view with its layout id in source, and
 * undoes that in unbind. bind assigns the fields, casting where the field is a TextView, Button or
 * LinearLayout. It attaches the only click handler, on searchRl, which forwards to the fragment's
 * onClick. unbind sets the same thirteen fields back to null, so the fragment no longer holds
 * those views.
 */
package app.zalletix.hemao.view.product.productMenu;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsClassFragment$$ViewBinder<T extends GoodsClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted text names the
    // field in that error. A layout that lacks any of these ids therefore fails at bind time
    // instead of leaving a null field.
    target.operateLl = finder.findRequiredView(source, R.id.fragment_goods_operate_ll, "field 'operateLl'");
    target.categoryIndicatorRl = finder.findRequiredView(source, R.id.fragment_goods_new_type_rl, "field 'categoryIndicatorRl'");
    // castView converts the found View to the field's declared type; the id and the description
    // are passed again only for its error message.
    target.typeTv = finder.castView((View) finder.findRequiredView(source, R.id.fragment_goods_new_type_Tv, "field 'typeTv'"), R.id.fragment_goods_new_type_Tv, "field 'typeTv'");
    target.typeIndicator = finder.findRequiredView(source, R.id.fragment_goods_new_type_indicator_v, "field 'typeIndicator'");
    target.brandIndicatorRl = finder.findRequiredView(source, R.id.fragment_goods_new_brand_rl, "field 'brandIndicatorRl'");
    target.brandTv = finder.castView((View) finder.findRequiredView(source, R.id.fragment_goods_new_brand_Tv, "field 'brandTv'"), R.id.fragment_goods_new_brand_Tv, "field 'brandTv'");
    target.brandIndicator = finder.findRequiredView(source, R.id.fragment_goods_new_brand_indicator_v, "field 'brandIndicator'");
    target.supplierIndicatorRl = finder.findRequiredView(source, R.id.fragment_goods_supplier_rl, "field 'supplierIndicatorRl'");
    target.supplierTv = finder.castView((View) finder.findRequiredView(source, R.id.fragment_goods_supplier_Tv, "field 'supplierTv'"), R.id.fragment_goods_supplier_Tv, "field 'supplierTv'");
    target.supplierIndicator = finder.findRequiredView(source, R.id.fragment_goods_supplier_indicator_v, "field 'supplierIndicator'");
    target.searchBtn = finder.castView((View) finder.findRequiredView(source, R.id.title_search_btn, "field 'searchBtn'"), R.id.title_search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.title_search_rl, "field 'searchRl' and method 'onClick'");
    target.searchRl = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onClick once. unbind clears only the field, so this listener stays on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGoodsSearchLayout = finder.castView((View) finder.findRequiredView(source, R.id.goods_search_layout, "field 'mGoodsSearchLayout'"), R.id.goods_search_layout, "field 'mGoodsSearchLayout'");
  }

  @Override
  public void unbind(T target) {
    target.operateLl = null;
    target.categoryIndicatorRl = null;
    target.typeTv = null;
    target.typeIndicator = null;
    target.brandIndicatorRl = null;
    target.brandTv = null;
    target.brandIndicator = null;
    target.supplierIndicatorRl = null;
    target.supplierTv = null;
    target.supplierIndicator = null;
    target.searchBtn = null;
    target.searchRl = null;
    target.mGoodsSearchLayout = null;
  }
}
