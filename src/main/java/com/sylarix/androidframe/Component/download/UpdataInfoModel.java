/*
 * A plain data holder with a getter and setter per field and no logic. Every field stays false or
 * null until it is set. The updateFlag getter uses a get prefix, while forceUpdate and unInstall
 * use is, so code that maps fields by accessor name sees these names.
 */
package com.sylarix.androidframe.Component.download;

/**
 * 服务端返回的版本更新信息
 */
public class UpdataInfoModel {
    /** 是否有新版本 */
    private boolean updateFlag;
    /** 新版本的版本名 */
    private String versionCode;
    private String updateUrl;
    private String description;
    private boolean forceUpdate;
    /** 新版本换了包名，需要先卸载旧版 */
    private boolean unInstall;
    private String newPackageName;

    public boolean getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isUnInstall() {
        return unInstall;
    }

    public void setUnInstall(boolean unInstall) {
        this.unInstall = unInstall;
    }

    public String getNewPackageName() {
        return newPackageName;
    }

    public void setNewPackageName(String newPackageName) {
        this.newPackageName = newPackageName;
    }
}
