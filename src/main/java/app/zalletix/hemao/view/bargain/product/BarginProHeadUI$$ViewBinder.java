/*
 * Connects each bound field of BarginProHeadUI to the child view with the matching id, and routes
 * clicks on three of those views to the target's onClick. bind looks each id up in source, casts
 * the result to the field's declared type and assigns it straight onto the target, so those fields
 * must stay non-private and in this package. BarginProHeadUI's constructor calls this through
 * ButterKnife.bind right after inflating its layout, because every lookup needs the inflated
 * children. unbind clears the same 23 fields that bind sets.
 */
package app.zalletix.hemao.view.bargain.product;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BarginProHeadUI$$ViewBinder<T extends BarginProHeadUI> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView throws if the id is missing from source, and the quoted text names the
     * field in that error. So a layout change that drops or renames an id fails here, at
     * construction, rather than later with a null field. castView likewise fails if the view's
     * class does not match the field type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each listener below must attach to the
        // view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_bargin_member_price, "field 'tvBarginMemberPrice'");
        target.tvBarginMemberPrice = finder.castView(view, R.id.tv_bargin_member_price, "field 'tvBarginMemberPrice'");
        view = finder.findRequiredView(source, R.id.tv_bargin_label, "field 'tvBarginLabel'");
        target.tvBarginLabel = finder.castView(view, R.id.tv_bargin_label, "field 'tvBarginLabel'");
        view = finder.findRequiredView(source, R.id.barginTimeCountView, "field 'barginTimeCountView'");
        target.barginTimeCountView = finder.castView(view, R.id.barginTimeCountView, "field 'barginTimeCountView'");
        view = finder.findRequiredView(source, R.id.tv_bargin_start_time, "field 'tvBarginStartTime'");
        target.tvBarginStartTime = finder.castView(view, R.id.tv_bargin_start_time, "field 'tvBarginStartTime'");
        view = finder.findRequiredView(source, R.id.tv_bargin_value, "field 'tvBarginValue'");
        target.tvBarginValue = finder.castView(view, R.id.tv_bargin_value, "field 'tvBarginValue'");
        view = finder.findRequiredView(source, R.id.tv_bargin_num, "field 'tvBarginNum'");
        target.tvBarginNum = finder.castView(view, R.id.tv_bargin_num, "field 'tvBarginNum'");
        view = finder.findRequiredView(source, R.id.tv_bargin_title, "field 'tvBarginTitle'");
        target.tvBarginTitle = finder.castView(view, R.id.tv_bargin_title, "field 'tvBarginTitle'");
        view = finder.findRequiredView(source, R.id.tv_bargin_describe, "field 'tvBarginDescribe'");
        target.tvBarginDescribe = finder.castView(view, R.id.tv_bargin_describe, "field 'tvBarginDescribe'");
        view = finder.findRequiredView(source, R.id.bargin_detail_img_vp, "field 'barginDetailImgVp'");
        target.barginDetailImgVp = finder.castView(view, R.id.bargin_detail_img_vp, "field 'barginDetailImgVp'");
        view = finder.findRequiredView(source, R.id.bargin_img_page_tv, "field 'barginImgPageTv'");
        target.barginImgPageTv = finder.castView(view, R.id.bargin_img_page_tv, "field 'barginImgPageTv'");
        view = finder.findRequiredView(source, R.id.bargin_detail_banner_rl, "field 'barginDetailBannerRl'");
        target.barginDetailBannerRl = finder.castView(view, R.id.bargin_detail_banner_rl, "field 'barginDetailBannerRl'");
        // The description also names method 'onClick', so an error for a missing flag icon reports
        // both the field and the click binding that depend on it.
        view = finder.findRequiredView(source, R.id.flag_icon_iv, "field 'flagIconIv' and method 'onClick'");
        target.flagIconIv = finder.castView(view, R.id.flag_icon_iv, "field 'flagIconIv'");
        // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick. doClick
        // then hands the clicked view to the target, which tells the three clickable views apart
        // by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This is the same click wiring as the flag icon, so the country name and the flag both
        // reach the same onClick branch.
        view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv' and method 'onClick'");
        target.countryNameTv = finder.castView(view, R.id.country_name_tv, "field 'countryNameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.cross_border_info_tips_tv, "field 'crossBorderInfoTipsTv'");
        target.crossBorderInfoTipsTv = finder.castView(view, R.id.cross_border_info_tips_tv, "field 'crossBorderInfoTipsTv'");
        view = finder.findRequiredView(source, R.id.cross_border_info_tips_two_tv, "field 'crossBorderInfoTipsTwoTv'");
        target.crossBorderInfoTipsTwoTv = finder.castView(view, R.id.cross_border_info_tips_two_tv, "field 'crossBorderInfoTipsTwoTv'");
        view = finder.findRequiredView(source, R.id.cross_border_tips_ll, "field 'crossBorderTipsLl'");
        target.crossBorderTipsLl = finder.castView(view, R.id.cross_border_tips_ll, "field 'crossBorderTipsLl'");
        // This is the third and last clickable view. These three ids are exactly the ones listed
        // in the target's @OnClick annotation.
        view = finder.findRequiredView(source, R.id.tv_income_hint, "field 'tvIncomeHint' and method 'onClick'");
        target.tvIncomeHint = finder.castView(view, R.id.tv_income_hint, "field 'tvIncomeHint'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_income_price, "field 'tvIncomePrice'");
        target.tvIncomePrice = finder.castView(view, R.id.tv_income_price, "field 'tvIncomePrice'");
        view = finder.findRequiredView(source, R.id.tv_income_percent, "field 'tvIncomePercent'");
        target.tvIncomePercent = finder.castView(view, R.id.tv_income_percent, "field 'tvIncomePercent'");
        view = finder.findRequiredView(source, R.id.rl_income, "field 'rlIncome'");
        target.rlIncome = finder.castView(view, R.id.rl_income, "field 'rlIncome'");
        view = finder.findRequiredView(source, R.id.tv_income_close, "field 'tvIncomeClose'");
        target.tvIncomeClose = finder.castView(view, R.id.tv_income_close, "field 'tvIncomeClose'");
        // The share button is bound as a field only, and no click listener is attached to it here.
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
        target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
        view = finder.findRequiredView(source, R.id.tv_bargin_price, "field 'tvBarginPrice'");
        target.tvBarginPrice = finder.castView(view, R.id.tv_bargin_price, "field 'tvBarginPrice'");
    }

    /**
     * unbind nulls every field set in bind, so the target no longer refers to those views. It does
     * not remove the click listeners set in bind, which stay on the views and still refer to the
     * target.
     */
    @Override
    public void unbind(T target) {
        target.tvBarginMemberPrice = null;
        target.tvBarginLabel = null;
        target.barginTimeCountView = null;
        target.tvBarginStartTime = null;
        target.tvBarginValue = null;
        target.tvBarginNum = null;
        target.tvBarginTitle = null;
        target.tvBarginDescribe = null;
        target.barginDetailImgVp = null;
        target.barginImgPageTv = null;
        target.barginDetailBannerRl = null;
        target.flagIconIv = null;
        target.countryNameTv = null;
        target.crossBorderInfoTipsTv = null;
        target.crossBorderInfoTipsTwoTv = null;
        target.crossBorderTipsLl = null;
        target.tvIncomeHint = null;
        target.tvIncomePrice = null;
        target.tvIncomePercent = null;
        target.rlIncome = null;
        target.tvIncomeClose = null;
        target.btnShare = null;
        target.tvBarginPrice = null;
    }
}
