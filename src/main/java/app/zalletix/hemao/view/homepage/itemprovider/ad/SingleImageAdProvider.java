/*
 * Binds a single full-width banner image module. It takes only the first banner of the module,
 * sizes the image to the screen width and a height scaled from the module height, and opens that
 * banner through AdNavigator on click. The image is loaded with Glide from a URL that
 * ImageUrlUtils builds for the new size. This happens right away when the height did not change,
 * or from a layout-change listener after the relayout.
 */
package app.zalletix.hemao.view.homepage.itemprovider.ad;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.BannarAd;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.view.customizedView.AdHelper;
import app.zalletix.hemao.view.customizedView.AdNavigator;
import app.zalletix.hemao.view.customizedView.ModuleHelper;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;

/**
 * 描述: 单通栏图片广告
 */

public class SingleImageAdProvider extends BaseItemProvider {
    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_module_ad_single_img;// 该item类型的布局

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindData(helper, (BaseDataBean<BannarAd>) data, position);
    }

    public void bindData(BaseViewHolder helper, final BaseDataBean<BannarAd> baseDataBean, int position) {
        // 单图数据只取第一个bean
        if (baseDataBean.getData() == null ||
                CollectionUtils.isEmpty(baseDataBean.getData().getModularDateList())) {
            // With no data or an empty list the bind stops here, leaving the recycled view's
            // previous image, size and click listener in place.
            return;
        }
        final BannerAdBean item = baseDataBean.getData().getModularDateList().get(0);

        final ImageView imageView = helper.getView(R.id.item_module_ad_single_img_iv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this bind's banner, so a click opens the banner currently shown.
                AdNavigator.navigate(mContext, item);
            }
        });

        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // Saved before the height is reassigned so the check at the end can tell whether the size
        // changed.
        int originalHeight = layoutParams.height;

        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = AdHelper.scaleToDesign(750, baseDataBean.getModularHeight());
        imageView.setLayoutParams(layoutParams);
        // Schedules the layout pass which, when the bounds change, fires the listener below to
        // load the image at the new size.
        imageView.requestLayout();
        // 图片尺寸变化，需要重新设置图片加载参数
        View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // An empty URL skips loading, leaving whatever the view already shows.
                if (!item.getBannerUrl().isEmpty()) {
                    // The listener reads width and height from the shared LayoutParams object at
                    // the time of the change, not from values copied at bind time.
                    String url = ImageUrlUtils.getImageUrl(
                            mContext, item.getBannerUrl(),
                            layoutParams.width,
                            layoutParams.height, true);
                    Glide.with(mContext)
                            .load(url)
                            .fitCenter()
                            .into(imageView);
                }
            }
        };
        ModuleHelper.replaceLayoutListener(imageView, layoutListener);
        // The URL check here matches the one in the listener, so an empty banner URL loads nothing
        // on either path.
        if (originalHeight == layoutParams.height && !item.getBannerUrl().isEmpty()) {
            String url = ImageUrlUtils.getImageUrl(
                    mContext, item.getBannerUrl(),
                    layoutParams.width,
                    layoutParams.height, true);
            Glide.with(mContext)
                    .load(url)
                    .fitCenter()
                    .into(imageView);
        }
    }

    @Override
    public int viewType() {
        // The type code under which the multi-type adapter routes items to this provider, distinct
        // from 103, 104 and 106 used here.
        return 100;
    }

    @Override
    public int layout() {
        return ITEM_LAYOUT;
    }

}
