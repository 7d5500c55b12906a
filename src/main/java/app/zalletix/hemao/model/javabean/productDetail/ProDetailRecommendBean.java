/*
 * Describes one recommended product by its local item id, member price, picture URL and title. All
 * four are strings stored and returned as given, so no format or range is enforced here.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import java.io.Serializable;

public class ProDetailRecommendBean implements Serializable {
    private String localItemId;
    private String memberPrice;
    private String picUrl;
    private String title;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getPicUrl() {
        return picUrl;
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
}
