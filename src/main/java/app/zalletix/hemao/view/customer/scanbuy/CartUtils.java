/*
 * Builds the two forms in which the scan-buy cart's goods are passed on: a list of
 * ScanBuyCartListBean and a JSON string of cart item ids. Both read goodsOf, so they always hold
 * the same goods in the same order, taken only from groups with trade type 0.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import app.zalletix.hemao.model.javabean.scan.ScanBuyCartListBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartBean;
import app.zalletix.hemao.model.javabean.shopcart.ShopCartGoodsBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码购购物车的商品：结算时提交的购物车商品和支付页参数里的商品
 */
public class CartUtils {

    /**
     * The scan-buy cart's goods that can be bought now (trade type 0 groups), item type 1 each.
     */
    public static List<ScanBuyCartListBean> toScanBuyCartList(List<ShopCartBean> cartList) {
        List<ScanBuyCartListBean> list = new ArrayList<>();
        for (ShopCartGoodsBean goods : goodsOf(cartList)) {
            ScanBuyCartListBean bean = new ScanBuyCartListBean();
            // Only the type and the cart id are set; the bean's other fields keep their defaults.
            bean.setItemType(1);
            bean.setItemCartId(goods.getItemCartId());
            list.add(bean);
        }
        return list;
    }

    /**
     * The same goods as the cart check takes them: {"ItemCartIds":[{"itemCartId":...}]}.
     */
    public static String toCartItemsJson(List<ShopCartBean> cartList) {
        JSONArray ids = new JSONArray();
        for (ShopCartGoodsBean goods : goodsOf(cartList)) {
            JSONObject id = new JSONObject();
            // Example: goods with ids A and B give
            // {"ItemCartIds":[{"itemCartId":A},{"itemCartId":B}]}.
            id.put("itemCartId", goods.getItemCartId());
            ids.add(id);
        }
        JSONObject json = new JSONObject();
        // The outer key starts with a capital letter and the inner one does not; changing either
        // changes the JSON produced.
        json.put("ItemCartIds", ids);
        return json.toJSONString();
    }

    private static List<ShopCartGoodsBean> goodsOf(List<ShopCartBean> cartList) {
        List<ShopCartGoodsBean> goods = new ArrayList<>();
        // A null cart gives an empty list, so both public methods return an empty result instead
        // of failing.
        if (cartList == null) {
            return goods;
        }
        for (ShopCartBean cart : cartList) {
            // Groups of any other trade type are left out, as are groups with no activity list;
            // activity groups with a null goods list add nothing.
            if (cart.getCartItemTradeType() != 0 || cart.getCartActivityItemList() == null) {
                continue;
            }
            for (ShopCartActivityBean activity : cart.getCartActivityItemList()) {
                if (activity.getCartItemList() != null) {
                    goods.addAll(activity.getCartItemList());
                }
            }
        }
        return goods;
    }
}
