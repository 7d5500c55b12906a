/*
 * Draws one cart group. It shows a title row with a select-all checkbox, a nested goods list
 * handed to GoodsItemAdapter, and a footer with amounts and a settle button. bind stores the
 * shared tempBean, which then decides whether the footer shows and which delivery-fee text and
 * button label appear. Inside the footer, the amount setters fill the totals, updateDeliveryFee
 * may disable the button further, and a button tap goes to the callback either to clear the
 * selected items or to settle. The goods list is refreshed on every bind.
 */
package app.zalletix.hemao.view.shopcart.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.hemao.view.shopcart.ShopCartCallback;
import app.zalletix.hemao.view.shopcart.ShopCartDataModel;
import app.zalletix.hemao.view.shopcart.adapter.GoodsItemAdapter;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.customView.NoScrollRecyclerView;
import com.sylarix.androidframe.dialog.DialogManager;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NormalViewHolder extends ShopCartViewHolder<ShopCartBean> {

    /**
     * 商品及活动列表绘制的临时状态
     */
    private ShopCartTempBean tempBean;

    private CheckBox checkBox;

    private TextView titleTv;
    private RelativeLayout titleLayout;

    private NoScrollRecyclerView goodsRv;

    private TextView totalGoodsAmountTitle;
    private TextView totalGoodsAmountTv;
    private TextView taxAmountTitle;
    private TextView taxAmountTv;
    private TextView totalAmountTitle;
    private TextView totalAmountTv;
    private TextView freeDeliveryTipsTv;
    private TextView buyMultiItemTipsTv;
    private Button settleBtn;
    private RelativeLayout footerLayout;

    /**
     * Created once per holder; each bind passes it fresh data through setCartData.
     */
    private GoodsItemAdapter adapter;

    public NormalViewHolder(View itemView) {
        super(itemView);

        checkBox = itemView.findViewById(R.id.item_title_cb);
        titleTv = itemView.findViewById(R.id.item_title_tv);
        titleLayout = itemView.findViewById(R.id.item_title_layout);

        goodsRv = itemView.findViewById(R.id.cart_item_rv);

        totalGoodsAmountTitle = itemView.findViewById(R.id.total_goods_amount_title);
        totalGoodsAmountTv = itemView.findViewById(R.id.total_goods_amount_tv);
        taxAmountTitle = itemView.findViewById(R.id.tax_amount_title);
        taxAmountTv = itemView.findViewById(R.id.tax_amount_tv);
        totalAmountTitle = itemView.findViewById(R.id.total_amount_title);
        totalAmountTv = itemView.findViewById(R.id.total_amount_tv);
        freeDeliveryTipsTv = itemView.findViewById(R.id.free_delivery_fee_tips_tv);
        buyMultiItemTipsTv = itemView.findViewById(R.id.buy_multi_item_tips_tv);
        settleBtn = itemView.findViewById(R.id.settle_btn);
        footerLayout = itemView.findViewById(R.id.cart_item_footer_ll);

        goodsRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        adapter = new GoodsItemAdapter();
        goodsRv.setAdapter(adapter);
    }

    @Override
    public void bind(final ShopCartBean bean, ShopCartTempBean tempBean, final ShopCartCallback callback) {
        // Kept as a field because updateDeliveryFee and the settle click handler read it later;
        // the handler reads the field at click time, so it sees the tempBean from the most recent
        // bind.
        this.tempBean = tempBean;
        boolean isTitleEmpty = StringUtil.isEmpty(bean.getCartItemTradeTypeTitle());
        if (!isTitleEmpty) {
            titleLayout.setVisibility(View.VISIBLE);
            titleTv.setText(bean.getCartItemTradeTypeTitle());
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // The checkbox mirrors the bean's all-selected flag; no listener is set on it here.
        checkBox.setChecked(bean.isAllSelected());
        // Taps on the title row are reported through the base adapter's child-click listener.
        addOnClickListener(R.id.item_title_layout);

        /* 是否显示底部栏 */
        boolean isCrossBorderBusiness = this.tempBean.isCrossBorderBusiness();

        // When this is false only the footer is hidden; its texts and button state stay as an
        // earlier bind left them.
        if (isCrossBorderBusiness && !this.tempBean.isEditStatus() /* 非海外购或编辑状态下，隐藏底部结算栏 */ ) {
            /* 当前栏内是否有已勾选的商品 */
            boolean hasSelected = ShopCartDataModel.getInstance().hasSelectedGoodsIn(bean);
            footerLayout.setVisibility(View.VISIBLE);

            /* 只有海外购才显示 */
            totalGoodsAmountTitle.setVisibility(View.GONE);
            // Both amount rows are hidden first, and then setGoodsAmount and setTaxAmount show
            // them again for any trade type other than 0. The fee tip is hidden here, and
            // updateDeliveryFee decides whether it shows.
            totalGoodsAmountTv.setVisibility(View.GONE);
            taxAmountTitle.setVisibility(View.GONE);
            taxAmountTv.setVisibility(View.GONE);
            freeDeliveryTipsTv.setVisibility(View.GONE);

            final ShopCartAmountRequestBean amountBean = bean.getAmountBean();

            // A missing amountBean shows 0.00 for every amount and no multi-item tip.
            setTotalAmount(amountBean == null ? "0.00" : amountBean.getTotalAmount());
            setGoodsAmount(bean.getCartItemTradeType(), amountBean == null ? "0.00" : amountBean.getItemTotalAmount());
            setTaxAmount(bean.getCartItemTradeType(), amountBean == null ? "0.00" : amountBean.getTaxAmount());
            /* 满足购满数量条件 */
            boolean hasBuyMultiTips = setBuyMultiItemTips(bean.getCartItemTradeType(), amountBean == null ? "" : amountBean.getBuyMultiItemTips());
            final String taxTips = bean.getTaxTips();

            // Settling needs at least one selected item and no multi-item tip. For example, one
            // selected item plus a shown tip gives false. updateDeliveryFee runs afterwards and
            // can only disable the button, never enable it.
            settleBtn.setEnabled(hasSelected && !hasBuyMultiTips);
            updateDeliveryFee(amountBean);

            // Throttled to one click per second on the main thread. In edit status the handler
            // sends the group's selected ids to onEmptyCart; otherwise it forwards the group to
            // onGoodsUpdated only if amountBean was present at bind. A null callback ignores the
            // click.
            RxView.clicks(settleBtn).throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (callback == null) {
                                return;
                            }

                            if (NormalViewHolder.this.tempBean.isEditStatus()) {
                                callback.onEmptyCart(ShopCartDataModel.getInstance().getSelectedIds(bean));
                            } else {
                                if (amountBean != null) {
                                    callback.onGoodsUpdated(bean);
                                }
                            }
                        }
                    });

            // Tapping the tax title opens a dialog with the group's tax tips, and does nothing if
            // the tips are empty.
            RxView.clicks(taxAmountTitle).throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (!StringUtil.isEmpty(taxTips)) {
                                showTaxDialog(taxTips);
                            }
                        }
                    });
        } else {
            footerLayout.setVisibility(View.GONE);
        }

        // Runs on both footer paths, with the same tempBean and callback given to this bind.
        adapter.setCartData(bean, tempBean, callback);

    }

    /**
     * Trade type 0 leaves both views hidden as bind set them. Any other type shows them, turning
     * an empty amount into 0.00 before formatting, so "" is displayed as the fixed prefix plus the
     * formatted 0.00.
     */
    private void setGoodsAmount(int tradeType, String itemTotalAmount) {
        if (tradeType != 0) {
            totalGoodsAmountTitle.setVisibility(View.VISIBLE);
            totalGoodsAmountTv.setVisibility(View.VISIBLE);
            itemTotalAmount = StringUtil.isEmpty(itemTotalAmount) ? "0.00" : itemTotalAmount;
            totalGoodsAmountTv.setText(
                    "\u00a5" + StringUtil.formatAmount(itemTotalAmount));
        }
    }

    /**
     * Same rule as setGoodsAmount: type 0 keeps the tax views hidden, and an empty amount becomes
     * 0.00.
     */
    private void setTaxAmount(int tradeType, String taxAmount) {
        if (tradeType != 0) {
            taxAmountTitle.setVisibility(View.VISIBLE);
            taxAmountTv.setVisibility(View.VISIBLE);
            taxAmount = StringUtil.isEmpty(taxAmount) ? "0.00" : taxAmount;
            taxAmountTv.setText(
                    "\u00a5" + StringUtil.formatAmount(taxAmount));
        }
    }

    /**
     * Returns true only when the tip is shown, that is for a non-zero type with non-empty text;
     * bind uses this result to block settling.
     */
    private boolean setBuyMultiItemTips(int tradeType, String buyMultiTips) {
        if (tradeType != 0 && !StringUtil.isEmpty(buyMultiTips)) {
            buyMultiItemTipsTv.setText(buyMultiTips);
            buyMultiItemTipsTv.setVisibility(View.VISIBLE);
            return true;
        } else {
            buyMultiItemTipsTv.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * The total is shown for every trade type, and an empty value becomes 0.00.
     */
    private void setTotalAmount(String totalAmount) {
        totalAmount = StringUtil.isEmpty(totalAmount) ? "0.00" : totalAmount;
        totalAmountTv.setText("\u00a5" + StringUtil.formatAmount(totalAmount));
    }

    /**
     * Builds a dialog with a fixed title and button text, and the given tax tips as its content.
     */
    private void showTaxDialog(String title) {
        DialogManager.getInstance().builder(itemView.getContext())
                .title((CharSequence) "\u7a0e\u8d39\u8bf4\u660e").content((CharSequence) title)
                .positiveText("\u77e5\u9053\u4e86")
                .show();
    }

    /**
     * Compares the group total with thresholds from tempBean: delivery type 2 uses the
     * quickly-delivery minimum and free amounts, and type 4 uses the next-day ones. For example,
     * with a minimum of 30 and a free amount of 50, a total of 20 shows the fee tips, disables the
     * button and labels it with the formatted minimum plus a fixed suffix. A total of 35 shows the
     * fee tips with the default label, and 60 shows the fixed free-fee text. Any other delivery
     * type hides the tip.
     */
    private void updateDeliveryFee(ShopCartAmountRequestBean amountBean) {
        double totalAmount = 0;
        if (amountBean != null) {
            totalAmount = NumberUtils.toDouble(amountBean.getTotalAmount());
        }

        // This default label is replaced only when the total is below the minimum.
        String settleBtnTips = "\u53bb\u7ed3\u7b97";
        if (tempBean.getDeliveryTypeId() == 2) {
            final double minDeliveryAmount = tempBean.getQuicklyDeliveryMinDeliveryAmount();
            final double freeDeliveryAmount = tempBean.getQuicklyDeliveryMaxFreeDeliveryAmount();

            if (totalAmount >= minDeliveryAmount) {
                if (totalAmount >= freeDeliveryAmount) {
                    freeDeliveryTipsTv.setText("\u514d\u914d\u9001\u8d39");
                } else {
                    freeDeliveryTipsTv.setText(tempBean.getQuicklyDeliveryFeeTips());
                }
            } else {
                freeDeliveryTipsTv.setText(tempBean.getQuicklyDeliveryFeeTips());
                settleBtnTips = StringUtil.formatAmount(String.valueOf(minDeliveryAmount)) + "\u5143\u8d77\u9001";
                settleBtn.setEnabled(false);
            }
            // Visibility depends only on the free amount being above 0, whichever text was set
            // above.
            freeDeliveryTipsTv.setVisibility(freeDeliveryAmount > 0 ? View.VISIBLE : View.GONE);
        } else if (tempBean.getDeliveryTypeId() == 4) {
            final double minDeliveryAmount = tempBean.getNextDayMinDeliveryAmount();
            final double freeDeliveryAmount = tempBean.getNextDayMaxFreeDeliveryAmount();

            if (totalAmount >= minDeliveryAmount) {
                if (totalAmount >= freeDeliveryAmount) {
                    freeDeliveryTipsTv.setText("\u514d\u914d\u9001\u8d39");
                } else {
                    freeDeliveryTipsTv.setText(tempBean.getQuicklyDeliveryFeeTips());
                }
            } else {
                freeDeliveryTipsTv.setText(tempBean.getQuicklyDeliveryFeeTips());
                settleBtnTips = StringUtil.formatAmount(String.valueOf(minDeliveryAmount)) + "\u5143\u8d77\u9001";
                settleBtn.setEnabled(false);
            }
            freeDeliveryTipsTv.setVisibility(freeDeliveryAmount > 0 ? View.VISIBLE : View.GONE);
        } else {
            /* 其他配送类型不显示配送费提示 */
            freeDeliveryTipsTv.setVisibility(View.GONE);
        }

        // Set on every call, so a below-minimum label from an earlier group is replaced on the
        // next bind.
        settleBtn.setText(settleBtnTips);
    }
}
