/*
 * Lays out a row of up to five banner images whose widths split the screen width and whose height
 * comes from the module or a default. bindData resolves height and spacing, builds shared layout
 * params, tags each slot with its index and then loads images. Images load either directly or
 * through layout-change listeners: the direct load is skipped for a slot whose height changed,
 * leaving that slot to the listener. Clicks map a slot's index tag back into bannerList.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.Px;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.BannarAd;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.view.customizedView.AdHelper;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtil;
import com.sylarix.androidframe.common.g.ImageUrlUtils;

import java.util.List;

/**
 * Description:首页横向小图广告模块
 */

public class SmaillPicHorizontalViewHolder extends RecyclerView.ViewHolder {

    /**
     * Default height in dp used when the module sets none and there are exactly four banners.
     */
    private static final int tallDefaultHeight = 188;//未设置模块高度时的默认高度
    /**
     * Default height in dp used when the module sets none and the banner count is not four.
     */
    private static final int shortDefaultHeight = 150;//未设置模块高度时的默认高度
    /**
     * Gap in pixels, computed once when the class loads, used both as a margin and in
     * calcImageWidth.
     */
    private static final int imageGap = SizeUtils.dp2px(8f);
    private static final int countFour = 4;
    private static final int countFive = 5;
    /**
     * Slot count; the first four slots load through the loops, and the fifth is handled on its
     * own.
     */
    private static final int maxImageCount = 5;
    private LinearLayout.LayoutParams firstParams;
    private LinearLayout.LayoutParams normalParams;
    private LinearLayout.LayoutParams spacedParams;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;

    private Context context;
    private BannarAd bannerAd;
    private List<BannerAdBean> bannerList;
    /**
     * Gives index-based access to the five slots, in the same order as their index tags.
     */
    private ImageView[] imageViews;
    private int modularHeight;
    private int imageWidth;
    private int screenWidth;


