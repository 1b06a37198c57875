package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Arrays;

/**
 * Stand-in for the Mi game-center SDK, a sign-in and billing service that can't be had here.
 * Sign-in answers with the code and account set by setLoginResult, and with LOGIN_FAILED when none
 * was set. Billing answers PAY_CANCELED (unpaid) unless a test's own call to setPayCode set another
 * code. Exit answers with the code set by setExitCode, EXIT_CONFIRMED unless set. What it is handed
 * is kept in its public fields for the run to read.
 */
public class MiCommplatform {

    public static final int LOGIN_FAILED = -102;
    public static final int PAY_CANCELED = -12;
    public static final int EXIT_CONFIRMED = 10001;

    private static final MiCommplatform sInstance = new MiCommplatform();

    public static MiAppInfo appInfo;
    public RoleData roleData;
    public MiBuyInfo buyInfo;
    public boolean mainActivityDestroyed;

    private int loginCode = LOGIN_FAILED;
    private MiAccountInfo loginAccount;
    private int payCode = PAY_CANCELED;
    private int exitCode = EXIT_CONFIRMED;

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
        appInfo = info;
        listener.finishInitProcess(Arrays.asList("mi"), 0);
        listener.onMiSplashEnd();
    }

    public void setLoginResult(int code, MiAccountInfo account) {
        loginCode = code;
        loginAccount = account;
    }

    public void setPayCode(int code) {
        payCode = code;
    }

    public void setExitCode(int code) {
        exitCode = code;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, loginAccount);
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        buyInfo = info;
        listener.finishPayProcess(payCode);
    }

    public void submitRoleData(Activity activity, RoleData data) {
        roleData = data;
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }

    public void onMainActivityDestory() {
        mainActivityDestroyed = true;
    }
}
