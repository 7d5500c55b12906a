package app.zalletix.hemao.model.javabean.shopcart;

import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;

public class ShopCartGoodsBean implements Serializable {
    private String isSelected;
    private String itemNum;
    private String itemCartId;
    private String isPromotion;

    public boolean getIsSelected() {
        return NumberUtils.toInt(isSelected) == 1;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getItemCartId() {
        return itemCartId;
    }

    public void setItemCartId(String itemCartId) {
        this.itemCartId = itemCartId;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }
}
