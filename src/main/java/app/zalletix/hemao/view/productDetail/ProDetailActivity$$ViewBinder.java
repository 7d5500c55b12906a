/*
 * Fills ProDetailActivity's view fields from the given source and attaches tap handlers that
 * forward to the activity's onClick or onViewClicked. Many views share one handler, so the view
 * passed in is all that tells them apart. Every lookup goes through the Finder, so one missing or
 * wrongly typed id stops binding at that point with an exception naming the field. bind must run
 * before the activity reads any of these fields, and unbind sets them back to null afterwards.
 */
package app.zalletix.hemao.view.productDetail;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds each view by id onto the fields and wires the click handlers through
 * DebouncingOnClickListener, so repeated quick taps are dropped.
 */
public class ProDetailActivity$$ViewBinder<T extends ProDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs strictly top to bottom and reuses the local view for each id. If a layout lacks any one
     * of these ids, the bind fails there, and the fields already filled above it stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source. The quoted text is used
        // only in that error message, to say what was being bound.
        view = finder.findRequiredView(source, R.id.cart_tv, "field 'mTvShopCart'");
        // castView converts the found view to the field's declared type and fails with the same
        // description if the layout holds a view of another class.
        target.mTvShopCart = finder.castView(view, R.id.cart_tv, "field 'mTvShopCart'");

        // The description also names onClick because this view both fills a field and gets a click
        // handler just below.
        view = finder.findRequiredView(source, R.id.buy_now_btn, "field 'buyNowBtn' and method 'onClick'");
        target.buyNowBtn = finder.castView(view, R.id.buy_now_btn, "field 'buyNowBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener calls doClick in place of onClick. clickedView is the view
            // the listener sits on, here buy_now_btn.
            @Override
            public void doClick(android.view.View clickedView) {
                // target is final so the listener can reach the activity later. The listener keeps
                // that reference for as long as the view holds the listener.
                target.onClick(clickedView);
            }
        });

        // Same pattern as buy_now_btn: a field plus a tap routed to target.onClick.
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // add_cart_btn also reports through onClick, so the buy and cart buttons all meet in one
        // handler.
        view = finder.findRequiredView(source, R.id.add_cart_btn, "field 'addCartBtn' and method 'onClick'");
        target.addCartBtn = finder.castView(view, R.id.add_cart_btn, "field 'addCartBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Layout containers such as add_cart_buy_ll get a field but no click handler.
        view = finder.findRequiredView(source, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
        target.addCartBuyLl = finder.castView(view, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");

        // The group-buy button follows the buy buttons into onClick.
        view = finder.findRequiredView(source, R.id.group_buy_now_btn, "field 'groupBuyNowBtn' and method 'onClick'");
        target.groupBuyNowBtn = finder.castView(view, R.id.group_buy_now_btn, "field 'groupBuyNowBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // open_group_btn shares onClick as well, so the handler must check for this view by
        // identity.
        view = finder.findRequiredView(source, R.id.open_group_btn, "field 'openGroupBtn' and method 'onClick'");
        target.openGroupBtn = finder.castView(view, R.id.open_group_btn, "field 'openGroupBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // group_buy_ll is a container like add_cart_buy_ll and takes no taps.
        view = finder.findRequiredView(source, R.id.group_buy_ll, "field 'groupBuyLl'");
        target.groupBuyLl = finder.castView(view, R.id.group_buy_ll, "field 'groupBuyLl'");

        view = finder.findRequiredView(source, R.id.sell_out_btn, "field 'sellOutBtn'");
        target.sellOutBtn = finder.castView(view, R.id.sell_out_btn, "field 'sellOutBtn'");

        view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");

        // The assignment compiles only while the activity declares a field spelt exactly
        // PriceDiscussIv, capital first letter included.
        view = finder.findRequiredView(source, R.id.price_discuss_iv, "field 'PriceDiscussIv'");
        target.PriceDiscussIv = finder.castView(view, R.id.price_discuss_iv, "field 'PriceDiscussIv'");

        // The id ends in tv1 while the field is priceDisCussTv; the lookup goes by the id alone,
        // not by the field name.
        view = finder.findRequiredView(source, R.id.price_discuss_tv1, "field 'priceDisCussTv'");
        target.priceDisCussTv = finder.castView(view, R.id.price_discuss_tv1, "field 'priceDisCussTv'");

        // Taps on the price discuss row are taken by this container, not by its icon or text bound
        // just above.
        view = finder.findRequiredView(source, R.id.price_discuss_ll, "field 'priceDiscussLl' and method 'onClick'");
        target.priceDiscussLl = finder.castView(view, R.id.price_discuss_ll, "field 'priceDiscussLl'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // cart_rl is the clickable wrapper, while cart_tv and tv_cart_proCount are bound as plain
        // fields without listeners.
        view = finder.findRequiredView(source, R.id.cart_rl, "field 'cartRl' and method 'onClick'");
        target.cartRl = finder.castView(view, R.id.cart_rl, "field 'cartRl'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // collect_tv has no handler; taps reach onClick through collect_rl below.
        view = finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'");
        target.collectTv = finder.castView(view, R.id.collect_tv, "field 'collectTv'");

        view = finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onClick'");
        target.collectRl = finder.castView(view, R.id.collect_rl, "field 'collectRl'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // From the footer onward, most views are fields only, until the share icon.
        view = finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
        target.proDetailFooterLl = finder.castView(view, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");

        view = finder.findRequiredView(source, R.id.ll_pro_detail, "field 'llProDetail'");
        target.llProDetail = finder.castView(view, R.id.ll_pro_detail, "field 'llProDetail'");

        // ivShare is the first view wired to onViewClicked instead of onClick. btn_share near the
        // end uses the same method.
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                // Share taps go to onViewClicked, a separate method from the one the buy and cart
                // views use.
                target.onViewClicked(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
        target.proDetailBannerRl = finder.castView(view, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");

        view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
        target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");

        // Bound like the rest; the lookup does not depend on what kind of pager the field
        // declares, but castView fails if the layout's view is not of that type.
        view = finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
        target.proDetailImgVp = finder.castView(view, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");

        view = finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'");
        target.proImgPageTv = finder.castView(view, R.id.pro_img_page_tv, "field 'proImgPageTv'");

        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        // viewEmpty is assigned without castView, so the field takes the found view as a plain
        // View of whatever class the layout uses.
        view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        target.viewEmpty = view;

        view = finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'");
        target.proEmptyLl = finder.castView(view, R.id.pro_empty_ll, "field 'proEmptyLl'");

        view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");

        // sdl_pro and the section views that follow are fields only and carry no listeners.
        view = finder.findRequiredView(source, R.id.sdl_pro, "field 'sdlPro'");
        target.sdlPro = finder.castView(view, R.id.sdl_pro, "field 'sdlPro'");

        view = finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'");
        target.proDetailWebView = finder.castView(view, R.id.pro_detail_web_view, "field 'proDetailWebView'");

        // Every product detail section from here to the label info view is a required id. A layout
        // variant that leaves out any one of them fails at bind, not when that section is first
        // used.
        view = finder.findRequiredView(source, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
        target.proDetailTitleInfoView = finder.castView(view, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");

        view = finder.findRequiredView(source, R.id.meal_view, "field 'mealView'");
        target.mealView = finder.castView(view, R.id.meal_view, "field 'mealView'");

        view = finder.findRequiredView(source, R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'");
        target.proDetailCountDownView = finder.castView(view, R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'");

        view = finder.findRequiredView(source, R.id.pro_detail_price_view, "field 'proDetailPriceView'");
        target.proDetailPriceView = finder.castView(view, R.id.pro_detail_price_view, "field 'proDetailPriceView'");

        view = finder.findRequiredView(source, R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'");
        target.proDetailShopInfoView = finder.castView(view, R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'");

        view = finder.findRequiredView(source, R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'");
        target.proDetailLiveInfoView = finder.castView(view, R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'");

        view = finder.findRequiredView(source, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
        target.proDetailDeliveryModeView = finder.castView(view, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");

        view = finder.findRequiredView(source, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
        target.proDetailEvaluateInfoView = finder.castView(view, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");

        view = finder.findRequiredView(source, R.id.pro_detail_recommend_view, "field 'proDetailRecommendView'");
        target.proDetailRecommendView = finder.castView(view, R.id.pro_detail_recommend_view, "field 'proDetailRecommendView'");

        view = finder.findRequiredView(source, R.id.pro_detail_coupon_view, "field 'proDetailCouponView'");
        target.proDetailCouponView = finder.castView(view, R.id.pro_detail_coupon_view, "field 'proDetailCouponView'");

        view = finder.findRequiredView(source, R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'");
        target.proDetailPromotionInfoView = finder.castView(view, R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'");

        view = finder.findRequiredView(source, R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'");
        target.proDetailGroupInfoView = finder.castView(view, R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'");

        view = finder.findRequiredView(source, R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'");
        target.proDetailBrandInfoView = finder.castView(view, R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'");

        view = finder.findRequiredView(source, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");
        target.proDetailServiceTipView = finder.castView(view, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");

        view = finder.findRequiredView(source, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");
        target.proDetailLabelInfoView = finder.castView(view, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");

        // btn_catering is the last view that has both a field and an onClick handler.
        view = finder.findRequiredView(source, R.id.btn_catering, "field 'btnCatering' and method 'onClick'");
        target.btnCatering = finder.castView(view, R.id.btn_catering, "field 'btnCatering'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_detail_stock_hint, "field 'tvDetailStockHint'");
        target.tvDetailStockHint = finder.castView(view, R.id.tv_detail_stock_hint, "field 'tvDetailStockHint'");

        // The floating video controller and its texture views are required too, so the layout must
        // always contain them for bind to succeed.
        view = finder.findRequiredView(source, R.id.media_controller, "field 'mFloatPortraitMC'");
        target.mFloatPortraitMC = finder.castView(view, R.id.media_controller, "field 'mFloatPortraitMC'");

        view = finder.findRequiredView(source, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
        target.mFloatVideoTextureGroup = finder.castView(view, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");

        view = finder.findRequiredView(source, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
        target.mFloatPLVideoTextureView = finder.castView(view, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");

        // rlyt_float_video is the container of the floating video group bound just above, and it
        // is bound as a field only.
        view = finder.findRequiredView(source, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
        target.mFloatVideoRlyt = finder.castView(view, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");

        view = finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
        target.productDetailImNoticeTv = finder.castView(view, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");

        // contact_guider_rl, iv_video_close and btn_share get a click handler but no field. Their
        // descriptions name only the method, and unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.contact_guider_rl, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // iv_video_close forwards to the same onClick as the buy and cart buttons.
        view = finder.findRequiredView(source, R.id.iv_video_close, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });

        // btn_share and ivShare both call onViewClicked, so that method can receive either view.
        view = finder.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls every field bind filled, in the same order. The click listeners set in bind are not
     * removed here and still point at the target.
     */
    @Override
    public void unbind(T target) {
        target.mTvShopCart = null;
        target.buyNowBtn = null;
        target.buyBtn = null;
        target.addCartBtn = null;
        target.addCartBuyLl = null;
        target.groupBuyNowBtn = null;
        target.openGroupBtn = null;
        target.groupBuyLl = null;
        target.sellOutBtn = null;
        target.guiderAliasTv = null;
        target.PriceDiscussIv = null;
        target.priceDisCussTv = null;
        target.priceDiscussLl = null;
        target.cartRl = null;
        target.collectTv = null;
        target.collectRl = null;
        target.proDetailFooterLl = null;
        target.llProDetail = null;
        target.ivShare = null;
        target.proDetailBannerRl = null;
        target.tvCartProCount = null;
        target.proDetailImgVp = null;
        target.proImgPageTv = null;
        target.rlTitle = null;
        target.tvTitle = null;
        // viewEmpty is cleared in the same way as the cast fields.
        target.viewEmpty = null;
        target.proEmptyLl = null;
        target.detailErrorInfoTv = null;
        target.sdlPro = null;
        target.proDetailWebView = null;
        target.proDetailTitleInfoView = null;
        target.mealView = null;
        target.proDetailCountDownView = null;
        target.proDetailPriceView = null;
        target.proDetailShopInfoView = null;
        target.proDetailLiveInfoView = null;
        target.proDetailDeliveryModeView = null;
        target.proDetailEvaluateInfoView = null;
        target.proDetailRecommendView = null;
        target.proDetailCouponView = null;
        target.proDetailPromotionInfoView = null;
        target.proDetailGroupInfoView = null;
        target.proDetailBrandInfoView = null;
        target.proDetailServiceTipView = null;
        target.proDetailLabelInfoView = null;
        target.btnCatering = null;
        target.tvDetailStockHint = null;
        target.mFloatPortraitMC = null;
        target.mFloatVideoTextureGroup = null;
        target.mFloatPLVideoTextureView = null;
        target.mFloatVideoRlyt = null;
        // After this, the activity must not read these fields until bind runs again, or it gets
        // null.
        target.productDetailImNoticeTv = null;
    }
}
