/*
 * Binds goods rows in a list with price, stock status and quantity controls, and routes add and
 * remove taps through a CartPresenter. Each tap records the row's adapter position and the tapped
 * view's window location in shared fields. The presenter's callbacks later read that position to
 * update the row's count, open the spec dialog for multi-spec goods, or start a falling-image
 * animation toward the cart icon. The callbacks therefore act on whichever row was tapped last.
 * The loading indicator is shown when a row count is written and hidden by the callback that wrote
 * it.
 */
package app.zalletix.hemao.view.product.productArea.nextDayService;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.model.javabean.GoodsBean;
import app.zalletix.hemao.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.hemao.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.hemao.presenter.productDetail.BargainActionListener;
import app.zalletix.hemao.presenter.productDetail.CartPresenter;
import app.zalletix.hemao.presenter.productDetail.SkuInfoCallback;
import app.zalletix.hemao.view.productDetail.NewProdetailSkuDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadManager;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.module.network.ApiResponse;

import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's SKU listener, its cart-result listener and the spec dialog's listener
 * at once, so all three sets of callbacks share the position, location and flyImage fields.
 */
public class NextDayServiceAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> implements SkuInfoCallback, BargainActionListener, NewProdetailSkuDialog.SkuDialogListener {


    /**
     * Used for resources, toasts and dp conversion, and cast to Activity wherever a window,
     * presenter or dialog is needed.
     */
    private Context context;
    /**
     * Passed unchanged to every cart request from this adapter; it is empty by default.
     */
    private String sourceTag = "";
    //抛物线的小球
    private ImageView flyImage;
    //购物车的view
    private ImageView cartView;
    //横纵坐标
    private int[] location = new int[2];
    /**
     * One dialog, reused for every multi-spec row; it is filled and shown from onSkuInfoLoaded.
     */
    private NewProdetailSkuDialog skuDialog;
    //点击的item position
    private int position;
    // 添加抛物线动画相关
    private ViewGroup animLayer;

    private CartPresenter presenter;

