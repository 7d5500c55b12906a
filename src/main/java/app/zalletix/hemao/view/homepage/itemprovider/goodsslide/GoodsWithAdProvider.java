/*
 * Renders a home-page module made of a header advertisement image above a horizontal strip of
 * goods cards. Each row is cast to a BaseDataBean of HomeGoodsModulesBean, and the provider then
 * sizes and loads the ad image and routes its click either to the module's list screen or to
 * AdNavigator. It also installs a fresh inner GoodsListAdapter on the row's RecyclerView. That
 * adapter binds each good's picture, stock overlay, trade-type badge, video icon, title and price,
 * and may append one trailing "more" card that also opens the module page. One AddCartHelper is
 * created on first bind and shared by every card's cart button, and modularType from the
 * constructor is forwarded on each navigation to the module page.
 */
package app.zalletix.hemao.view.homepage.itemprovider.goodsslide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.hemao.utils.AppConfig;
import app.zalletix.hemao.utils.PriceTextUtils;
import app.zalletix.hemao.utils.FeatureConfig;
import app.zalletix.hemao.view.customizedView.AdNavigator;
import app.zalletix.hemao.view.customizedView.SpaceItemDecoration;
import app.zalletix.hemao.view.customizedView.DiscountView;
import app.zalletix.hemao.view.customizedView.ModuleHelper;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.hemao.view.productDetail.widget.AddCartHelper;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Item provider for one row type of a multi-type home-page list; mContext comes from
 * BaseItemProvider and is used for inflating, navigation and analytics.
 */
public class GoodsWithAdProvider extends BaseItemProvider {

    @LayoutRes
    private static final int layoutWithAd = R.layout.item_module_goods_with_ad;

    @LayoutRes
    private static final int layoutChildNotSingle = R.layout.item_module_goods_child_not_single;

    @LayoutRes
    private static final int layoutChildMore = R.layout.item_module_child_more;