    /**
     * screenWidth is read once here, so each later width calculation uses the screen width from
     * construction time.
     */
    public SmaillPicHorizontalViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        screenWidth = ScreenUtils.getScreenWidth();
        ButterKnife.bind(this, itemView);
        imageViews = new ImageView[]{img1, img2, img3, img4, img5};
    }


    public void bindData(BaseDataBean<BannarAd> data) {
        // When the new data equals the current ad, the existing instance is kept; otherwise the
        // new one replaces it.
        if (bannerAd != null) {
            if (!bannerAd.equals(data.getData()))
                bannerAd = data.getData();
        } else {
            bannerAd = data.getData();
        }

        bannerList = bannerAd.getModularDateList();
        int imageCount = bannerList.size();

        // These tags are what onViewClicked uses to pick the banner for a tapped slot.
        img1.setTag(R.id.indexTag, 0);
        img2.setTag(R.id.indexTag, 1);
        img3.setTag(R.id.indexTag, 2);
        img4.setTag(R.id.indexTag, 3);
        img5.setTag(R.id.indexTag, 4);

        //根据广告图的数量初始化所需要的高度
        modularHeight = resolveModularHeight(data, imageCount);

        //是否显示边距
        boolean withMargin = hasSpacing();

        //获得每个图片的宽
        imageWidth = calcImageWidth(withMargin, imageCount);

        // Height uses the resolved module height, the same value resolveModularHeight picks for URLs.
        normalParams = new LinearLayout.LayoutParams(imageWidth, DisplayUtil.dpToPx(context, modularHeight));
        // normalParams can be shared by up to four views at once, so any change to it affects all
        // of them.
        spacedParams = new LinearLayout.LayoutParams(imageWidth, DisplayUtil.dpToPx(context, modularHeight));
        firstParams = new LinearLayout.LayoutParams(imageWidth, DisplayUtil.dpToPx(context, modularHeight));

        //设置图片之间的间距
        if (withMargin) {
            // With spacing, each slot gets a left gap, and the last slot of a four- or five-image
            // row also gets a right gap. Four images therefore have five gaps, which matches the
            // (n + 1) gaps in calcImageWidth.
            normalParams.leftMargin = imageGap;

            firstParams.leftMargin = imageGap;

            spacedParams.leftMargin = imageGap;
            spacedParams.rightMargin = imageGap;
        }

        // Heights are recorded before the new params are applied, so loadBannerImages can tell
        // which slots will be laid out again.
        int[] lastHeights = {img1.getLayoutParams().height, img2.getLayoutParams().height, img3.getLayoutParams().height,
                img4.getLayoutParams().height, img5.getLayoutParams().height};


        img1.setLayoutParams(firstParams);
        img2.setLayoutParams(normalParams);
        img3.setLayoutParams(normalParams);
        // The spaced params mark the last image: img4 when there are four banners, img5 when there
        // are five.
        if (imageCount == countFour) {
            img4.setLayoutParams(spacedParams);
        } else {
            img4.setLayoutParams(normalParams);
        }
        if (imageCount == countFive) {
            img5.setLayoutParams(spacedParams);
        } else {
            img5.setLayoutParams(normalParams);
        }

        // img5 is shown only when there are five banners and hidden otherwise.
        if (imageCount == countFive) {
            img5.setVisibility(View.VISIBLE);
        } else {
            img5.setVisibility(View.GONE);
        }

        // Listeners are bound before the direct loads; each call adds another listener to each of
        // the first four slots.
        bindImageListeners(imageCount);
        loadBannerImages(imageCount, lastHeights);
    }


    /**
     * 绑定监听器
     **/
    private void bindImageListeners(int imageCount) {
        // Only the first four slots get listeners, and each reads bannerList at that slot when the
        // list has an entry there.
        for (int i = 0; i < maxImageCount - 1; i++) {
            // slot is final so the listener can keep it; the bounds check against the current
            // bannerList guards layouts that happen after the list shrank.
            final int slot = i;
            imageViews[i].addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (slot < bannerList.size()) {
                        ImageLoader.getInstance().displayImage(resizeUrl(bannerList.get(slot).getBannerUrl()), imageViews[slot]);
                    }
                }
            });
        }

        // img5 has no layout listener, so with five banners it is loaded here directly.
        if (imageCount == maxImageCount) {
            ImageLoader.getInstance().displayImage(resizeUrl(bannerList.get(imageCount - 1).getBannerUrl()), img5);
        }
    }


    /**
     * 装载图片
     **/
    private void loadBannerImages(int imageCount, int[] lastHights) {
        // A slot loads directly only if its height did not change. For example, a slot going from
        // 150dp to 188dp gets a new layout pass, and the layout-change listener loads it.
        for (int i = 0; i < maxImageCount - 1 && i < imageCount; i++) {
            if (lastHights[i] == imageViews[i].getLayoutParams().height) {
                //避免重复加载
                ImageLoader.getInstance().displayImage(resizeUrl(bannerList.get(i).getBannerUrl()), imageViews[i]);
            }
        }

        // img5 is loaded whenever there are five banners, whatever its earlier height was.
        if (imageCount == maxImageCount) {
            ImageLoader.getInstance().displayImage(resizeUrl(bannerList.get(imageCount - 1).getBannerUrl()), img5);
        }
    }


    /**
     * 根据广告图的数量初始化所需要的高度
     */
    private int resolveModularHeight(BaseDataBean<BannarAd> data, int imageCount) {
        // A module height of 0 means none was set: four images get 188 and any other count gets
        // 150.
        if (data.getModularHeight() == 0) {
            return imageCount == countFour ? tallDefaultHeight: shortDefaultHeight;
        } else {
            return data.getModularHeight();
        }
    }


    private boolean hasSpacing() {
        // Spacing is on only when the flag is exactly 1.
        return bannerAd.getIsShowSpace() == 1;
    }

    /**
     * 计算每个图片占的宽度
     *
     * @return 图片占的宽(px)
     */
    @Px
    private int calcImageWidth(boolean withMargin, int imageCount) {
        int imageWidth;

        // Returning 0 for an empty list avoids dividing by zero below.
        if (imageCount == 0) {
            return 0;
        }

        if (withMargin) {
            // Example with a 1080px screen, a 24px gap and 4 images: (1080 - 5 × 24) / 4 = 240px
            // each; without spacing each image would be 1080 / 4 = 270px.
            imageWidth = (screenWidth - (imageCount + 1) * imageGap) / imageCount;
        } else {
            imageWidth = screenWidth / imageCount;
        }

        return imageWidth;
    }

    /**
     * 根据每个图片的尺寸获得最合适的图片url
     *
     * @return 合适的图片尺寸
     */
    private String resizeUrl(String bannerUrl) {
        // The URL is sized for imageWidth and modularHeight from the latest bindData, so bindData
        // must run before any image loads.
        return ImageUrlUtils.getImageUrl(context, bannerUrl, imageWidth, modularHeight, true);
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    public void onViewClicked(View view) {
        // The index tag set in bindData selects the banner; tapping a slot whose index is not
        // below bannerList's size would fail in get.
        int index = (int) view.getTag(R.id.indexTag);
        AdHelper.handleBannerClick(context, bannerList.get(index));
    }
}
