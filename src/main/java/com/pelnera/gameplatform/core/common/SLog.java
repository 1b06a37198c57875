/*
 * Wraps android.util.Log with a bit-mask filter. Each level is one bit, and a message is passed on
 * only when its bit is set in the shared static LogLevel. The one-argument overloads log under the
 * default tag.
 */
package com.pelnera.gameplatform.core.common;

import android.util.Log;

/**
 * Pelnera Log 框架公共函数库
 * 用于重写Log 方便Log输出
 */
public class SLog {
    /**
     * 输出Debug消息
     */
    public static final int DEBUG = 1;
    /**
     * 输出Info消息
     */
    public static final int INFO = 2;
    /**
     * 输出WARRING消息
     */
    public static final int WARRING = 4;
    /**
     * 输出Error消息
     */
    public static final int ERROR = 8;
    /**
     * 默认Log TAG
     */
    private static final String TAG = "PelneraGamePlatform";
    /**
     * Defaults to ERROR, so only e calls reach the log until setLogLevel changes it. Levels
     * combine with bitwise OR: DEBUG | ERROR is 9, which lets d and e through and blocks i and w.
     */
    public static int LogLevel = ERROR;

    /**
     * 设置当前Log输出模式
     */
    public static void setLogLevel(int debugMode) {
        // The value is a mask, not a threshold: setting WARRING (4) alone does not enable ERROR
        // output, and passing 0 silences all four levels.
        LogLevel = debugMode;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if ((LogLevel & DEBUG) == DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if ((LogLevel & DEBUG) == DEBUG) {
            Log.d(tag, msg, tr);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if ((LogLevel & INFO) == INFO) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if ((LogLevel & INFO) == INFO) {
            Log.i(tag, msg, tr);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if ((LogLevel & WARRING) == WARRING) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if ((LogLevel & WARRING) == WARRING) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if ((LogLevel & ERROR) == ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if ((LogLevel & ERROR) == ERROR) {
            Log.e(tag, msg, tr);
        }
    }

}
