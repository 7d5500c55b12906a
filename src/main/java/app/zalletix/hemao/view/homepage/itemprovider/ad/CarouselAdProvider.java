/*
 * Binds one carousel ad module into a recycled list row. It sizes the row and its ViewPager from
 * the module height, fills a fresh CarouselAdapter with the module's banner list, and shows or
 * hides the main and sub titles. When either title is present, it attaches a page-change listener
 * that keeps a "current/total" counter and the adapter's current position in step with paging.
 * Because rows are reused, each bind first stops auto-scrolling and removes the listener that the
 * previous bind stored in the pager's tag, then stores its own listener there for the next bind.
 */
package app.zalletix.hemao.view.homepage.itemprovider.ad;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.BannarAd;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.view.customizedView.AutoScrollViewPager;
import app.zalletix.hemao.view.customizedView.CarouselAdapter;
import app.zalletix.hemao.view.customizedView.DepthPageTransformer;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

/**
 * 描述: 视差图
 */

public class CarouselAdProvider extends BaseItemProvider {
    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_module_ad_slide_carousel;// 该item类型内的布局

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Only the raw BaseDataBean type is checked by this cast. A payload that is not a BannarAd
        // fails later, at the getData() assignment in bindData.
        bindData(helper, (BaseDataBean<BannarAd>) data, position);
    }

    public void bindData(final BaseViewHolder helper, BaseDataBean<BannarAd> baseDataBean, int position) {
        final BannarAd data = baseDataBean.getData();
        final List<BannerAdBean> bannerUrlList = data.getModularDateList();
        final AutoScrollViewPager viewPager = helper.getView(R.id.item_module_ad_slide_carousel_vp);
        LinePageIndicator indicator = helper.getView(R.id.item_module_ad_slide_carousel_indicator);
        final CarouselAdapter adapter = new CarouselAdapter();
        viewPager.invalidate();
        // 复用时先停止自动切换
        viewPager.stopAutoScroll();
        // Together with stopAutoScroll, this clears the auto-scroll state left on the pager by the
        // previous bind before the new adapter is installed.
        viewPager.setAutoIncreaseCount(0);

        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // 获取高度信息
        int modularWidth = baseDataBean.getModularWidth();
        int modularHeight = baseDataBean.getModularHeight();

        // A zero width from the module falls back to 200. The width is only passed on to the
        // adapter, while every height here comes from modularHeight.
        modularWidth = (0 == modularWidth) ? 200 : modularWidth;
        ViewGroup.LayoutParams layoutParams;// 用于设置高度
        // 视差图背景高度
        int backgroundHeight = DensityUtils.dpToPx(mContext, modularHeight);

        // Captured once so the listener's total matches the list this bind installed. For example,
        // 5 banners give "1/5" through "5/5".
        final int pageCount = bannerUrlList.size();

        // 获取其他信息
        String title = data.getModularTitle();
        String subTitle = data.getModularSubTitle();

        // 主副标题
        TextView titleTextView = helper.getView(R.id.item_module_ad_slide_carousel_main_title_tv);
        TextView subTitleTextView = helper.getView(R.id.item_module_ad_slide_carousel_sub_title_tv);
        // Counts the shown titles (0, 1 or 2). Only whether it is above zero matters for the pager
        // height below.
        int topFlag = 0;
        if (StringUtil.isEmpty(title)) { // 调整主标题
            titleTextView.setVisibility(View.GONE);
        } else {
            topFlag++;
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }

        if (StringUtil.isEmpty(subTitle)) { // 调整副标题
            subTitleTextView.setVisibility(View.GONE);
        } else {
            topFlag++;
            subTitleTextView.setVisibility(View.VISIBLE);
            subTitleTextView.setText(subTitle);
        }
        ConstraintLayout rootLayout = helper.getView(R.id.item_module_ad_slide_carousel_root_cl);
        layoutParams = rootLayout.getLayoutParams();
        layoutParams.height = backgroundHeight;// 背景高度
        rootLayout.setLayoutParams(layoutParams);

        layoutParams = viewPager.getLayoutParams();
        int heightDiff;// ViewPager的高度
        // With any title, the pager loses 39+39 dp plus 30 dp, about 108 dp. Without titles it
        // loses only 30 dp. For example, a modularHeight of 300 leaves the pager roughly 192 dp
        // with a title and 270 dp without.
        if (topFlag > 0) { // 有主副标题
            heightDiff = backgroundHeight - SizeUtils.dp2px(39 + 39);
            heightDiff = heightDiff - SizeUtils.dp2px(30);
        } else { // 无主副标题
            heightDiff = backgroundHeight - SizeUtils.dp2px(30);
        }
        layoutParams.height = heightDiff;

        viewPager.setLayoutParams(layoutParams);
        adapter.setData(bannerUrlList, modularWidth, heightDiff, mContext);
        viewPager.setAdapter(adapter);
        // LinePageIndicator.setViewPager needs the pager to already have an adapter, so this call
        // must follow setAdapter.
        indicator.setViewPager(viewPager);

        final TextView pageTextView = helper.getView(R.id.item_module_ad_slide_carousel_page_tv);
        ConstraintLayout constraintLayout = helper.getView(R.id.item_module_ad_slide_carousel_title_root_cl);

        // The previous bind's listener is kept in the pager's tag, keyed by the pager's own id.
        // Removing it stops a listener tied to the old page total and old adapter from reacting to
        // the new pages.
        Object oldListener = viewPager.getTag(R.id.item_module_ad_slide_carousel_vp);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
            viewPager.setTag(R.id.item_module_ad_slide_carousel_vp, null);
        }

        // 是否显示标题角标
        if (StringUtil.isEmpty(subTitle) && StringUtil.isEmpty(title)) {
            // Without any title, the whole title block is hidden and no new listener is added, so
            // nothing follows paging.
            constraintLayout.setVisibility(View.GONE);
        } else {
            // 只有一张轮播的时候去掉角标和指示器
            if (bannerUrlList.size() == 1) {
                // A single banner has nothing to count or indicate, so the counter and indicator
                // are hidden.
                pageTextView.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            } else {
                pageTextView.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
            }
            constraintLayout.setVisibility(View.VISIBLE);
            // Replaces the listener from the previous bind; the counter only follows paging when
            // a title is shown.
            ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting index 2 of 5 shows "3/5" and marks page 2 as current in the
                    // adapter.
                    updatePageText(pageTextView, position, pageCount);
                    adapter.setCurrentPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            // Stored before it is added so the next bind of this recycled row can find and remove
            // it.
            viewPager.setTag(R.id.item_module_ad_slide_carousel_vp, listener);
            viewPager.addOnPageChangeListener(listener);
        }

        // 第一次绑定，默认定位在0
        if (pageCount > 0)
            updatePageText(pageTextView, 0, pageCount);
    }

    /**
     * Builds the counter with SpanUtils: the 1-based current page in a larger, bold, dark span,
     * then "/" and the total in smaller, light spans. For example, currentPos 0 with pageCount 4
     * gives "1/4".
     */
    private void updatePageText(@NonNull TextView pageTextView, int currentPos, int pageCount) {
        CharSequence obtain = new SpanUtils()
                .append((CharSequence) String.valueOf(currentPos + 1))
                .setFontSize(19, true)
                .setBold()
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.dark_text_color))
                .append((CharSequence) "/")
                .setFontSize(11, true)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.light_text_color))
                .append((CharSequence) String.valueOf(pageCount))
                .setFontSize(11, true)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.light_text_color)).create();

        pageTextView.setText(obtain);
    }

    @Override
    public int viewType() {
        // The type code under which the multi-type adapter routes items to this provider. It is
        // distinct from the 100, 103 and 104 used by the other providers here.
        return 106;
    }

    @Override
    public int layout() {
        return ITEM_LAYOUT;
    }
}
