/*
 * Turns a banner-ad module into a swipeable image carousel. bindCarousel copies each BannerAdBean
 * into a BaseModel and routes the link id into either the link-id field or the URL field.
 * setupCarousel then sizes the root and the pager to a height scaled from a 750-wide design. It
 * builds an ImageBannerAdapter over the models and ties a circle indicator to the pager.
 */
package app.zalletix.hemao.view.homepage.itemprovider.ad;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.BannarAd;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.view.customizedView.ModuleHelper;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.ImageBannerAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FoldCarouselAdProvider extends BaseItemProvider{

    /**
     * 界面设计时的宽度
     */
    private static final int designWidth = 750;

    /**
     * One list is shared by every bind of this provider instance. It is cleared and refilled in
     * bindCarousel, and the same instance is passed to each new adapter.
     */
    private List<BaseModel> models;

    public FoldCarouselAdProvider() {
        models = new ArrayList<>();
    }

    @LayoutRes
    private static final int layoutRes = R.layout.item_module_ad_fold_carousel;

    @Override
    public int viewType() {
        // View-type key for routing items here. It must not clash with other providers' keys.
        return 101;
    }

    @Override
    public int layout() {
        return R.layout.item_module_ad_fold_carousel;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        // This is an unchecked cast, so the item's data must be a BannarAd.
        bindCarousel(helper, (BaseDataBean<BannarAd>) item, position);
    }

    public void bindCarousel(final BaseViewHolder holder, final BaseDataBean<BannarAd> item, int position) {
        List<BannerAdBean> adBeans = item.getData().getModularDateList();
        // A null or empty ad list skips all setup and leaves the row's views as they were.
        if (CollectionUtils.isEmpty(adBeans)) {
            return;
        }
        models.clear();
        for (int index = 0, size = adBeans.size(); index < size; index++) {
            BannerAdBean bad = adBeans.get(index);
            BaseModel model = new BaseModel();
            model.setPicUrl(bad.getBannerUrl());
            model.setType(bad.getAdvertisementType());
            model.setTitle(bad.getTitle());
            model.setContent(bad.getContent());

            model.setLinkValue(bad.getLinkValue());
            // linkId中含http时作为url，否则作为linkId
            if (StringUtil.isEmpty(bad.getLinkId()) || !bad.getLinkId().contains("http")) {
                model.setLinkId(bad.getLinkId());
            } else {
                model.setUrl(bad.getLinkId());
            }

            model.setId(bad.getAdvertisementId());
            models.add(model);
        }
        setupCarousel(holder, models, item.getModularHeight());
    }

    private void setupCarousel(final BaseViewHolder holder, List<BaseModel> models, int modularHeight) {
        RelativeLayout root = holder.getView(R.id.item_module_ad_fold_carousel_root_rl);
        BannerViewPager viewPager = holder.getView(R.id.item_module_ad_fold_carousel_banner_vp);
        CirclePageIndicator indicator = holder.getView(R.id.item_module_ad_fold_carousel_indicator);
        // The module height from the data is scaled against the 750 design width. The same pixel
        // height is applied to the root, the pager and the adapter.
        int modularHeightPixel = ModuleHelper.scaleHeight(designWidth, modularHeight);
        root.getLayoutParams().height = modularHeightPixel;
        ImageBannerAdapter ad = new ImageBannerAdapter(mContext, modularHeightPixel, viewPager);
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        lp.height = modularHeightPixel;
        viewPager.setLayoutParams(lp);
        ad.setItems(models);
        viewPager.setAdapter(ad);
        indicator.setViewPager(viewPager);
        // The indicator is shown only when there is more than one page. INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (ad.getCount() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }
}
