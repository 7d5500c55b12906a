/*
 * Serves ModularAdapter, which calls the bind method for a module's kind on each bind. Most kinds
 * go through bindWith, which keeps the first item provider it is given; the rest build a dedicated
 * view holder once and keep it in a field. Either way, fillContainer inflates the matching layout
 * into the row the first time, and later binds only refill the same views. So a row must keep one
 * kind of module for its life.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.hemao.R;

import app.zalletix.hemao.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.hemao.view.homepage.customadapter.adapter.ModularAdapter;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.itemprovider.BargainModularProvider;
import app.zalletix.hemao.view.homepage.itemprovider.BrandStoreProvider;
import app.zalletix.hemao.view.homepage.itemprovider.GroupModularProvider;
import app.zalletix.hemao.view.homepage.itemprovider.LiveShowProvider;
import app.zalletix.hemao.view.homepage.itemprovider.SpaceItemProvider;
import app.zalletix.hemao.view.homepage.itemprovider.UnknownItemProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.CarouselAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.FoldCarouselAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.MultiSlideAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.PuzzleAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.PuzzleAdProvider2;
import app.zalletix.hemao.view.homepage.itemprovider.ad.SingleImageAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.frequencycard.FrequencyCardProvider;
import app.zalletix.hemao.view.homepage.itemprovider.goodsslide.GoodsSlideProvider;
import app.zalletix.hemao.view.homepage.itemprovider.goodsslide.GoodsWithAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.goodsslide.TwoPicGoodsProvider;
import app.zalletix.hemao.view.homepage.itemprovider.storehotnews.StoreHotNewsBigPicProvider;
import app.zalletix.hemao.view.homepage.itemprovider.storehotnews.StoreHotNewsCarouselProvider;
import app.zalletix.hemao.view.homepage.itemprovider.storehotnews.StoreHotNewsSmallPicProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * One module row of ModularAdapter. Each bind draws the module with the home page's item provider
 * or view holder for its kind; the provider or holder is made on the row's first bind and kept for
 * later binds. A row whose layout is the plain module container gets the provider's or holder's
 * layout inflated into it on that first bind.
 */
public class ModularViewHolder extends BaseViewHolder {
    /**
     * modularType values handed to goods and store news providers, the same ones HomePageAdapter
     * passes.
     */
    private static final int GOODS_MODULE = 1;
    private static final int INFO_MODULE = 4;

    /**
     * Set by the first bindWith and never replaced; every later bindWith draws with it, whatever
     * provider is passed.
     */
    private BaseItemProvider provider;
    private SmaillPicHorizontalViewHolder smallPicHolder;
    private SingleGoodCarouseHolder goodsCarouselHolder;
    private ServiceHorizontalViewHolder serviceHolder;
    private ServiceVerticalListViewHolder serviceListHolder;
    private GuiderInfoHolder guiderInfoHolder;
    private GuiderItemHolder guiderItemHolder;
    private VideoViewHolder videoHolder;

    public ModularViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    private void bindWith(BaseItemProvider itemProvider, BaseDataBean data) {
        // The provider gets the row's context, and its layout goes into the row, only on this
        // first call; provider objects passed later are dropped.
        if (provider == null) {
            provider = itemProvider;
            provider.mContext = itemView.getContext();
            fillContainer(provider.layout());
        }
        // Passes the raw adapter position; unlike HomePageAdapter, no header count is taken off.
        provider.convert(this, data, getAdapterPosition());
    }

    /** Inflates the layout into the row once, when the row is the empty module container. */
    private void fillContainer(int layout) {
        // Only a row whose root is modular_container and still has no children is filled. A row
        // made from its own layout is left alone, and once the first call has inflated a layout,
        // every later call finds children and does nothing.
        if (itemView.getId() == R.id.modular_container && ((ViewGroup) itemView).getChildCount() == 0) {
            // attachToRoot true adds the inflated views straight to the row.
            LayoutInflater.from(itemView.getContext()).inflate(layout, (ViewGroup) itemView, true);
        }
    }

