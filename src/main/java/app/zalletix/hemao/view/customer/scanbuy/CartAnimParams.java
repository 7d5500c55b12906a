/*
 * Carries what one fly-in needs: the LinearLayout params whose width, height and left and top
 * margins place the starting picture, which picture to show, and the goods' title and member
 * price, all handed back to the listener when the flight ends.
 */
package app.zalletix.hemao.view.customer.scanbuy;

import android.widget.LinearLayout;

/**
 * 扫码点餐加购动画参数：飞入图片的位置、大小和图片
 */
public class CartAnimParams {
    private int[] location;
    private LinearLayout.LayoutParams layoutParams;
    private String imageUrl;
    /**
     * Fallback for getImageUrl. It has no getter of its own, so it is read only through
     * getImageUrl.
     */
    private String picUrl;
    private String title;
    private String memberPrice;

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

    /** The picture that flies: the one picked, else the added goods' picture. */
    public String getImageUrl() {
        return imageUrl != null ? imageUrl : picUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