    /**
     * The context must be an Activity, because the presenter, the spec dialog and createAnimLayer
     * all cast it. Registering this adapter as the SKU and bargain listener sends the presenter's
     * results back to the callbacks below.
     */
    public NextDayServiceAdapter(Context context, ImageView cartView) {
        super(R.layout.item_take_away_speediness);
        this.context = context;
        this.cartView = cartView;
        presenter = new CartPresenter((Activity) context);
        presenter.setSkuInfoCallback(this);
        presenter.setBargainActionListener(this);
        //选择规格弹出框
        skuDialog = new NewProdetailSkuDialog((Activity) context);
        skuDialog.setActionListener(this);
    }


    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindGoods(helper, item);
    }

    /**
     * Visibility is set in both directions on every branch, because adapter holders are recycled
     * and may still carry another item's state.
     */
    protected void bindGoods(final BaseViewHolder holder, final GoodsBean goods) {
        ImageView ivItemTakeAwaySmallSaleGoodsPic = holder.getView(R.id.item_take_away_goods_iv);
        ImageView ivItemTakeAwaySmallSaleGoodsSaleout = holder.getView(R.id.item_take_away_goods_sale_status_iv);
        TextView tvItemTakeAwaySmallSaleGoodsTitle = holder.getView(R.id.item_take_away_goods_name_tv);
        TextView tvItemTakeAwaySmallSaleGoodsPrice = holder.getView(R.id.item_take_away_goods_price_tv);
        TextView tvItemTakeAwaySmallSaleMemberPriceUnit = holder.getView(R.id.item_take_away_goods_rmb_tv);
        TextView tvItemTakeAwaySmallSaleGoodsOrginPrice = holder.getView(R.id.item_take_away_goods_raw_price_tv);
        ImageView ivItemTakeAwaySmallSaleGoodsToCart = holder.getView(R.id.item_take_away_goods_to_shopcart_iv);
        LinearLayout llItemTakeAwaySmallSaleAddCartAndEditNum = holder.getView(R.id.item_take_away_goods_num_edit_ll);
        ImageView ivItemTakeAwaySmallSaleMallGoodsNumAdd = holder.getView(R.id.item_take_away_goods_num_add_iv);
        ImageView ivItemTakeAwaySmallSaleMallGoodsNumSub = holder.getView(R.id.item_take_away_goods_num_remove_iv);
        final TextView tvItemTakeAwaySmallSaleMallGoodsNum = holder.getView(R.id.item_take_away_goods_num_tv);
        TextView tvItemTakeAwaySmallSaleGoodsLabel = holder.getView(R.id.item_take_away_goods_description_tv);

        ImageLoadManager.getInstance().display(goods.getPicUrl(), R.drawable.ic_goods_default, ivItemTakeAwaySmallSaleGoodsPic);
        // 商品下架标记
        if (goods.getItemStatus() == 0) {
            ivItemTakeAwaySmallSaleGoodsSaleout.setVisibility(View.GONE);
        } else {
            // itemStatus 0:可卖 1:已下架 2:卖完
            if (goods.getItemStatus() == 2) {
                ivItemTakeAwaySmallSaleGoodsSaleout.setVisibility(View.VISIBLE);
                ivItemTakeAwaySmallSaleGoodsSaleout.setImageResource(R.drawable.ic_sale_out);
            } else {
                // Any non-zero status other than 2, not only 1, gets the delisted icon.
                ivItemTakeAwaySmallSaleGoodsSaleout.setVisibility(View.VISIBLE);
                ivItemTakeAwaySmallSaleGoodsSaleout.setImageResource(R.drawable.ic_yixiajia);
            }
        }
        StringUtil.setText(tvItemTakeAwaySmallSaleGoodsTitle, goods.getTitle());
        String priceText;
        // When there is a member price, it becomes the main figure and the regular price is shown
        // struck through; without one, the regular price is the main figure.
        if (goods.getMemberPrice() > 0) {
            priceText = goods.getMemberPriceText();
            String originPriceText = "¥" + goods.getPriceText();
            tvItemTakeAwaySmallSaleGoodsOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvItemTakeAwaySmallSaleGoodsOrginPrice.setText(originPriceText);
        } else {
            priceText = "¥" + goods.getPriceText();
        }
        // The range covers the last two characters. For "¥12.50" (length 6), characters 4 to 6,
        // the "50", get the 12dp size. This needs priceText to have at least two characters.
        CharSequence spannable = SpannableUtil.setTextSize(new SpannableStringBuilder(priceText), DisplayUtils.dpToPx(context, 12), priceText.length() - 2, priceText.length());
        tvItemTakeAwaySmallSaleGoodsPrice.setText(spannable);
        // A non-empty member price label replaces the whole price area and hides every cart
        // control (the else branch). Only when there is no label do the status and the quantity
        // decide which controls show.
        if (StringUtil.isEmpty(goods.getMemberPriceLabel())) {
            tvItemTakeAwaySmallSaleGoodsOrginPrice.setVisibility(View.VISIBLE);
            tvItemTakeAwaySmallSaleMemberPriceUnit.setVisibility(View.VISIBLE);
            // Sold-out (2), delisted (1) and pre-sale rows show a text label instead of any cart
            // control, checked in that order.
            if (goods.getItemStatus() == 2) {
                llItemTakeAwaySmallSaleAddCartAndEditNum.setVisibility(View.GONE);
                ivItemTakeAwaySmallSaleGoodsToCart.setVisibility(View.GONE);
                tvItemTakeAwaySmallSaleGoodsLabel.setVisibility(View.VISIBLE);
                tvItemTakeAwaySmallSaleGoodsLabel.setTextColor(context.getResources().getColor(R.color.light_text_color));
                tvItemTakeAwaySmallSaleGoodsLabel.setText("卖光啦");
            } else if (goods.getItemStatus() == 1) {
                llItemTakeAwaySmallSaleAddCartAndEditNum.setVisibility(View.GONE);
                ivItemTakeAwaySmallSaleGoodsToCart.setVisibility(View.GONE);
                tvItemTakeAwaySmallSaleGoodsLabel.setVisibility(View.VISIBLE);
                tvItemTakeAwaySmallSaleGoodsLabel.setTextColor(context.getResources().getColor(R.color.light_text_color));
                tvItemTakeAwaySmallSaleGoodsLabel.setText("已下架");
            } else if (goods.isPreSale()) {
                llItemTakeAwaySmallSaleAddCartAndEditNum.setVisibility(View.GONE);
                ivItemTakeAwaySmallSaleGoodsToCart.setVisibility(View.GONE);
                tvItemTakeAwaySmallSaleGoodsLabel.setVisibility(View.VISIBLE);
                tvItemTakeAwaySmallSaleGoodsLabel.setTextColor(context.getResources().getColor(R.color.main_color));
                tvItemTakeAwaySmallSaleGoodsLabel.setText("预售中");
            } else {
                tvItemTakeAwaySmallSaleGoodsLabel.setVisibility(View.GONE);
                // With nothing in the cart, only the single add-to-cart icon shows; otherwise the
                // plus/minus editor shows.
                if (goods.getItemNum() == 0) {
                    llItemTakeAwaySmallSaleAddCartAndEditNum.setVisibility(View.GONE);
                    ivItemTakeAwaySmallSaleGoodsToCart.setVisibility(View.VISIBLE);
                } else {
                    llItemTakeAwaySmallSaleAddCartAndEditNum.setVisibility(View.VISIBLE);
                    ivItemTakeAwaySmallSaleGoodsToCart.setVisibility(View.GONE);
                    if (goods.getItemNum() <= 0) {
                        ivItemTakeAwaySmallSaleMallGoodsNumSub.setImageResource(R.drawable.ic_num_remove_gray);
                    } else {
                        ivItemTakeAwaySmallSaleMallGoodsNumSub.setImageResource(R.drawable.ic_num_remove_red);
                    }
                }
                // The plus icon turns gray once the count reaches the stock, for example itemNum 5
                // with storeCount 5. The plus click repeats this check and refuses the tap with a
                // toast.
                if (goods.getItemNum() >= goods.getStoreCount()) {
                    ivItemTakeAwaySmallSaleMallGoodsNumAdd.setImageResource(R.drawable.ic_num_add_gray);
                } else {
                    ivItemTakeAwaySmallSaleMallGoodsNumAdd.setImageResource(R.drawable.ic_num_add_red);
                }
            }
            // 不显示原价的场合
            if (goods.getMemberPrice() <= 0 || goods.getMemberPrice() == goods.getPrice()) {
                tvItemTakeAwaySmallSaleGoodsOrginPrice.setVisibility(View.GONE);
            } else {
                tvItemTakeAwaySmallSaleGoodsOrginPrice.setVisibility(View.VISIBLE);
            }
        } else {
            tvItemTakeAwaySmallSaleGoodsPrice.setText(goods.getMemberPriceLabel());
            // 注意：修改InVisible to GONE 之前请仔细考虑界面和计算
            tvItemTakeAwaySmallSaleMemberPriceUnit.setVisibility(View.INVISIBLE);
            tvItemTakeAwaySmallSaleGoodsOrginPrice.setVisibility(View.GONE);
            llItemTakeAwaySmallSaleAddCartAndEditNum.setVisibility(View.GONE);
            ivItemTakeAwaySmallSaleGoodsToCart.setVisibility(View.GONE);
        }

        // Written on every path, even when the editor is hidden, so a recycled holder never shows
        // another row's count.
        tvItemTakeAwaySmallSaleMallGoodsNum.setText(goods.getItemNum() + "");
        // prepareFlyImage runs first so that the position and the tap location are stored before
        // any presenter callback reads them.
        ivItemTakeAwaySmallSaleGoodsToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                prepareFlyImage(view, goods, holder.getAdapterPosition());
                //1.是多规格
                if (goods.isHasSku()) {
                    // Multi-spec goods fetch SKU info first. onSkuInfoLoaded then opens the spec
                    // dialog, and the dialog's onAddToCart sends the actual cart change.
                    presenter.addSkuToCart(goods.getLocalItemId(), "2", sourceTag, "", view);
                } else {
                    //1是单规格
                    if (NumberUtils.toInt(goods.getMinSaleNum()) > 1 && goods.getItemNum() < NumberUtils.toInt(goods.getMinSaleNum())) {
                        // 小于最小起售量的场合
                        ToastUtil.show(context, String.format("商品%s件起售", "" + goods.getMinSaleNum()));
                    }
                    // Worked case: with minSaleNum "3" and itemNum 0, "3" is sent after the toast.
                    // With itemNum 3, or whenever the parsed minimum is 1 or less, "1" is sent.
                    String initItemCount = NumberUtils.toInt(goods.getMinSaleNum()) > 1 && goods.getItemNum() < NumberUtils.toInt(goods.getMinSaleNum()) ? goods.getMinSaleNum() : "1";
                    // The fifth argument is 1 on both add paths and 0 on the subtract path.
                    // Results come back through this adapter's callbacks.
                    presenter.changeCart(Integer.toString(AppConfig.getCustomerId()), goods.getLocalItemId(), initItemCount, "0", 1, "", 2, sourceTag, view);
                }
            }
        });

        ivItemTakeAwaySmallSaleMallGoodsNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                prepareFlyImage(view, goods, holder.getAdapterPosition());
                // This stock check comes after prepareFlyImage, so a refused tap still updates the
                // position and location but sends no request.
                if (goods.getItemNum() >= goods.getStoreCount()) {
                    ToastUtil.show(context, context.getString(R.string.out_of_range));
                    return;
                }
                if (goods.isHasSku()) {
                    presenter.addSkuToCart(goods.getLocalItemId(), "2", sourceTag, "", view);
                } else {
                    //商品件起售
                    if (NumberUtils.toInt(goods.getMinSaleNum()) > 1 && goods.getItemNum() < NumberUtils.toInt(goods.getMinSaleNum())) {
                        // 小于最小起售量的场合
                        ToastUtil.show(context, String.format("商品%s件起售", "" + goods.getMinSaleNum()));
                    }
                    // Uses the same count rule as the add-to-cart icon.
                    String initItemCount = NumberUtils.toInt(goods.getMinSaleNum()) > 1 && goods.getItemNum() < NumberUtils.toInt(goods.getMinSaleNum()) ? goods.getMinSaleNum() : "1";
                    presenter.changeCart(Integer.toString(AppConfig.getCustomerId()), goods.getLocalItemId(), initItemCount, "0", 1, "", 2, sourceTag, view);
                }
            }
        });

        ivItemTakeAwaySmallSaleMallGoodsNumSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                prepareFlyImage(view, goods, holder.getAdapterPosition());
                // Clearing flyImage right after it is prepared stops onCartNumUpdated from
                // animating a removal.
                flyImage = null;
                int num = goods.getItemNum();
                if (num <= 0) {
                    ToastUtil.show(context, context.getString(R.string.cannot_reduce_more));
                    return;
                }

                // Multi-spec rows are refused here with a toast and send no request.
                if (goods.isHasSku()) {
                    ToastUtil.show(context, context.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
                    return;
                }

                String initItemCount;
                // Worked case with a minimum of 3: itemNum 3 sends "3", which removes the whole
                // minimum lot at once; itemNum 4 sends "1", which leaves 3. With a minimum of 1 or
                // less, "1" is sent.
                if (NumberUtils.toInt(goods.getMinSaleNum()) > 1 && goods.getItemNum() <= NumberUtils.toInt(goods.getMinSaleNum())) {
                    // 数量-1 = 最小起售量 的场合
                    initItemCount = goods.getMinSaleNum();
                } else {
                    // 数量-1 > 最小起售量 的场合
                    initItemCount = "1";
                }
                presenter.changeCart(Integer.toString(AppConfig.getCustomerId()), goods.getLocalItemId(), initItemCount, "0", 0, "", 2, sourceTag, view);
            }
        });
    }

    /**
     * 商品抛物线
     */
    private void prepareFlyImage(View view, GoodsBean dish, int position) {
        // Stores the tapped row's adapter position and the tapped view's window coordinates in
        // fields that the later presenter callbacks read.
        this.position = position;
        view.getLocationInWindow(location);
        if (cartView != null) {
            // A new ImageView showing the goods picture is built only when there is a cart icon to
            // fly toward; otherwise flyImage is cleared so no animation starts.
            flyImage = new ImageView(context);
            ImageLoadManager.getInstance().display(dish.getPicUrl(), flyImage);
        } else {
            flyImage = null;
        }
    }

    /**
     * Animates mImageView from startLocation toward cartView inside a full-screen overlay on the
     * decor view. It does nothing when there is no cart icon.
     */
    public void flyToCart(final View mImageView, int[] startLocation) {
        if (cartView == null) {
            return;
        }
        // 清空之前抛物线尚未到达的view
        if (animLayer != null) {
            // The earlier layer is detached from the decor view before the reference is dropped.
            ViewGroup parent = (ViewGroup) animLayer.getParent();
            if (parent != null) {
                parent.removeView(animLayer);
            }
            animLayer = null;
        }
        // 创建动画层，并且把view添加上去，设置位置
        animLayer = createAnimLayer();
        animLayer.addView(mImageView);
        // layoutFlyView sizes the image to 30dp square and places it 35dp from the left and 90px
        // above the tap's y coordinate.
        View view = layoutFlyView(animLayer, mImageView, startLocation);

        // 添加到购物车的动画
        int[] cart = new int[2];
        // 购物车
        cartView.getLocationInWindow(cart);
        // In layer coordinates the image's left edge starts at 35dp and moves by cart[0] minus
        // 35dp, so it ends at cart[0]. Worked case: with the tap at y 600 and the cart at y 1800,
        // ordinate is 1200, so the top edge moves from 510 to 1710.
        int abscissa = cart[0] - DisplayUtils.dpToPx(context, 35);
        int ordinate = cart[1] - startLocation[1];
        // 横向位移
        TranslateAnimation mHiddenAction = new TranslateAnimation(0, abscissa, 0, 0);
        mHiddenAction.setInterpolator(new LinearInterpolator());  // 匀速
        mHiddenAction.setRepeatCount(0);

        mHiddenAction.setFillAfter(true);
        // 纵向下落
        TranslateAnimation down = new TranslateAnimation(0, 0, 0, ordinate);
        down.setInterpolator(new AccelerateInterpolator());//加速
        down.setRepeatCount(0);
        down.setFillAfter(true);
        // 这个属效果等于 mHiddenAction+down
        AnimationSet animationSet = new AnimationSet(false);
        // The set does not keep its end transform; the end listener hides the image instead.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(down);
        animationSet.addAnimation(mHiddenAction);
        // The set's 800ms duration is applied to both children.
        animationSet.setDuration(800);
        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the image but leaves the overlay attached; the next flyToCart call
                // detaches it.
                mImageView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * @return 创建动画层
     */
    private ViewGroup createAnimLayer() {
        // Adds a transparent, match-parent LinearLayout to the Activity's decor view so the flying
        // image draws above the list.
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        LinearLayout animLayer = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
        animLayer.setLayoutParams(lp);
        animLayer.setId(Integer.MAX_VALUE - 1);
        animLayer.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayer);
        return animLayer;
    }

    private View layoutFlyView(ViewGroup animLayer, View view, int[] startLocation) {
        int half = DisplayUtils.dpToPx(context, 35);//减去球的大小但中心点和购物车的中心点相等
        int xOffset = half;
        // The 90 is in raw pixels, not dp, so the distance above the tap changes with screen
        // density.
        int yOffset = startLocation[1] - 90;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 30), DisplayUtils.dpToPx(context, 30));
        lp.leftMargin = xOffset;
        lp.topMargin = yOffset;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 更新列表
     */
    private void updateItemNum(Activity activity, String itemNum) {
        // Shows loading as the row is updated; each caller hides it once the update is done.
        AppManager.getInstance().showLoading();
        // Writes the new count into the item at the last tapped position and rebinds the whole
        // list.
        GoodsBean tempBean = getData().get(position);
        tempBean.setItemNum(itemNum);
        notifyDataSetChanged();
    }

    /**
     * 加入购物车返回操作
     */
    @Override
    public void onSkuInfoLoaded(ProSkuInfoBean maxChooseCount) {
        if (maxChooseCount.getStoreCount() == 0) {
            ToastUtil.show(context, context.getString(R.string.under_stock));
            return;
        }

        // 增加判断，不能是专场模式的提货方式
        List<DeliveryTypeBean> deliveryList = maxChooseCount.getDeliveryTypeList();
        // Goods whose only delivery type has business type "6" are refused with a toast instead of
        // opening the dialog. An empty list, or a list with more than one entry, passes this
        // check.
        if (!CollectionUtils.isEmpty(deliveryList)
                && deliveryList.size() == 1
                && "6".equals(deliveryList.get(0).getDeliveryBusinessType())) {
            ToastUtil.show(context, context.getString(R.string.please_go_to_special_meal_place_orders));
            return;
        }

        GoodsBean tempBean = getData().get(position);
        // The dialog gets the tapped row's item id and stock type 2.
        maxChooseCount.setLocalItemId(tempBean.getLocalItemId());
        maxChooseCount.setStockType(2);
        skuDialog.show(maxChooseCount, 0);
        // If show(bean, 0) has already displayed the dialog, the plain show() is skipped.
        if (skuDialog.isShowing()) {
            return;
        }
        skuDialog.show();
    }

    @Override
    public void onOrderParamsReady(boolean select, String productType, String itemId) {

    }

    @Override
    public void onAddCartSuccess(int qty) {
        // Adds qty to the last tapped row's count; for example, 2 plus 1 gives "3". updateItemNum
        // shows loading, and this method hides it right after.
        updateItemNum((Activity) context, "" + (getData().get(position).getItemNum() + qty));
        AppManager.getInstance().hideLoading();
    }

    @Override
    public void onCartNumUpdated(String processingId, int count, int wareHouseMethods) {
        // The cart's count is asked again, as the goods lists' cart controller does.
        AppManager.getInstance().refreshCartCount();
        // Replaces the row's quantity with count outright instead of adding to it.
        updateItemNum((Activity) context, "" + count);
        // flyImage is null after a subtract tap or when there is no cart icon, so no animation
        // runs in those cases.
        if (flyImage != null) {
            flyToCart(flyImage, location);
        }
        AppManager.getInstance().hideLoading();
    }

    @Override
    public void onOrderFailed(int responseState, ApiResponse errorResponse, String message) {
        // Only state 0 shows the server message, and errorResponse must be non-null for it; any
        // other state shows nothing here.
        if (responseState == 0) {
            ToastUtil.show(context, "" + errorResponse.getMessage());
        }
    }

    @Override
    public void onProvincesLoaded(String errorMessage) {

    }

    @Override
    public void onAddToCart(Map<String, Object> dataMap, Button button) {
        // Called by the spec dialog. It uses the last tapped row's item id with the map's
        // ItemCount, SkuId and ProcessingId values. Each of these keys must be present, because
        // toString is called on its value.
        GoodsBean tempBean = getData().get(position);
        presenter.changeCart(Integer.toString(AppConfig.getCustomerId()),
                tempBean.getLocalItemId(),
                dataMap.get("ItemCount").toString(),
                dataMap.get("SkuId").toString(),
                1,
                dataMap.get("ProcessingId").toString(),
                2,
                sourceTag, button);
    }

    @Override
    public void onBuyNow(Map<String, Object> dataMap, Button button) {

    }

    @Override
    public void onCartResult(int itemStatus, ContentValues contentValues) {

    }

    @Override
    public void onRequestFinished() {

    }
}
