/*
 * Static rules that turn OrderBean and OrderGoodsBean fields into display text and yes/no
 * decisions. getOrderStatusText is the core. It picks a label for fixed numeric status codes,
 * falls back to isDeliveryPending and isShipping, and lets a non-empty delivery-status field
 * replace the result. canConfirmReceipt and isStorePickedUp read that text rather than the raw
 * status. The item-level checks walk getItemList and treat an item as still held when num minus
 * returnNum is positive. The remaining methods map refund, return and coupon codes to fixed
 * labels, and give an empty string for codes they do not list.
 */
package app.zalletix.hemao.presenter.order;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.ArrayUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

public class OrderStatusHelper {

    @SuppressWarnings("unused")
    private static final String TAG = OrderStatusHelper.class.getName();

    // 判断是否是拼团订单
    public static boolean isGroupBuyingOrder(OrderBean order) {
        // Both must hold: a positive group detail id and a group status of 3.
        return order.getGroupDetailId() > 0 && order.getGroupStatus() == 3;
    }

    // 获取格式化的订单状态文本
    public static String getOrderStatusText(OrderBean order, boolean isDistance) {
        // The fixed codes 10, 11, 12, 2, 6 and 1 are tested first, so those orders never reach the
        // delivery checks. For example, status 3 falls through to isDeliveryPending, which is
        // true, and shows 待发货 unless the order is a scan purchase or a catering order with a
        // label.
        int orderStatus = order.getOrderStatus();
        String status = "";
        if (orderStatus == 10) {
            status = "清关中";
        } else if (orderStatus == 11) {
            status = "待成团";
        } else if (orderStatus == 12) {
            status = "部分发货";
        } else if (orderStatus == 2) {
            status = "已取消";
        } else if (orderStatus == 6) {
            status = "已完成";
        } else if (orderStatus == 1) {
            status = "待付款";
        } else if (isDeliveryPending(order)) {
            // 待取餐/待出餐两个状态用状态标签显示
            if ((isCateringPending(order) || isCateringReady(order))
                    && !StringUtil.isEmpty(order.getQuickDeliveryStatusLabel())) {
                // This branch is reached only for a pending catering order whose quick-delivery
                // label is non-empty.
                status = order.getQuickDeliveryStatusLabel();
            } else {
                status = order.isScanPurchaseOrder() ? "待核销" : "待发货";
            }
        } else if (isShipping(order)) {
            status = order.isEatOrPack() ? "已取餐"
                    : order.isScanPurchaseOrder() ? "已核销" : "已发货";
        } else {
            // Any other status uses the status string carried on the order.
            status = order.getStatus();
        }
        // 配送订单/自配送订单，状态文本
        return !StringUtil.isEmpty(order.getDadaDeliveryStatus())
                ||!StringUtil.isEmpty(order.getDadaDeliveryStatusTipsForCustomer()) ? isDistance ? order.getDadaDeliveryStatus() : order
                .getDadaDeliveryStatusTipsForCustomer() : status;
    }

    // 判断是否可以确认收货(已发货、是否处于退货状态、是否开启确认收货)
    public static boolean canConfirmReceipt(OrderBean order) {
        // The text is built with isDistance set to true and tested with contains, so a delivery
        // status that includes 已发货 also counts as shipped.
        String orderStatus = OrderStatusHelper.getOrderStatusText(order, true);
        boolean isShipped = !StringUtil.isEmpty(orderStatus)
                && orderStatus.contains("已发货");

        // 开启确认收货
        boolean isConfrimReceipt = order.isConfirmGoodsReceipt();

        // All four conditions must hold. Catering orders, those that are eat-in or pack, never
        // qualify.
        boolean isShowConfirReceipt = isShipped && isConfrimReceipt
                && !isFullyReturned(order)&& !order.isEatOrPack();
        return isShowConfirReceipt;
    }

    // 判断订单是否全部退货
    public static boolean isFullyReturned(OrderBean order) {
        boolean isFullyReturned = false;
        // A null order or an empty item list returns false.
        if (order != null && order.getItemList() != null
                && order.getItemList().length > 0) {
            OrderGoodsBean[] orderGoods = order.getItemList();
            for (int i = 0; i < orderGoods.length; i++) {
                OrderGoodsBean orderGoodsBean = orderGoods[i];
                // The loop stops with false at the first item that still has quantity. For
                // example, items with (num, returnNum) of (2,2) and (1,0) set true on the first
                // item, then break with false on the second.
                if (orderGoodsBean.getNum() - orderGoodsBean.getReturnNum() > 0) {
                    isFullyReturned = false;
                    break;
                }
                isFullyReturned = true;
            }
        }
        return isFullyReturned;
    }

    // 判断是否是门店自提订单
    public static boolean isStorePickedUp(OrderBean order) {
        // This needs the exact text 已发货, computed with isDistance set to false. Any non-empty
        // customer delivery tip changes that text, so the check then fails.
        return "已发货".equals(getOrderStatusText(order, false))
                && order.isStorePicked()
                && !StringUtil.isEmpty(order.getPickedUpTime());
    }

    public static int sumGoodsCount(OrderGoodsBean[] orderGoods, int returnType) {
        int sum = 0;
        if (orderGoods != null) {
            for (int i = 0; i < orderGoods.length; i++) {
                OrderGoodsBean orderGoodsBean = orderGoods[i];
                // returnType 0 sums num; any other value sums returnNum. For example, nums 2 and 3
                // with returns 1 and 0 give 5 for type 0 and 1 for type 1. A null array gives 0.
                sum += returnType == 0 ? orderGoodsBean.getNum()
                        : orderGoodsBean.getReturnNum();
            }
        }
        return sum;
    }

