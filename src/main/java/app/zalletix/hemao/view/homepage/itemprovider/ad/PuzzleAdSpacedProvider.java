/*
 * Renders a row of four or five banner ads side by side from one module. bindPuzzleAd keeps the
 * five ImageViews and a shared item width and height in fields, then gives each view freshly built
 * LinearLayout params. The fifth view is shown only for five entries. Each visible image is loaded
 * by a one-shot layout listener through resizeImageUrl, which reads the width and height fields
 * when it runs. Each bind overwrites those fields, so a listener still waiting from an earlier
 * bind uses the newest values.
 */
package app.zalletix.hemao.view.homepage.itemprovider.ad;

import android.support.annotation.LayoutRes;
import android.support.annotation.CheckResult;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.BannarAd;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.view.customizedView.ModuleHelper;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;

import java.util.List;

/**
 * 四或五张并排广告
 *
 */

public class PuzzleAdSpacedProvider extends BaseItemProvider{

    private static final int layoutId = 1;

    private static final int maxColumns = 5;
    private static final int fourColumns = 4;
    private static final int fiveColumns = 5;
    private static final int defaultHeight = 188;

    /**
     * 五张图片，从左往右0~4索引
     */
    private ImageView[] imageViews;

    @LayoutRes
    private static final int layoutRes = R.layout.item_module_ad_4_or_5_puzzle;

    /**
     * Height in dp, used when the module reports a height of zero.
     */
    private static final int fallbackHeight = 150;

    private LinearLayout.LayoutParams middleParams;

    private LinearLayout.LayoutParams leftParams;

    private LinearLayout.LayoutParams rightParams;

    /**
     * The gap between items in pixels, computed once from 8dp when the class loads.
     */
    private static final int itemMargin = SizeUtils.dp2px(8f);

    private int itemWidth;

    private int itemHeight;

    @Override
    public int viewType() {
        // View-type key for routing items here. It must be unique among the adapter's providers.
        return 110;
    }

    @Override
    public int layout() {
        return R.layout.item_module_ad_4_or_5_puzzle;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        // This is an unchecked cast, so the item's data must be a BannarAd.
        bindPuzzleAd(helper, (BaseDataBean<BannarAd>) item, position);
    }

    public void bindPuzzleAd(final BaseViewHolder holder, BaseDataBean<BannarAd> item, int position) {
        ImageView imageView0 = holder.getView(R.id.item_module_ad_4_or_5_puzzle_1_iv);
        ImageView imageView1 = holder.getView(R.id.item_module_ad_4_or_5_puzzle_2_iv);
        ImageView imageView2 = holder.getView(R.id.item_module_ad_4_or_5_puzzle_3_iv);
        ImageView imageView3 = holder.getView(R.id.item_module_ad_4_or_5_puzzle_4_iv);
        ImageView imageView4 = holder.getView(R.id.item_module_ad_4_or_5_puzzle_5_iv);
        imageViews = new ImageView[]{imageView0, imageView1, imageView2, imageView3, imageView4};
        BannarAd model = item.getData();
        final List<BannerAdBean> datas = model.getModularDateList();
        // The list size selects the column layout. Only four or five entries fit, since views
        // exist for indices 0 to 4 only.
        int size = datas.size();
        // All five views get a listener that looks up its own index in datas when clicked. With
        // four entries, the fifth view is hidden.
        bindClickListeners(imageViews, datas);
        itemHeight = getItemHeight(item);
        boolean hasSpace = hasSpace(model);
        // itemWidth is in pixels, while itemHeight remains in dp until it is converted for the
        // params below.
        itemWidth = calcItemWidth(hasSpace, size);
        leftParams = new LinearLayout.LayoutParams(
                itemWidth,
                DensityUtils.dpToPx(mContext, itemHeight)
        );
        middleParams = new LinearLayout.LayoutParams(
                itemWidth,
                DensityUtils.dpToPx(mContext, itemHeight)
        );
        rightParams = new LinearLayout.LayoutParams(
                itemWidth,
                DensityUtils.dpToPx(mContext, itemHeight)
        );
        // With spacing, every view has a left margin and the last visible view also has a right
        // margin. That gives size + 1 gaps, as calcItemWidth assumes.
        if (hasSpace) {
            leftParams.leftMargin = itemMargin;
            rightParams.leftMargin = itemMargin;
            middleParams.leftMargin = itemMargin;
            middleParams.rightMargin = itemMargin;
        }
        int[] oldHeights = new int[]{};
        // leftParams is one shared object set on several views. The last visible view takes
        // middleParams: index 3 for four entries, index 4 for five.
        imageView0.setLayoutParams(rightParams);
        imageView1.setLayoutParams(leftParams);
        imageView2.setLayoutParams(leftParams);
        if (size == fourColumns) {
            imageView3.setLayoutParams(middleParams);
        } else {
            imageView3.setLayoutParams(leftParams);
        }
        if (size == fiveColumns) {
            imageView4.setLayoutParams(middleParams);
        } else {
            imageView4.setLayoutParams(leftParams);
        }
        if (size == fiveColumns) {
            imageView4.setVisibility(View.VISIBLE);
        } else {
            imageView4.setVisibility(View.GONE);
        }
        loadImages(size, datas);
        reloadChangedImages(size, oldHeights, datas);
    }

