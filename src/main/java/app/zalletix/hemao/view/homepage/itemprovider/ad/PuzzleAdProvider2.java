/*
 * Lays out an ad module as a grid of banner images, three per row, inside a RecyclerView whose
 * height is set to one image height. bindData works out that height from the module (using 250
 * when the module gives 0) and an item width from the screen width and banner count. It stores
 * both in provider fields, then hands the list, height and spacing flag to a new PuzzleAdapter.
 * The adapter sets each image's margins and height, and displays a URL that ImageUrlUtils builds
 * from the provider's width and height, either at once or on the view's next layout change. Clicks
 * open the tapped banner through AdNavigator.
 */
package app.zalletix.hemao.view.homepage.itemprovider.ad;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.BannarAd;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.view.customizedView.AdHelper;
import app.zalletix.hemao.view.customizedView.AdNavigator;
import app.zalletix.hemao.view.customizedView.ModuleHelper;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;

import java.util.List;

public class PuzzleAdProvider2 extends BaseItemProvider {
    private static final int SHOW_SPACE_FLAG = 1;// 显示图片间隙flag
    /**
     * Used when the module reports a height of 0. This value is still passed through
     * AdHelper.scaleToDesign like any module height.
     */
    private static final int DEFAULT_HEIGHT = 250;// 默认高度

    private static final int COLUMN_COUNT = 3;// 列数

    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_module_ad_2_or_3_puzzle;// 该item类型的布局
    @LayoutRes
    private static final int CHILD_LAYOUT = R.layout.item_module_ad_2_or_3_puzzle_child;// 该item类型内的RecyclerView内子布局

    private static final int OUTER_MARGIN = SizeUtils.dp2px(10f);// 两边的间隙
    private static final int INNER_MARGIN = SizeUtils.dp2px(7f);  // 中间间隙

