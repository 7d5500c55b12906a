/*
 * Renders a home-page module as a horizontally scrolling row of goods inside the outer multi-type
 * list. convert hands each module to bindModule, which shows or hides the title bar. bindModule
 * then gives the row's inner RecyclerView a fresh layout manager, view pool and RouteStepAdapter
 * built from the module's goods list. The adapter can add a trailing "more" cell that opens a
 * module listing screen. Each goods cell binds its image, status badge, discount, trade-type icon,
 * video icon, title and prices, then either a cart button or a "learn more" area, depending on the
 * module's shopping-cart flag. The lazily created cartHelper is shared by every cart click.
 */
package app.zalletix.hemao.view.homepage.itemprovider.goodsslide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.utils.AppConfig;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.PriceFormatter2;
import app.zalletix.hemao.view.customizedView.DiscountView;
import app.zalletix.hemao.view.customizedView.SpaceItemDecoration;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.hemao.view.productDetail.widget.AddCartHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextSpanUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页商品横向滑动
 */

public class GoodsSlideProvider extends BaseItemProvider {
    @LayoutRes
    private static final int SMALL_PIC_LAYOUT = R.layout.item_module_goods_small_pic_slide;
    @LayoutRes
    private static final int CHILD_NOT_SINGLE_LAYOUT = R.layout.item_module_goods_child_not_single;
    @LayoutRes
    private static final int CHILD_MORE_LAYOUT = R.layout.item_module_child_more;

    /**
     * Created on the first bindModule call with the provider's context and then reused by every
     * goods cell's cart click.
     */
    private AddCartHelper cartHelper;


    private static final int MORE_VIEW_TYPE = 1;

    private static final int MORE_BUTTON_SIZE = SizeUtils.dp2px(140);
    private static final int MAX_RECYCLED_VIEWS = 20;


    /**
     * 模块类型
     */
    private int modularType;

    /**
     * modularType is only stored here and is forwarded as an intent extra by openMore.
     */
    public GoodsSlideProvider(int modularType) {
        this.modularType = modularType;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        // Unchecked cast: the outer adapter must hand this provider a BaseDataBean wrapping a
        // HomeGoodsModulesBean, otherwise a ClassCastException is thrown here.
        bindModule(helper, (BaseDataBean<HomeGoodsModulesBean>) item, position);
    }

    @Override
    public int viewType() {
        // The outer multi-type adapter routes items to this provider by this view type, so it must
        // stay distinct from the values of the other providers registered with it.
        return 113;
    }

    @Override
    public int layout() {
        // Outer module layout holding the title bar and the inner horizontal RecyclerView that
        // bindModule fills.
        return SMALL_PIC_LAYOUT;
    }


    /**
     * Called for every bind of the outer row, so the inner list's layout manager, pool and adapter
     * are replaced each time rather than reused.
     */
    public void bindModule(BaseViewHolder helper, BaseDataBean<HomeGoodsModulesBean> moduleBean, int position) {
        if (cartHelper == null) {
            cartHelper = new AddCartHelper(mContext, "0", "0");
        }
        final HomeGoodsModulesBean data = moduleBean.getData();

        String title = data.getModularTitle();
        // An empty or missing title hides the whole title bar instead of showing an empty one.
        if (StringUtil.isEmpty(title)) {
            //没有标题让标题布局消失
            helper.setGone(R.id.item_module_good_small_pic_slide_title_ll, false);
        } else {
            helper.setGone(R.id.item_module_good_small_pic_slide_title_ll, true)
                    .setText(R.id.item_module_good_small_pic_slide_title_tv, title);
        }
        RecyclerView rv = (RecyclerView) helper.getView(R.id.item_module_good_small_pic_slide_goods_rv);

        // Horizontal and not reversed, so goods run left to right with the optional "more" cell
        // last.
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv.setHasFixedSize(true);
        //设置缓存池
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Only view type 0, the goods cells, gets the raised limit of 20. The "more" cell (type 1)
        // keeps the pool's default limit, and a new pool per bind means rows never share recycled
        // cells.
        recycledViewPool.setMaxRecycledViews(0, MAX_RECYCLED_VIEWS);
        rv.setRecycledViewPool(recycledViewPool);
        rv.setFocusable(false);
        if (rv.getItemDecorationCount() > 0 && rv.getItemDecorationAt(0) == null) {
            rv.addItemDecoration(new SpaceItemDecoration(4));
        }
        // The cart layout is used only when isShowShoppingCart equals 1; any other value gives
        // every cell the "learn more" layout.
        rv.setAdapter(new RouteStepAdapter(data.getModularDataList(), data, 1 == data.getIsShowShoppingCart()));
    }


