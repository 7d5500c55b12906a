/*
 * Holds share data for a short video: an h5 video URL and three wxChoice values, which are a QR
 * code picture URL, a shop code URL and a program user name. All are Strings with no validation.
 * The bean is reached through ShortVideoBean.getShortVideoShareBean.
 */
package app.zalletix.hemao.model.javabean.shortvideo;

import java.io.Serializable;

public class ShortVideoShareBean implements Serializable {
    /**
     * Distinct from ShortVideoBean.shortVideoUrl, which holds the playback address.
     */
    private String h5ShortVideoUrl;
    private String wxChoiceAppQrCodePicUrl;
    private String wxChoiceShopCodeUrl;
    private String wxChoiceProgramUserName;

    public String getH5ShortVideoUrl() {
        return h5ShortVideoUrl;
    }

    public void setH5ShortVideoUrl(String h5ShortVideoUrl) {
        this.h5ShortVideoUrl = h5ShortVideoUrl;
    }

    public String getWxChoiceAppQrCodePicUrl() {
        return wxChoiceAppQrCodePicUrl;
    }

    public void setWxChoiceAppQrCodePicUrl(String wxChoiceAppQrCodePicUrl) {
        this.wxChoiceAppQrCodePicUrl = wxChoiceAppQrCodePicUrl;
    }

    public String getWxChoiceShopCodeUrl() {
        return wxChoiceShopCodeUrl;
    }

    public void setWxChoiceShopCodeUrl(String wxChoiceShopCodeUrl) {
        this.wxChoiceShopCodeUrl = wxChoiceShopCodeUrl;
    }

    public String getWxChoiceProgramUserName() {
        return wxChoiceProgramUserName;
    }

    public void setWxChoiceProgramUserName(String wxChoiceProgramUserName) {
        this.wxChoiceProgramUserName = wxChoiceProgramUserName;
    }
}
