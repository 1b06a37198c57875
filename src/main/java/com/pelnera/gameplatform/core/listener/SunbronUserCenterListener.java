/*
 * Contract for a user-center implementation. The host forwards Application and Activity lifecycle
 * events to it and calls it for login, logout, account switching, payment, the floating toolbar,
 * the user center and role-info submission. doLogin takes a game message string and doPay takes a
 * PayInfoModel.
 */
package com.pelnera.gameplatform.core.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.pelnera.gameplatform.core.module.PayInfoModel;

/**
 * Only the Activity callbacks up to onDestroy receive the Activity. onActivityResult, onNewIntent,
 * onConfigurationChanged and onBackPressed get just their event data, so an implementation that
 * needs the Activity there has to keep one from an earlier call.
 */
public interface SunbronUserCenterListener {

    /*上下文 Attach Base Context Appication*/
    void attachBaseContextAppication(Context base);

    /*onCreate for Application*/
    void onCreateApplication(Application application);

    /* onCreate生命周期 */
    void onCreate(Activity activity);

    /* onStart生命周期 */
    void onStart(Activity activity);

    /* onRestart生命周期 */
    void onRestart(Activity activity);

    /* onResume生命周期 */
    void onResume(Activity activity);

    /* onPause生命周期 */
    void onPause(Activity activity);

    /* onStop生命周期 */
    void onStop(Activity activity);

    /* onDestroy生命周期 */
    void onDestroy(Activity activity);

    /* Activity结果回调生命周期 */
    void onActivityResult(int requestCode, int resultCode, Intent data) ;

    /* new Intent生命周期 */
    void onNewIntent(Intent intent);

    /* Configuration配置改变生命周期*/
    void onConfigurationChanged(Configuration newConfig);

    /* back按钮回调生命周期*/
    void onBackPressed();

    /*打开悬浮球*/
    boolean showToolBar();

    /*隐藏悬浮球*/
    boolean hideToolBar();

    /*调起用户中心*/
    boolean open_user_center();

    /*登录*/
    boolean doLogin(String gamemsg);
    /*退出*/
    boolean close();

    /*切换账号*/
    boolean doSwitchAccount();

    /*支付*/
    boolean doPay(PayInfoModel payinfo);

    /*用户信息*/
    void submitRoleInfo(String roleInfo);
}