    /**
     * Logs a click event, then starts NewNationalPavilionActivity with the module id and this
     * provider's modularType as extras. mContext must be able to start an activity.
     */
    private void openMore(HomeGoodsModulesBean moduleBean) {
        MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForAdClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", moduleBean.getModularId());
        intent.putExtra("modularType", modularType);
        intent.setClass(mContext, NewNationalPavilionActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Inner adapter for one module's goods. It derives the "more" cell from showMore and the list
     * size, and it picks the goods or "more" binding from each holder's view type.
     */
    private class RouteStepAdapter extends BaseQuickAdapter {
        //显示更多的最少个数
        private static final int MIN_ITEMS_FOR_MORE = 8;
        private final int margin = SizeUtils.dp2px(18);
        /**
         * Kept so the "more" cell can pass the module to openMore.
         */
        private HomeGoodsModulesBean modularBean;
        /**
         * Fixed in the constructor: true only when the module's isShowMore equals 1.
         */
        private boolean showMore;
        /**
         * Chooses between the cart layout and the "learn more" layout in bindGoods.
         */
        private boolean showCart;

        @Override
        protected void convert(final BaseViewHolder helper, final Object item) {
            // The cast holds for goods cells. bindItem ignores the item for the "more" cell.
            bindItem(helper, (HomeGoodsModulesBean.ModularData) item);
        }

        RouteStepAdapter(@Nullable List<HomeGoodsModulesBean.ModularData> data, HomeGoodsModulesBean modularBean, boolean showCart) {
            super(data);
            this.modularBean = modularBean;
            this.showCart = showCart;
            this.showMore = (this.modularBean.getIsShowMore() == 1);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Takes the context from the parent before inflating, so the bind code and click
            // handlers use the context of the list that hosts the cells.
            mContext = parent.getContext();
            View itemView;
            if (viewType == 0) {
                itemView = LayoutInflater.from(mContext).inflate(CHILD_NOT_SINGLE_LAYOUT, parent, false);
            } else {
                itemView = LayoutInflater.from(mContext).inflate(CHILD_MORE_LAYOUT, parent, false);
            }
            return new ItemViewHolder(itemView);
        }


        /**
         * Example: showMore true with 10 goods gives a count of 11, so position 10 is the "more"
         * cell. With 7 goods nothing is appended and every position is type 0.
         */
        @Override
        public int getItemViewType(int position) {
            // The last position is given MORE_VIEW_TYPE on getItemCount's condition, the one that
            // appends that extra position.
            return showMore && getData().size() >= MIN_ITEMS_FOR_MORE && position == getItemCount() - 1 ? MORE_VIEW_TYPE : 0;
        }

        @Override
        public int getItemCount() {
            // The extra slot appears only when both conditions hold. A module with fewer than 8
            // goods never shows "more", even if the flag is set.
            return showMore && getData().size() >= MIN_ITEMS_FOR_MORE ? getData().size() + 1 : getData().size();
        }

        /**
         * Dispatches on the holder's view type, not on the item, because the appended "more"
         * position has no goods entry behind it.
         */
        protected void bindItem(BaseViewHolder holder, HomeGoodsModulesBean.ModularData data) {

            if (holder.getItemViewType() == 0) {
                bindGoods(holder, data);
            } else {
                bindMore(holder);
            }
        }

        /**
         * 绑定商品
         */
        private void bindGoods(BaseViewHolder holder, final HomeGoodsModulesBean.ModularData goods) {

            // Clicking anywhere on the cell root logs an event and opens the goods detail page for
            // the local item id.
            holder.getView(R.id.item_goods_child_goods_child_root_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "CustomHomePageSlideForGoodsClickEvent");
                    String productId = String.valueOf(goods.getLocalItemId());
                    ProductNavigator.startGoodsDetail(mContext, productId);
                }
            });
            //商品图片
            if (!StringUtil.isEmpty(goods.getPicUrl())) {
                // Requests a 300-pixel thumbnail. When the URL is empty the image view is left
                // unchanged.
                String picUrl = ImageUrlUtils.getThumbnailUrl(mContext, goods.getPicUrl(), 300);
                ImageLoader.getInstance().displayImage(picUrl, R.drawable.list_loading_goods2, (ImageView) holder.getView(R.id.item_goods_child_goods_pic_iv));
            }
            //商品状态
            //商品库存
            boolean isStartSale = goods.getItemStatus() == 0;
            ImageView goodsStateImage = (ImageView) holder.getView(R.id.goods_state);
            // Status 0 hides the badge but keeps its space (INVISIBLE). Status 1 shows the
            // off-shelf drawable and status 2 the sold-out one. Other values leave the badge as it
            // was. isStartSale above is true only for status 0.
            switch (goods.getItemStatus()) {
                case 0:
                    goodsStateImage.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    goodsStateImage.setVisibility(View.VISIBLE);
                    goodsStateImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
                    break;
                case 2:
                    //售罄
                    goodsStateImage.setVisibility(View.VISIBLE);
                    goodsStateImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
                    break;
            }

            DiscountView discountView = (DiscountView) holder.getView(R.id.discount_view);
            // The discount view gets both the discount value and the reduced-price label and
            // decides its own display.
            discountView.setDiscount(goods.getDiscount(), goods.getReducePriceLabel());
            ImageView goodsAttribute = (ImageView) holder.getView(R.id.goods_attribute);
            //商品属性
            int itemTradeType = goods.getItemTradeType();
            String natIconUrl = AppConfig.getInstance().getBondedIconUrl();
            String hWIconUrl = AppConfig.getInstance().getOverseasIconUrl();
            // Trade type 1 shows the bonded icon and 2 the overseas icon, each sized by AppConfig
            // before loading. Any other type removes the icon with GONE.
            switch (itemTradeType) {
                case 1://报税
                    goodsAttribute.setVisibility(View.VISIBLE);
                    AppConfig.getInstance().applyBondedIconSize(goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().loadImage(natIconUrl, goodsAttribute);
                    break;
                case 2://海外购
                    goodsAttribute.setVisibility(View.VISIBLE);
                    AppConfig.getInstance().applyOverseasIconSize(goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().loadImage(hWIconUrl, goodsAttribute);
                    break;
                default:
                    goodsAttribute.setVisibility(View.GONE);
                    break;
            }

            //云商视频iv
            ImageView videoIconIv = holder.getView(R.id.horizontal_goods_video_iv);

            // The video icon needs the config switch, a non-empty icon URL and status 0. A cell
            // that is off-shelf or sold out never shows it.
            if (isVideoVisible(goods, isStartSale)) {

                videoIconIv.setVisibility(View.VISIBLE);
                // The 18dp margin value in pixels is what is requested as the thumbnail size here.
                String url = ImageUrlUtils.getThumbnailUrl(mContext, goods.getVideoIconUrl(), margin);
                ImageLoader.getInstance().displayImage(url, R.drawable.ic_goods_video_default, videoIconIv);

            } else {
                videoIconIv.setVisibility(View.GONE);
            }

            //商品标题
            final TextView title = (TextView) holder.getView(R.id.title);
            String pro_name = goods.getTitle();
            // isSell marks a presale item. It drives the title prefix and blocks adding to the
            // cart.
            boolean isSell = goods.getIsPreSale() == 1;

            if (!StringUtil.isEmpty(pro_name)) {
                // The four characters of the "[预售]" prefix (indexes 0 to 4) are colored red ahead
                // of the name. When the name is empty the title text is not touched.
                if (isSell) {
                    title.setText(TextSpanUtil.colorText("[预售]" + pro_name, "#FF5252", 0, 4));
                } else {
                    title.setText(pro_name);
                }
            }

            LinearLayout moreBuyLayout = (LinearLayout) holder.getView(R.id.llyt_style_no_add_car);
            final RelativeLayout haveCarBuyLayout = (RelativeLayout) holder.getView(R.id.rlyt_style_has_add_car);
            //点击加入购物车
            ImageView addCarImageView = (ImageView) holder.getView(R.id.iv_add_car);
            //会员价
            final double memberPrice = goods.getMemberPrice();
            //零售价
            double retailPrice = goods.getPrice();
            // Cart mode hides the "learn more" layout and shows the cart layout. The else branch
            // does the reverse, so only one of the two is ever visible.
            if (showCart) {
                moreBuyLayout.setVisibility(View.GONE);
                haveCarBuyLayout.setVisibility(View.VISIBLE);
                //加入购物车
                haveCarBuyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items with a positive supplier item id always go to the detail page
                        // instead of the cart. Other items are handled only when they have no
                        // member price label; with a label the click does nothing.
                        if (NumberUtils.parseNumber(goods.getSupplierItemId()) > 0) {//供应链商品进入详情页
                            String productId = String.valueOf(goods.getLocalItemId());
                            ProductNavigator.startGoodsDetail(mContext, productId);
                            return;
                        }
                        if (StringUtil.isEmpty(goods.getMemberPriceLabel())) {
                            // Checks run in order. Presale on sale gives the presale toast, and
                            // any status other than 0 gives the low-stock toast. Only items on
                            // sale and not presale reach addToCart.
                            if (isStartSale && isSell) {
                                com.sylarix.androidframe.common.toast.ToastUtil.show(mContext, "预售商品暂无法加入购物车");
                                return;
                            }
                            if (!isStartSale) {
                                com.sylarix.androidframe.common.toast.ToastUtil.show(mContext, "商品库存不足");
                                return;
                            }
                            // The context is cast to Activity, so this list must be hosted
                            // directly in an Activity context or the click throws.
                            cartHelper.addToCart((Activity) mContext, haveCarBuyLayout, Integer.toString(goods.getLocalItemId()));
                        }
                    }
                });
                TextView oldPriceTv = (TextView) holder.getView(R.id.item_goods_old_price_tv_1);
                TextView priceTv = (TextView) holder.getView(R.id.item_goods_price_tv_1);
                ImageView svipiv1 = (ImageView) holder.getView(R.id.tv_vip_level_1);
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
                // old price is drawn crossed out.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //	显示零售价的样式
                bindPrice(priceTv, oldPriceTv, svipiv1, memberPrice, retailPrice, goods.getMemberPriceLabel(), goods.getSviplabel());
                // The cart icon is red only when the item has no member price label, is on sale
                // and is not presale; otherwise it is gray. With a label it is INVISIBLE but keeps
                // its space, matching the click handler that ignores such items.
                if (StringUtil.isEmpty(goods.getMemberPriceLabel())) {
                    addCarImageView.setVisibility(View.VISIBLE);
                    if (!isStartSale) {
                        addCarImageView.setImageResource(R.drawable.ic_shopping_car_gray);
                    } else if (isSell) {
                        addCarImageView.setImageResource(R.drawable.ic_shopping_car_gray);
                    } else {
                        addCarImageView.setImageResource(R.drawable.ic_shopping_car_red);
                    }
                } else {
                    addCarImageView.setVisibility(View.INVISIBLE);
                }
                // Titles are left-aligned in cart mode and centered in the "learn more" mode at
                // the end of the else branch.
                title.setGravity(Gravity.START);

            } else {
                haveCarBuyLayout.setVisibility(View.GONE);
                moreBuyLayout.setVisibility(View.VISIBLE);
                //了解更多
                moreBuyLayout.setOnClickListener(new View.OnClickListener() {
                    //	在更多按钮了解更多中注册友盟事件
                    @Override
                    public void onClick(View view) {
                        // Logs a different event from the cell-root click, then opens the same
                        // detail page.
                        MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForGoodsClickEvent");
                        //商品详情页
                        String productId = String.valueOf(goods.getLocalItemId());
                        ProductNavigator.startGoodsDetail(mContext, productId);
                    }
                });
                TextView priceLabelTv = (TextView) holder.getView(R.id.tv_rmb);//价格单位
                TextView priceTv = (TextView) holder.getView(R.id.item_goods_price_tv);//当前售价
                TextView oldPriceTv = (TextView) holder.getView(R.id.item_goods_old_price_tv);//市场价
                ImageView svipiv1 = (ImageView) holder.getView(R.id.tv_vip_level);//商品的会员价标签

                // Same strike-through setup as the cart branch, applied to this layout's own
                // old-price view.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //商品的会员价标签和标签
                bindPrice(priceTv, oldPriceTv, svipiv1, memberPrice, retailPrice, goods.getMemberPriceLabel(), goods.getSviplabel());
                title.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

        //横屏视频是否显示
        private boolean isVideoVisible(HomeGoodsModulesBean.ModularData item, boolean isStartSale) {
            // Evaluated left to right; the config switch is checked first.
            return AppConfig2.isVideoIconEnabled() && !StringUtil.isEmpty(item.getVideoIconUrl()) && isStartSale;
        }

        /**
         * The price parameter receives the member price. A non-empty member price label wins over
         * everything: it replaces the price text, and both the old price and the super-VIP icon
         * are hidden.
         */
        private void bindPrice(TextView priceTv, TextView oldPriceTv, ImageView imageView, double price, double retailPrice, String memberPriceLabel, String sVipLabel) {

            if (StringUtil.isEmpty(memberPriceLabel)) {
                // Without a label, a super-VIP label shows the super-VIP icon and darkens the
                // price. Otherwise the icon is removed and the main color is used.
                if (StringUtil.isEmpty(sVipLabel)) {
                    imageView.setVisibility(View.GONE);
                    priceTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(AppConfig.getInstance().getSvipIconUrl(), imageView);
                    priceTv.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                }
                // Also true for NaN. A member price of zero or below shows only the retail price,
                // clears the old-price text and leaves its visibility as it was.
                if (!(price > 0)) {
                    priceTv.setText(PriceFormatter2.formatPriceValue(retailPrice, true));
                    oldPriceTv.setText("");
                } else {
                    priceTv.setText(PriceFormatter2.formatPriceWithSize(price, 11, 14));
                    // Equal prices skip setting the old-price text, since the next line hides that
                    // view whenever the member price is not below retail.
                    if (price != retailPrice) {
                        oldPriceTv.setText(PriceFormatter2.formatPriceValue(retailPrice, true));
                    }
                    // Example: member 89, retail 99 shows 89 with a struck-through 99. Member 120,
                    // retail 99 sets the 99 text but hides it.
                    oldPriceTv.setVisibility(price < retailPrice ? View.VISIBLE : View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
                priceTv.setText(memberPriceLabel);
                priceTv.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
                oldPriceTv.setVisibility(View.GONE);
            }
        }


        /**
         * 更多ViewHolder
         */
        private void bindMore(BaseViewHolder helper) {
            // Forces the "more" cell to a 140dp square with a 5dp right margin, whatever size its
            // layout declares.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MORE_BUTTON_SIZE, MORE_BUTTON_SIZE);
            params.setMargins(0, 0, SizeUtils.dp2px(5), 0);
            LinearLayout llMore = (LinearLayout) helper.getView(R.id.item_module_more_ll);
            llMore.setLayoutParams(params);
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the module bean stored at construction, so the listing opens for this
                    // row's module id.
                    openMore(modularBean);
                }
            });
        }


        /**
         * Plain holder returned by onCreateViewHolder for both the goods and the "more" layouts.
         */
        class ItemViewHolder extends BaseViewHolder {

            ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
