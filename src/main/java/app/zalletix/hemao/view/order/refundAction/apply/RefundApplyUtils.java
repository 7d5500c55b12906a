/*
 * Maps an integer refund apply type to the codes the refund screen sends, and builds the JSON item
 * payloads. Types 0 and 2 count as money-only and types 1, 3 and 4 as goods-return. A channel is
 * picked from the type, and the channel then picks which order id is sent. All methods are static
 * and keep no state.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import app.zalletix.hemao.model.javabean.order.OrderBean;
import app.zalletix.hemao.model.javabean.order.OrderGoodsBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class RefundApplyUtils {

    public static boolean isGroupBuyOrder(OrderBean orderBean){
        return orderBean != null && orderBean.getGroupDetailId() > 0 && orderBean.getGroupStatus() == 3;
    }

    public static boolean isGoodsReturnType(int applyType) {
        return applyType == 1 || applyType == 3
                || applyType == 4;
    }

    public static boolean isMoneyOnlyType(int applyType) {
        return applyType == 0 || applyType == 2;
    }

    /**
     * Types 0 and 1 give channel 0, type 2 gives 1, and types 3 and 4 give 2. Any other value,
     * such as -1, falls back to 0.
     */
    public static int getRefundChannel(int applyType) {
        if (applyType == 1 || applyType == 0) {
            return 0;
        } else if (applyType == 3 || applyType == 4) {
            return 2;
        } else if (applyType == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Channel 0 uses the tid, 1 the goods id and 2 the money id. Unknown channels fall back to the
     * tid, and a null order yields an empty string.
     */
    public static String getIdForChannel(int channel, OrderBean orderBean) {
        if (orderBean == null) return "";

        if (channel == 0)
            return orderBean.getTid();

        if (channel == 1)
            return orderBean.getGoodsId();

        if (channel == 2)
            return orderBean.getMoneyId();

        return orderBean.getTid();
    }

    /**
     * @param numberType 0-picked number, 1-origin number, just default order uses numberType
     */
    public static String buildItemInfo(int channel, int numberType, OrderBean orderBean) {
        // Only channel 0 carries item info. Other channels and a null order get an empty string,
        // which the activity sends on as is.
        if (channel != 0 || orderBean == null) {
            return "";
        }

        JSONArray itemInfoArr = new JSONArray();
        // The item list must be non-null. An empty list yields {"ItemInfo":[]}.
        OrderGoodsBean[] orderItems = orderBean.getItemList();
        for (int i = 0; i < orderItems.length; i++) {
            OrderGoodsBean orderItem = orderItems[i];
            JSONObject obj = new JSONObject();
            obj.put("itemOrderId", orderItem.getItemOrderId());
            // A numberType other than 0 or 1 leaves itemNum out of the entry.
            if (numberType == 0) {
                obj.put("itemNum", orderItem.getSeletedNum());
            } else if (numberType == 1) {
                obj.put("itemNum", orderItem.getNum());
            }

            obj.put("packageId", 0);
            itemInfoArr.add(i, obj);
        }
        JSONObject itemInfoObj = new JSONObject();
        itemInfoObj.put("ItemInfo", itemInfoArr);
        return itemInfoObj.toJSONString();
    }

    /**
     * Puts every item with its selected count into one package with id 0, giving
     * {"packageList":[{"packageId":0,"itemList":[...]}]}. The order and its item list must be
     * non-null.
     */
    public static String buildPackageJson(OrderBean orderBean) {
        JSONArray packageArr = new JSONArray();
        JSONArray subItemArray = new JSONArray();
        for (int i = 0; i < orderBean.getItemList().length; i++) {
            JSONObject itemObj = new JSONObject();
            itemObj.put("itemOrderId", orderBean.getItemList()[i].getItemOrderId());
            itemObj.put("itemNum", orderBean.getItemList()[i].getSeletedNum());
            subItemArray.add(i, itemObj);
        }
        JSONObject packageObj = new JSONObject();
        packageObj.put("packageId", 0);
        packageObj.put("itemList", subItemArray);

        packageArr.add(packageObj);
        JSONObject json = new JSONObject();
        json.put("packageList", packageArr);
        return json.toString();
    }

    public static String getSubmitType(int applyType) {
        // Types 3 and 4 submit as "2". Every other type, including unknown ones, submits as "0".
        if (applyType == 3 || applyType == 4) {
            return "2";
        } else {
            return "0";
        }
    }

    /**
     * 1 for types that are goods-return but not money-only, otherwise 0
     */
    public static int getRefundFlag(int applyType) {
        // Trace: type 2 is money-only so it gives 0, type 4 is goods-return so it gives 1, and -1
        // is neither so it gives 0.
        return isMoneyOnlyType(applyType) ? 0 : isGoodsReturnType(applyType) ? 1 : 0;
    }
}