    // 是否配送
    public static boolean isShipping(OrderBean order) {
        int orderStatus = order.getOrderStatus();
        String sendTime = order.getSendTime();
        // A completed order, status 6, never counts as shipping, even when it has a send time.
        boolean hasShipped = orderStatus != 6
                && !StringUtil.isEmpty(sendTime);
        return hasShipped;
    }

    public static int parseIntSafe(String str) {
        // null and the literal string NaN both become 0 before any parsing.
        return str != null && !"NaN".equals(str) ? NumberUtils.toInt(str) : 0;
    }

    // 待发货|待核销
    public static boolean isDeliveryPending(OrderBean order) {
        int orderStatus = order.getOrderStatus();
        String sendTime = order.getSendTime();
        // Status 4 counts as pending only when the goods id parses to 0. Status 3 always counts.
        boolean hasSend = orderStatus == 4
                && NumberUtils.toInt(order.getGoodsId()) == 0;
        return hasSend || orderStatus == 3;
    }

    public static boolean isRefundable(OrderBean order) {
        int moneyId = parseIntSafe(order.getMoneyId());
        int orderStatus = order.getOrderStatus();
        boolean isBackStatusAndMoneyId = orderStatus == 5 && moneyId > 0;
        boolean isCompleteAndmMoneyId = orderStatus == 6 && moneyId > 0;
        boolean isCanceledAndMoneyId = orderStatus == 2 && moneyId > 0;
        boolean isExcessPaymentAndMoneyId = order.isExcessPayment()
                && moneyId > 0;

        // && binds tighter than ||, so the last term reads as status 3 and moneyId > 0. Status 4
        // is refundable whatever the money id. For example, status 4 with moneyId NaN gives true,
        // while status 6 with a null moneyId gives false.
        return isCompleteAndmMoneyId || isCanceledAndMoneyId
                || isExcessPaymentAndMoneyId || orderStatus == 4
                || isBackStatusAndMoneyId || orderStatus == 3 && moneyId > 0;
    }

    public static boolean isRefundWithGoods(OrderBean order) {
        int goodsId = parseIntSafe(order.getGoodsId());
        // The order must be in status 5 and have a positive goods id.
        return order.getOrderStatus() == 5 && goodsId > 0;
    }

    public static boolean isAllCatering(OrderBean order) {
        // Starts as true, so a null order or an empty item list counts as all catering.
        boolean isAllCatering = true;
        if (order != null) {
            OrderGoodsBean[] orderGoods = order.getItemList();
            if (orderGoods != null && orderGoods.length > 0) {
                for (int i = 0; i < orderGoods.length; i++) {
                    OrderGoodsBean orderGoodsBean = orderGoods[i];
                    // Only non-catering items that still have quantity make the result false. A
                    // fully returned non-catering item is ignored.
                    if (!orderGoodsBean.isCatering()
                            && orderGoodsBean.getNum()
                            - orderGoodsBean.getReturnNum() > 0) {
                        isAllCatering = false;
                        break;
                    }
                }
            }
        }
        return isAllCatering;
    }

    public static boolean isCateringPending(OrderBean order) {
        // The two catering checks differ only in the quick-delivery status: 0 here and 1 in
        // isCateringReady. Both require the order to be pending delivery.
        return isDeliveryPending(order) && order.isCateringOrder()
                && order.getQuickDeliveryStatus() == 0;
    }

    public static boolean isCateringReady(OrderBean order) {
        return isDeliveryPending(order) && order.isCateringOrder()
                && order.getQuickDeliveryStatus() == 1;
    }

    public static boolean hasGiftItems(OrderBean order) {
        boolean isHasGift = false;
        if (order != null && !ArrayUtil.isEmpty(order.getItemList())) {
            OrderGoodsBean[] orderGoods = order.getItemList();
            for (int i = 0; i < orderGoods.length; i++) {
                final OrderGoodsBean orderGoodsBean2 = orderGoods[i];
                // The result is true as soon as any item has a non-empty gift label.
                if (!StringUtil.isEmpty(orderGoodsBean2.getGiftLabel())) {
                    isHasGift = true;
                    break;
                }
            }
        }
        return isHasGift;
    }

    public static String getRefundStatusText(int status) {
        String text = "";
        // Only codes 0 to 3 have text. Any other status gives an empty string.
        if (status == 0) {
            text = "等待商家确认";
        } else if (status == 1) {
            text = "退货中";
        } else if (status == 2) {
            text = "退货成功";
        } else if (status == 3) {
            text = "已取消";
        }
        return text;
    }

    public static String getCouponTypeName(int type) {
        String typeName = "";
        // Unlisted codes, such as 2 and 6, give an empty name.
        if (type == 1) {
            typeName = "代金券";
        } else if (type == 3) {
            typeName = "优惠券";
        } else if (type == 4) {
            typeName = "礼品券";
        } else if (type == 5) {
            typeName = "福利券";
        } else if (type == 7) {
            typeName = "天商优惠券";
        } else if (type == 8) {
            typeName = "增值券";
        }
        return typeName;
    }

    public static String getRefundResultText(int result) {
        String text = "";
        // Result 0 and results 4 to 10 all show as 退款中, while 1, 2 and 3 each have their own text.
        // Any other value gives an empty string.
        if (result == 0 || result == 4 || result == 5 || result == 6
                || result == 7 || result == 8 || result == 9 || result == 10) {
            text = "退款中";
        } else if (result == 1) {
            text = "退款成功";
        } else if (result == 2) {
            text = "已取消";
        } else if (result == 3) {
            text = "等待商家确认";
        }
        return text;
    }

}
