/*
 * Connects each view field of the fragment to its layout view by id, and clears those fields
 * again. bind looks up every id under source, casts the view to the field's type and stores it on
 * target. unbind sets the same twelve fields back to null so the fragment stops holding the views.
 * bind must run before the fragment reads any of these fields.
 */
package app.zalletix.hemao.view.classification.takeaway;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class TakeAwayFragment$$ViewBinder<T extends TakeAwayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as a holder for each lookup, and the cast on the following line stores it
        // on target.
        View view;
        // findRequiredView throws when the id is missing under source, and the quoted field name
        // is used in that error message.
        view = finder.findRequiredView(source, R.id.take_away_top_search_rl, "field 'mRlTopSearch'");
        target.mRlTopSearch = finder.castView(view, R.id.take_away_top_search_rl, "field 'mRlTopSearch'");
        view = finder.findRequiredView(source, R.id.take_away_left_rv, "field 'mRvLeft'");
        target.mRvLeft = finder.castView(view, R.id.take_away_left_rv, "field 'mRvLeft'");
        view = finder.findRequiredView(source, R.id.take_away_right_abl, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.take_away_right_abl, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.take_away_right_current_check_level_tv, "field 'mTvCurFilter'");
        target.mTvCurFilter = finder.castView(view, R.id.take_away_right_current_check_level_tv, "field 'mTvCurFilter'");
        view = finder.findRequiredView(source, R.id.take_away_split_line_2, "field 'mViewSpiltLine'");
        // The split line field is a plain View, so it is stored without a cast.
        target.mViewSpiltLine = view;
        view = finder.findRequiredView(source, R.id.take_away_right_3rd_level_title_rv, "field 'mRvRight3rdLevelLabels'");
        target.mRvRight3rdLevelLabels = finder.castView(view, R.id.take_away_right_3rd_level_title_rv, "field 'mRvRight3rdLevelLabels'");
        view = finder.findRequiredView(source, R.id.take_away_right_srl, "field 'mRightSrl'");
        target.mRightSrl = finder.castView(view, R.id.take_away_right_srl, "field 'mRightSrl'");
        view = finder.findRequiredView(source, R.id.take_away_right_rv, "field 'mRvRight'");
        target.mRvRight = finder.castView(view, R.id.take_away_right_rv, "field 'mRvRight'");
        view = finder.findRequiredView(source, R.id.take_away_comprehensive_sort_tv, "field 'mTvSortByComprehension'");
        target.mTvSortByComprehension = finder.castView(view, R.id.take_away_comprehensive_sort_tv, "field 'mTvSortByComprehension'");
        view = finder.findRequiredView(source, R.id.take_away_sale_sort_tv, "field 'mTvSortBySale'");
        target.mTvSortBySale = finder.castView(view, R.id.take_away_sale_sort_tv, "field 'mTvSortBySale'");
        view = finder.findRequiredView(source, R.id.take_away_price_sort, "field 'mTvSortByPrice'");
        target.mTvSortByPrice = finder.castView(view, R.id.take_away_price_sort, "field 'mTvSortByPrice'");
        view = finder.findRequiredView(source, R.id.take_away_right_ctl, "field 'mCollapsingToolbarLayout'");
        target.mCollapsingToolbarLayout = finder.castView(view, R.id.take_away_right_ctl, "field 'mCollapsingToolbarLayout'");
    }

    @Override
    public void unbind(T target) {
        // Each field nulled here matches one assignment in bind, so a field added to bind also
        // needs a line here.
        target.mRlTopSearch = null;
        target.mRvLeft = null;
        target.mAppBarLayout = null;
        target.mTvCurFilter = null;
        target.mViewSpiltLine = null;
        target.mRvRight3rdLevelLabels = null;
        target.mRightSrl = null;
        target.mRvRight = null;
        target.mTvSortByComprehension = null;
        target.mTvSortBySale = null;
        target.mTvSortByPrice = null;
        target.mCollapsingToolbarLayout = null;
    }
}
