/*
 * Binds the thirteen view fields of the map search page to views looked up by resource id, and
 * clears them again. bind asks the finder for each id in source and casts the view to the field's
 * type, so every id must exist in the inflated layout. unbind sets the same fields back to null.
 * The quoted field names only label error messages.
 */
package app.zalletix.hemao.view.customer.addressmanage.mapviewsearch;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

public class MapViewSearchDisplayActivity$$ViewBinder<T extends MapViewSearchDisplayActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// findRequiredView fails with the quoted field description when the id is missing, and
		// castView fails the same way if the view has another type. Views are bound one after
		// another in a fixed order, so a failure leaves the fields before it already set.
		target.mLlTopSearchBar = finder.<LinearLayout>castView(finder.findRequiredView(source, R.id.mapview_search_display_layout, "field 'mLlTopSearchBar'"),  R.id.mapview_search_display_layout, "field 'mLlTopSearchBar'");
		target.mIvTopSearchBarLeftBackArrow = finder.<ImageView>castView(finder.findRequiredView(source, R.id.map_address_search_bar_back_iv, "field 'mIvTopSearchBarLeftBackArrow'"),  R.id.map_address_search_bar_back_iv, "field 'mIvTopSearchBarLeftBackArrow'");
		target.mEtInput = finder.<EditText>castView(finder.findRequiredView(source, R.id.map_address_search_bar_input_et, "field 'mEtInput'"),  R.id.map_address_search_bar_input_et, "field 'mEtInput'");
		target.mTvCancel = finder.<TextView>castView(finder.findRequiredView(source, R.id.map_address_search_bar_cancel_tv, "field 'mTvCancel'"),  R.id.map_address_search_bar_cancel_tv, "field 'mTvCancel'");
		target.mTvTipAnimation = finder.<TextView>castView(finder.findRequiredView(source, R.id.mapview_search_tip_animation_tv, "field 'mTvTipAnimation'"),  R.id.mapview_search_tip_animation_tv, "field 'mTvTipAnimation'");
		target.mTvSearchCenterFlag = finder.<TextView>castView(finder.findRequiredView(source, R.id.mapview_search_flag_tv, "field 'mTvSearchCenterFlag'"),  R.id.mapview_search_flag_tv, "field 'mTvSearchCenterFlag'");
		target.mIvRelocate = finder.<ImageView>castView(finder.findRequiredView(source, R.id.mapview_search_relocation_iv, "field 'mIvRelocate'"),  R.id.mapview_search_relocation_iv, "field 'mIvRelocate'");
		target.mTvRangeTip = finder.<TextView>castView(finder.findRequiredView(source, R.id.mapview_search_range_tip_tv, "field 'mTvRangeTip'"),  R.id.mapview_search_range_tip_tv, "field 'mTvRangeTip'");
		target.mMvSearchDisplay = finder.<MapView>castView(finder.findRequiredView(source, R.id.mapview_search_display_mv, "field 'mMvSearchDisplay'"),  R.id.mapview_search_display_mv, "field 'mMvSearchDisplay'");
		target.mTlBottom = finder.<TabLayout>castView(finder.findRequiredView(source, R.id.mapview_search_bottom_tab_tl, "field 'mTlBottom'"),  R.id.mapview_search_bottom_tab_tl, "field 'mTlBottom'");
		target.mVpTabDisplay = finder.<ViewPager>castView(finder.findRequiredView(source, R.id.mapview_search_display_vp, "field 'mVpTabDisplay'"),  R.id.mapview_search_display_vp, "field 'mVpTabDisplay'");
		target.mRvSearchBarResult = finder.<RecyclerView>castView(finder.findRequiredView(source, R.id.mapview_searchbar_search_rv, "field 'mRvSearchBarResult'"),  R.id.mapview_searchbar_search_rv, "field 'mRvSearchBarResult'");
		target.mTvCurCity = finder.<TextView>castView(finder.findRequiredView(source, R.id.map_address_search_bar_cur_city_tv, "field 'mTvCurCity'"),  R.id.map_address_search_bar_cur_city_tv, "field 'mTvCurCity'");
	}

	@Override
	public void unbind(T target) {
		// Drops every reference set in bind so the target no longer holds the views. The target
		// must not use these fields after this call.
		target.mLlTopSearchBar = null;
		target.mIvTopSearchBarLeftBackArrow = null;
		target.mEtInput = null;
		target.mTvCancel = null;
		target.mTvTipAnimation = null;
		target.mTvSearchCenterFlag = null;
		target.mIvRelocate = null;
		target.mTvRangeTip = null;
		target.mMvSearchDisplay = null;
		target.mTlBottom = null;
		target.mVpTabDisplay = null;
		target.mRvSearchBarResult = null;
		target.mTvCurCity = null;
	}

}
