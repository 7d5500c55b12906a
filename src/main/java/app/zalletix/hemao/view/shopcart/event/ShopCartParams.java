/*
 * Holds the key names and event codes used by a shop-cart request, together with one Kv parameter
 * map. Callers put values under the KEY_ constants, with KEY_EVENT_TYPE holding one of the
 * EVENT_CODE_ values, then pass this object on. The map is stored and returned as the same
 * reference, with no copy made.
 */
package app.zalletix.hemao.view.shopcart.event;

import app.zalletix.hemao.utils.Kv;

import java.util.HashMap;

public class ShopCartParams {

    /**
     * 释义：前端点击行为类型
     */
    public final static String KEY_EVENT_TYPE = "eventType";
    /**
     *  1. -刷新购物车<br/>
     *  2. -追加购物车商品<br/>
     *  3. -购物车数量增(+)/减(-)<br/>
     *  4. -购物车批量操作(添加/删除/与编辑)<br/>
     *  6. -更改推荐筛选商品
     *  9. -获取购物车计数
     *  10. -修改推荐头部计数
     *  22. -选中商品（支持后台记录选择列表）
     *  23. -取消选中（支持后台记录选择列表）
     *  24. -全选或取消全选（支持后台记录选择列表）
     */
    public final static int EVENT_CODE_1 = 1;
    public final static int EVENT_CODE_2 = 2;
    public final static int EVENT_CODE_3 = 3;
    public final static int EVENT_CODE_4 = 4;
    public final static int EVENT_CODE_6 = 6;
    public final static int EVENT_CODE_9 = 9;
    public final static int EVENT_CODE_10 = 10;
    //-- 购物车支持保存选中状态 后台记录选中列表
    public final static int EVENT_CODE_22 = 22;
    public final static int EVENT_CODE_23 = 23;
    public final static int EVENT_CODE_24 = 24;

    /** 一般字段 **/

    /**
     * 释义：商品购物车id
     */
    public final static String KEY_ITEM_CART_ID = "itemCartId";
    /**
     * 释义：商品id
     */
    public final static String KEY_GOODS_ID = "goodsId";

    /**
     * 自提点id
     * StoreId
     */
    public final static String KEY_SELF_PICKUP_DATA = "selfPickupData";
    /**
     * 配送地址id
     * AddressId
     */
    public final static String KEY_DELIVERY_ADDRESS_DATA = "deliveryAddressData";
    /**
     * 明日达地址类型
     *  1 -- 默认配送地址
     *  2 -- 使用默认自提点
     */
    public final static String KEY_NEXT_DAY_ADDRESS_TYPE = "nexDayAddressType";

    /**
     * 购物车实际状态 ：<br/>
     * 编辑五维/结算三维 （传递编辑状态 ：进编辑状态：1，退出编辑状态：0）
     */
    public final static String KEY_STATUS = "status";

    /**
     * 操作后的商品数
     */
    public final static String KEY_CART_NUM = "cartNum";

    /**
     * 配送距离最近的店铺id
     */
    public final static String KEY_DEF_QUICKLY_DELIVERY_STORE_ID = "defQuicklyDeliveryStoreId";
    /**
     * Stays null after the no-argument constructor until setParams is called; until then getParams
     * returns null.
     */
    private Kv kvParams;

    public ShopCartParams(Kv kvParams) {
        this.kvParams = kvParams;
    }

    public ShopCartParams() {
    }

    /**
     * Returns the stored map itself, so changes made through the result show up in this object.
     */
    public HashMap<Object, Object> getParams() {
        return kvParams;
    }

    /**
     * Returns this, so the map can be set in a chain right after the no-argument constructor.
     */
    public ShopCartParams setParams(Kv kvParams) {
        this.kvParams = kvParams;
        return this;
    }

}