    private void bindClickListeners(ImageView[] imageViews, final List<BannerAdBean> datas) {
        int i = 0;
        for (final int len = imageViews.length; i < len; i++) {
            final int finalI = i;
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ModuleHelper.handleAdClick(mContext, datas.get(finalI));
                }
            });
        }
    }

    private int getItemHeight(BaseDataBean<BannarAd> item) {
        if (item.getModularHeight() == 0) {
            // A module height of zero falls back to 150. Otherwise the given value is used.
            return fallbackHeight;
        } else {
            return item.getModularHeight();
        }
    }

    private boolean hasSpace(BannarAd model) {
        // Spacing is on only for a non-null model whose flag equals 1.
        return null != model && 1 == model.getIsShowSpace();
    }

    @CheckResult
    private int calcItemWidth(boolean hasSpace, int size) {
        // An empty list returns 0 rather than dividing by zero. Example with spacing: a 1080px
        // screen, a 24px margin and five items give (1080 - 24 × 6) / 5 = 187, with the remainder
        // dropped.
        if (size == 0) {
            return 0;
        }
        if (hasSpace) {
            return (ScreenUtils.getScreenWidth() - itemMargin * (size + 1)) / size;
        } else {
            return ScreenUtils.getScreenWidth() / size;
        }
    }

    private void loadImages(final int size, final List<BannerAdBean> datas) {
        for (int j = 0; j < size; j++) {
            final int index = j;
            // On the view's next layout change, this listener loads that index's image and then
            // removes itself, so it fires once.
            imageViews[j].addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    ImageLoader.getInstance().displayImage(resizeImageUrl(datas.get(index).getBannerUrl()), (ImageView) view);
                    view.removeOnLayoutChangeListener(this);
                }
            });
        }
        // For five entries, the last image is also requested immediately.
        if (size == fiveColumns) {
            // 第五张图片直接加载
            ImageLoader.getInstance().displayImage(
                    resizeImageUrl(datas.get(4).getBannerUrl()), imageViews[4]);
        }
    }

    private void reloadChangedImages(final int size, int[] oldHeights, final List<BannerAdBean> datas) {
        for (int j = 0; j < size && j < oldHeights.length; j++) {
            if (oldHeights[j] == imageViews[j].getLayoutParams().height) {
                ImageLoader.getInstance().displayImage(resizeImageUrl(datas.get(j).getBannerUrl()), imageViews[j]);
            }
        }
    }

    private String resizeImageUrl(String originalUrl) {
        // The resized URL uses the current itemWidth and itemHeight fields.
        return ImageUrlUtils.getResizedUrl(mContext, originalUrl, itemWidth, itemHeight,true);
    }
}