    /**
     * Shared by every bind of this provider instance. Each bind overwrites them, and the adapters'
     * layout listeners read whatever values they hold when a layout change fires.
     */
    private int itemHeight;// 每个图片的高度
    private int itemWidth; // 每个图片的宽度

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindData(helper, (BaseDataBean<BannarAd>) data, position);
    }

    public void bindData(BaseViewHolder helper, BaseDataBean<BannarAd> baseDataBean, int position) {
        final List<BannerAdBean> models = baseDataBean.getData().getModularDateList();
        boolean isShowSpace = isShowSpace(baseDataBean.getData());// 是否需要显示图片间隙

        RecyclerView recyclerView = helper.getView(R.id.item_module_ad_2_or_3_puzzle_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, COLUMN_COUNT));
        PuzzleAdapter adapter = new PuzzleAdapter(CHILD_LAYOUT);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Looks up the banner in the list captured at bind time, which is the same list
                // handed to the adapter.
                AdNavigator.navigate(mContext, models.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        // The grid takes no focus and does not take part in nested scrolling, so scrolling and
        // focus stay with the enclosing list.
        recyclerView.setNestedScrollingEnabled(false);

        // 获取合适的itemHeight itemWidth
        itemHeight = calcHeight(baseDataBean);
        // The width is based on the number of banners, not COLUMN_COUNT. An empty or null list
        // yields 0.
        itemWidth = calcItemWidth(isShowSpace, CollectionUtils.isEmpty(models) ? 0 : models.size());

        // 设置RecyclerView的高度
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
        // The RecyclerView gets exactly one image height, matching the height each child image is
        // given.
        layoutParams.height = itemHeight;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.invalidate();

        adapter.updateData(models, itemHeight, isShowSpace);
    }

    /**
     * 计算所有图片的高度
     */
    private int calcHeight(BaseDataBean<BannarAd> data) {
        // A null bean yields height 0 instead of throwing.
        if (data == null) {
            return 0;
        }
        return AdHelper.scaleToDesign(
                750, (0 == data.getModularHeight()) ? DEFAULT_HEIGHT : data.getModularHeight());
    }

    /**
     * 判断是否显示间隙
     */
    private boolean isShowSpace(BannarAd data) {
        // Null data means no spacing; otherwise the flag must equal 1.
        return data != null && (SHOW_SPACE_FLAG == data.getIsShowSpace());
    }

    /**
     * 计算各个item的宽度
     */
    private int calcItemWidth(boolean isShowSpace, int columnCount) {
        // Zero banners return 0 before the division below can divide by zero.
        if (columnCount == 0) {
            return 0;
        }
        int itemWidth;
        if (isShowSpace) {
            itemWidth = (ScreenUtils.getScreenWidth() - (columnCount - 1) * INNER_MARGIN
                    + 2 * OUTER_MARGIN)
                    / columnCount;
        } else {
            // Without spacing the screen is split evenly: 1080 px over 3 banners gives 360 each,
            // and over 2 banners gives 540.
            itemWidth = ScreenUtils.getScreenWidth() / columnCount;
        }
        return itemWidth;
    }

    @Override
    public int viewType() {
        return 103;
    }

    @Override
    public int layout() {
        return ITEM_LAYOUT;
    }

    private class PuzzleAdapter extends BaseQuickAdapter<BannerAdBean, BaseViewHolder> {
        private boolean showSpace;
        /**
         * Set together with showSpace in updateData before setNewData, so bound rows see the new
         * values. This field shadows the provider's itemHeight of the same name.
         */
        private int itemHeight;

        public PuzzleAdapter(@LayoutRes int resourceLayout) {
            super(resourceLayout);
        }

        @Override
        protected void convert(BaseViewHolder helper, BannerAdBean item) {
            bindItem(helper, item);
        }

        private void updateData(List<BannerAdBean> models, int itemHeight, boolean isShowSpace) {
            this.itemHeight = itemHeight;
            this.showSpace = isShowSpace;
            setNewData(models);
        }

        protected void bindItem(BaseViewHolder helper, BannerAdBean item) {
            final ImageView imageView = helper.getView(R.id.item_module_ad_2_or_3_puzzle_child_iv);
            final LinearLayout.LayoutParams layoutParams
                    = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            // Read before the height is overwritten so the check at the end can tell whether the
            // size changed.
            int originalHeight = layoutParams.height;

            // 两边间隙>中间间隙
            if (showSpace) {
                // The first image gets the 10 dp outer margin on its left; every other image gets
                // 7 dp.
                if (0 == helper.getAdapterPosition()) {
                    layoutParams.leftMargin = OUTER_MARGIN;
                } else {
                    layoutParams.leftMargin = INNER_MARGIN;
                }
                // 最后一个item(包括不满一行的情况，OUTER_MARGIN)
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    // The last image gets 10 dp on its right even when it ends a partly filled
                    // row, so a single image has 10 dp on both sides.
                    layoutParams.rightMargin = OUTER_MARGIN;
                } else {
                    layoutParams.rightMargin = 0;
                }
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
            layoutParams.height = itemHeight;

            imageView.setLayoutParams(layoutParams);
            imageView.invalidate();
            final String imageUrl = item.getBannerUrl();
            // 图片尺寸变化时重新加载图片
            View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

                    // Reads itemWidth and the provider's itemHeight when the layout change
                    // happens, so the URL asks for the size the provider computed most recently.
                    String newImageUrl = ImageUrlUtils.getImageUrl(mContext, imageUrl, itemWidth, PuzzleAdProvider2.this.itemHeight, true);
                    ImageLoader.getInstance()
                            .displayImage(newImageUrl, imageView);
                }
            };
            ModuleHelper.replaceLayoutListener(imageView, layoutListener);

            // 没有变化，说明不需要进行尺寸计算，直接设置imageView数据
            if (originalHeight == layoutParams.height) {
                String newImageUrl = ImageUrlUtils.getImageUrl(mContext, imageUrl, itemWidth, PuzzleAdProvider2.this.itemHeight, true);
                ImageLoader.getInstance()
                        .displayImage(newImageUrl, imageView);
            }
        }
    }
}
