/*
 * Renders one home-page module: an advertisement image above a horizontal strip of cards. convert
 * casts the row to a BaseDataBean of OnceCardBean. bindCard then sizes the image from the bean's
 * advertisement height, loads it and wires its click. It finishes by giving the bean's modular
 * data list to a new FrequencyCardAdapter. That adapter shows one child view per list entry, plus
 * one trailing button that opens the full card list when the bean's isShowMore flag is 1.
 */
package app.zalletix.hemao.view.homepage.itemprovider.frequencycard;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.customizedView.OnceCardBean;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.utils.PriceFormatter2;
import app.zalletix.hemao.view.customizedView.AdNavigator;
import app.zalletix.hemao.view.customizedView.ModuleHelper;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class FrequencyCardProvider extends BaseItemProvider {

    /**
     * Read once when the class loads, so every bind uses the same pixel width both for the image
     * URL request and for height scaling.
     */
    private static final int screenWidth = ScreenUtils.getScreenWidth();
    /**
     * Used by scaleAdHeight only when the bean's height is 0; evaluates to 524 pixels whatever the
     * screen width.
     */
    private static final int defaultAdHeight = 262 * 2;//默认高度
    @LayoutRes
    private static final int adLayoutId = R.layout.item_module_frequency_card_with_ad;
    @LayoutRes
    private static final int childLayoutId = R.layout.item_module_frequency_card_no_2_small_pic_child;
    @LayoutRes
    private static final int childMoreLayoutId = R.layout.item_module_frequency_card_no_2_small_pic_child_more;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Unchecked cast: rows given to this provider must carry a BaseDataBean holding an
        // OnceCardBean, otherwise binding fails here with ClassCastException.
        bindCard(helper, (BaseDataBean<OnceCardBean>) data, position);
    }

    public void bindCard(BaseViewHolder helper, BaseDataBean<OnceCardBean> data, int position) {
        OnceCardBean onceCardBean = data.getData();
        final ImageView adIv = helper.getView(R.id.item_module_frequency_card_with_ad_ad_iv);
        final RelativeLayout adRlVs = helper.getView(R.id.item_module_frequency_card_with_ad_ad_root_rl);
        // Made visible on every bind because the layout listener below hides it for an empty URL,
        // and a recycled row would otherwise stay hidden.
        adRlVs.setVisibility(View.VISIBLE);
        // Height before this bind, read before the new params replace it, so the check further
        // down can tell whether the size changes.
        int adWrapHeight = adIv.getLayoutParams().height;
        int adRealHeight = scaleAdHeight(onceCardBean.getAdvertisementHeight());
        // The picture is requested at full screen width and the scaled height, the same size the
        // view is given next.
        final String adUrl = ImageUrlUtils.getImageUrl(mContext, onceCardBean.getAdvertisementPicUrl(), screenWidth, adRealHeight, true);
        // The image always spans the full width; only its height comes from the bean.
        ViewGroup.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adRealHeight);
        adIv.setLayoutParams(adParams);
        //怕控件没显示出来就进行图片加载
        View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // An empty URL hides the whole ad block instead of loading, so a module without an
                // advertisement shows only its card strip.
                if (!StringUtil.isEmpty(adUrl)) {
                    ImageLoader2.getInstance().loadWithPlaceholder(adUrl, R.drawable.list_loading_goods2, adIv);
                } else {
                    adRlVs.setVisibility(View.GONE);
                }

            }
        };
        ModuleHelper.replaceLayoutListener(adIv, layoutListener);
        // When the view already had this height the resize changes nothing, so the picture is also
        // loaded right away rather than only from the layout listener.
        if (adWrapHeight == adRealHeight) {
            ImageLoader2.getInstance().loadWithPlaceholder(adUrl, R.drawable.list_loading_goods2, adIv);
        }
        //点击事件
        BannerAdBean bannerBean = new BannerAdBean();
        // The ad fields are copied into a BannerAdBean so that non-zero advertisement types can go
        // through the shared banner click handling.
        bannerBean.setLinkId(onceCardBean.getLinkId());
        bannerBean.setTitle(onceCardBean.getModularTitle());
        bannerBean.setAdvertisementType(onceCardBean.getAdvertisementType());
        bannerBean.setBannerUrl(onceCardBean.getAdvertisementPicUrl());
        bannerBean.setLinkValue(onceCardBean.getLinkValue());
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens the once-card list for this module; every other type is passed to
                // AdNavigator with the copied fields.
                if (bannerBean.getAdvertisementType() == 0) {
                    ProductNavigator.openOnceCardList(mContext, onceCardBean);
                } else {
                    AdNavigator.handleBannerClick(mContext, bannerBean);
                }

            }
        });
        //卡卷
        final RecyclerView cardsRv = helper.getView(R.id.item_module_frequency_card_with_ad_cards_rv);
        // A new layout manager and adapter are set on every bind, so a recycled row never shows
        // the previous module's cards; setFocusable(false) keeps the nested list from taking
        // focus.
        cardsRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        cardsRv.setFocusable(false);
        cardsRv.setAdapter(new FrequencyCardAdapter(onceCardBean.getModularDataList(), onceCardBean));

    }

    /**
     * Converts the bean's height to pixels in proportion to screen width: 1080 px wide with height
     * 300 gives 1080 * 300 / 750f = 432. A height of 0 returns the fixed default instead, so it
     * never yields a zero-height image.
     */
    private int scaleAdHeight(int advertisementHeight) {
        if (advertisementHeight == 0) {
            return defaultAdHeight;
        }
        return (int) (screenWidth * advertisementHeight / 750f);
    }

    @Override
    public int viewType() {
        // Row type key under which this provider handles its rows in the multi-type adapter.
        return 10001;
    }

    @Override
    public int layout() {
        return adLayoutId;
    }

    /**
     * Static nested class, so it holds no reference to the provider; its context is taken in
     * onCreateViewHolder.
     */
    public static class FrequencyCardAdapter extends BaseQuickAdapter<OnceCardBean.ModularDataListBean, BaseViewHolder> {

        private static final int dividerSize = 13;
        private static final int pageSpacing = 10;
        /**
         * Width of the trailing more button, converted from 121 dp to pixels once at class load.
         */
        private static final int childWidth = SizeUtils.dp2px(121f);
        private static final int moreViewType = 1;
        /**
         * Kept for the more button, which opens the list for the whole card rather than for one
         * entry.
         */
        private OnceCardBean card;
        /**
         * Read once from the card in the constructor; getItemCount and getItemViewType both depend
         * on it.
         */
        private boolean showMore;

        @Override
        protected void convert(BaseViewHolder baseViewHolder, OnceCardBean.ModularDataListBean modularDataListBean) {
            bindChild(baseViewHolder, modularDataListBean);
        }

        FrequencyCardAdapter(List<OnceCardBean.ModularDataListBean> data, OnceCardBean card) {
            super(data);
            this.card = card;
            showMore = 1 == card.getIsShowMore();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // mContext is set here from the parent because this override does not call the base
            // method, and bindItem and the click listeners read it.
            mContext = parent.getContext();
            View view;
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(childLayoutId, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(childMoreLayoutId, parent, false);
            }
            // Both view types share one holder class; only the inflated layout differs.
            return new MoreViewHolder(view);
        }

        /**
         * 最后一个是进入更多的按钮
         */
        @Override
        public int getItemViewType(int position) {
            // Example: three cards with showMore gives a count of 4, so position 3 is the more
            // button and positions 0 to 2 are cards.
            if (showMore && position == getItemCount() - 1) {
                return moreViewType;
            } else {
                return 0;
            }
        }

        @Override
        public int getItemCount() {
            // The extra slot has no entry in getData(); bindMoreButton does not use the item it is
            // bound with.
            return getData().size() + (showMore ? 1 : 0);
        }

        /**
         * 绑定 卷实体 或 更多按钮
         */
        protected void bindChild(BaseViewHolder helper, OnceCardBean.ModularDataListBean item) {
            //普通卡
            if (helper.getItemViewType() == 0) {
                bindItem(helper, item);
            } else {
                //进入更多按钮
                bindMoreButton(helper);
            }
        }

        private void bindItem(BaseViewHolder helper, final OnceCardBean.ModularDataListBean item) {
            // An empty picture URL skips loading; otherwise a thumbnail of size 300 is loaded with
            // all corners rounded.
            if (!StringUtil.isEmpty(item.getPicUrl())) {
                String url = ImageUrlUtils.getThumbnailUrl(App.getInstance(), item.getPicUrl(), 300);
                ImageLoader2.getInstance().loadRounded(url, 5, R.drawable.ic_default_pro_bg, RoundedCornersTransformation.CornerType.ALL,
                        (ImageView) helper.getView(R.id.item_module_frequency_card_no_2_small_pic_child_card_iv));
            }
            ImageView iv = helper.getView(R.id.item_module_frequency_card_no_2_small_pic_child_card_status_iv);
            // Status 1 and 2 each show their own badge drawable over the card; any other status
            // hides the badge, clearing one left by a recycled row.
            if (1 == item.getStatus()) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
            } else if (2 == item.getStatus()) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
            } else {
                iv.setVisibility(View.GONE);
            }
            // Title and member price are set together; the price is formatted with the size
            // arguments 10 and dividerSize.
            helper.setText(R.id.item_module_frequency_card_no_2_small_pic_child_title_tv, item.getTitle())
                    .setText(R.id.item_module_frequency_card_no_2_small_pic_child_price_tv,
                            PriceFormatter2.formatPriceWithSize(item.getMemberPrice(), 10, dividerSize));
            View rootView = helper.getView(R.id.item_module_frequency_card_no_2_small_pic_child_root_ll);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each card opens its own detail page by its card id.
                    ProductNavigator.openOnceCardDetail(mContext, item.getCardId());
                }
            });
        }

        private void bindMoreButton(BaseViewHolder helper) {
            // The more button is given the fixed child width and a 5 dp right margin in code on
            // each bind.
            FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(childWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.setMargins(0, 0, SizeUtils.dp2px(5), 0);
            CardView moreRoot = helper.getView(R.id.item_module_frequency_card_no_2_small_pic_root_fl);
            moreRoot.setLayoutParams(llp);
            moreRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the list for the whole module, the same target as a type-0
                    // advertisement click.
                    ProductNavigator.openOnceCardList(mContext, card);
                }
            });
        }

        private static class MoreViewHolder extends BaseViewHolder {
            MoreViewHolder(View view) {
                super(view);
            }
        }


    }


}
