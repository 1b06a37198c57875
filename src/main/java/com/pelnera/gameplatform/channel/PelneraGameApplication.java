/*
 * Initializes the Xiaomi game SDK when the application is created, with this app's id, key and
 * landscape orientation, after the parent shell application's own setup. PelneraGameChannelApi
 * then calls MiCommplatform.getInstance() for login, pay, role data and exit.
 */
package com.pelnera.gameplatform.channel;

import com.tencent.tpshell.TPShellApplication;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.util.List;

public class PelneraGameApplication extends TPShellApplication {
    private static String mAppId = "YOUR_MI_APP_ID";
    private static String mAppKey = "YOUR_MI_APP_KEY";

    @Override
    public void onCreate() {
        // The parent's setup runs before Init receives this application as its context.
        super.onCreate();

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(mAppId);
        appInfo.setAppKey(mAppKey);
        appInfo.setOrientation(ScreenOrientation.horizontal);
        // Both init callbacks are empty, so neither the init result nor the end of the splash
        // triggers anything in this class.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> loginMethod,int gameConfig) {
            }

            @Override
            public void onMiSplashEnd() {
            }

        });
    }
}
