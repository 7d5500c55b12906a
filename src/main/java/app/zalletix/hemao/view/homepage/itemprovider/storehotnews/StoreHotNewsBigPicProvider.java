/*
 * Binds a home-page module that lists store news as a vertical list of large-picture rows under an
 * optional header with a title and an icon. The multi-type adapter calls convert, which casts the
 * item and hands it to bind. bind fills the header, builds a fresh BigPicAdapter for the nested
 * RecyclerView, and gives it at most MAX_ITEMS entries plus a flag saying whether more exist. The
 * nested adapter draws each row and badges activity, knowledge and new items by type. On the last
 * row it shows a throttled link that opens the full news screen for this module.
 */
package app.zalletix.hemao.view.homepage.itemprovider.storehotnews;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

public class StoreHotNewsBigPicProvider extends BaseItemProvider {

    @LayoutRes
    private static final int HOT_NEWS_LAYOUT = R.layout.item_module_store_hot_news;
    @LayoutRes
    private static final int BIG_PIC_CHILD_LAYOUT = R.layout.item_module_store_hot_news_with_big_pic_child;

    private static final int MAX_ITEMS = 5;
    private static final int ICON_SIZE = SizeUtils.dp2px(18f);

    /**
     * Set at construction and unchanged afterwards; each nested adapter gets a copy, and it is
     * sent as a string extra when the full list is opened.
     */
    private int moduleType;
    /**
     * Replaced with a new list on each bind; it is handed to the adapter by reference, so each
     * adapter keeps its own list.
     */
    private List<InfoItemBean> items = new ArrayList<>(MAX_ITEMS);

