/*
 * Supplies banner pages to a ViewPager from a list given to setData, inflating one image page per
 * banner or reusing a page that destroyItem has just removed. Each page sizes its image to the
 * given height and to the screen width less 80 pixels, then loads the banner URL, either right
 * away or when layout settles. Clicks go to AdHelper with that page's banner. setCurrentPosition
 * works with getItemPosition so that a later notifyDataSetChanged rebuilds only the page at that
 * index.
 */
package app.zalletix.hemao.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtils;

import java.util.LinkedList;
import java.util.List;

public class CarouselAdapter extends PagerAdapter {
 
    private List<BannerAdBean> banners;
    private Context             _context;
    private int                 currentPosition;
    private int itemWidth;
    private int itemHeight;
    ViewGroup.LayoutParams layoutParams;
    public void setCurrentPosition(int currentPosition) { this.currentPosition = currentPosition; }
 
    /**
     * Keeps a reference to the list and stores the sizes, then calls notifyDataSetChanged so the
     * pager reads getCount again. The context must be set before instantiateItem runs, because
     * that method uses it for the screen width and for click handling. itemWidth is stored, but
     * page width comes from the screen.
     */
    public void setData(List<BannerAdBean> banners,int itemWidth,int itemHeight,Context context) {
        this._context = context;
        this.banners = banners;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }
 
    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }
    private LayoutInflater inflater;
 
    LinkedList<View> recycledViews = new LinkedList<>();
 
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The pool is cleared before each add, so it holds at most one detached page, which the
        // next instantiateItem takes.
        if (recycledViews.size() > 0) {
            recycledViews.clear();
        }
        recycledViews.add((View) object);
        container.removeView((View) object);
 
    }
 
    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final BannerAdBean bannerAd = banners.get(position);
        View view;
        BannerViewHolder bannerViewHolder;
        if (0 == recycledViews.size() ) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager, container, false);
            bannerViewHolder = new BannerViewHolder(view);
            // The holder goes in the plain tag so that a recycled view still carries it. The
            // position goes in a keyed tag, so neither one overwrites the other.
            view.setTag(bannerViewHolder);
        } else {
            view = recycledViews.removeFirst();
            bannerViewHolder = (BannerViewHolder) view.getTag();
        }
        layoutParams = bannerViewHolder.bannerImage.getLayoutParams();
        // The old height is kept so the code can tell whether applying itemHeight changes the size
        // and so triggers a new layout pass.
        int currentHeight = layoutParams.height;
        layoutParams.height = itemHeight;
        layoutParams.width = DisplayUtils.getScreenWidth(_context) - 80;
        bannerViewHolder.bannerImage.setLayoutParams(layoutParams);
        final BannerViewHolder finalBannerViewHolder = bannerViewHolder;
        // When the new height does trigger a layout, this listener loads the image for this page's
        // banner.
        ModuleHelper.replaceLayoutListener(bannerViewHolder.bannerImage, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader.getInstance().loadImage(bannerAd.getBannerUrl(), R.drawable.ic_img_default, false, finalBannerViewHolder.bannerImage, 6);
            }
        });
        // 尺寸未变化时不会触发布局回调，直接加载图片
        if (currentHeight == layoutParams.height ) {
            ImageLoader.getInstance().loadImage(bannerAd.getBannerUrl(), R.drawable.ic_img_default, false,bannerViewHolder.bannerImage,6);
        }
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.handleClick(_context,bannerAd);
            }
        });
        // getItemPosition reads this tag to decide whether the pager must rebuild the page.
        view.setTag(R.id.tag_position, position);
        return view;
    }
 
    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        int position = (int) view.getTag(R.id.tag_position);
        // Example: after setCurrentPosition(2), the page tagged 2 returns POSITION_NONE, so the
        // pager destroys it and instantiates it again. Every other page keeps its view.
        return currentPosition == position ? POSITION_NONE : POSITION_UNCHANGED;
    }
 
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    private class BannerViewHolder{
        ImageView bannerImage;
        public BannerViewHolder(View view){
            bannerImage = (ImageView) view.findViewById(R.id.vp_banner_iv);
        }

    }
}
