package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the Mi game-center SDK's screen orientation (see MiCommplatform).
 */
public enum ScreenOrientation {
    horizontal,
    vertical
}
