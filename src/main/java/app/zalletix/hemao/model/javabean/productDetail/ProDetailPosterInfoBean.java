/*
 * Carries the two text values a product poster shows, a price and a member-price label, stored and
 * returned unchanged as strings.
 */
package app.zalletix.hemao.model.javabean.productDetail;

import java.io.Serializable;

public class ProDetailPosterInfoBean implements Serializable {
    private String posterPrice;
    private String memberPriceLabel;

    public String getPosterPrice() {
        return posterPrice;
    }

    public void setPosterPrice(String posterPrice) {
        this.posterPrice = posterPrice;
    }

    public String getMemberPriceLabel() {
        return memberPriceLabel;
    }

    public void setMemberPriceLabel(String memberPriceLabel) {
        this.memberPriceLabel = memberPriceLabel;
    }
}
