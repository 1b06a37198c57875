package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the Mi game-center SDK's app info (see MiCommplatform): the app's id and key.
 */
public class MiAppInfo {
    private String appId;
    private String appKey;
    private ScreenOrientation orientation;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setOrientation(ScreenOrientation orientation) {
        this.orientation = orientation;
    }
}
