/*
 * Lays out the home page's modules with one provider per item type. The constructor registers
 * every provider in a SparseArray keyed by its viewType(), and getDefItemViewType turns each item
 * into one of those keys. onCreateDefViewHolder then inflates that provider's layout, and convert
 * has the same provider fill the row and handle its click.
 */
package app.zalletix.hemao.view.homepage;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.itemprovider.BargainModularProvider;
import app.zalletix.hemao.view.homepage.itemprovider.BrandStoreProvider;
import app.zalletix.hemao.view.homepage.itemprovider.GroupModularProvider;
import app.zalletix.hemao.view.homepage.itemprovider.GuiderPanelProvider;
import app.zalletix.hemao.view.homepage.itemprovider.LiveShowProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ServiceModuleProvider;
import app.zalletix.hemao.view.homepage.itemprovider.SpaceItemProvider;
import app.zalletix.hemao.view.homepage.itemprovider.UnknownItemProvider;
import app.zalletix.hemao.view.homepage.itemprovider.VideoModularItemProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.CarouselAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.FoldCarouselAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.MultiSlideAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.PuzzleAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.PuzzleAdProvider2;
import app.zalletix.hemao.view.homepage.itemprovider.ad.PuzzleAdSpacedProvider;
import app.zalletix.hemao.view.homepage.itemprovider.ad.SingleImageAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.frequencycard.FrequencyCardProvider;
import app.zalletix.hemao.view.homepage.itemprovider.goodsslide.GoodsSlideProvider;
import app.zalletix.hemao.view.homepage.itemprovider.goodsslide.GoodsWithAdProvider;
import app.zalletix.hemao.view.homepage.itemprovider.goodsslide.TwoPicGoodsProvider;
import app.zalletix.hemao.view.homepage.itemprovider.storehotnews.StoreHotNewsBigPicProvider;
import app.zalletix.hemao.view.homepage.itemprovider.storehotnews.StoreHotNewsCarouselProvider;
import app.zalletix.hemao.view.homepage.itemprovider.storehotnews.StoreHotNewsSmallPicProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

/**
 * The home page's module list: each module is drawn by the item provider of its item type
 * (BaseDataBean.getItemType); a type with no provider is drawn by the unknown-module provider.
 */
public class HomePageAdapter<T extends BaseDataBean> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Key used for null items and for types with no registered provider. onCreateDefViewHolder
     * looks it up like any other type, so a provider must be registered under it.
     */
    private static final int UNKNOWN_TYPE = 0;
    /** modularType of goods modules and of store news modules, handed to their "more" pages */
    private static final int GOODS_MODULE = 1;
    private static final int INFO_MODULE = 4;

    /**
     * Shared across every row: one provider instance draws all rows of its view type.
     */
    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    /**
     * pageType: the page the list is on (0 the home tab).
     */
    public HomePageAdapter(List<T> data, int pageType) {
        // Registration order matters only for clashes: each put keys the provider by its own
        // viewType(), and a later provider reporting the same type replaces an earlier one.
        super(data);
        register(new UnknownItemProvider());
        register(new SingleImageAdProvider());
        register(new FoldCarouselAdProvider());
        register(new PuzzleAdProvider2());
        register(new MultiSlideAdProvider());
        register(new CarouselAdProvider());
        register(new PuzzleAdProvider());
        register(new PuzzleAdSpacedProvider());
        register(new GoodsWithAdProvider(GOODS_MODULE));
        register(new TwoPicGoodsProvider(GOODS_MODULE));
        register(new GoodsSlideProvider(GOODS_MODULE));
        register(new LiveShowProvider());
        register(new SpaceItemProvider());
        register(new GuiderPanelProvider());
        register(new BrandStoreProvider());
        register(new StoreHotNewsCarouselProvider());
        register(new StoreHotNewsBigPicProvider(INFO_MODULE));
        register(new StoreHotNewsSmallPicProvider(INFO_MODULE));
        register(new FrequencyCardProvider());
        // Two ServiceModuleProvider instances are registered; they stay apart in the map only if
        // their viewType() values differ.
        register(new ServiceModuleProvider(900));
        register(new ServiceModuleProvider(903));
        register(new VideoModularItemProvider());
        register(new GroupModularProvider());
        register(new BargainModularProvider());
    }

    private void register(BaseItemProvider provider) {
        providers.put(provider.viewType(), provider);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        // A null item or a type with no provider maps to UNKNOWN_TYPE, so every type handed on is
        // either a registered key or UNKNOWN_TYPE. For example, an item of an unregistered type is
        // drawn by whatever provider sits under 0.
        int type = item == null ? UNKNOWN_TYPE : item.getItemType();
        return providers.get(type) == null ? UNKNOWN_TYPE : type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = providers.get(viewType);
        // The shared provider takes the context of the parent that creates the latest holder,
        // before any convert on that holder.
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(final BaseViewHolder helper, final T item) {
        final BaseItemProvider provider = providers.get(helper.getItemViewType());
        // Header rows are taken off so the provider gets the item's data index: with one header,
        // adapter position 3 becomes 2.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        // The listener is set again on every bind, so a recycled row's click carries the item and
        // position of its latest bind.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provider.onClick(helper, item, position);
            }
        });
    }
}
