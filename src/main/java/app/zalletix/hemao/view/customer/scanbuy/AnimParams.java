/*
 * A plain holder that is filled before the add-to-cart animation and read while it runs. Two
 * setters store under other names: setTitle writes goodsMsg and setMemberPrice writes amount.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.widget.LinearLayout;

/**
 * 扫码购加购动画参数：飞入图片的位置、大小和图片，以及加购成功后显示的商品名称和价格
 */
public class AnimParams {
    /**
     * The array is kept by reference, so later changes made by the caller show through here.
     */
    private int[] location;
    private LinearLayout.LayoutParams layoutParams;
    private String imageUrl;
    private String picUrl;
    /**
     * The added goods' title, shown under the cart when the animation ends.
     */
    String goodsMsg;
    private String amount;

    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /**
     * The picture that flies: the one picked in the SKU dialog, else the added goods' picture.
     */
    public String getImageUrl() {
        // Only null falls back. For example, a null imageUrl with picUrl "a.png" gives "a.png",
        // while an empty imageUrl is still returned.
        return imageUrl != null ? imageUrl : picUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGoodsMsg() {
        return goodsMsg;
    }

    public void setTitle(String title) {
        this.goodsMsg = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setMemberPrice(String memberPrice) {
        this.amount = memberPrice;
    }
}
