/*
 * Filters Android log calls through a bitmask of levels: each method writes only when its level's
 * bit is set in LogLevel, and only errors are set by default. For example, setLogLevel(ERROR |
 * WARRING) gives 0xC, which lets errors and warnings through but drops info and debug.
 */
package com.zalbevia.android.framework.tools;

import android.util.Log;

public class Logger {
    /**
     * Distinct powers of two, so levels combine with | into one mask.
     */
    public static final int DEBUG=0x1;
    public static final int INFO=0x2;
    public static final int WARRING=0x4;
    public static final int ERROR=0x8;
    private static final String TAG=Logger.class.getSimpleName();
    private static int LogLevel = ERROR;

    
    /**
     * Replaces the whole mask rather than adding to it.
     */
    public static void setLogLevel(int debugMode){
        LogLevel = debugMode;
    }
    /**
     * The overloads without a tag log under Logger's simple name.
     */
    public static void debug(String msg){
        debug(TAG,msg);
    }
    public static void debug(String tag,String msg){
        if((LogLevel&DEBUG)==DEBUG)
            Log.d(tag,msg);
    }
    public static void debug(String tag,String msg,Throwable e){
        if((LogLevel&DEBUG)==DEBUG)
            Log.d(tag, msg, e);
    }
    public static void info(String msg){
        info(TAG,msg);
    }
    public static void info(String tag,String msg){
        if((LogLevel&INFO)==INFO)
            Log.i(tag, msg);
    }
    public static void info(String tag,String msg,Throwable e){
        if((LogLevel&INFO)==INFO)
            Log.i(tag,msg,e);
    }
    public static void warning(String msg){
        warning(TAG,msg);
    }
    public static void warning(String tag,String msg){
        if((LogLevel&WARRING)==WARRING)
            Log.w(tag, msg);
    }
    public static void warning(String tag,String msg,Throwable e){
        if((LogLevel&WARRING)==WARRING)
            Log.w(tag, msg, e);
    }
    public static void error(String msg){
        error(TAG,msg);
    }
    public static void error(String tag,String msg){
        if ((LogLevel & ERROR) == ERROR)
            Log.e(tag, msg);
    }
    public static void error(String tag,String msg,Throwable e){
        if ((LogLevel & ERROR) == ERROR)
            Log.e(tag, msg, e);
    }
    /**
     * 判断当前模式是否含有mode所代表的模式
     * @param mode
     * @return
     */
    public static boolean isModeOf(int mode){
        // For a combined mode, this is true only when every one of its bits is set; isModeOf(0) is
        // always true.
        return (LogLevel&mode)==mode;
    }
}
