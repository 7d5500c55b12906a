/*
 * Connects the views of SpeedinessPrefectureActivity's layout to the activity's fields and click
 * handler through ButterKnife's ViewBinder contract. bind looks up each view by resource id in
 * source, casts it to the field's declared type and stores it on target. Eleven of those views get
 * a debouncing listener that forwards to target.clickBiz, and four of the eleven have no field at
 * all. unbind clears the same thirty-two fields so the activity no longer references the views.
 * bind must run after the layout is inflated, because every lookup is a required one and fails
 * when its id is absent.
 */
package app.zalletix.hemao.view.product.productArea.speediness;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed on T so it can bind SpeedinessPrefectureActivity or a subclass; because it writes target's
 * fields directly, those fields must stay accessible from this package, not private.
 */
public class SpeedinessPrefectureActivity$$ViewBinder<T extends SpeedinessPrefectureActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * finder does the lookups inside source. findRequiredView throws when an id is missing, and
   * castView throws when a view is not of the field's type. The quoted description is what those
   * errors report, so keep it in step with the field and method names.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the listener goes on the
    // same instance that was cast into the field.
    View view;
    // Field-only binding: the lookup result is cast straight into the field and no listener is
    // attached.
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.speed_prefecture_toolbar, "field 'mToolbar'"), R.id.speed_prefecture_toolbar, "field 'mToolbar'");
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'mIvBack'"), R.id.toolbar_iv_left, "field 'mIvBack'");
    target.mTbTbTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_top_title_tv, "field 'mTbTbTitle'"), R.id.speediness_prefecture_top_title_tv, "field 'mTbTbTitle'");
    // The description names both the field and clickBiz because a missing view breaks both
    // bindings at once.
    view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_top_search_tv, "field 'mTvTbSearch' and method 'clickBiz'");
    target.mTvTbSearch = (TextView) finder.castView(view, R.id.speediness_prefecture_top_search_tv, "field 'mTvTbSearch'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches clickBiz once; clickBiz then branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
    // toolbar_right_iv is the icon slot that clickBiz treats as the share action.
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mIvShare' and method 'clickBiz'");
    target.mIvShare = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'mIvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
    // Field-only like the others. The activity forwards lifecycle calls to this map view and
    // dereferences it right after super.onCreate, so this assignment must already have happened by
    // then.
    target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_invisible_mv, "field 'mMapView'"), R.id.speediness_prefecture_invisible_mv, "field 'mMapView'");
    target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_abl, "field 'mAppBarLayout'"), R.id.speediness_prefecture_abl, "field 'mAppBarLayout'");
    // Banner clicks are forwarded unconditionally; clickBiz only opens a link once a banner model
    // exists.
    view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_banner_iv, "field 'mIvBanner' and method 'clickBiz'");
    target.mIvBanner = (ImageView) finder.castView(view, R.id.speediness_prefecture_banner_iv, "field 'mIvBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
    // Location text click; clickBiz routes this id to the address management screen.
    view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_cur_location_tv, "field 'mTvCurLocation' and method 'clickBiz'");
    target.mTvCurLocation = (TextView) finder.castView(view, R.id.speediness_prefecture_cur_location_tv, "field 'mTvCurLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
    target.mTvStoreInfoTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_store_tag_tv, "field 'mTvStoreInfoTag'"), R.id.speediness_prefecture_store_tag_tv, "field 'mTvStoreInfoTag'");
    target.mTvStoreName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_store_name_tv, "field 'mTvStoreName'"), R.id.speediness_prefecture_store_name_tv, "field 'mTvStoreName'");
    target.mTvStoreInfoDeliveryInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_store_delivery_info_tv, "field 'mTvStoreInfoDeliveryInfo'"), R.id.speediness_prefecture_store_delivery_info_tv, "field 'mTvStoreInfoDeliveryInfo'");
    target.mTvDeliveryIntro = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_delivery_intro_tv, "field 'mTvDeliveryIntro'"), R.id.speediness_prefecture_delivery_intro_tv, "field 'mTvDeliveryIntro'");
    target.mLlSingleClzTab = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_single_clz_tab_ll, "field 'mLlSingleClzTab'"), R.id.speediness_prefecture_single_clz_tab_ll, "field 'mLlSingleClzTab'");
    // The three sort labels share one handler, and clickBiz maps them to sort codes 0, 1 and 3 by
    // id.
    view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_default_sort_tv, "field 'mTvSortByDefault' and method 'clickBiz'");
    target.mTvSortByDefault = (TextView) finder.castView(view, R.id.speediness_prefecture_default_sort_tv, "field 'mTvSortByDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_sale_sort_tv, "field 'mTvSortBySale' and method 'clickBiz'");
    target.mTvSortBySale = (TextView) finder.castView(view, R.id.speediness_prefecture_sale_sort_tv, "field 'mTvSortBySale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_price_sort_tv, "field 'mTvSortByPrice' and method 'clickBiz'");
    target.mTvSortByPrice = (TextView) finder.castView(view, R.id.speediness_prefecture_price_sort_tv, "field 'mTvSortByPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
    // Container for the category tabs; the activity shows it or the single sort row, never both.
    target.mLlMultClzTab = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_mult_clz_tab_ll, "field 'mLlMultClzTab'"), R.id.speediness_prefecture_mult_clz_tab_ll, "field 'mLlMultClzTab'");
    target.mTlClassification = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_goods_tl, "field 'mTlClassification'"), R.id.speediness_prefecture_goods_tl, "field 'mTlClassification'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_srl, "field 'mRefreshLayout'"), R.id.speediness_prefecture_srl, "field 'mRefreshLayout'");
    target.mRvGoods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_goods_rv, "field 'mRvGoods'"), R.id.speediness_prefecture_goods_rv, "field 'mRvGoods'");
    target.mLlLevelName = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_level_name_ll, "field 'mLlLevelName'"), R.id.speediness_prefecture_level_name_ll, "field 'mLlLevelName'");
    target.mTv2ndLevelName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_2nd_level_name_tv, "field 'mTv2ndLevelName'"), R.id.speediness_prefecture_2nd_level_name_tv, "field 'mTv2ndLevelName'");
    target.mTv3rdLevelName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_3rd_level_name_tv, "field 'mTv3rdLevelName'"), R.id.speediness_prefecture_3rd_level_name_tv, "field 'mTv3rdLevelName'");
    target.mTvFreeDeliveryTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_free_delivery_tip_tv, "field 'mTvFreeDeliveryTip'"), R.id.speediness_prefecture_free_delivery_tip_tv, "field 'mTvFreeDeliveryTip'");
    target.mTvTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_total_price_tv, "field 'mTvTotalPrice'"), R.id.speediness_prefecture_total_price_tv, "field 'mTvTotalPrice'");
    target.mTvDeliveryFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_delivery_fee_tv, "field 'mTvDeliveryFee'"), R.id.speediness_prefecture_delivery_fee_tv, "field 'mTvDeliveryFee'");
    target.mTvShopCartNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_shop_cart_num_tv, "field 'mTvShopCartNum'"), R.id.speediness_prefecture_shop_cart_num_tv, "field 'mTvShopCartNum'");
    target.mRlNoOpenSpeedinessEmpty = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_no_open_rl, "field 'mRlNoOpenSpeedinessEmpty'"), R.id.speediness_prefecture_no_open_rl, "field 'mRlNoOpenSpeedinessEmpty'");
    target.mTvEmptyWhenNoStore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_no_store_empty_txt_tv, "field 'mTvEmptyWhenNoStore'"), R.id.speediness_prefecture_no_store_empty_txt_tv, "field 'mTvEmptyWhenNoStore'");
    target.mRightDrawerlayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_drawerLayout, "field 'mRightDrawerlayout'"), R.id.speediness_prefecture_drawerLayout, "field 'mRightDrawerlayout'");
    target.mRlRightDrawer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.speediness_prefecture_drawer_rl, "field 'mRlRightDrawer'"), R.id.speediness_prefecture_drawer_rl, "field 'mRlRightDrawer'");
    // From here on the views only need the click handler, so no field is assigned and unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_search_tv, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_add_shopcart_ll, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_store_info_rl, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.speediness_prefecture_more_classification_tv, "method 'clickBiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickBiz(v);
      }
    });
  }

  /**
   * Nulls each field set by bind, in the same order. The click listeners stay on their views and
   * keep their reference to target; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mIvBack = null;
    target.mTbTbTitle = null;
    target.mTvTbSearch = null;
    target.mIvShare = null;
    target.mMapView = null;
    target.mAppBarLayout = null;
    target.mIvBanner = null;
    target.mTvCurLocation = null;
    target.mTvStoreInfoTag = null;
    target.mTvStoreName = null;
    target.mTvStoreInfoDeliveryInfo = null;
    target.mTvDeliveryIntro = null;
    target.mLlSingleClzTab = null;
    target.mTvSortByDefault = null;
    target.mTvSortBySale = null;
    target.mTvSortByPrice = null;
    target.mLlMultClzTab = null;
    target.mTlClassification = null;
    target.mRefreshLayout = null;
    target.mRvGoods = null;
    target.mLlLevelName = null;
    target.mTv2ndLevelName = null;
    target.mTv3rdLevelName = null;
    target.mTvFreeDeliveryTip = null;
    target.mTvTotalPrice = null;
    target.mTvDeliveryFee = null;
    target.mTvShopCartNum = null;
    target.mRlNoOpenSpeedinessEmpty = null;
    target.mTvEmptyWhenNoStore = null;
    target.mRightDrawerlayout = null;
    target.mRlRightDrawer = null;
  }
}
