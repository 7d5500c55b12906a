/*
 * Binds the brand page's layout views to BrandPrefectureRcyActivity fields and wires its clickable
 * views, as ButterKnife's binder for that activity. bind looks up each view by id in source, casts
 * it to the field's type and stores it on the target. Seven clickable ids, three of them also kept
 * as fields, get a debounced listener that forwards the click to target.onClick, which tells them
 * apart by view id. unbind later clears the same fields.
 */
package app.zalletix.hemao.view.product.productArea.brand;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The activity reaches this class through ButterKnife.bind(this) in init and
 * ButterKnife.unbind(this) in onDestroy, so bind runs once per created activity and unbind runs
 * when it is destroyed.
 */
public class BrandPrefectureRcyActivity$$ViewBinder<T extends BrandPrefectureRcyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each pair of lines must use the same id in
    // both calls, because castView also gets the id for its error message.
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the inflated
    // layout, so every id here must exist in the activity's layout or the screen fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.rcv_brand, "field 'rcvBrand'");
    target.rcvBrand = finder.castView(view, R.id.rcv_brand, "field 'rcvBrand'");
    view = finder.findRequiredView(source, R.id.srl_brand, "field 'srlBrand'");
    target.srlBrand = finder.castView(view, R.id.srl_brand, "field 'srlBrand'");
    view = finder.findRequiredView(source, R.id.iv_brand_bg, "field 'ivBrandBg'");
    target.ivBrandBg = finder.castView(view, R.id.iv_brand_bg, "field 'ivBrandBg'");
    view = finder.findRequiredView(source, R.id.iv_brand_pic, "field 'ivBrandPic'");
    target.ivBrandPic = finder.castView(view, R.id.iv_brand_pic, "field 'ivBrandPic'");
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
    target.tvBrandName = finder.castView(view, R.id.tv_brand_name, "field 'tvBrandName'");
    view = finder.findRequiredView(source, R.id.tv_goods_total, "field 'tvGoodsTotal'");
    target.tvGoodsTotal = finder.castView(view, R.id.tv_goods_total, "field 'tvGoodsTotal'");
    view = finder.findRequiredView(source, R.id.tv_brand_intro, "field 'tvBrandIntro'");
    target.tvBrandIntro = finder.castView(view, R.id.tv_brand_intro, "field 'tvBrandIntro'");
    // This view is both stored as a field and given a listener, which is why its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_bran_like, "field 'tvBranLike' and method 'onClick'");
    target.tvBranLike = finder.castView(view, R.id.tv_bran_like, "field 'tvBranLike'");
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // handled the previous one, so a quick double tap reaches onClick once; each listener in this
    // method forwards to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown' and method 'onClick'");
    target.ivArrowDown = finder.castView(view, R.id.iv_arrow_down, "field 'ivArrowDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_brand, "field 'toolbarBrand'");
    target.toolbarBrand = finder.castView(view, R.id.toolbar_brand, "field 'toolbarBrand'");
    view = finder.findRequiredView(source, R.id.ll_brand_details_top, "field 'llBranDetailsTop'");
    target.llBranDetailsTop = finder.castView(view, R.id.ll_brand_details_top, "field 'llBranDetailsTop'");
    view = finder.findRequiredView(source, R.id.ivBrandPriceSort, "field 'ivBrandPriceSort'");
    target.ivBrandPriceSort = finder.castView(view, R.id.ivBrandPriceSort, "field 'ivBrandPriceSort'");
    view = finder.findRequiredView(source, R.id.head_search_category_sort_btn, "field 'headSearchCategorySortBtn' and method 'onClick'");
    target.headSearchCategorySortBtn = finder.castView(view, R.id.head_search_category_sort_btn, "field 'headSearchCategorySortBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.dl_brand, "field 'dlBrand'");
    target.dlBrand = finder.castView(view, R.id.dl_brand, "field 'dlBrand'");
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'");
    target.shopCartView = finder.castView(view, R.id.shop_cart_view, "field 'shopCartView'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'ivSrollTop'");
    target.ivSrollTop = finder.castView(view, R.id.scroll_top_iv, "field 'ivSrollTop'");
    // The field is declared as a plain View, so the lookup result is stored without a castView
    // call.
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    // The four sort buttons from here on are only clicked and are not kept as fields; the activity
    // finds them again with findViewById when it recolours the sort row.
    view = finder.findRequiredView(source, R.id.head_search_ordinary_sort_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_search_like_sort_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_search_saling_sort_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_search_price_sort_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, view2 included, so the activity no longer holds its
   * views; the click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rcvBrand = null;
    target.srlBrand = null;
    target.ivBrandBg = null;
    target.ivBrandPic = null;
    target.tvBrandName = null;
    target.tvGoodsTotal = null;
    target.tvBrandIntro = null;
    target.tvBranLike = null;
    target.ivArrowDown = null;
    target.tvTitle = null;
    target.toolbarBrand = null;
    target.llBranDetailsTop = null;
    target.ivBrandPriceSort = null;
    target.headSearchCategorySortBtn = null;
    target.rlContainer = null;
    target.dlBrand = null;
    target.shopCartView = null;
    target.ivSrollTop = null;
    target.view2 = null;
  }
}
