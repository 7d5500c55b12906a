/*
 * Shows an ad module as a horizontal strip of images, one per banner, in a RecyclerView. Each bind
 * installs a fresh horizontal layout manager and MultiSlideAdapter, wires clicks to
 * AdHelper.openAd, and passes the banner list and module height to the adapter. The adapter sizes
 * each child from that height and the banner's own width, and applies edge and gap margins when
 * the module asks for spacing. It then loads the banner image either right away or after the next
 * layout change.
 */
package app.zalletix.hemao.view.homepage.itemprovider.ad;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.BannarAd;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.view.customizedView.AdHelper;
import app.zalletix.hemao.view.customizedView.ModuleHelper;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class MultiSlideAdProvider extends BaseItemProvider {
    private static final int SHOW_SPACE_FLAG = 1;// 显示图片间隙flag

    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_module_ad_multi_slide;// 该item类型的布局
    @LayoutRes
    private static final int CHILD_LAYOUT = R.layout.item_module_ad_multi_slide_child;// 该item类型内的RecyclerView内子布局

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindData(helper, (BaseDataBean<BannarAd>) data, position);
    }

    public void bindData(BaseViewHolder helper, BaseDataBean<BannarAd> baseDataBean, int position) {
        BannarAd data = baseDataBean.getData();// 该模块内所有的广告业务bean
        // Spacing is on only when the module's flag equals 1. Any other value, including 0, lays
        // the images edge to edge.
        boolean isShowSpace = (SHOW_SPACE_FLAG == data.getIsShowSpace());// 是否需要显示图片间隙

        RecyclerView recyclerView = helper.getView(R.id.item_module_ad_multi_slide_rv);
        // A new layout manager and adapter replace the ones from this row's previous bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        final MultiSlideAdapter adapter = new MultiSlideAdapter(CHILD_LAYOUT, isShowSpace);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BannerAdBean item = adapter.getItem(position);
                // getItem returns null for a position outside the data, so a click that races a
                // data change opens nothing.
                if (item != null) {
                    AdHelper.openAd(mContext, item);
                }
            }
        });

        recyclerView.setAdapter(adapter);

        // Called after setAdapter. updateData stores the height before setNewData, so the rows it
        // binds see the new height.
        adapter.updateData(data.getModularDateList(), baseDataBean.getModularHeight());
    }

    @Override
    public int viewType() {
        return 104;
    }

    @Override
    public int layout() {
        return ITEM_LAYOUT;
    }

    private class MultiSlideAdapter extends BaseQuickAdapter<BannerAdBean, BaseViewHolder> {
        /**
         * Computed in pixels when the adapter is created: 10 dp at the two ends of the strip and 7
         * dp between images.
         */
        private final int EDGE_MARGIN = SizeUtils.dp2px(10f); // 两边的间隙
        private final int ITEM_GAP = SizeUtils.dp2px(7f);  // 每个图片间间隙
        private int itemHeight;// 每个图片的高度
        private boolean showSpace;// 是否显示间隙

        MultiSlideAdapter(int layoutResId, boolean isShowSpace) {
            super(layoutResId);
            this.showSpace = isShowSpace;
        }

        @Override
        protected void convert(BaseViewHolder helper, BannerAdBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final BannerAdBean item) {
            int adapterPosition = helper.getAdapterPosition();
            // For a single-banner strip, position 0 is also the last item.
            boolean isLastItem = adapterPosition == getData().size() - 1;// 是否是最后一个item

            LinearLayout rootLayout = helper.getView(R.id.item_module_ad_multi_slide_child_root_ll);
            final ImageView imageView = helper.getView(R.id.item_module_ad_multi_slide_child_iv);
            final View rightView = helper.getView(R.id.right_view);
            // The right spacer appears only after the last image. The no-space branch below hides
            // it again.
            rightView.setVisibility(isLastItem ? View.VISIBLE : View.GONE);

            ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    itemHeight);
            // Each child row takes the module height and wraps its content width.
            rootLayout.setLayoutParams(rootParams);// 设置高度

            final LinearLayout.LayoutParams layoutParams
                    = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            int originalWidth = layoutParams.width;

            // The first image gets 10 dp on its left, middle images get 7 dp on the left, and the
            // last gets 7 dp left and 10 dp right. With one banner only the first branch runs, so
            // that image gets the left edge margin alone.
            if (showSpace) {
                // 首个item左边有间距，其余的正常间距
                if (0 == adapterPosition) {
                    layoutParams.leftMargin = EDGE_MARGIN;
                } else if (isLastItem) {
                    layoutParams.leftMargin = ITEM_GAP;
                    layoutParams.rightMargin = EDGE_MARGIN;
                } else {
                    layoutParams.leftMargin = ITEM_GAP;
                }
            } else {
                layoutParams.leftMargin = 0;
                rightView.setVisibility(View.GONE);
            }

            layoutParams.height = itemHeight;
            // The width comes from each banner's own advertisementWidth, so images in one strip
            // can differ in width while sharing the module height.
            layoutParams.width = AdHelper.scaleToDesign(750, item.getAdvertisementWidth());
            // 图片尺寸变化时重新加载图片
            View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    ImageLoader.getInstance()
                            .loadImage(item.getBannerUrl(),
                                    R.drawable.list_loading_banner, imageView);
                }
            };
            ModuleHelper.replaceLayoutListener(imageView, layoutListener);
            // 如果宽度没变化，说明不是进行尺寸调整，直接设置图片
            if (originalWidth == layoutParams.width) {
                ImageLoader.getInstance()
                        .loadImage(item.getBannerUrl(),
                                R.drawable.list_loading_banner, imageView);
            }
        }

        public void updateData(@NonNull List<BannerAdBean> data, int modularHeight) {
            // The height is set before setNewData because setNewData rebinds the rows, and they
            // read itemHeight.
            this.itemHeight = AdHelper.scaleToDesign(750, modularHeight);
            setNewData(data);
        }
    }
}
