package com.xiaomi.gamecenter.sdk;

import java.util.List;

/**
 * Stand-in for the Mi game-center SDK's init listener (see MiCommplatform).
 */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethod, int gameConfig);

    void onMiSplashEnd();
}
