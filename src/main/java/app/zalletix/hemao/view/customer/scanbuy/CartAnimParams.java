package app.zalletix.hemao.view.customer.scanbuy;

import android.widget.LinearLayout;

/**
 * 扫码点餐加购动画参数：飞入图片的位置、大小和图片
 */
public class CartAnimParams {
    private int[] location;
    private LinearLayout.LayoutParams layoutParams;
    private String imageUrl;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