    public StoreHotNewsBigPicProvider(int moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * The multi-type host adapter matches this value to route items to this provider; here it is
     * 41, while the carousel and small-picture providers in this package return 40 and 42.
     */
    @Override
    public int viewType() {
        return 41;
    }

    @Override
    public int layout() {
        return HOT_NEWS_LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        // Unchecked cast: any item routed here must wrap an InfoBean, or this line throws
        // ClassCastException.
        bind(helper, (BaseDataBean<InfoBean>) item, position);
    }

    public void bind(final BaseViewHolder helper, final BaseDataBean<InfoBean> item, final int position) {
        final InfoBean content = item.getData();
        String icon = content.getModularIcon();
        String title = content.getModularTitle();
        // The header is shown only for a non-empty title. Its "more" text and arrow are hidden in
        // every case, because paging is done by the link on the last row.
        if (!TextUtils.isEmpty(title)) {
            helper.setGone(R.id.module_head_rl, true);
            helper.setGone(R.id.module_more_tv, false)
                    .setGone(R.id.jiantou, false)
                    .setText(R.id.module_title_tv, title);

            ImageView iconImageView=helper.getView(R.id.module_icon_iv);
            // Both branches set visibility, so a recycled holder never keeps the icon of a module
            // it showed earlier; ICON_SIZE is 18dp already converted to pixels for the thumbnail
            // URL.
            if (!TextUtils.isEmpty(icon)) {
                iconImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(ImageUrlUtils.getThumbnailUrl(mContext, content.getModularIcon(), ICON_SIZE), R.drawable.list_loading_goods2, iconImageView);
            }else {
                iconImageView.setVisibility(View.GONE);
            }
        } else {
            helper.setGone(R.id.module_head_rl, false);
        }

        RecyclerView hotNewsRecyclerView = helper.getView(R.id.module_item_store_hot_news_rv);
        // A new layout manager and adapter are installed on every bind, so the nested list never
        // shows rows from the module last bound to this recycled holder.
        hotNewsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        hotNewsRecyclerView.setFocusable(false);
        hotNewsRecyclerView.setHasFixedSize(true);
        // The adapter keeps the whole InfoBean so openMore can later read the module id from it.
        final BigPicAdapter adapter = new BigPicAdapter(BIG_PIC_CHILD_LAYOUT, content, moduleType);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                // Reads the tapped row from the adapter's own list, so the position indexes the
                // same capped entries that were drawn, not the module's full list.
                ProductNavigator.startInfoDetail(App.getInstance(), ((InfoItemBean) adapter.getData().get(position)).getItemWikipediaId(), ((InfoItemBean) adapter.getData().get(position)).getInfoType());
            }
        });
        hotNewsRecyclerView.setAdapter(adapter);

        // At most MAX_ITEMS entries are listed; the rest are reached through the "show more" link
        boolean showMore;
        items = new ArrayList<>(MAX_ITEMS);
        // The cap depends on getItemTotal, not on the list's size. For example, a total of 3
        // copies all entries with showMore false; a total of 8 copies indices 0 to 4 and sets
        // showMore true. So whenever the total exceeds MAX_ITEMS, the list must hold at least
        // MAX_ITEMS entries.
        if (content.getItemTotal() <= MAX_ITEMS) {
            items.addAll(content.getModularDataList());
            showMore = false;
        } else {
            for (int i = 0; i < MAX_ITEMS; i++) {
                items.add(content.getModularDataList().get(i));
            }
            showMore = true;
        }
        // setItems stores the flag before setNewData refreshes the rows, so every row drawn for
        // this data already sees the right showMore value.
        adapter.setItems(items, showMore);
    }

    /**
     * Static nested adapter, so it holds no reference to the provider; it gets everything it needs
     * through its constructor and setItems.
     */
    private static class BigPicAdapter extends BaseQuickAdapter {
        private InfoBean moduleInfo;
        /**
         * 332 by 249 dp converted to pixels once, when the class loads, and passed to the URL
         * builder to request a cover of that size.
         */
        private static final int COVER_WIDTH = SizeUtils.dp2px(332f);
        private static final int COVER_HEIGHT = SizeUtils.dp2px(249f);
        private int moduleType;
        private boolean showMore;

        BigPicAdapter(int layoutResId, @NonNull InfoBean infoBean, int moduleType) {
            super(layoutResId);
            moduleInfo = infoBean;
            this.moduleType = moduleType;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindNewsItem(helper, (InfoItemBean) item);
        }

        protected void bindNewsItem(BaseViewHolder helper, final InfoItemBean content) {
            final String cover = content.getPicUrl();

            // With an empty cover URL nothing is loaded, and the image view keeps whatever it last
            // displayed.
            if (!StringUtil.isEmpty(cover)) {
                ImageView coverImg = helper.getView(R.id.item_module_store_hot_news_with_big_pic_news_cover_iv);
                String imgUrl = ImageUrlUtils.getImageUrl(mContext, content.getPicUrl(), COVER_WIDTH, COVER_HEIGHT, false);
                ImageLoader.getInstance().load(imgUrl, R.drawable.list_loading_goods2, coverImg);
            }

            helper.setText(R.id.item_module_store_hot_news_with_big_pic_title_tv, content.getTitle());

            String type = content.getType();

            ImageView actStatus = helper.getView(R.id.item_module_store_hot_news_with_big_pic_act_status_iv);
            TextView subtitleTv = helper.getView(R.id.item_module_store_hot_news_with_big_pic_subtitle_tv);

            if (!StringUtil.isEmpty(type)) {
                // Each known type gets its own badge drawable. An unknown type leaves the badge
                // and subtitle as the recycled row last set them.
                switch (type) {
                    case "guiderActivity":
                        actStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_activity));
                        if (!StringUtil.isEmpty(content.getStartTime()) && !StringUtil.isEmpty(content.getEndTime())) {
                            subtitleTv.setVisibility(View.VISIBLE);
                            // Only the text before the first space of each time is shown; a value
                            // with no space is shown whole.
                            subtitleTv.setText
                                    (String.format("活动时间：%s 至 %s",
                                            content.getStartTime().split(" ")[0],
                                            content.getEndTime().split(" ")[0]));
                        }
                        // The badge appears only when the active status is exactly "1"; calling
                        // equals on the literal also treats a null status as not active.
                        if ("1".equals(content.getActiveStatus()))
                            actStatus.setVisibility(View.VISIBLE);
                        else
                            actStatus.setVisibility(View.GONE);
                        break;
                    case "guiderKnowledge":
                        actStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_info));
                        // The subtitle is hidden only when a created time is present; with an
                        // empty one, the visibility set by an earlier bind stays.
                        if (!StringUtil.isEmpty(content.getCreated()))
                            subtitleTv.setVisibility(View.GONE);
                        break;
                    case "guiderNew":
                        actStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_special));
                        if (!StringUtil.isEmpty(content.getCreated()))
                            subtitleTv.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            // Compares the holder's position with the last index. With 5 rows, the row at position
            // 4 is last because 4 equals 5 - 1.
            final boolean isLast = helper.getAdapterPosition() == getItemCount() - 1;
            TextView openMore = helper.getView(R.id.item_module_store_hot_news_with_big_pic_show_more_tv);
            // throttleFirst lets through only the first tap in each 500 ms window, so a quick
            // double tap opens the full list once.
            if (isLast && showMore) {
                openMore.setVisibility(View.VISIBLE);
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
            // Every row except the last shows a divider below it.
            helper.setGone(R.id.item_module_store_hot_news_with_big_pic_bottom_line_view, !isLast);
            // The video marker is shown only when the has-video flag converts to 1.
            helper.setGone(R.id.item_module_store_hot_news_video, NumberUtils.toInt(content.getIsHasVideo()) == 1);
        }

        public void setItems(List<InfoItemBean> items, boolean showMore) {
            this.showMore = showMore;
            setNewData(items);
        }

        /**
         * Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is required; it sends the
         * module id, the module type as a string and a fixed title.
         */
        private void openMore() {
            Intent intent = new Intent(App.getInstance(), StoreHotNewsActivity.class);
            intent.putExtra("id", moduleInfo.getModularId());
            intent.putExtra("type", Integer.toString(moduleType));
            intent.putExtra("modularTitle", "门店热讯");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }
    }

}
