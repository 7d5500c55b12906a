/*
 * Gives every cart row the MultiItemEntity contract and a default span of two, which subclasses
 * may override.
 */
package app.zalletix.hemao.model.javabean.shopcart;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 购物车列表的一行；列表是两列网格，行的类型决定布局
 */
public abstract class ShopCartBaseBean implements MultiItemEntity, Serializable {

    /**
     * 店铺等整行占两列
     */
    public int getSpanSize() {
        return 2;
    }
}
