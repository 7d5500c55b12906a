/*
 * Reads refund-account fields and sums an order's goods. Each item's price minus its share of
 * coupon discount is rounded to two places, then multiplied by a count chosen by the caller.
 */
package app.zalletix.hemao.utils;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.text.DecimalFormat;

/**
 * 查看订单工具包
 */

public class OrderAmountUtils {

    /**
     * Shared by every call; the pattern always writes exactly two decimal places.
     */
    public static DecimalFormat priceFormat = new DecimalFormat("0.00");

    public static boolean isAccountTypeFive(RefundAccountBean refundAccountBean) {
        return refundAccountBean.getAccountType() == 5;
    }

    public static boolean hasAccountAmount(RefundAccountBean refundAccountBean) {
        return refundAccountBean.getAccountAmount() > 0.0;
    }

    public static boolean hasExtraAmount(RefundAccountBean refundAccountBean) {
        return refundAccountBean.getExtraAmount() > 0.0;
    }

    /**
     * 计算
     *
     * @param orderBeanGet 订单
     * @param calculateWay 计算方式,0表数量，2表退货数量
     * @return 总和
     */
    public static double sumOrderAmount(OrderBean orderBeanGet, int calculateWay) {
        double totalNum = 0;
        // A null order or a null item array gives 0.
        if (orderBeanGet == null) {
            return totalNum;
        }
        OrderGoodsBean[] itemList = orderBeanGet.getItemList();
        if (itemList == null) {
            return totalNum;
        }
        for (int i = 0; i < itemList.length; i++) {
            OrderGoodsBean bean = itemList[i];
            double thisTotalPrice = bean.getProductPrice() - bean.getAvgCouponDiscountFee();
            // Rounding comes before the multiply. Price 10.00 with discount 3.333 leaves 6.667,
            // formatted to 6.67, and 3 selected add 20.01.
            double thisPrice = NumberUtils.parseDouble(priceFormat.format(thisTotalPrice));
            // Ways other than 0 and 2 match no case, so the sum stays 0.
            switch (calculateWay) {
                case 0:
                    totalNum += thisPrice * bean.getSeletedNum();
                    break;

                case 2:
                    totalNum += thisPrice * bean.getReturnNum();
                    break;
            }
        }
        return totalNum;
    }
}
