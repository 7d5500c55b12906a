/*
 * Carries no data, only the constant item type 98, which is distinct from RecommBean's 99.
 */
package app.zalletix.hemao.model.javabean.shopcart;

/**
 * 购物车下方“为你推荐”的标题行
 */
public class RecommHeadBean extends ShopCartBaseBean {

    @Override
    public int getItemType() {
        return 98;
    }
}
