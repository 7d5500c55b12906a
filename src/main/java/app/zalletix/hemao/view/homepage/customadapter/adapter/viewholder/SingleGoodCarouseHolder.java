/*
 * Shows a home-page goods module: a header with icon, title and an optional "more" entry above a
 * fixed-height ViewPager of product pages with a line indicator. The constructor binds the views,
 * fixes the pager height and attaches an empty GoodsPagerAdapter. bindData stores the module and
 * passes it to the adapter, and it must run before any click, because the header click and every
 * page read that module. The adapter builds each page once from the module's data list and caches
 * it. On refresh it rebuilds pages using the currentPage that the page listener keeps up to date.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.hemao.utils.AppConfig;
import app.zalletix.hemao.utils.FeatureConfig;
import app.zalletix.hemao.view.customizedView.DiscountView;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.hemao.view.productDetail.widget.AddCartHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.SpanTextUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 首页单排轮播商品模块
 */

public class SingleGoodCarouseHolder {
    @Bind(R.id.goods_more)
    RelativeLayout goodsMore;
    /**
     * Placeholder drawable used while the header icon loads and when that load fails.
     */
    @DrawableRes
    private static final int defaultIconRes = R.drawable.img_news_arrival_title;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    LinePageIndicator indicator;
    @Bind(R.id.modular_icon)
    ImageView modularIcon;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.more_btn)
    TextView moreBtn;
    private GoodsPagerAdapter adapter;
    private HomeGoodsModulesBean goodsModule;
    /**
     * Written by onPageSelected and read by getItemPosition, so the page that is showing is always
     * rebuilt when the data set changes.
     */
    private int currentPage;//当前页
    /**
     * US symbols keep the decimal separator a dot, which the member-price split on "\\." relies
     * on; for example, 12.5 formats as "12.50" and splits into "12" and "50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    private Context context;
    private int modularType;
    /**
     * Flag value compared with isShowMore, the buy mode and the buy-button label choice.
     */
    private static final int ONE = 1;
    /**
     * True when forcing the 130dp height left the pager's height as it was; bindData then loads
     * the header icon directly instead of waiting only for a layout change.
     */
    private boolean heightUnchanged;

    /**
     * itemView must contain every view bound below; the binding happens before viewPager is
     * touched, because the field is null until then.
     */
    public SingleGoodCarouseHolder(View itemView, int modularType) {
        this.modularType = modularType;
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();

        //轮播高度固定
        int height = viewPager.getLayoutParams().height;
        // The pager height is forced to 130dp no matter what the layout file set, and the earlier
        // height is kept only to compare against it.
        viewPager.getLayoutParams().height = ConvertUtils.dp2px(130f);
        heightUnchanged = height == viewPager.getLayoutParams().height;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only selection is tracked; the scroll callbacks are left empty.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter reports zero pages until bindData supplies a module; the adapter is set
        // before the indicator because LinePageIndicator needs the pager to already have one.
        adapter = new GoodsPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
    }

    /**
     * goodsModule must have been set by bindData; the target screen receives the module id and the
     * modularType given to the constructor.
     */
    @OnClick(R.id.goods_more)
    public void onViewClicked() {
        MobclickAgent.onEvent(context, "CustomHomePageCarouselForMoreClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", goodsModule.getModularId());
        intent.putExtra("modularType", modularType);
        intent.setClass(context, NewNationalPavilionActivity.class);
        context.startActivity(intent);
    }


    /**
     * Fills the header from the module, then updates the adapter. The buy mode is set before
     * setGoodsModules, because setGoodsModules calls notifyDataSetChanged, and the pages rebuilt
     * then read buyMode to pick the button label.
     */
    public void bindData(BaseDataBean<HomeGoodsModulesBean> data) {
        goodsMore.setTag(R.id.senTag, data.getData());
        goodsModule = data.getData();
        moreBtn.setVisibility(ONE == goodsModule.getIsShowMore() ? View.VISIBLE : View.GONE);//是否显示查看更多
        // The container always has a click listener through the binder, so only clickability turns
        // the "more" entry on or off.
        goodsMore.setClickable(ONE == goodsModule.getIsShowMore());
        // With 0 or 1 items there is nothing to page through; INVISIBLE keeps the indicator's
        // space in the layout.
        indicator.setVisibility(goodsModule.getItemTotal() <= 1 ? View.INVISIBLE : View.VISIBLE);
        // Each call adds one more listener; on every layout change each listener reloads the icon
        // from goodsModule as it is at that moment.
        modularIcon.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader.getInstance().displayImage(goodsModule.getModularIcon(), defaultIconRes, modularIcon);
            }
        });

        // The icon is loaded here only when heightUnchanged is true; otherwise the load is left to
        // the layout-change listener.
        if (heightUnchanged)
            ImageLoader.getInstance().displayImage(goodsModule.getModularIcon(), defaultIconRes, modularIcon);

        modularTitle.setText(goodsModule.getModularTitle());
        adapter.setBuyMode(goodsModule.getIsShowShoppingCart()); //按钮样式

        adapter.setGoodsModules(goodsModule);
    }


    /**
     * Pages are built once per position and kept in viewCache; destroyed pages leave the
     * container but stay cached for reuse.
     */
    private class GoodsPagerAdapter extends PagerAdapter {
        /**
         * One helper serves every page's add-to-cart action in this adapter.
         */
        public AddCartHelper cartHelper;
        @DrawableRes
        private static final int loadingPlaceholderRes = R.drawable.list_loading_goods2;
        private HomeGoodsModulesBean modules;
        /**
         * Maps position to built page. It is replaced as a whole on each new module and kept
         * across destroyItem, so a page is inflated at most once per module.
         */
        private SparseArray<View> viewCache;
        /**
         * Read when a buy button is clicked, while the label is chosen only when the page is
         * built.
         */
        private int buyMode;

        public GoodsPagerAdapter() {
            cartHelper = new AddCartHelper(context, "0", "0");
        }

        public void setBuyMode(int buyMode) {
            this.buyMode = buyMode;
        }

        /**
         * The fresh cache makes every attached page differ from its cache entry, so
         * getItemPosition returns POSITION_NONE for all of them and the pager rebuilds each one
         * from the new module.
         */
        private void setGoodsModules(HomeGoodsModulesBean modules) {
            viewCache = new SparseArray<>();
            this.modules = modules;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The count comes from itemTotal, not from the data list's size, so the list must hold
            // at least itemTotal entries for instantiateItem.
            return modules == null ? 0 : modules.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The tag is the position stored in instantiateItem. Example: after a new module
            // arrives, viewCache.get(2) is null, so it differs from the old page at 2, and that
            // page is destroyed and rebuilt; an unchanged page at 1 that is not selected returns
            // POSITION_UNCHANGED.
            int pos = (int) ((View) object).getTag();
            //当positions为当前的position时, 或该页不在当前缓存中时,
            // 刷新该页, 使其内容跟随数据变化
            return currentPage == pos || viewCache.get(pos) != object ? POSITION_NONE : POSITION_UNCHANGED;
        }

        /**
         * Cached pages are reused, so instantiateItem checks the container before adding to
         * avoid adding a child twice.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //页面保留在缓存中，仅从容器移除
            container.removeView((View) object);
        }


        /**
         * Builds and caches the page on the first request for a position, then attaches it to the
         * container if it is not already a child, and returns the view as the key object.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            if (viewCache.get(position) == null) {
                // Inflated with no parent, so the page is attached only by the addView call below.
                View views = LayoutInflater.from(container.getContext()).inflate(R.layout.item_single_goods_carousel, null);
                RelativeLayout itemLayout = views.findViewById(R.id.new_product_ll);
                ImageView goodsPic = views.findViewById(R.id.goods_pic);
                TextView title = views.findViewById(R.id.title);
                DiscountView discountView = views.findViewById(R.id.discount_view);
                ImageView goodsAttribute = views.findViewById(R.id.goods_attribute);
                ImageView goodsState = views.findViewById(R.id.goods_state);
                ImageView vipLevel = views.findViewById(R.id.tv_vip_level);
                TextView memberPrice = views.findViewById(R.id.member_price);
                TextView price = views.findViewById(R.id.price);
                TextView buyBtn = views.findViewById(R.id.buy_btn);
                ImageView videoIcon = views.findViewById(R.id.carouse_banner_goods_video_iv);

                // The page captures this entry, so its listeners keep acting on it until a new
                // module replaces the cache.
                final HomeGoodsModulesBean.ModularData modularData = modules.getModularDataList().get(position);


                // A tap anywhere on the product card opens its detail page.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "CustomHomePageCarouselForGoodsClickEvent");
                        ProductNavigator.startProductDetail(context, String.valueOf(modularData.getLocalItemId()));
                    }
                });


                // In cart mode (buyMode 1), supplier items open the detail page, and other items
                // go to the cart only when they are not presale and their status is 0. Otherwise a
                // toast appears: the stock message if the status is nonzero, else the presale
                // message. In any other mode the button opens the detail page. addToCart casts
                // context to Activity, so the holder's view must live in an Activity.
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //加入购物车
                        if (buyMode == ONE) {
                            //供应商商品
                            if (NumberUtils.parse(modularData.getSupplierItemId()) > 0) {
                                ProductNavigator.startProductDetail(context, String.valueOf(modularData.getLocalItemId()));
                            } else {
                                if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0)
                                    cartHelper.addToCart((Activity) context, v, "" + modularData.getLocalItemId());
                                else
                                    ToastUtil.show(context, modularData.getItemStatus() != 0 ? "商品库存不足" : "预售商品暂无法加入购物车");
                            }

                        } else {
                            MobclickAgent.onEvent(context, "CustomHomePageCarouselForGoodsClickEvent");
                            ProductNavigator.startProductDetail(context, String.valueOf(modularData.getLocalItemId()));
                        }
                    }
                });


                ////////////////////填UI充数据///////////////////////////


                buyBtn.setText(buyMode == ONE ? "加入购物车" : "立即购买");

                // An empty member-price label means real prices are shown with a buy button; a
                // non-empty label replaces the price with the label text and hides the button, the
                // struck-through price and the VIP icon.
                if (StringUtil.isEmpty(modularData.getMemberPriceLabel())) {
                    //会员专享价
                    buyBtn.setVisibility(View.VISIBLE);
                    // When there is an SVIP label the VIP icon is shown and the member price turns
                    // dark; otherwise the price stays red.
                    if (!StringUtil.isEmpty(modularData.getSviplabel())) {
                        vipLevel.setVisibility(View.VISIBLE);
                        memberPrice.setTextColor(Color.parseColor("#333333"));
                        ImageLoader.getInstance().displayImage(AppConfig.getInstance().getSvipIconUrl(), vipLevel);
                    } else {
                        vipLevel.setVisibility(View.GONE);
                        memberPrice.setTextColor(Color.parseColor("#ff5252"));
                    }

                    if (!StringUtil.isEmpty(String.valueOf(modularData.getMemberPrice()))) {
                        // Sizes the parts in sp: for example, 12.50 shows as "¥" at 11, "12" at
                        // 14, then "." and "50" at 10.
                        String[] temp = priceFormat.format(modularData.getMemberPrice()).split("\\.");
                        CharSequence spStr = new SpanUtils()
                                .append("¥").setFontSize(11, true)
                                .append(temp[0]).setFontSize(14, true)
                                .append(".")
                                .append(temp[1]).setFontSize(10, true)
                                .create();

                        memberPrice.setText(spStr);
                    }

                    //加横线
                    if (modularData.getPrice() > modularData.getMemberPrice()) {
                        // The original price is shown struck through only when it is above the
                        // member price; it is hidden when equal or lower.
                        price.setText(String.format("¥%s", priceFormat.format(modularData.getPrice())));
                        // setFlags replaces every paint flag with these two, so anti-aliasing is
                        // set again together with the strike-through.
                        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        price.setVisibility(View.VISIBLE);
                    } else {
                        price.setVisibility(View.GONE);
                    }
                } else {
                    //不显示会员特价
                    buyBtn.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                    vipLevel.setVisibility(View.GONE);
                    memberPrice.setTextColor(Color.parseColor("#ff5252"));
                    memberPrice.setText(modularData.getMemberPriceLabel());
                }

                // The discount badge gets both the discount value and the reduce-price label on
                // every page.
                discountView.setDiscount(modularData.getDiscount(), modularData.getReducePriceLabel());
                if (!StringUtil.isEmpty(modularData.getPicUrl())) {
                    // Requests a thumbnail for width 400 and shows loadingPlaceholderRes while it
                    // loads.
                    String artificialPriceUrl = ImageUrlUtils.getThumbnailUrl(context, modularData.getPicUrl(), 400);
                    ImageLoader.getInstance().displayImage(artificialPriceUrl, loadingPlaceholderRes, goodsPic);
                }

                if (!StringUtil.isEmpty(modularData.getTitle())) {
                    // The presale prefix is four characters long, so the color range 0 to 4 covers
                    // exactly "[预售]"; presale values other than 0 or 1 leave the title unset.
                    if (modularData.getIsPreSale() == 1)
                        title.setText(SpanTextUtil.colorText("[预售]" + modularData.getTitle(), "#FF5252", 0, 4));
                    else if (modularData.getIsPreSale() == 0)
                        title.setText(modularData.getTitle());
                }

                if (!StringUtil.isEmpty(String.valueOf(modularData.getItemTradeType()))) {
                    final String tradeTypeOneIcon = AppConfig.getInstance().getTradeTypeOneIconUrl();
                    final String tradeTypeTwoIcon = AppConfig.getInstance().getTradeTypeTwoIconUrl();
                    // Trade type 1 or 2 shows the matching configured icon at its configured size;
                    // any other type hides the attribute view.
                    if (modularData.getItemTradeType() == 1) {
                        goodsAttribute.setVisibility(View.VISIBLE);
                        AppConfig.getInstance().applyTradeTypeOneSize(goodsAttribute.getLayoutParams());
                        ImageLoader.getInstance().displayImage(tradeTypeOneIcon, -1, goodsAttribute);

                    } else if (modularData.getItemTradeType() == 2) {
                        goodsAttribute.setVisibility(View.VISIBLE);
                        AppConfig.getInstance().applyTradeTypeTwoSize(goodsAttribute.getLayoutParams());
                        ImageLoader.getInstance().displayImage(tradeTypeTwoIcon, -1, goodsAttribute);
                    } else {
                        goodsAttribute.setVisibility(View.GONE);
                    }
                }

                // Status 1 and status 2 each show their own state badge; any other status hides it
                // with INVISIBLE, which keeps its space.
                if (modularData.getItemStatus() == 1) {
                    goodsState.setImageResource(R.drawable.ic_yixiajia);
                    goodsState.setVisibility(View.VISIBLE);
                } else if (modularData.getItemStatus() == 2) {
                    goodsState.setImageResource(R.drawable.ic_sale_out);
                    goodsState.setVisibility(View.VISIBLE);
                }  else {
                    goodsState.setVisibility(View.INVISIBLE);
                }

                // The video icon needs all three conditions: the feature enabled, a non-empty icon
                // URL, and item status 0.
                if (FeatureConfig.isGoodsVideoEnabled() && !StringUtil.isEmpty(modularData.getVideoIconUrl()) && modularData.getItemStatus() == 0) {
                    videoIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(modularData.getVideoIconUrl(), R.drawable.ic_goods_video_default, videoIcon);
                } else {
                    videoIcon.setVisibility(View.GONE);
                }

                viewCache.put(position, views);
                // getItemPosition reads this tag as an int to find the page's position.
                viewCache.get(position).setTag(position);
            }

            // Cached pages may still be attached from an earlier pass if they were not destroyed
            // in between.
            if (container.indexOfChild(viewCache.get(position)) == -1)
                container.addView(viewCache.get(position));


            // The same cached instance is returned each time, which lets isViewFromObject and
            // getItemPosition compare by identity.
            return viewCache.get(position);
        }
    }
}
