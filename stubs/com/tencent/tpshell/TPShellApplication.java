package com.tencent.tpshell;

import android.app.Application;

/**
 * Stand-in for the Tencent shell's application, which can't be had here: a plain Application.
 */
public class TPShellApplication extends Application {
}