    /**
     * Pixel height used as is when the module reports an advertisement height of 0; it bypasses
     * the screen-width scaling in computeAdHeight.
     */
    private static final int defaultAdHeight = 524;
    /**
     * Capacity of the per-row view pool for view type 0, the ordinary goods card.
     */
    private static final int maxRecycledViews = 20;
    /**
     * View type of the optional trailing "more" card; ordinary goods cards use 0.
     */
    private static final int moreViewType = 1;
    private static final int itemDecorationSpace = 4;
    /**
     * Read once when the class loads and reused both to scale the ad height and as the width
     * requested from ImageUrlUtils.
     */
    private static final int screenWidth = ScreenUtils.getScreenWidth();
    /**
     * Pixel size used for both the width and the height of the "more" card.
     */
    private static final int moreButtonSize = SizeUtils.dp2px(140f);
    /**
     * Created on the first bind and then shared by every goods card of every row this provider
     * binds.
     */
    private AddCartHelper cartHelper;
    /**
     * Passed unchanged as the "modularType" extra whenever the module page is opened.
     */
    private int modularType;

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o, int i) {
        // Unchecked cast; the owning adapter must only route BaseDataBean rows with
        // HomeGoodsModulesBean data to this provider.
        bindAdModule(baseViewHolder, (BaseDataBean) o, i);
    }

    public GoodsWithAdProvider(int modularType) {
        this.modularType = modularType;
    }

    /**
     * Binds in a fixed order: header ad size, ad image, ad click, then the goods strip with a new
     * adapter. Nothing is cached per holder, so a recycled row is fully rebound.
     */
    public void bindAdModule(BaseViewHolder holder, final BaseDataBean<HomeGoodsModulesBean> bean, int position) {
        if (cartHelper == null) {
            cartHelper = new AddCartHelper(mContext, "0", "0");
        }
        final HomeGoodsModulesBean data = bean.getData();
        //头图广告

        final ImageView adImage = holder.getView(R.id.item_module_good_with_ad_ad_iv);
        // The height before new params are applied, kept to decide at the check below whether a
        // relayout will happen.
        int adHeight = adImage.getLayoutParams().height;
        int currentAdHeight = computeAdHeight(data.getAdvertisementHeight());
        // Replacing the params requests a layout, which is what triggers the layout listener
        // registered below.
        adImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentAdHeight));

        // The URL is requested at the final display size, screen width by the computed height, so
        // it must be built after computeAdHeight.
        final String adUrl = ImageUrlUtils.getImageUrl(mContext, data.getAdvertisementPicUrl(), screenWidth, currentAdHeight, true);
        // Loads the ad image after a layout pass, so the image is fetched once the new height has
        // been applied.
        View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                                              @Override
                                              public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                                                  ImageLoader.getInstance().displayImage(adUrl,
                                                          R.drawable.list_loading_goods2, adImage);
                                              }
                                          };
        ModuleHelper.replaceLayoutListener(adImage, layoutListener);
        // When the height is unchanged, the new params may not cause a layout change callback, so
        // the image is loaded directly here; otherwise the listener does it.
        if (adHeight == currentAdHeight) {
            ImageLoader.getInstance().displayImage(adUrl,
                    R.drawable.list_loading_goods2, adImage);
        }
        // Copies the module's ad fields into a BannerAdBean so AdNavigator can treat this header
        // like a banner ad.
        final BannerAdBean bannerAdBean = new BannerAdBean();
        bannerAdBean.setLinkId(data.getLinkId());
        bannerAdBean.setTitle(data.getModularTitle());
        bannerAdBean.setAdvertisementType(data.getAdvertisementType());
        bannerAdBean.setBannerUrl(data.getAdvertisementPicUrl());
        bannerAdBean.setLinkValue(data.getLinkValue());
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Advertisement type 0 opens this module's own list page; every other type is
                // handed to AdNavigator with the copied link fields.
                if (bannerAdBean.getAdvertisementType() == 0) {
                    openModularPage(data);

                } else {
                    AdNavigator.openAd(mContext, bannerAdBean);
                }
            }
        });
        //设置goods listRecyclerView
        final RecyclerView goodsRecycler = holder.getView(R.id.item_module_good_with_ad_goods_rv);
        // A horizontal, non-reversed list; fixed size is declared because the strip's own size
        // does not depend on its contents.
        goodsRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        goodsRecycler.setHasFixedSize(true);
        // Each bind gives the strip a new pool that holds up to maxRecycledViews goods cards, so
        // card views are not shared with other rows.
        RecyclerView.RecycledViewPool recyclerViewPool = new RecyclerView.RecycledViewPool();
        recyclerViewPool.setMaxRecycledViews(0, maxRecycledViews);
        goodsRecycler.setRecycledViewPool(recyclerViewPool);
        goodsRecycler.setFocusable(false);
        if (goodsRecycler.getItemDecorationCount() > 0) {
            if (goodsRecycler.getItemDecorationAt(0) == null) {
                goodsRecycler.addItemDecoration(new SpaceItemDecoration(itemDecorationSpace));
            }
        }
        // A new adapter is created on every bind; the cart buttons are shown only when the
        // module's isShowShoppingCart equals 1.
        goodsRecycler.setAdapter(new GoodsListAdapter(data.getModularDataList(), data, 1 == data.getIsShowShoppingCart()));
    }

    /**
     * Adapter for the goods strip. It uses BaseQuickAdapter's data list but adds its own view
     * types and item count for the optional "more" card.
     */
    private class GoodsListAdapter extends BaseQuickAdapter {

        /**
         * Fixed at construction from the module's isShowMore flag; together with loadMoreThreshold
         * it decides whether the extra card exists.
         */
        private final boolean showMoreButton;
        private HomeGoodsModulesBean modular;
        private boolean showCartButton;
        /**
         * The minimum number of goods a module needs before the "more" card is appended.
         */
        private static final int loadMoreThreshold = 8;
        /**
         * Pixel size requested for the video icon thumbnail.
         */
        private final int videoIconSize = SizeUtils.dp2px(18f);

        @Override
        protected void convert(BaseViewHolder holder, Object o) {
            bindItem(holder, (HomeGoodsModulesBean.ModularData) o);
        }

        /**
         * The module bean is kept so the "more" card can open the same module page as the header
         * ad.
         */
        GoodsListAdapter(@Nullable List<HomeGoodsModulesBean.ModularData> data, HomeGoodsModulesBean modular, boolean showCartButton) {
            super(data);
            this.modular = modular;
            this.showCartButton = showCartButton;
            showMoreButton = this.modular.getIsShowMore() == 1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflation and every later click and toast in this adapter use the parent's context,
            // overwriting the adapter's mContext.
            mContext = parent.getContext();
            View view;
            // Type 0 inflates the goods card layout; any other type, that is moreViewType,
            // inflates the "more" card layout.
            if (viewType == 0) {
                view = LayoutInflater.from(mContext).inflate(layoutChildNotSingle, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(layoutChildMore, parent, false);
            }
            return new GoodsViewHolder(view);
        }

        class GoodsViewHolder extends BaseViewHolder {

            GoodsViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position maps to the more-button type on getItemCount's condition, the one
            // that adds that slot.
            if (showMoreButton && getData().size() >= loadMoreThreshold && position == getItemCount() - 1) {
                return moreViewType;
            } else {
                return 0;
            }
        }


        @Override
        public int getItemCount() {
            // Example: isShowMore 1 with 10 goods gives 11 items and position 10 becomes the
            // "more" card; with 7 goods the count stays 7 and no card is added.
            if (showMoreButton && getData().size() >= loadMoreThreshold) {
                return getData().size() + 1;
            } else {
                return getData().size();
            }
        }

        protected void bindItem(BaseViewHolder holder, HomeGoodsModulesBean.ModularData data) {
            // Dispatches on the holder's view type rather than on the data, since the extra "more"
            // position has no matching goods entry.
            if (holder.getItemViewType() == 0) {
                bindGoodsItem(holder, data);
            } else {
                //show item_module_more_ll
                bindMoreButton(holder);
            }
        }

        private void bindGoodsItem(BaseViewHolder holder, final HomeGoodsModulesBean.ModularData modularData) {
            // Tapping anywhere on the card logs the goods-click event and opens product detail by
            // the local item id.
            holder.getView(R.id.item_goods_child_goods_child_root_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForGoodsClickEvent");
                    ProductNavigator.startProductDetail(mContext, String.valueOf(modularData.getLocalItemId()));
                }
            });
            // With an empty picture URL the image view is left as it is, with no placeholder
            // applied.
            if (!StringUtil.isEmpty(modularData.getPicUrl())) {
                String imageUrl = ImageUrlUtils.getThumbnailUrl(mContext, modularData.getPicUrl(), 300);
                ImageLoader.getInstance().displayImage(imageUrl, R.drawable.list_loading_goods2,
                        (ImageView) holder.getView(R.id.item_goods_child_goods_pic_iv));
            }

            final boolean isInStock;
            ImageView goodsState = (ImageView) holder.getView(R.id.goods_state);
            // Item status drives both the overlay image and isInStock, which later gates the video
            // icon, the cart icon colour and adding to the cart.
            switch (modularData.getItemStatus()) {
                case 0:
                    isInStock = true;
                    goodsState.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    isInStock = false;
                    goodsState.setVisibility(View.VISIBLE);
                    goodsState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
                    break;
                case 2:
                    isInStock = false;
                    goodsState.setVisibility(View.VISIBLE);
                    goodsState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
                    break;
                // Any status other than 0, 1 or 2 counts as not in stock.
                default:
                    isInStock = false;
            }


            final DiscountView discountView = (DiscountView) holder.getView(R.id.discount_view);
            discountView.bindDiscount(modularData.getDiscount(), modularData.getReducePriceLabel());
            final ImageView goodsAttributeIv = (ImageView) holder.getView(R.id.goods_attribute);
            // Trade type 1 or 2 shows the matching icon from AppConfig, resized by AppConfig
            // first; any other type hides the badge.
            int goodType = modularData.getItemTradeType();
            String icon1Url = AppConfig.getInstance().getFirstTradeTypeIconUrl();
            String icon2Url = AppConfig.getInstance().getSecondTradeTypeIconUrl();
            switch (goodType) {
                case 1:
                    goodsAttributeIv.setVisibility(View.VISIBLE);
                    AppConfig.getInstance().resizeFirstTradeTypeIcon(goodsAttributeIv.getLayoutParams());
                    ImageLoader.getInstance().display(icon1Url, goodsAttributeIv);
                    break;
                case 2:
                    goodsAttributeIv.setVisibility(View.VISIBLE);
                    AppConfig.getInstance().resizeSecondTradeTypeIcon(goodsAttributeIv.getLayoutParams());
                    ImageLoader.getInstance().display(icon2Url, goodsAttributeIv);
                    break;
                default:
                    goodsAttributeIv.setVisibility(View.GONE);
                    break;
            }


            final ImageView videoImageView = (ImageView) holder.getView(R.id.horizontal_goods_video_iv);

            // The video icon appears only for in-stock goods, so sold-out or status 1 cards never
            // show it even when a video URL exists.
            boolean shouldShowVideo = hasVideo(modularData, isInStock);
            if (shouldShowVideo) {
                videoImageView.setVisibility(View.VISIBLE);
                String url = ImageUrlUtils.getThumbnailUrl(mContext, modularData.getVideoIconUrl(), videoIconSize);
                ImageLoader.getInstance().displayImage(url, R.drawable.ic_goods_video_default, videoImageView);
            } else {
                videoImageView.setVisibility(View.GONE);
            }

            //title
            final TextView titleView = (TextView) holder.getView(R.id.title);
            final String title = modularData.getTitle();
            // The pre-sale flag colours the title prefix and also blocks adding to the cart below.
            final boolean isPreSale = modularData.getIsPreSale() == 1;
            if (!StringUtil.isEmpty(title)) {
                if (isPreSale) {
                    // Indexes 0 to 4 cover exactly the four characters of the bracketed prefix, so
                    // only that prefix is coloured and the title keeps its normal colour.
                    titleView.setText(SpanUtil.colorRange("[预售]" + title, "#FF5252", 0, 4));
                } else {
                    titleView.setText(title);
                }

            }

            //*add cart button
            final LinearLayout llytStyleNoAddCar = (LinearLayout) holder.getView(R.id.llyt_style_no_add_car);
            final RelativeLayout rlytStyleHasCar = (RelativeLayout) holder.getView(R.id.rlyt_style_has_add_car);
            final ImageView addCarIv = (ImageView) holder.getView(R.id.iv_add_car);


            final double memberPrice = modularData.getMemberPrice();
            final double price = modularData.getPrice();

            // Two price layouts exist in the card; exactly one is made visible and bound,
            // depending on whether the module shows cart buttons.
            if (showCartButton) {
                llytStyleNoAddCar.setVisibility(View.GONE);
                rlytStyleHasCar.setVisibility(View.VISIBLE);
                rlytStyleHasCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A supplier item id above 0 sends the user to product detail instead of
                        // adding to the cart directly.
                        if (NumberUtils.toInt(modularData.getSupplierItemId()) > 0) {
                            ProductNavigator.startProductDetail(mContext, String.valueOf(modularData.getLocalItemId()));
                            return;
                        }
                        // Goods with a member price label cannot be added from here; the tap does
                        // nothing, matching the hidden cart icon below.
                        if (!StringUtil.isEmpty(modularData.getMemberPriceLabel())) {
                            return;
                        }
                        //普通商品
                        //当isInStock为true 且是非预售的时候 可以加入购物车
                        //其他情况为不可加入购物车
                        if (!isPreSale && isInStock) {
                            // The context is cast to Activity, so this adapter must be hosted in
                            // an Activity context for the add to work.
                            cartHelper.addToCart((Activity) mContext, rlytStyleHasCar, Integer.toString(modularData.getLocalItemId()));
                        } else {
                            // Out of stock takes priority: an out-of-stock pre-sale item gets the
                            // stock message, not the pre-sale message.
                            if (!isInStock) {
                                ToastUtil.show(mContext, "商品库存不足");
                            } else {
                                ToastUtil.show(mContext, "预售商品暂无法加入购物车");
                            }
                        }
                    }
                });
                final TextView itemGoodsOldPriceTv_1 = (TextView) holder.getView(R.id.item_goods_old_price_tv_1);
                final TextView itemGoodsPriceTv_1 = (TextView) holder.getView(R.id.item_goods_price_tv_1);
                final ImageView tvVipLevel_1 = (ImageView) holder.getView(R.id.tv_vip_level_1);
                // Both flags are set together so the old price is drawn struck through and
                // anti-aliased.
                itemGoodsOldPriceTv_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                bindPrice(itemGoodsPriceTv_1, itemGoodsOldPriceTv_1, tvVipLevel_1, memberPrice, price, modularData.getMemberPriceLabel(), modularData.getSviplabel());


                // The icon is made INVISIBLE, not GONE, so it still keeps its space in the layout;
                // gray marks an item that the click handler will refuse.
                if (!StringUtil.isEmpty(modularData.getMemberPriceLabel())) {
                    addCarIv.setVisibility(View.INVISIBLE);
                } else {
                    addCarIv.setVisibility(View.VISIBLE);
                    if (!isInStock || isPreSale) {
                        addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
                    } else {
                        addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
                    }
                }
                // With cart buttons the title is start-aligned; without them it is centred
                // horizontally.
                titleView.setGravity(Gravity.START);
            } else {
                rlytStyleHasCar.setVisibility(View.GONE);
                llytStyleNoAddCar.setVisibility(View.VISIBLE);
                final TextView itemGoodsPriceTv = (TextView) holder.getView(R.id.item_goods_price_tv);
                final TextView itemGoodsOldPriceTv = (TextView) holder.getView(R.id.item_goods_old_price_tv);
                final ImageView tvVipLevel = (ImageView) holder.getView(R.id.tv_vip_level);
                itemGoodsOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                bindPrice(itemGoodsPriceTv, itemGoodsOldPriceTv, tvVipLevel, memberPrice, price, modularData.getMemberPriceLabel(), modularData.getSviplabel());
                titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            }


        }



        private boolean hasVideo(HomeGoodsModulesBean.ModularData data, boolean isInStock) {
            // All three conditions must hold: the video icon feature enabled, a non-empty video
            // icon URL, and the item in stock.
            return FeatureConfig.isVideoIconEnabled() && !StringUtil.isEmpty(data.getVideoIconUrl()) && isInStock;
        }

        /**
         * A non-empty member price label overrides all numeric prices. Otherwise the member price,
         * when positive, is shown with the normal price struck through, and the SVIP label only
         * changes the icon and colour.
         */
        private void bindPrice(TextView tvPrice, TextView tvOldPrice, ImageView vipLevel, double memberPrice,
                               double price, String memberPriceLabel,String sviplabel) {
            if (StringUtil.isEmpty(memberPriceLabel)) {
                if (StringUtil.isEmpty(sviplabel)) {
                    vipLevel.setVisibility(View.GONE);
                    tvPrice.setTextColor(Color.parseColor("#ff5252"));
                } else {
                    vipLevel.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display(AppConfig.getInstance().getSvipIconUrl(), vipLevel);
                    tvPrice.setTextColor(Color.parseColor("#333333"));
                }

                // Example: memberPrice 89 and price 99 show 89 in the styled format with 99 struck
                // through and visible; memberPrice 99 and price 99 hide the old price.
                if (memberPrice > 0) {
                    tvPrice.setText(PriceTextUtils.formatStyledPrice(memberPrice, 11, 14));
                    // When the two prices are equal the old-price text is not rewritten, but the
                    // visibility check below hides it anyway.
                    if (memberPrice != price) {
                        tvOldPrice.setText(PriceTextUtils.formatPrice(price, true));
                    }
                    tvOldPrice.setVisibility((memberPrice < price) ? View.VISIBLE : View.GONE);
                } else {
                    // A member price of 0 or below falls back to the normal price, and the
                    // old-price text is cleared.
                    tvPrice.setText(PriceTextUtils.formatPrice(price, true));
                    tvOldPrice.setText("");
                }
            } else {
                // In the label branch the label text replaces the price, in red, and both the SVIP
                // icon and the old price are hidden.
                vipLevel.setVisibility(View.GONE);
                tvPrice.setText(memberPriceLabel);
                tvPrice.setTextColor(Color.parseColor("#ff5252"));
                tvOldPrice.setVisibility(View.GONE);
            }
        }

        private void bindMoreButton(BaseViewHolder holder) {
            // The card is square at moreButtonSize, with a 5dp right margin converted to pixels.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(moreButtonSize, moreButtonSize);
            param.setMargins(0, 0, SizeUtils.dp2px(5f), 0);
            final LinearLayout moreLinearLayout = (LinearLayout) holder.getView(R.id.item_module_more_ll);
            moreLinearLayout.setLayoutParams(param);
            moreLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the same module page as a type-0 header ad, so it logs the same
                    // ad-click event.
                    openModularPage(modular);
                }
            });
        }

    }

    private int computeAdHeight(int adHeight) {
        // Example: on a 1080-pixel-wide screen, a reported height of 375 gives 1080 * 375 / 750 =
        // 540 pixels; a reported 0 gives defaultAdHeight.
        return adHeight == 0 ? defaultAdHeight : (int) (screenWidth * adHeight / 750f);
    }

    /**
     * Shared by the header ad click and the "more" card; it logs the ad-click event, then starts
     * NewNationalPavilionActivity with the module id and modularType.
     */
    private void openModularPage(HomeGoodsModulesBean modularBean) {
        MobclickAgent.onEvent(mContext,"CustomHomePageAdAndGoodsForAdClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", modularBean.getModularId());
        intent.putExtra("modularType",modularType);
        intent.setClass(mContext, NewNationalPavilionActivity.class);
        // mContext need not be an Activity here, since the intent is started without any result
        // handling.
        mContext.startActivity(intent);
    }

    @Override
    public int layout() {
        return layoutWithAd;
    }

    @Override
    public int viewType() {
        // This value is what the owning multi-type adapter uses to pick this provider for a row,
        // so it must match the type those rows report.
        return 3;
    }
}
