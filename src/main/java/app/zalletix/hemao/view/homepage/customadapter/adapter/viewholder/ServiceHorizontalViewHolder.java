/*
 * Shows one horizontally scrolling service module on the home page: an optional header picture or
 * a title bar, followed by a sideways list of service tiles with an optional trailing 'more' tile.
 * The constructor wires the list, its private adapter and the picture's click handler once.
 * bindData then feeds in each module, sizes and loads the picture, and refreshes the shared
 * BannerAdBean that the picture click reads. Both tile holders keep their position and module on
 * view tags and report clicks back to this class through ServiceClickListener, which opens either
 * a service detail page or the module's service list.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.hemao.view.customizedView.AdNavigator;
import app.zalletix.hemao.view.customizedView.ModuleHelper;
import app.zalletix.hemao.view.customizedView.SpaceItemDecoration;
import app.zalletix.hemao.view.homepage.customadapter.adapter.listener.ServiceClickListener;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.DecimalFormat;
import java.util.Locale;

public class ServiceHorizontalViewHolder implements ServiceClickListener {

    //默认图片高度
    private static final int DEFAULT_IMAGE_HEIGHT = 524;
    //列表间隔
    private static final int ITEM_SPACING = 4;
    //最大回收数量
    private static final int MAX_RECYCLED_VIEWS = 10;

    /**
     * Filled by ButterKnife.bind in the constructor; bindData toggles titleLl and adRl against
     * each other.
     */
    @Bind(R.id.modular_title_ll)
    LinearLayout titleLl;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.ad_image_view)
    ImageView adIv;
    @Bind(R.id.ad_image_rl)
    RelativeLayout adRl;
    @Bind(R.id.recy)
    RecyclerView recyclerView;

    private Context context;
    /**
     * Created once per holder and reused across binds; bindData only swaps its data.
     */
    private ServiceHorizontalAdapter adapter;
    /**
     * The module last passed to bindData; it is null until then, which is what hasData reports.
     */
    private BaseDataBean<HomeServiceModulesBean> data;
    /**
     * Created on the first bindData and overwritten field by field on each later bind, so the
     * picture click reads the values of the most recent bind.
     */
    private BannerAdBean adBean;
    /**
     * Screen width in pixels, read once in the constructor and used as the crop width for the
     * header picture.
     */
    private int screenWidth;

    /**
     * The view must come from the module layout, since every bound view is used straight away
     * below.
     */
    public ServiceHorizontalViewHolder(View view) {
        ButterKnife.bind(this, view);
        context = view.getContext();
        // Horizontal and not reversed, so tiles scroll sideways starting from the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new ServiceHorizontalAdapter();
        // This holder receives the tile clicks that the adapter's view holders report.
        adapter.setClickListener(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(ITEM_SPACING));
        recyclerView.setAdapter(adapter);
        // A dedicated pool keeps up to MAX_RECYCLED_VIEWS service tiles (view type 0) for reuse;
        // the 'more' tile (type 1) keeps the pool's default limit.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, MAX_RECYCLED_VIEWS);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setFocusable(false);
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 makes the picture open this module's own service list through
                // onServiceMoreClick, which does not read the -1 position. Any other type goes to
                // AdNavigator with the fields that bindData copied into adBean, so bindData must
                // have run before a click.
                if(adBean.getAdvertisementType() == 0){
                    onServiceMoreClick(data.getData(), -1);
                }else{
                    AdNavigator.openAd(context, adBean);
                }
            }
        });
        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * True once bindData has been called at least once.
     */
    public boolean hasData() {
        return data != null;
    }

    /**
     * Expects data and data.getData() to be non-null, since every step reads the module from them.
     */
    public void bindData(final BaseDataBean<HomeServiceModulesBean> data) {
        // Stored first, because the picture click and hasData read this field.
        this.data = data;

        //模块类型
        if (data.getData().getModularStyle() == 0 && data.getData().getModularType() == 9) {
            // For module type 9, style 0 shows the header picture in place of the title bar and
            // style 3 does the reverse. Any other combination leaves the visibility from the
            // previous bind.
            adRl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
        } else if (data.getData().getModularStyle() == 3 && data.getData().getModularType() == 9) {
            adRl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
        }
        //模块标题
        StringUtil.setText(modularTitle, data.getData().getModularTitle());
        //模块配图
        final String picUrl = this.data.getData().getAdvertisementPicUrl();
        if (!StringUtil.isEmpty(String.valueOf(data.getData().getAdvertisementHeight()))) {
            // Height before resizing, compared below to decide whether to load the picture at
            // once.
            int originHeight = adIv.getLayoutParams().height;
            // Treats advertisementHeight as measured against a width of 750 and scales it to the
            // screen. On a 1080-pixel screen, a height of 300 gives 1080 / 750 * 300 = 432 pixels.
            final int height = (int) ((float) DisplayUtils.getScreenWidth(context) / 750 * data.getData().getAdvertisementHeight());
            // Fresh RelativeLayout params make the picture span the parent width at the computed
            // height.
            adIv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // The image is loaded once the new height has been laid out, so the crop matches the
            // view. The listener from the previous bind is removed first, so only the current
            // module's image is loaded.
            ModuleHelper.replaceLayoutListener(adIv, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // With no picture URL, the whole picture area is hidden instead of loading
                    // anything.
                    if (!StringUtil.isEmpty(picUrl)) {
                        // The crop uses screenWidth and the height captured from the enclosing
                        // bind.
                        String clipUrl = ImageUrlUtils.getClipUrl(context, picUrl, screenWidth, height, true);
                        ImageLoader.getInstance().loadImage(clipUrl, R.drawable.list_loading_goods2, adIv);
                    } else {
                        adRl.setVisibility(View.GONE);
                    }
                }
            });
            // When the height is unchanged, the picture is loaded straight away instead of relying
            // only on the layout listener.
            if (originHeight == height) {
                String clipUrl = ImageUrlUtils.getClipUrl(context, picUrl, screenWidth, height, true);
                ImageLoader.getInstance().loadImage(clipUrl, R.drawable.list_loading_goods2, adIv);
            }

        } else {
            // Loads the picture cropped to DEFAULT_IMAGE_HEIGHT, or hides the picture area when
            // there is no URL.
            if (!StringUtil.isEmpty(picUrl)) {
                String clipUrl = ImageUrlUtils.getClipUrl(context, picUrl, screenWidth, DEFAULT_IMAGE_HEIGHT, true);
                ImageLoader.getInstance().loadImage(clipUrl, R.drawable.list_loading_goods2, adIv);
            } else {
                adRl.setVisibility(View.GONE);
            }
        }

        // Hands the module to the tile adapter, which then redraws every tile.
        adapter.setData(this.data);

        if(adBean == null)
            adBean = new BannerAdBean();

        // Copies the module's link, title, type and picture fields into adBean so the picture
        // click can pass them to AdNavigator.
        adBean.setLinkId(data.getData().getLinkId());
        adBean.setTitle(data.getData().getModularTitle());
        adBean.setAdvertisementType(data.getData().getAdvertisementType());
        adBean.setBannerUrl(data.getData().getAdvertisementPicUrl());
        adBean.setLinkValue(data.getData().getLinkValue());
    }

    /**
     * Opens the detail page of the tapped tile, using the service id at that position in the
     * module's list; position must index into getModularDataList.
     */
    @Override
    public void onServiceItemClick(View view, HomeServiceModulesBean data, int position) {
        ProductNavigator.startServiceDetail(context, data.getModularDataList().get(position).getServiceId());
    }

    /**
     * Opens the whole module's service list and does not read position, so the 'more' tile and the
     * picture click share this path.
     */
    @Override
    public void onServiceMoreClick(HomeServiceModulesBean data, int position) {
        ProductNavigator.startServiceList(context, data.getModularId(), data.getModularTitle());
    }


    /**
     * Tile adapter that shows itemTotal service tiles (type 0), plus one 'more' tile (type 1) at
     * the end when isShowMore is 1. Being static, it reaches the outer holder only through
     * clickListener.
     */
    private static class ServiceHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ServiceClickListener clickListener;
        /**
         * Two fixed decimals, so a member price of 12.5 shows as 12.50.
         */
        private DecimalFormat priceFormat = new DecimalFormat("0.00");
        private BaseDataBean<HomeServiceModulesBean> data = new BaseDataBean<>();

        public ServiceHorizontalAdapter() {

        }

        public void setClickListener(ServiceClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * notifyDataSetChanged rebinds every tile, because the adapter keeps no diff between
         * modules.
         */
        public void setData(BaseDataBean<HomeServiceModulesBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 inflates a service tile and type 1 the 'more' tile. getItemViewType returns
            // only these two values, so the exception covers any other value.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_service_view, parent, false);
                return new ViewHolder(view, clickListener);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                return new MoreViewHolder(view, clickListener);
            } else {
                throw new IllegalArgumentException(String.format(Locale.getDefault(), "非法viewType:viewType=%d", viewType));
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Service tiles take their row from getModularDataList by position, so the list must
            // hold at least itemTotal entries.
            if (holder instanceof ViewHolder) {
                ViewHolder Holder = ((ViewHolder) holder);
                Holder.setItemData(data.getData(), position);
                bindServiceItem(Holder, data.getData().getModularDataList().get(position));
            } else if (holder instanceof MoreViewHolder) {
                // On every bind, the 'more' tile is set to 140 x 140 dp with an 8 dp top and 5 dp
                // right margin, replacing the layout's own params.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConvertUtils.dp2px(140), ConvertUtils.dp2px(140));
                lp.setMargins(0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(5), 0);
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                moreViewHolder.layout_main.setLayoutParams(lp);
                moreViewHolder.setItemData(data.getData(), position);
            }

        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the 'more' tile only when isShowMore is 1. With itemTotal 5 the
            // count is 6, so position 5 returns 1 and positions 0 to 4 return 0.
            return data.getData().getIsShowMore() == 1 && position == getItemCount() - 1 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // The count is itemTotal, plus one for the 'more' tile when isShowMore is 1; a null
            // data field gives 0.
            if (data != null) {
                return data.getData().getIsShowMore() == 1 ? data.getData().getItemTotal() + 1 : data.getData().getItemTotal();
            } else
                return 0;
        }

        private void bindServiceItem(ViewHolder holder, HomeServiceModulesBean.ModularData data) {
            // A picture is requested only when a URL is present; otherwise the image view is left
            // untouched.
            if (!StringUtil.isEmpty(data.getPicUrl())) {
                String url = ImageUrlUtils.getSizedUrl(App.getInstance(), data.getPicUrl(), 300);
                ImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, holder.goodsPic);
            }
            holder.title.setText(data.getTitle());
            // Puts the ¥ sign before the two-decimal price, for example ¥9.90.
            holder.memberPrice.setText(String.format("%s%s", "¥", priceFormat.format(data.getMemberPrice())));
        }
    }

    /**
     * Holder for one service tile. The module and the tile's position live on view tags so the
     * click handler can read them back.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.member_price)
        TextView memberPrice;

        ServiceClickListener listener;

        ViewHolder(View view, ServiceClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        /**
         * Reads back the module and position stored by setItemData and forwards them with the
         * clicked view; a null listener drops the click.
         */
        @OnClick(R.id.left_slide_goods_ll)
        public void onViewClicked(View view) {
            if (listener != null) {
                listener.onServiceItemClick(view, (HomeServiceModulesBean) leftSlideGoodsLl.getTag(R.id.senTag),
                        (int) leftSlideGoodsLl.getTag(R.id.indexTag));
            }
        }

        /**
         * Called on every bind, so a recycled tile reports its new position rather than its old
         * one.
         */
        public void setItemData(HomeServiceModulesBean data, int index) {
            //界面参数
            leftSlideGoodsLl.setTag(R.id.indexTag, index);
            //跳转Bean
            leftSlideGoodsLl.setTag(R.id.senTag, data);
        }
    }

    /**
     * Holder for the trailing 'more' tile. It tags itself the way a service tile does, but its
     * click opens the module's list.
     */
    static class MoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_main)
        LinearLayout layout_main;

        ServiceClickListener listener;

        MoreViewHolder(View view, ServiceClickListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }

        public void setItemData(HomeServiceModulesBean data, int index) {
            //界面参数
            layout_main.setTag(R.id.indexTag, index);
            //跳转Bean
            layout_main.setTag(R.id.senTag, data);
        }

        /**
         * Forwards the module to onServiceMoreClick; the stored index is passed along, but that
         * method does not read it.
         */
        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            if (listener != null) {
                listener.onServiceMoreClick((HomeServiceModulesBean) layout_main.getTag(R.id.senTag),
                        (int) layout_main.getTag(R.id.indexTag));
            }
        }
    }
}
