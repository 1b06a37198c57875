package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the Mi game-center SDK's exit listener (see MiCommplatform).
 */
public interface OnExitListner {
    void onExit(int code);
}
