/*
 * Binds a home-page module that shows a module icon beside a rolling carousel of single-line news
 * titles. convert casts the item and calls bindCarousel, which loads the icon and builds one
 * TextView per title for the RollingCarouselView. It also installs a listener that opens the
 * detail page of the tapped title. A tap on the whole item goes through onClick to
 * openStoreHotNews, which logs an analytics event and opens the news list screen with the module
 * title.
 */
package app.zalletix.hemao.view.homepage.itemprovider.storehotnews;

import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.customizedView.InfoBean;
import app.zalletix.hemao.model.javabean.customizedView.InfoItemBean;
import app.zalletix.hemao.view.customizedView.RollingCarouselView;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.homepage.storehotnews.StoreHotNewsActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StoreHotNewsCarouselProvider extends BaseItemProvider {

    /**
     * setTextSize(float) reads this as scaled pixels, so the carousel text follows the user's font
     * scale.
     */
    private static final int TEXT_SIZE = 15;
    @ColorRes
    private static final int TEXT_COLOR_RES = R.color.normal_text_color;
    @LayoutRes
    private static final int ITEM_LAYOUT_RES = R.layout.item_module_store_hot_news_carousel;
    /**
     * 80 by 60 dp converted to pixels, used to request a module icon of that size.
     */
    private static final int ICON_WIDTH = SizeUtils.dp2px(80f);
    private static final int ICON_HEIGHT = SizeUtils.dp2px(60f);

    /**
     * Routes carousel items to this provider; the picture providers in this package use 41 and 42.
     */
    @Override
    public int viewType() {
        return 40;
    }

    @Override
    public int layout() {
        return ITEM_LAYOUT_RES;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindCarousel(helper, (BaseDataBean<InfoBean>) item, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        // A tap on the item itself, outside the carousel's own item listener, opens the full news
        // list.
        openStoreHotNews(helper, (BaseDataBean<InfoBean>) data, position);
    }

    public void bindCarousel(final BaseViewHolder helper, final BaseDataBean<InfoBean> item, final int position) {
        final InfoBean infoBean = item.getData();

        // img_hot_news is the placeholder shown until the icon loads.
        final String url = ImageUrlUtils.getImageUrl(mContext, infoBean.getModularIcon(), ICON_WIDTH, ICON_HEIGHT, true);
        ImageLoader.getInstance().load(url, R.drawable.img_hot_news, (ImageView) helper.getView(R.id.item_module_store_hot_news_carousel_icon_iv));

        RollingCarouselView rollingCarouselView = helper.getView(R.id.item_module_store_hot_news_carousel_rcv);
        final List<InfoItemBean> infoItems = infoBean.getModularDataList();
        // Views are rebuilt only for a non-empty list; with none, the carousel keeps the views it
        // already had.
        if (!CollectionUtils.isEmpty(infoItems)) {
            buildTextViews(rollingCarouselView, infoItems);
        }

        // The listener captures this bind's list and ignores positions outside it, so taps on
        // views left over from an earlier bind do nothing; it is replaced on every bind.
        rollingCarouselView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (CollectionUtils.isEmpty(infoItems) || position < 0 || position >= infoItems.size()) {
                    return;
                }
                // Passes a fixed "0" as the info type, where the picture providers pass each
                // item's own type.
                ProductNavigator.startInfoDetail(mContext, infoItems.get(position).getItemWikipediaId(), "0");
            }
        });
    }

    /**
     * Builds the views in list order, so carousel index i maps to infoItems index i, which the
     * click listener relies on when it looks up the tapped title.
     */
    private void buildTextViews(RollingCarouselView rollingCarouselView, List<InfoItemBean> infoItems) {
        List<View> textViews = new ArrayList<>();
        TextView textView;
        int size = infoItems.size();
        for (int i = 0; i < size; i++) {
            // The TextView is built on the application context; its color comes from mContext.
            textView = new TextView(App.getInstance());
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextColor(ContextCompat.getColor(mContext, TEXT_COLOR_RES));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TEXT_SIZE);
            // A single line with END ellipsizing cuts a long title with a trailing ellipsis
            // instead of wrapping it.
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(infoItems.get(i).getTitle());
            textViews.add(textView);
        }
        rollingCarouselView.setViews(textViews);
    }

    public void openStoreHotNews(BaseViewHolder helper, BaseDataBean<InfoBean> item, final int position) {
        // The analytics event is logged before the screen opens, so every tap counts even if
        // starting the activity fails.
        MobclickAgent.onEvent(mContext, "homeHotNews");
        final InfoBean infoBean = item.getData();
        Intent intent = new Intent(mContext, StoreHotNewsActivity.class);
        intent.putExtra("modularTitle", infoBean.getModularTitle());
        // NEW_TASK lets startActivity work even when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
