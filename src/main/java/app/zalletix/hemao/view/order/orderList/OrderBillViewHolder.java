/*
 * Binds one view holder to the three row kinds of a grouped order list (header, goods item and
 * footer), each fed the same OrderBean cast from the untyped data passed through
 * GroupedItemBinder. The header shows the store name and status text. The item row shows the first
 * entry of the order's item list with its price, count, processing and refund details. The footer
 * shows the order total and the action and confirm-receipt buttons. Holders are recycled, so each
 * bind sets the visibility, text and styling of the views it touches instead of relying on layout
 * defaults.
 */
package app.zalletix.hemao.view.order.orderList;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;
import app.zalletix.hemao.presenter.order.OrderStatusHelper;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoaderManager;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.g.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.grouped.GroupedItemBinder;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;

public class OrderBillViewHolder extends BaseViewHolder implements GroupedItemBinder {
	
	/**
	 * Always renders two decimals; for example 12.5 becomes 12.50 and 3 becomes 3.00.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * A square 62dp frame for ordinary goods, built once so that setOrderGoods can compare by
	 * reference and skip redundant setLayoutParams calls.
	 */
	private RelativeLayout.LayoutParams normalImageParams;
	/**
	 * A 62 by 40dp frame for card orders, where the image is stretched to fill it.
	 */
	private RelativeLayout.LayoutParams cardImageParams;
	private Context context;

	public OrderBillViewHolder(View view) {
		super(view);
		context = itemView.getContext();
		normalImageParams = new RelativeLayout.LayoutParams(DisplayUtils.dipToPx(context, 62F), DisplayUtils.dipToPx(context, 62F));
		cardImageParams = new RelativeLayout.LayoutParams(DisplayUtils.dipToPx(context, 62F), DisplayUtils.dipToPx(context, 40F));
	}

	@Override
	public void bindFooter(Object data) {
		// Each bind method casts to OrderBean, so any other object passed by the grouped adapter
		// throws ClassCastException.
		setOrderFooter((OrderBean) data);
	}

	@Override
	public void bindItem(Object data) {
		setOrderGoods((OrderBean) data);
	}

	@Override
	public void bindHeader(Object data) {
		setOrderHeader((OrderBean) data);
	}

