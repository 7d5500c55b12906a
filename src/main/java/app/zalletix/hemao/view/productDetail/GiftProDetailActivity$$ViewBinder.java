/*
 * Connects each view field of the gift product-detail activity to its view in the inflated layout,
 * wires four click targets, and clears those fields again on unbind. bind looks up every id with
 * findRequiredView, casts the result to the field's type with castView, and writes it straight
 * into the target. The description string passed with each lookup names the field or handler, so a
 * lookup failure points at the right member. unbind nulls every field that bind assigned, so both
 * methods must change together whenever a bound field is added or removed.
 */
package app.zalletix.hemao.view.productDetail;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.sdk.IM.IMUnReadView;
import app.zalletix.hemao.view.productDetail.ui.GiftProDetailPriceView;
import app.zalletix.hemao.view.productDetail.ui.ProDetailDeliveryModeUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailLabelInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailServiceTipInfoUI;
import app.zalletix.hemao.view.productDetail.ui.ProDetailTitleInfoUI;
import app.zalletix.hemao.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.hemao.view.video.MediaController;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * The type parameter lets the binder accept the activity or any subclass of it. bind assigns the
 * fields directly, so they must not be private in the activity.
 */
public class GiftProDetailActivity$$ViewBinder<T extends GiftProDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each value is consumed right away by castView
        // or a listener before the next findRequiredView replaces it.
        View view;
        // findRequiredView throws when the id is missing from the layout, so every id below must
        // exist in activity_gift_pro_detail. The quoted text becomes part of the error message.
        view = finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'");
        target.proEmptyLl = finder.castView(view, R.id.pro_empty_ll, "field 'proEmptyLl'");

        view = finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
        target.proDetailImgVp = finder.castView(view, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");

        view = finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'");
        target.proImgPageTv = finder.castView(view, R.id.pro_img_page_tv, "field 'proImgPageTv'");

        view = finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
        target.proDetailBannerRl = finder.castView(view, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");

        view = finder.findRequiredView(source, R.id.pro_detail_price_view, "field 'proDetailPriceView'");
        target.proDetailPriceView = finder.castView(view, R.id.pro_detail_price_view, "field 'proDetailPriceView'");

        view = finder.findRequiredView(source, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
        target.proDetailTitleInfoView = finder.castView(view, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");

        view = finder.findRequiredView(source, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");
        target.proDetailLabelInfoView = finder.castView(view, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");

        view = finder.findRequiredView(source, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
        target.proDetailDeliveryModeView = finder.castView(view, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");

        view = finder.findRequiredView(source, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");
        target.proDetailServiceTipView = finder.castView(view, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");

        view = finder.findRequiredView(source, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
        target.proDetailEvaluateInfoView = finder.castView(view, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");

        view = finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'");
        target.proDetailWebView = finder.castView(view, R.id.pro_detail_web_view, "field 'proDetailWebView'");

        view = finder.findRequiredView(source, R.id.ll_pro_detail, "field 'llProDetail'");
        target.llProDetail = finder.castView(view, R.id.ll_pro_detail, "field 'llProDetail'");

        view = finder.findRequiredView(source, R.id.sdl_pro, "field 'sdlPro'");
        target.sdlPro = finder.castView(view, R.id.sdl_pro, "field 'sdlPro'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        // One lookup serves both the field and the click handler, which is why the description
        // names both. Clicks on the share icon are routed to onViewClicked, not onClick.
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");

        view = finder.findRequiredView(source, R.id.video_texture_view, "field 'videoTextureView'");
        target.videoTextureView = finder.castView(view, R.id.video_texture_view, "field 'videoTextureView'");

        view = finder.findRequiredView(source, R.id.video_texture_group, "field 'videoTextureGroup'");
        target.videoTextureGroup = finder.castView(view, R.id.video_texture_group, "field 'videoTextureGroup'");

        view = finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'");
        target.mediaController = finder.castView(view, R.id.media_controller, "field 'mediaController'");

        view = finder.findRequiredView(source, R.id.rlyt_float_video, "field 'rlytFloatVideo'");
        target.rlytFloatVideo = finder.castView(view, R.id.rlyt_float_video, "field 'rlytFloatVideo'");

        view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");

        view = finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
        target.productDetailImNoticeTv = finder.castView(view, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");

        // The buy button forwards to the activity's onClick. That handler is shared with the
        // contact and video-close targets below and branches on the view id.
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
        target.proDetailFooterLl = finder.castView(view, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");

        view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        // viewEmpty is declared as a plain View, so the found view is assigned without castView.
        target.viewEmpty = view;

        view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");

        // This id has no field, only a click handler, so nothing is kept and unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.contact_guider_rl, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The floating video's close button is another handler-only binding. It forwards to the
        // same onClick, which hides the floating player.
        view = finder.findRequiredView(source, R.id.iv_video_close, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.proEmptyLl = null;
        target.proDetailImgVp = null;
        target.proImgPageTv = null;
        target.proDetailBannerRl = null;
        target.proDetailPriceView = null;
        target.proDetailTitleInfoView = null;
        target.proDetailLabelInfoView = null;
        target.proDetailDeliveryModeView = null;
        target.proDetailServiceTipView = null;
        target.proDetailEvaluateInfoView = null;
        target.proDetailWebView = null;
        target.llProDetail = null;
        target.sdlPro = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.rlTitle = null;
        target.videoTextureView = null;
        target.videoTextureGroup = null;
        target.mediaController = null;
        target.rlytFloatVideo = null;
        target.guiderAliasTv = null;
        target.productDetailImNoticeTv = null;
        target.buyBtn = null;
        target.proDetailFooterLl = null;
        target.viewEmpty = null;
        target.detailErrorInfoTv = null;
    }
}
