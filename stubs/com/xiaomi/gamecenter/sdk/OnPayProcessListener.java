package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the Mi game-center SDK's billing listener (see MiCommplatform).
 */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