	public void setOrderHeader(OrderBean orderBean) {
		setGone(R.id.divide_v, false);
		// Falls back to the Tmall shop name when the store name is empty. The chosen name is
		// parsed as HTML, so its entities and tags are rendered rather than shown literally.
		String storeName = StringUtil.isEmpty(orderBean.getStoreName()) ? orderBean.getTmallShopName() : orderBean.getStoreName();
		((TextView) getView(R.id.item_order_bill_store_tv)).setText(Html.fromHtml(storeName));
		StringUtil.setText((TextView) getView(R.id.item_order_bill_status_tv), OrderStatusHelper.getOrderStatusText(orderBean, false));
	}
	public void setOrderGoods(OrderBean orderBean) {
		setBackgroundColor(R.id.item_order_goods_rl, Color.WHITE);
		// Only the first element of the item list is displayed, so one goods row maps to one bean.
		// If that element is null, the method returns before updating any goods view.
		OrderGoodsBean orderGoodsBean = orderBean.getItemList()[0];
		if(orderGoodsBean == null) return;

		setText(R.id.item_order_goods_description_tv, orderGoodsBean.getTitle());
		setText(R.id.item_order_goods_sku_tv, orderGoodsBean.getProductSKU());

		TextView priceTv = (TextView) getView(R.id.item_order_goods_price_tv);
		TextView numberTv = (TextView) getView(R.id.item_order_goods_num_tv);
		TextView processTv = getView(R.id.item_order_goods_process_tv);

        //加工信息
        String processFee = orderGoodsBean.getProcessingFee();
        // The processing line prefers the fee text and falls back to the processing item name. If
        // both are empty, the line is hidden.
        if (StringUtil.isEmpty(processFee)) {
            processFee = orderGoodsBean.getProcessingItemName();
        }
        if (StringUtil.isEmpty(processFee)) {
            processTv.setVisibility(View.GONE);
        } else {
            processTv.setVisibility(View.VISIBLE);
            processTv.setText(processFee);
        }

		TextView returnTv = getView(R.id.item_order_goods_return_num_tv);
		TextView integrationTv = (TextView) getView(R.id.item_order_goods_integration_tv);
        // Points orders and gift-coupon exchange orders show a badge in place of price, count and
        // refund text. The gift-coupon badge wins when both flags are set, because it is checked
        // first.
        if (orderBean.isIntegralOrder() || orderBean.isGiftCouponExchangeOrder()) {
            integrationTv.setVisibility(View.VISIBLE);
            if (orderBean.isGiftCouponExchangeOrder()) {
                integrationTv.setText("礼券商品");
                integrationTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gift_coupon_goods, 0, 0, 0);
            } else {
                integrationTv.setText("积分商品");
                integrationTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_integration_goods, 0, 0, 0);
            }
			// These texts are blanked, but their visibility is left unchanged.
			priceTv.setText("");
			numberTv.setText("");
			returnTv.setText("");
        } else {
			integrationTv.setVisibility(View.GONE);
			if (orderBean.isGiftOrder()) {
				// Gift orders always show a zero price, whatever the product price is.
				priceTv.setText("¥0.00");
			} else {
				priceTv.setText("¥" + priceFormat.format(orderGoodsBean.getProductPrice()));
			}
			// A preformatted item count string wins. Otherwise the numeric count is prefixed with
			// x, so 2 shows as x2.
			if (StringUtil.isEmpty(orderGoodsBean.getItemNum())) {
				numberTv.setText("x" + orderGoodsBean.getNum());
			} else {
				numberTv.setText(orderGoodsBean.getItemNum());
			}
			// A NumberFormatException from getReturnNum, or a count of zero or less, hides the
			// refund line; a count of 1 shows it with (x1).
			try {
				int refundNum = orderGoodsBean.getReturnNum();
				if (refundNum > 0) {
					returnTv.setText("退货数 (x" + refundNum + ")");
					returnTv.setVisibility(View.VISIBLE);
				} else {
					returnTv.setVisibility(View.GONE);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				returnTv.setVisibility(View.GONE);
			}
		}

		//最后一项才显示说明提示
		if (orderBean.isLastGoodsInList() && !StringUtil.isEmpty(orderBean.getOrderExplain())) {
			// In BaseViewHolder, setGone(id, true) makes the view visible. The notice and its
			// border view always toggle together.
			setGone(R.id.item_order_bill_foot_explain_notice_tv, true);
			setGone(R.id.footer_order_goods_border_view, true);
			setText(R.id.item_order_bill_foot_explain_notice_tv, orderBean.getOrderExplain());
		} else {
			setGone(R.id.item_order_bill_foot_explain_notice_tv, false);
			setGone(R.id.footer_order_goods_border_view, false);
		}
		//隐藏最后一项的分割条
		if (orderBean.isLastGoodsInList()) {
			// The white border is the inverse of the last-row flag: hidden on the last goods row
			// and shown on every other row.
			setGone(R.id.footer_order_goods_white_border_view, false);
		} else {
			setGone(R.id.footer_order_goods_white_border_view, true);
		}

		ImageView imageView = getView(R.id.item_order_goods_iv);
		//设置商品图片
		String picPath = orderGoodsBean.getPicPath();
		// The thumbnail URL is derived from picPath by ImageUrlUtils with the size argument 300.
		String imageUrl = ImageUrlUtils.getThumbnailUrl(context, picPath, 300);

		//设置图片
		if (orderBean.isCardOrder()) {
			// The reference comparison avoids a layout request when the view already holds the
			// right params object. A recycled row that switches between card and ordinary orders
			// still gets resized.
			if (imageView.getLayoutParams() != cardImageParams) {
				imageView.setLayoutParams(cardImageParams);
			}
			// Card images are stretched into the 62 by 40 frame and loaded through the overload
			// with the extra arguments false and 5. Ordinary goods are center-cropped into the
			// square frame.
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoaderManager.getInstance().loadImage(imageUrl, R.drawable.list_loading_goods2, false, imageView, 5);
		} else {
			if (imageView.getLayoutParams() != normalImageParams) {
				imageView.setLayoutParams(normalImageParams);
			}
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoaderManager.getInstance().loadImage(imageUrl, R.drawable.list_loading_goods2, imageView);
		}
	}

	public void setOrderFooter(OrderBean orderBean) {
		TextView priceTv = (TextView) getView(R.id.item_order_bill_price_tv);
		priceTv.setVisibility(View.VISIBLE);
		SpanUtils spanUtils = new SpanUtils().append("订单金额：");
		if (orderBean.isGiftOrder()) {
			spanUtils.append("免费");
		} else {
			// The payment value is appended as returned, without the two-decimal formatting used
			// for item prices.
			spanUtils.append("¥" + orderBean.getPayment());
		}
		// SpanUtils applies these styles to the last appended text only, so just the amount or the
		// free label is colored and bold, not the prefix.
		spanUtils.setForegroundColor(ResourceUtils.getColor(R.color.main_color)).setBold();
		priceTv.setText(spanUtils.create());

		// Registering the child click sends taps on this button to the adapter's item-child click
		// listener, which decides the action.
		addOnClickListener(R.id.item_order_bill_action_btn);
		Button actionBtn = getView(R.id.item_order_bill_action_btn);

		setActionButton(actionBtn, orderBean);

		addOnClickListener(R.id.order_bill_confirm_receiver_btn);
		Button confirmReceiverBtn = getView(R.id.order_bill_confirm_receiver_btn);
		if (OrderStatusHelper.canConfirmReceipt(orderBean)) {
			confirmReceiverBtn.setVisibility(View.VISIBLE);
		} else {
			confirmReceiverBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置订单的操作按钮
	 */
	private void setActionButton(Button actionBtn, OrderBean orderBean) {
		// Resets every property that any branch below may change, giving a recycled button a
		// hidden, transparent, 69dp default. Each branch then sets only what differs.
		actionBtn.getLayoutParams().width = DisplayUtils.dipToPx(context, 69F);
		actionBtn.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		actionBtn.setCompoundDrawablePadding(0);
		actionBtn.setVisibility(View.GONE);
		actionBtn.setText("");
		actionBtn.setTextColor(context.getResources().getColor(R.color.light_text_color));
		actionBtn.setGravity(Gravity.CENTER);
		actionBtn.setClickable(true);

		//按钮状况：已提货、查看提货码、查看物流、付款、订单核销码
		int status = orderBean.getOrderStatus();
		// Branches are tried in order and the first match wins: picked up, then pickup code for
		// status 3 store pickup, then logistics for shipping orders, then pay for status 1, then
		// write-off code for status 3 scan purchases. A shipping city-delivery order matches the
		// logistics branch but gets no button, so the later branches are never reached for it.
		if (OrderStatusHelper.isStorePickedUp(orderBean)) {
			//已提货
			actionBtn.setVisibility(View.VISIBLE);
			actionBtn.setText("已提货");
			actionBtn.setTextColor(context.getResources().getColor(R.color.main_color));
			// The picked-up state is a right-aligned label that cannot be tapped.
			actionBtn.setClickable(false);
			actionBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		} else if (orderBean.getOrderStatus() == 3 && orderBean.isStorePicked()) {
			//查看提货码
			actionBtn.setBackgroundResource(R.drawable.bg_about_app_item);
			actionBtn.setVisibility(View.VISIBLE);
			actionBtn.setText("查看提货码");
			// The pickup-code button is widened to 82dp for its longer text.
			actionBtn.getLayoutParams().width = DisplayUtils.dipToPx(context, 82F);
			actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			actionBtn.setCompoundDrawablePadding(0);
		} else if (!orderBean.isEatOrPack() && !orderBean.isScanPurchaseOrder()
				&& !orderBean.isStorePicked() && OrderStatusHelper.isShipping(orderBean)) {
			//查看物流
			if (!orderBean.isCityOnDelivery()) {
				//同城配送不显示查看物流
				actionBtn.setBackgroundResource(R.drawable.bg_about_app_item);
				actionBtn.setVisibility(View.VISIBLE);
				actionBtn.setText("查看物流");
				actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				actionBtn.setCompoundDrawablePadding(0);
			}
		} else if (status == 1) {
			//付款
			actionBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
			// The payment and write-off buttons share the main-color frame and text color.
			actionBtn.setTextColor(context.getResources().getColor(R.color.main_color));
			actionBtn.setVisibility(View.VISIBLE);
			actionBtn.setText("付款");
		} else if (status == 3 && orderBean.isScanPurchaseOrder()) {
			actionBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
			actionBtn.setTextColor(context.getResources().getColor(R.color.main_color));
			actionBtn.setVisibility(View.VISIBLE);
			actionBtn.setText("订单核销码");
		}
	}

}
