/*
 * Latest-version record from the server: an integer versionCode, a display versionName, an update
 * link, release notes and a forced flag. isForced is an int rather than a boolean. The class is
 * plain data with no logic.
 */
package com.belmevex.weita.model.bean;

/**
 * 服务器上的最新版本；isForced == 1 为强制更新
 */
public class AppVersionInfo {

    private int versionCode;
    private String versionName;
    private String updateUrl;
    private String updateInfo;
    private int isForced;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public int getIsForced() {
        return isForced;
    }

    public void setIsForced(int isForced) {
        this.isForced = isForced;
    }
}