    // Goods

    public void bindRecycler(BaseDataBean data, int style) {
        // Item view type 3 takes the goods-with-ad provider and any other type the goods slide
        // provider; because bindWith keeps its first provider, the choice sticks from the first
        // bind.
        bindWith(getItemViewType() == 3 ? new GoodsWithAdProvider(GOODS_MODULE) : new GoodsSlideProvider(GOODS_MODULE), data);
    }

    public void bindSingleGoodsCarousel(BaseDataBean data, int style) {
        if (goodsCarouselHolder == null) {
            // The layout goes in before the holder is built on itemView, and only on the first
            // bind; later binds only hand new data to the kept holder.
            fillContainer(R.layout.item_custom_page_single_goods_carousel);
            goodsCarouselHolder = new SingleGoodCarouseHolder(itemView, GOODS_MODULE);
        }
        goodsCarouselHolder.bindData(data);
    }

    public void bindMultiGoods(BaseDataBean data, String style) {
        bindWith(new TwoPicGoodsProvider(GOODS_MODULE), data);
    }

    public void bindPromotionLeftSlideWithFlag(BaseDataBean data, Context context, boolean enabled, ModularAdapter adapter) {
        bindWith(new GoodsSlideProvider(GOODS_MODULE), data);
    }

    public void bindPromotionLeftSlide(BaseDataBean data, Context context, ModularAdapter adapter) {
        bindWith(new GoodsSlideProvider(GOODS_MODULE), data);
    }

    public void bindPromotionCarousel(BaseDataBean data) {
        bindWith(new GoodsWithAdProvider(GOODS_MODULE), data);
    }

    // Ads

    public void bindSingleImage(Context context, BaseDataBean data, int position) {
        bindWith(new SingleImageAdProvider(), data);
    }

    public void bindAdBanner(BaseDataBean data) {
        bindWith(new FoldCarouselAdProvider(), data);
    }

    public void bindDivide(Context context, BaseDataBean data, int count) {
        // Divide, top-bottom, left-right and quick-entrance modules are all drawn by
        // PuzzleAdProvider2.
        bindWith(new PuzzleAdProvider2(), data);
    }

    public void bindAdMultiPic(BaseDataBean data) {
        bindWith(new MultiSlideAdProvider(), data);
    }

    public void bindBannerFourPic(BaseDataBean data) {
        bindWith(new PuzzleAdProvider(), data);
    }

    public void bindBannerImages(BaseDataBean data, int width, int height) {
        bindWith(new CarouselAdProvider(), data);
    }

    public void bindTopBottomBanner(BaseDataBean data, Context context) {
        bindWith(new PuzzleAdProvider2(), data);
    }

    public void bindLeftRightBanner(BaseDataBean data) {
        bindWith(new PuzzleAdProvider2(), data);
    }

    public void bindQuickEntrance(BaseDataBean data) {
        bindWith(new PuzzleAdProvider2(), data);
    }

    @SuppressWarnings("unchecked")
    public void bindSmallPic(BaseDataBean data) {
        if (smallPicHolder == null) {
            fillContainer(R.layout.item_custom_page_smallpic);
            smallPicHolder = new SmaillPicHorizontalViewHolder(itemView);
        }
        smallPicHolder.bindData(data);
    }

    // Store news

    public void bindStoreNews(BaseDataBean data, Context context) {
        bindWith(new StoreHotNewsCarouselProvider(), data);
    }

    public void bindInfoNew(BaseDataBean data, int style) {
        bindWith(new StoreHotNewsBigPicProvider(INFO_MODULE), data);
    }

    public void bindInfoNewVariant(BaseDataBean data, int style) {
        // The small-picture news provider also serves bindInfo.
        bindWith(new StoreHotNewsSmallPicProvider(INFO_MODULE), data);
    }

    public void bindInfo(BaseDataBean data) {
        bindWith(new StoreHotNewsSmallPicProvider(INFO_MODULE), data);
    }

    // Services

