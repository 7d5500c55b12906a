/*
 * Renders a home-page goods module as an optional title, an optional more link and a two-column
 * grid of goods. bindModule casts the row to a HomeGoodsModulesBean and builds a new GoodsAdapter
 * on each bind. It sends item clicks to the goods detail page and add-cart icon clicks to a shared
 * AddCartHelper. It then sets the adapter's mode from isShowShoppingCart before handing over the
 * goods list. GoodsAdapter.bindGoods sizes a square picture and fills title, tags and badges,
 * while bindPrices decides which price, label and level icon show. openMore puts the module id and
 * the constructor's modularType into the intent it starts.
 */
package app.zalletix.hemao.view.homepage.itemprovider.goodsslide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ProductNavigator;
import app.zalletix.hemao.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.hemao.utils.AppConfig;
import app.zalletix.hemao.utils.PriceFormatter2;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.customizedView.DiscountView;
import app.zalletix.hemao.view.customizedView.ModuleHelper;
import app.zalletix.hemao.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.hemao.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.hemao.view.productDetail.widget.AddCartHelper;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class TwoPicGoodsProvider  extends BaseItemProvider{

    @LayoutRes
    private static final int layoutId = R.layout.item_module_goods_2_small_pic;
    @LayoutRes
    private static final int childLayoutId = R.layout.item_module_goods_2_small_pic_child;
    private static final int spanCount = 2;
    private static final int innerViewType = 1;

    /**
     * Set once by the constructor and read only by openMore, which forwards it as an intent extra.
     */
    private int modularType;
    /**
     * Created from mContext on the first bind and reused by every later bind of this provider.
     */
    private AddCartHelper cartHelper;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Unchecked cast: rows given to this provider must carry a BaseDataBean holding a
        // HomeGoodsModulesBean, otherwise this throws ClassCastException.
        bindModule(helper, (BaseDataBean<HomeGoodsModulesBean>) data, position);
    }

    public TwoPicGoodsProvider(int modularType){
        super();
        this.modularType = modularType;
    }

    public void bindModule(BaseViewHolder helper, BaseDataBean<HomeGoodsModulesBean> data, int position) {
        if (cartHelper == null) {
            cartHelper = new AddCartHelper(mContext, "0", "0");
        }

        final HomeGoodsModulesBean modular = data.getData();
        String modularTitle = modular.getModularTitle();
        // An empty title hides the title row and clears its text; setGone shows the view for true
        // and removes it for false.
        if (StringUtil.isEmpty(modularTitle)) {
            helper.setGone(R.id.item_module_goods_2_small_pic_module_title_ll, false)
                    .setText(R.id.item_module_goods_2_small_pic_module_title_tv, "");
        } else {
            helper.setGone(R.id.item_module_goods_2_small_pic_module_title_ll, true)
                    .setText(R.id.item_module_goods_2_small_pic_module_title_tv, modularTitle);
        }

        boolean showMore = 1 == modular.getIsShowMore();
        TextView moreTv = helper.getView(R.id.goods_more);
        moreTv.setVisibility(showMore ? View.VISIBLE : View.GONE);
        // The listener is cleared whenever the link is hidden, so a recycled row does not keep the
        // previous module's handler.
        moreTv.setOnClickListener(showMore ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMore(modular);
            }
        } : null);


        RecyclerView rv = helper.getView(R.id.item_module_goods_2_small_pic_rv);
        // A two-span grid manager and a new adapter are set on every bind, so each module's goods
        // replace those of the recycled row.
        rv.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        rv.setFocusable(false);

        final GoodsAdapter goodsAdapter = new GoodsAdapter(childLayoutId, mContext);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The analytics event is sent before navigating; the goods are looked up by the
                // clicked position in the adapter's data.
                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForGoodsClickEvent");
                HomeGoodsModulesBean.ModularData goods = goodsAdapter.getData().get(position);
                ProductNavigator.openGoodsDetail(mContext, Integer.toString(goods.getLocalItemId()));
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add-cart icon is handled here; bindGoods registers it through
                // addOnClickListener, which routes its taps to this listener.
                if (view.getId() == R.id.item_module_goods_2_small_pic_add_cart_iv) {
                    HomeGoodsModulesBean.ModularData goods = goodsAdapter.getData().get(position);
                    // A positive supplier item id opens the detail page instead of adding to the
                    // cart.
                    if (NumberUtils.toInt(goods.getSupplierItemId()) > 0) {
                        ProductNavigator.openGoodsDetail(mContext, Integer.toString(goods.getLocalItemId()));
                    } else if (goods.getIsPreSale() == 0 && goods.getItemStatus() == 0) {
                        // Adding needs both not pre-sale and status 0, the same test that paints
                        // the icon red; mContext must be an Activity here or the cast throws.
                        cartHelper.addToCart((Activity) mContext, view, goods.getLocalItemId() + "");
                    } else {if (goods.getItemStatus() != 0) {
                            ToastUtil.show(mContext, "商品库存不足");
                        } else {
                            ToastUtil.show(mContext, "预售商品暂无法加入购物车");
                        }
                    }
                }
            }
        });


        // Mode is set before the adapter is attached and filled, so the first bindGoods calls
        // already see it; 1 selects the add-cart layout.
        goodsAdapter.setMode(modular.getIsShowShoppingCart());
        rv.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(modular.getModularDataList());

    }

    /**
     * Logs the click, then starts NewNationalPavilionActivity with the module id and the
     * constructor's modularType.
     */
    private void openMore(HomeGoodsModulesBean modularBean) {
        MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForMoreClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", modularBean.getModularId());
        intent.putExtra("modularType", modularType);
        intent.setClass(mContext, NewNationalPavilionActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int layout() {
        // Returns the same resource as the layoutId field.
        return R.layout.item_module_goods_2_small_pic;
    }

    @Override
    public int viewType() {
        // Row type key under which this provider handles its rows in the multi-type adapter.
        return 6;
    }

    class GoodsAdapter extends BaseQuickAdapter<HomeGoodsModulesBean.ModularData, BaseViewHolder> {

        /**
         * 18 dp in pixels, used only as the thumbnail size requested for the video icon.
         */
        private final int padding = SizeUtils.dp2px(18f);
        @DrawableRes
        private static final int loadingPlaceholder = R.drawable.list_loading_goods2;
        private Context context;
        /**
         * 1 shows the add-cart layout; any other value shows the plain price layout.
         */
        private int mode;

        GoodsAdapter(@LayoutRes int layoutResId, Context context) {
            super(layoutResId);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeGoodsModulesBean.ModularData item) {
            bindGoods(helper, item);
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        protected void bindGoods(BaseViewHolder helper, final HomeGoodsModulesBean.ModularData modularData) {
            // Registers the icon so that taps on it reach the provider's child click listener
            // instead of the item listener.
            helper.addOnClickListener(R.id.item_module_goods_2_small_pic_add_cart_iv);


            final ImageView goodsImageView = helper.getView(R.id.item_module_goods_2_small_pic_goods_pic_iv);
            // Reads the old width before new params replace it; the check below compares it with
            // the new side.
            int adWrapHeight = goodsImageView.getLayoutParams().width;
            //高度等于宽度
            int adRealHeight = (ScreenUtils.getScreenWidth() - 10 - ConvertUtils.dp2px(30)) / 2;
            ViewGroup.LayoutParams adParams = new RelativeLayout.LayoutParams(adRealHeight, adRealHeight);
            goodsImageView.setLayoutParams(adParams);
            //怕控件没显示出来就进行图片加载
            // The listener from the previous bind is removed first, so a recycled row loads only
            // its current goods picture.
            View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Loads a thumbnail of size 400 of the goods picture, with the loading
                    // placeholder shown meanwhile.
                    ImageLoader2.getInstance().loadWithPlaceholder(ImageUrlUtils.getThumbnailUrl(context, modularData.getPicUrl(), 400),
                            loadingPlaceholder, goodsImageView);
                }
            };
            ModuleHelper.replaceLayoutListener(goodsImageView, layoutListener);
            // If the side is unchanged, the resize brings no new size, so the picture is also
            // loaded directly.
            if (adWrapHeight == adRealHeight) {
                ImageLoader2.getInstance().loadWithPlaceholder(ImageUrlUtils.getThumbnailUrl(context, modularData.getPicUrl(), 400),
                        loadingPlaceholder, goodsImageView);
            }
            DiscountView discountView = helper.getView(R.id.item_module_goods_2_small_pic_dv);
            /**
             * 1  表示预售  0 表示普通
             */
            if (modularData.getIsPreSale()==1) {
                // The colour covers characters 0 to 4, the length of the bracketed prefix.
                helper.setText(R.id.item_module_goods_2_small_pic_title_tv, SpanUtil.colorText("[预售]" + modularData.getTitle(), "#FF5252", 0, 4));
            } else if (modularData.getIsPreSale()==0) {
                helper.setText(R.id.item_module_goods_2_small_pic_title_tv, modularData.getTitle());
            }
            // Both old-price views are given strike-through on every bind, whichever layout is
            // shown; setFlags replaces the paint flags with just these two.
            double memberPrice = modularData.getMemberPrice();
            double price = modularData.getPrice();
            ((TextView) helper.getView(R.id.item_module_goods_2_small_pic_no_add_cart_price_tv)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ((TextView) helper.getView(R.id.item_module_goods_2_small_pic_price_1_tv)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Mode 1 shows the add-cart layout and binds prices into its views; other modes use
            // the plain layout's views with the same values.
            if (1 == mode) {
                helper.setGone(R.id.item_module_goods_2_small_pic_has_add_cart_root_rl, true);
                helper.setGone(R.id.item_module_goods_2_small_pic_no_add_cart_root_rl, false);
                TextView memberPriceTv = helper.getView(R.id.item_module_goods_2_small_pic_has_add_cart_member_price_tv);
                TextView priceTv = helper.getView(R.id.item_module_goods_2_small_pic_price_1_tv);
                ImageView levelIv = helper.getView(R.id.item_module_goods_2_small_pic_has_add_cart_level_iv);
                bindPrices(memberPriceTv, priceTv, levelIv, memberPrice, price, modularData.getMemberPriceLabel(), modularData.getSviplabel());
                ImageView addCartIv = helper.getView(R.id.item_module_goods_2_small_pic_add_cart_iv);
                // The cart icon only appears when there is no member price label, and INVISIBLE
                // keeps its space; red uses the same test as the add path in the click listener.
                if (StringUtil.isEmpty(modularData.getMemberPriceLabel())) {
                    addCartIv.setVisibility(View.VISIBLE);
                    if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {
                        addCartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_car_red));
                    } else {
                        addCartIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_car_gray));
                    }
                } else {
                    addCartIv.setVisibility(View.INVISIBLE);
                }
            } else {
                helper.setGone(R.id.item_module_goods_2_small_pic_has_add_cart_root_rl, false);
                helper.setGone(R.id.item_module_goods_2_small_pic_no_add_cart_root_rl, true);
                TextView memberPriceTv = helper.getView(R.id.item_module_goods_2_small_pic_member_price_tv);
                TextView priceTv = helper.getView(R.id.item_module_goods_2_small_pic_no_add_cart_price_tv);
                ImageView levelIv = helper.getView(R.id.item_module_goods_2_small_pic_no_add_cart_level_iv);
                bindPrices(memberPriceTv, priceTv, levelIv, memberPrice, price, modularData.getMemberPriceLabel(), modularData.getSviplabel());
            }
            //商品标签
            discountView.showDiscount(modularData.getDiscount(), modularData.getReducePriceLabel());


            //商品属性图标
            int tradeType = modularData.getItemTradeType();
            // Both icon URLs come from AppConfig; tradeType 1 or 2 resizes the icon's layout
            // params before loading, and any other value hides it.
            String attributeUrl1 = AppConfig.getInstance().getTradeTypeOneIconUrl();
            String attributeUrl2 = AppConfig.getInstance().getTradeTypeTwoIconUrl();
            ImageView attributeIv = helper.getView(R.id.item_module_goods_2_small_pic_attribute_iv);
            if (tradeType == 1) {
                attributeIv.setVisibility(View.VISIBLE);
                AppConfig.getInstance().resizeTradeTypeOneIcon(attributeIv.getLayoutParams());
                ImageLoader2.getInstance().load(attributeUrl1, attributeIv);
            } else if (tradeType == 2) {
                attributeIv.setVisibility(View.VISIBLE);
                AppConfig.getInstance().resizeTradeTypeTwoIcon(attributeIv.getLayoutParams());
                ImageLoader2.getInstance().load(attributeUrl2, attributeIv);
            } else {
                attributeIv.setVisibility(View.GONE);
            }
            //商品是否下架 or 售罄
            ImageView iv = helper.getView(R.id.item_module_goods_2_small_pic_goods_status_iv);
            // Status 1 and 2 each show their own badge drawable; any other status hides it,
            // clearing one left by a recycled row.
            if (1 == modularData.getItemStatus()) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yixiajia));
            } else if (2 == modularData.getItemStatus()) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sale_out));
            } else {
                iv.setVisibility(View.GONE);
            }
            //视频标识
            ImageView videoIv = helper.getView(R.id.item_module_goods_2_small_pic_video_iv);
            // The video mark needs the feature switch, a non-empty icon URL and status 0, so goods
            // with a non-zero status never show it.
            if (AppConfig2.isVideoIconEnabled() && !StringUtil.isEmpty(modularData.getVideoIconUrl()) && modularData.getItemStatus() == 0) {
                videoIv.setVisibility(View.VISIBLE);
                String thumbnailUrl = ImageUrlUtils.getThumbnailUrl(mContext, modularData.getVideoIconUrl(), padding);
                ImageLoader2.getInstance().loadWithPlaceholder(thumbnailUrl, R.drawable.ic_goods_video_default, videoIv);
            } else {
                videoIv.setVisibility(View.GONE);
            }
            //右侧分割线
            helper.setGone(R.id.item_module_goods_2_small_pic_right_line, helper.getAdapterPosition() % 2 == 0)
                    .setGone(R.id.item_module_goods_2_small_pic_top_line, helper.getAdapterPosition() < 2);

        }

        /**
         * Fills the member price slot, the struck-through old price and the level icon from the
         * two prices and two labels.
         */
        private void bindPrices(TextView memberPriceTv, TextView priceTv, ImageView levelIv, double memberPrice, double price, String memberPriceLabel, String sviplabel) {
            // A non-empty member price label takes over the member price slot in red and hides
            // both the level icon and the old price.
            if (StringUtil.isEmpty(memberPriceLabel)) {
                // Without a member label, an svip label shows the level icon and switches the
                // price to the darker colour.
                if (StringUtil.isEmpty(sviplabel)) {
                    levelIv.setVisibility(View.GONE);
                    memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                } else {
                    levelIv.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().load(AppConfig.getInstance().getSvipIconUrl(), levelIv);
                    memberPriceTv.setTextColor(Color.parseColor("#333333"));
                }
                // Example: member 59 with price 79 shows both, with 79 struck through; member 79
                // with price 79 hides the old price and leaves its text unchanged.
                if (memberPrice > 0) {
                    memberPriceTv.setText(PriceFormatter2.formatPriceWithSize(memberPrice, 11, 14));
                    if (memberPrice != price) {
                        priceTv.setText(PriceFormatter2.formatPriceValue(price, true));
                    }
                    priceTv.setVisibility(memberPrice < price ? View.VISIBLE : View.GONE);
                } else {
                    // A member price of 0 or below shows the regular price in the member slot and
                    // empties the old-price text.
                    memberPriceTv.setText(PriceFormatter2.formatPriceValue(price, true));
                    priceTv.setText("");
                }
            } else {
                levelIv.setVisibility(View.GONE);
                memberPriceTv.setText(memberPriceLabel);
                memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                priceTv.setVisibility(View.GONE);
            }
        }
    }
}
