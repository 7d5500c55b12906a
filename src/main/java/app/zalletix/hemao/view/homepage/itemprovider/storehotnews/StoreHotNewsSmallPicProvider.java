/*
 * Binds a home-page module that lists store news as rows with a small cover, a title and a
 * summary, under an optional header with a title and an icon. convert casts the item and hands it
 * to bind, which fills the header and builds a fresh SmallPicAdapter for the nested RecyclerView.
 * bind caps the entries at MAX_ITEMS and passes a flag saying whether more exist. On the last row
 * the adapter shows a throttled link that opens the full news screen for this module.
 */
package app.zalletix.hemao.view.homepage.itemprovider.storehotnews;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.customizedView.InfoBean;
import app.zalletix.hemao.model.javabean.customizedView.InfoItemBean;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.storehotnews.StoreHotNewsActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class StoreHotNewsSmallPicProvider extends BaseItemProvider {

    /**
     * Cap on rows shown inline; a larger total turns on the show-more link on the last row.
     */
    private static final int MAX_ITEMS = 5;
    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_module_store_hot_news;
    @LayoutRes
    private static final int SMALL_PIC_CHILD_LAYOUT = R.layout.item_module_store_hot_news_with_small_pic_child;
    private static final int ICON_SIZE = SizeUtils.dp2px(18f);

    /**
     * Replaced on each bind; each adapter keeps the list it was given.
     */
    private List<InfoItemBean> items = new ArrayList<>(MAX_ITEMS);
    /**
     * Set at construction; forwarded to each nested adapter and sent as the "type" extra by
     * openMore.
     */
    private int moduleType;

    public StoreHotNewsSmallPicProvider(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public int layout() {
        return ITEM_LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bind(helper, (BaseDataBean<InfoBean>) item, position);
    }

    /**
     * Routes small-picture items to this provider; the carousel and large-picture providers here
     * use 40 and 41.
     */
    @Override
    public int viewType() {
        return 42;
    }

    public void bind(final BaseViewHolder helper, final BaseDataBean<InfoBean> item, final int position) {
        final InfoBean content = item.getData();
        String modularTitle = content.getModularTitle();
        String modularIcon = content.getModularIcon();
        // The header is shown only for a non-empty title, and its "more" text and arrow stay
        // hidden. Both icon branches set visibility, so a recycled holder never keeps an earlier
        // module's icon.
        if (!TextUtils.isEmpty(modularTitle)) {
            helper.setGone(R.id.module_head_rl, true);
            helper.setGone(R.id.module_more_tv, false)
                    .setGone(R.id.jiantou, false)
                    .setText(R.id.module_title_tv, modularTitle);

            ImageView iconImageView=helper.getView(R.id.module_icon_iv);
            if (!TextUtils.isEmpty(modularIcon)) {
                iconImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(ImageUrlUtils.getThumbnailUrl(mContext, content.getModularIcon(), ICON_SIZE), R.drawable.list_loading_goods2, iconImageView);
            }else {
                iconImageView.setVisibility(View.GONE);
            }
        } else {
            helper.setGone(R.id.module_head_rl, false);
        }

        RecyclerView hotNewsRcv = helper.getView(R.id.module_item_store_hot_news_rv);
        // A new layout manager and adapter are set on every bind, so a recycled holder never shows
        // rows from the module it held before.
        hotNewsRcv.setLayoutManager(new LinearLayoutManager(mContext));
        hotNewsRcv.setFocusable(false);
        hotNewsRcv.setHasFixedSize(true);
        final SmallPicAdapter adapter = new SmallPicAdapter(SMALL_PIC_CHILD_LAYOUT, content, moduleType);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                // Looks up the tapped row in the adapter's own capped list and opens its detail
                // with that item's own info type.
                ProductNavigator.startInfoDetail(App.getInstance(), ((InfoItemBean) adapter.getData().get(position)).getItemWikipediaId(), ((InfoItemBean) adapter.getData().get(position)).getInfoType());
            }
        });
        hotNewsRcv.setAdapter(adapter);

        // At most MAX_ITEMS entries are listed; the rest are reached through the "show more" link
        boolean showMore;
        items = new ArrayList<>(MAX_ITEMS);
        // For example, a total of 4 copies every entry with showMore false; a total of 12 copies
        // the first five and sets showMore true. The check uses getItemTotal, so the data list
        // must hold at least MAX_ITEMS entries whenever the total is larger.
        if (content.getItemTotal() <= MAX_ITEMS) {
            items.addAll(content.getModularDataList());
            showMore = false;
        } else {
            for (int i = 0; i < MAX_ITEMS; i++) {
                items.add(content.getModularDataList().get(i));
            }
            showMore = true;
        }
        // The flag is stored before setNewData refreshes the rows, so the last row already sees it
        // when drawn.
        adapter.setItems(items, showMore);
    }

    /**
     * Static nested adapter with no reference to the provider; all its state comes from the
     * constructor and setItems.
     */
    private static class SmallPicAdapter extends BaseQuickAdapter {
        private InfoBean moduleInfo;
        /**
         * 125 by 72.5 dp in pixels, computed for each adapter instance, and a new adapter is made
         * on every bind.
         */
        private final int COVER_WIDTH = SizeUtils.dp2px(125f);
        private final int COVER_HEIGHT = SizeUtils.dp2px(72.5F);
        private boolean showMore;
        private int moduleType;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindNewsItem(helper, (InfoItemBean) item);
        }

        SmallPicAdapter(int layoutResId, @NonNull InfoBean infoBean, int moduleType) {
            super(layoutResId);
            this.moduleInfo = infoBean;
            this.moduleType = moduleType;
        }

        protected void bindNewsItem(BaseViewHolder helper, final InfoItemBean content) {
            final String cover = content.getPicUrl();

            // An empty cover URL skips loading, leaving the image view as it was.
            if (!StringUtil.isEmpty(cover)) {
                ImageView coverImg = helper.getView(R.id.item_module_store_hot_news_with_small_pic_news_cover_iv);
                String imgUrl = ImageUrlUtils.getImageUrl(mContext, content.getPicUrl(), COVER_WIDTH, COVER_HEIGHT, false);
                ImageLoader.getInstance().load(imgUrl, R.drawable.list_loading_goods2, coverImg);
            }

            // Both texts are set on every bind, so a recycled row shows only this item's title and
            // summary.
            helper.setText(R.id.item_module_store_hot_news_with_small_pic_title_tv, content.getTitle())
                    .setText(R.id.item_module_store_hot_news_with_small_pic_content_tv, content.getSummary());

            // True only for the final row; with 5 rows, position 4 matches 5 - 1.
            final boolean isLast = helper.getAdapterPosition() == getItemCount() - 1;
            TextView openMore = helper.getView(R.id.item_module_store_hot_news_with_small_pic_show_more_tv);
            if (isLast && showMore) {
                openMore.setVisibility(View.VISIBLE);
                // throttleFirst passes only the first tap in each 500 ms window, so repeated taps
                // open one screen.
                RxView.clicks(openMore)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                openMore();
                            }
                        });
            } else {
                openMore.setVisibility(View.GONE);
            }
            // A divider is shown under every row but the last.
            helper.setGone(R.id.item_module_store_hot_news_with_small_pic_bottom_line_view, !isLast);
            // The video marker is visible only when the has-video flag converts to 1.
            helper.setGone(R.id.item_module_store_hot_news_video, NumberUtils.toInt(content.getIsHasVideo()) == 1);
        }

        /**
         * Starts from the application context, which needs FLAG_ACTIVITY_NEW_TASK; the extras
         * carry the module id, the module type as a string and a fixed title.
         */
        private void openMore() {
            Intent intent = new Intent(App.getInstance(), StoreHotNewsActivity.class);
            intent.putExtra("id", moduleInfo.getModularId());
            intent.putExtra("type", Integer.toString(moduleType));
            intent.putExtra("modularTitle", "门店热讯");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }

        /**
         * Called once per bind, right after the adapter is attached; it replaces the adapter's
         * data with the capped list.
         */
        public void setItems(List<InfoItemBean> items, boolean showMore) {
            this.showMore = showMore;
            setNewData(items);
        }
    }

}