    public void bindServiceRecycler(BaseDataBean data) {
        // Routed to bindMultiServices, so it shares serviceHolder and its layout with
        // bindSingleServicesCarousel.
        bindMultiServices(data);
    }

    @SuppressWarnings("unchecked")
    public void bindMultiServices(BaseDataBean data) {
        if (serviceHolder == null) {
            fillContainer(R.layout.item_custom_page_multitude_service_new);
            serviceHolder = new ServiceHorizontalViewHolder(itemView);
        }
        serviceHolder.bindData(data);
    }

    public void bindSingleServicesCarousel(BaseDataBean data) {
        bindMultiServices(data);
    }

    public void bindServiceSingleList(BaseDataBean data) {
        if (serviceListHolder == null) {
            fillContainer(R.layout.item_service_single_list);
            serviceListHolder = new ServiceVerticalListViewHolder(itemView);
        }
        // The module's data must be a HomeServiceModulesBean; any other type makes this cast throw
        // ClassCastException.
        serviceListHolder.bindData((HomeServiceModulesBean) data.getData());
    }

    // Cards

    public void bindCardAndAd(BaseDataBean data) {
        // All four card kinds draw through FrequencyCardProvider.
        bindWith(new FrequencyCardProvider(), data);
    }

    public void bindCardSmallPics(BaseDataBean data) {
        bindWith(new FrequencyCardProvider(), data);
    }

    public void bindCardSmallPicsSlip(BaseDataBean data) {
        bindWith(new FrequencyCardProvider(), data);
    }

    public void bindCardSlipCarousel(BaseDataBean data) {
        bindWith(new FrequencyCardProvider(), data);
    }

    // Store, guider, live, video, group and bargain modules

    public void bindAllBranch(BaseDataBean data) {
        bindWith(new BrandStoreProvider(), data);
    }

    public void bindSpaceDecoration(BaseDataBean data) {
        bindWith(new SpaceItemProvider(), data);
    }

    public void bindDynamic(BaseDataBean data, Context context) {
        if (guiderInfoHolder == null) {
            // Here the holder is built first because the layout comes from it; its constructor
            // touches only the row's root view and context, not child views.
            guiderInfoHolder = new GuiderInfoHolder(this);
            fillContainer(guiderInfoHolder.layout());
        }
        guiderInfoHolder.bind(data);
    }

    public void bindGuider(BaseDataBean data) {
        if (guiderItemHolder == null) {
            // Same order as bindDynamic: the holder supplies the layout, so it exists before the
            // row is filled.
            guiderItemHolder = new GuiderItemHolder(this);
            fillContainer(guiderItemHolder.layout());
        }
        guiderItemHolder.bind(data);
    }

    public void bindLiveShow(BaseDataBean data) {
        bindWith(new LiveShowProvider(), data);
    }

    @SuppressWarnings("unchecked")
    public void bindVideoModular(BaseDataBean data) {
        if (videoHolder == null) {
            // VideoViewHolder is likewise built before fillContainer, since the layout comes from
            // it.
            videoHolder = new VideoViewHolder(this);
            fillContainer(videoHolder.layout());
        }
        videoHolder.bind(data);
    }

    public void bindGroupModular(BaseDataBean data) {
        bindWith(new GroupModularProvider(), data);
    }

    public void bindBargainModular(BaseDataBean data) {
        bindWith(new BargainModularProvider(), data);
    }

    public void bindUnknown(Activity activity) {
        // The unknown-module provider is handed null data.
        bindWith(new UnknownItemProvider(), null);
    }

    /**
     * Returns null until bindDynamic has run on this row.
     */
    public GuiderInfoHolder getGuiderInfoHolder() {
        return guiderInfoHolder;
    }

    /**
     * Null until bindGuider has run on this row.
     */
    public GuiderItemHolder getGuiderItemHolder() {
        return guiderItemHolder;
    }

    /**
     * Null until bindVideoModular has run on this row.
     */
    public VideoViewHolder getVideoModularHolder() {
        return videoHolder;
    }
}
