/*
 * Holds one item found in the scan flow, with its local item id, title, picture URL and member
 * price. It is the element type of GoodsListByBarCodeBean's list. All four values are unchecked
 * strings that stay null until set.
 */
package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;

public class GoodsItem implements Serializable {
    private String localItemId;
    private String title;
    private String picUrl;
    private String memberPrice;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }
}
