/*
 * Describes the welcome-screen advertisement: its picture, a whole-second duration and the target
 * the ad links to. transfer2BaseModel repackages only the link fields into a framework BaseModel.
 */
package app.zalletix.hemao.model.javabean.login;

import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.Serializable;

public class WelcomeAdBean implements Serializable {
    private String advertisementPicUrl;
    /**
     * Primitive int, so an ad without a duration reads 0.
     */
    private int seconds;
    private String advertisementType;
    private String linkId;
    private String linkValue;

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    /**
     * 广告的跳转信息，交给 ProductNavigator.navigate
     */
    public BaseModel transfer2BaseModel() {
        // A new BaseModel is built on every call, so edits to the returned object never reach this
        // bean.
        BaseModel model = new BaseModel();
        model.setLinkId(linkId);
        // advertisementType is stored as text and converted only here. The picture URL and seconds
        // are not carried into the model.
        model.setType(NumberUtils.toInt(advertisementType));
        model.setLinkValue(linkValue);
        return model;
    }
}
