package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;

public class ShopCartGoodsPromotionRequestBean implements Serializable {
}
