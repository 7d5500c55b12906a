/*
 * A plain Serializable holder for a title, a WeChat number and two invite-code flags; every
 * accessor stores or returns its value unchanged.
 */
package app.zalletix.hemao.model.javabean.distribution;

import java.io.Serializable;

public class RecommWechatNum implements Serializable {
    // 是否显示邀请码栏，Y=显示 N=不显示
    private String inviteCodeRule;
    // 邀请码是否必填，Y=必填 N=不必填
    private String isInviteCodeRequired;
    private String title;
    private String wechatNum;

    /**
     * Returns the raw Y/N string, so callers do the comparison; it is null if never set.
     */
    public String getInviteCodeRule() {
        return inviteCodeRule;
    }

    public void setInviteCodeRule(String inviteCodeRule) {
        this.inviteCodeRule = inviteCodeRule;
    }

    /**
     * Also a raw Y/N string, independent of the display flag above.
     */
    public String getIsInviteCodeRequired() {
        return isInviteCodeRequired;
    }

    public void setIsInviteCodeRequired(String isInviteCodeRequired) {
        this.isInviteCodeRequired = isInviteCodeRequired;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWechatNum() {
        return wechatNum;
    }

    public void setWechatNum(String wechatNum) {
        this.wechatNum = wechatNum;
    }
}
