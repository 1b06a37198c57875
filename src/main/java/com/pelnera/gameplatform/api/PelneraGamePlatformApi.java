/*
 * Bridges a game to a channel SDK. Lifecycle, login, account, toolbar and role calls are forwarded
 * to a registered SunbronUserCenterListener. Login verification and order creation run as
 * framework actions whose results return through one shared MyHttpCallBack. A login success stores
 * the verified user and cached openid and tells the game through PelneraSDKCallback. An order
 * success stamps the server order id on payInfo and hands it to the listener's doPay; failures
 * reach the game as LOGIN_FAIL or PAY_FAIL. State lives in one singleton plus static activity and
 * listener fields, so onCreate must run before any action, dialog or UUID call.
 */
package com.pelnera.gameplatform.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.zalbevia.android.framework.action.BaseAction;
import com.zalbevia.android.framework.action.callback.BaseActionResultCallBack;
import com.zalbevia.android.framework.service.FrameworkServiceManage;
import com.zalbevia.android.framework.tools.Logger;
import com.pelnera.common.tool.MacUitl;
import com.pelnera.common.tool.TrackUitl;
import com.pelnera.gameplatform.core.action.PelneraCreateOrderAction;
import com.pelnera.gameplatform.core.action.PelneraLoginVerfyAction;
import com.pelnera.gameplatform.core.common.DialogFactory;
import com.pelnera.gameplatform.core.common.SLog;
import com.pelnera.gameplatform.core.common.SUtils;
import com.pelnera.gameplatform.core.config.PelneraPlatformConfig;
import com.pelnera.gameplatform.core.listener.PelneraSDKCallback;
import com.pelnera.gameplatform.core.listener.SunbronUserCenterListener;
import com.pelnera.gameplatform.core.module.PayInfoModel;
import com.pelnera.gameplatform.core.module.PelneraUser;
import com.pelnera.gameplatform.core.view.LoadingDialog;
import com.pelnera.gameplatform.core.view.MsgDialog;

import java.util.HashMap;

public class PelneraGamePlatformApi {

    /**
     * Login and pay result codes share the same values: 0 for success, -1 for failure, -2 for
     * cancel.
     */
    public static final int LOGIN_FAIL = -1;
    public static final int LOGIN_CANCEL = -2;
    public static final int LOGIN_SUCCESS = 0;
    public static final int PAY_FAIL = -1;
    public static final int PAY_CANCEL = -2;
    public static final int PAY_SUCCESS = 0;
    public static String TAG = "PelneraGamePlatform";
    public String platform_channel_id = "";
    public String game_channel_id = "";
    /**
     * Created eagerly, so the null check in getInstance normally finds it already set.
     */
    private static PelneraGamePlatformApi sInstance = new PelneraGamePlatformApi();
    /**
     * Static, so every caller sees the activity from the latest onCreate; the dialogs, the loading
     * checks and getUUID all need it.
     */
    private static Activity mActivity = null;
    private static SunbronUserCenterListener mThirdpartySDKListener = null;
    private static PelneraSDKCallback mUserCenterCallback = null;
    protected PelneraUser user;
    protected PayInfoModel payInfo;
    /**
     * Openid of the last login that reported one; cleared again when a login fails.
     */
    private String cacheOpenId = "";
    private MyHttpCallBack httpCallBack;
    private LoadingDialog mLoadingDialog;
    private MsgDialog mMsgDialog;
    private PelneraLoginVerfyAction verfyAction;
    private PelneraCreateOrderAction createOrderAction;

    public static PelneraGamePlatformApi getInstance()
    {
        if(sInstance == null) {sInstance = new PelneraGamePlatformApi();}
        return sInstance;
    }
    public void SetThirdSDKListener(SunbronUserCenterListener listener){
        mThirdpartySDKListener = listener;
    }
    public void SetUserCenterCallback(PelneraSDKCallback listener){
        mUserCenterCallback = listener;
    }

    /**
     * Registers the activity, lets the listener start, then initialises the framework services.
     * The dialogs and httpCallBack are created later, on the UI thread, so submit actions and show
     * dialogs only after that runnable has run.
     */
    public void onCreate(Activity context)
    {
        mActivity = context;
        if(mThirdpartySDKListener != null)
        {
            mThirdpartySDKListener.onCreate(mActivity);
        }
        FrameworkServiceManage.init(mActivity.getApplicationContext());
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog = (LoadingDialog) DialogFactory
                        .create(mActivity, DialogFactory.DialogType.LOADING);
                mMsgDialog = (MsgDialog) DialogFactory
                        .create(mActivity, DialogFactory.DialogType.MSG);
                httpCallBack = new MyHttpCallBack();
            }
        });
        //获取游戏channelid,和平台的channelid
        game_channel_id = SUtils.getMataData(mActivity,"game_channelid");
        platform_channel_id = SUtils.getMataData(mActivity,"platform_channel_id");
    }
    /**
     * Returns false when no listener is registered; otherwise the listener's answer is passed
     * through unchanged, as in the other forwarding methods that return a boolean.
     */
    public boolean doLogin(String param)
    {
        boolean bSpSDK = false;
        if(mThirdpartySDKListener != null)
        {
            bSpSDK = mThirdpartySDKListener.doLogin(param);
        }
        return bSpSDK;
    }
    public boolean doSwitchAccount()
    {
        boolean bSpSDK = false;
        if(mThirdpartySDKListener != null)
        {
            bSpSDK = mThirdpartySDKListener.doSwitchAccount();
        }
        return bSpSDK;
    }
    public void doExit()
    {
    }
    public void doPlatformRealName()
    {
    }
    /**
     * Static like the toolbar calls, since it reads only the static listener and needs no
     * instance.
     */
    public static void submitRoleInfo(String strRoleInfo) {
        if(mThirdpartySDKListener != null)
        {
            mThirdpartySDKListener.submitRoleInfo(strRoleInfo);
        }

    }
    /**
     * Rejects a zero amount or an empty out_trade_no by returning false. Otherwise it stores
     * payInfo, adds the verified user's openid and channel openid to its parameters and submits
     * order creation, returning true before the server answers. user must already be set by a
     * successful login verification. Example: money 6.0 with out_trade_no "A1" submits an order,
     * while money 0 returns false and sends nothing.
     */
    public boolean doPay(double money,String product_id,String product_name,String serverid,String charid,String accountid,String out_trade_no,String extern_info_1,int payType)
    {
        boolean b = true;
        if (money == 0 || SUtils.isNullOrEmpty(out_trade_no)) {
            b = false;
        } else {
            payInfo = new PayInfoModel(money,product_id,product_name,serverid,charid,accountid,out_trade_no,extern_info_1,payType);
            HashMap<String, Object> params = payInfo.getHashMap();
            params.put("openid", user.openid);
            params.put("channel_uid", user.channel_openid);

            doCreaterOrder(params);
            b = true;
        }
        return b;
    }
    public static String version()
    {
        return "1.0";
    }
    public static boolean open_user_center(int nToobarPos)
    {
        boolean bSpSDK = false;
        if(mThirdpartySDKListener != null)
        {
            bSpSDK = mThirdpartySDKListener.open_user_center();
        }
        return bSpSDK;
    }

    public static boolean showToolBar()
    {
        boolean bSpSDK = false;
        if(mThirdpartySDKListener != null)
        {
            bSpSDK = mThirdpartySDKListener.showToolBar();
        }
        return bSpSDK;
    }

    public static boolean hideToolBar()
    {
        boolean bSpSDK = false;
        if(mThirdpartySDKListener != null)
        {
            bSpSDK = mThirdpartySDKListener.hideToolBar();
        }
        return bSpSDK;
    }

    public boolean close()
    {
        boolean bSpSDK = false;
        if(mThirdpartySDKListener != null)
        {
            bSpSDK = mThirdpartySDKListener.close();
        }
        return bSpSDK;
    }

    /**
     * Reuses one action object across calls and reattaches httpCallBack each time, so results
     * arrive at MyHttpCallBack.
     */
    public void doLoginVerify(HashMap<String, Object> params) {
        if (verfyAction == null) {
            verfyAction = new PelneraLoginVerfyAction();
        }
        verfyAction.setBaseActionResultCallBack(httpCallBack);
        verfyAction.submit(params);
    }
    /**
     * Same reuse pattern as doLoginVerify; MyHttpCallBack tells the result apart by action type.
     */
    public void doCreaterOrder(HashMap<String, Object> params) {
        if (createOrderAction == null) {
            createOrderAction = new PelneraCreateOrderAction();
        }
        createOrderAction.setBaseActionResultCallBack(httpCallBack);
        createOrderAction.submit(params);
    }
    /////////////////////////////////////////////////////////通知游戏登陆失败//////////////////////////////////
    public void doLoginFailed(int result, String msg, String openid, String ticket, String custom) {
        SLog.e("doLoginFailed:"+result+" -- " + msg + " -- "+ openid + " -- " + custom);
        setCacheOpenId("");
        if(mUserCenterCallback != null) {
            mUserCenterCallback.onLogin(result, msg, openid, ticket, custom);
        }
    }
    /**
     * A null or empty openid leaves the previously cached one in place; the game is notified
     * either way.
     */
    public void LoginResponseDirect(int result, String msg, String openid, String ticket, String custom) {
        SLog.d(result + " -- " + msg + " -- "+ openid + " -- " + custom);
        if(!SUtils.isNullOrEmpty(openid)){
            cacheOpenId = openid;
        }
        if(mUserCenterCallback != null) {
            mUserCenterCallback.onLogin(result, msg, openid, ticket, custom);
        }
    }
    public void LogoutResponse(){
        if(mUserCenterCallback != null) {
            mUserCenterCallback.onLogout();
        }
    }
    public void PayResponse(int result, String msg, double money,String order_id){
        if(mUserCenterCallback != null) {
            mUserCenterCallback.onPay(result, msg,  money, order_id);
        }
    }
    /**
     * Single callback for both actions. onBegin and onFinish show and hide the loading dialog,
     * while onSuccess and onError tell the actions apart with instanceof and ignore other action
     * types.
     */
    private class MyHttpCallBack implements BaseActionResultCallBack {

        @Override
        public final void onBegin(BaseAction action) {
            SLog.e("onBegin");
            onActionBegin();
        }

        @Override
        public final void onSuccess(BaseAction action) {
            if (action instanceof PelneraLoginVerfyAction) {
                PelneraLoginVerfyAction verfyaction = (PelneraLoginVerfyAction) action;
                // Stores the verified user on the singleton first, because LoginResponseDirect
                // here and a later doPay read its fields.
                getInstance().user = verfyaction.user;
                LoginResponseDirect(user.result,user.msg,user.openid,user.accessToken,user.extenVal);
            }else if (action instanceof PelneraCreateOrderAction) {
                // Payment continues only when both a listener and a pending payInfo exist. Without
                // either, the game gets PAY_FAIL with the stored amount, or 0.0 when payInfo is
                // null.
                if(mThirdpartySDKListener != null && payInfo != null) {
                    PelneraCreateOrderAction orderAction = (PelneraCreateOrderAction) action;
                    // Copies the payment platform's order id onto payInfo so the listener's doPay
                    // receives it.
                    payInfo.sdk_order_id = orderAction.getOrderBean().payplat_order_id;
                    mThirdpartySDKListener.doPay(payInfo);
                }else {
                    PayResponse(PelneraGamePlatformApi.PAY_FAIL, "", (payInfo != null)?payInfo.money:0.0, "");
                }
            }
        }

        @Override
        public final void onCancel(BaseAction action) {
        }

        @Override
        public final void onError(BaseAction action) {
            SLog.e("onError");
            if (action instanceof PelneraLoginVerfyAction) {
                PelneraLoginVerfyAction verfyaction = (PelneraLoginVerfyAction) action;
                // The error is shown to the user and also sent to the game with empty openid,
                // ticket and custom; the cached openid is cleared.
                showMsgDialog(verfyaction.getErrorMsg());
                doLoginFailed(PelneraGamePlatformApi.LOGIN_FAIL,verfyaction.getErrorMsg(),"","","");
            }else if (action instanceof PelneraCreateOrderAction) {
                PelneraCreateOrderAction orderAction = (PelneraCreateOrderAction) action;
                // Pay failures carry an empty message and order id; the error text reaches only
                // the user, through the dialog.
                showMsgDialog(orderAction.getErrorMsg());
                PayResponse(PelneraGamePlatformApi.PAY_FAIL,"",(payInfo != null)?payInfo.money:0.0, "");
            }
        }

        @Override
        public final void onFinish(BaseAction action) {
            SLog.e("onFinish");
            onActionEnd();
        }
    }
    /////////////////////////////////////////////////////////// 游戏SDK相关信息设置	///////////////////////////////////////////////////
    public void setPelneraSDKInfo(String type, String value)
    {
        // Unrecognised types are ignored; a null type throws NullPointerException, as any switch
        // on a null String does.
        switch(type)
        {
            case "PassportUrl":
                PelneraPlatformConfig.getInstance().setHttpPassportDOMAINUrl(value);
                break;
            case "PayCenterUrl":
                PelneraPlatformConfig.getInstance().setHttpPayDOMAINUrl(value);
                break;
            default:
                break;
        }

    }
    /**
     * Applies the same level to both the framework Logger and SLog.
     */
    public void setDebug(int level)
    {
        Logger.setLogLevel(level);
        SLog.setLogLevel(level);
    }
    /**
     * Lets the game overwrite or clear the cached openid directly.
     */
    public void setCacheOpenId(String openid)
    {
        cacheOpenId = openid;
    }
    public String getCacheOpenId()
    {
        return this.cacheOpenId;
    }
    public String getIP() {
        return MacUitl.getLocalIpAddress();
    }
    /**
     * Returns "" until onCreate has set an activity; after that TrackUitl supplies the stored or
     * newly generated UUID.
     */
    public String getUUID() {
        return mActivity == null ? "" : TrackUitl.getInstance().getUUID(mActivity);
    }
    /**
     * Needs mMsgDialog, which the runnable posted in onCreate creates.
     */
    public void showMsgDialog(String msg) {
        mMsgDialog.setMsg(msg);
        mMsgDialog.show();
    }
    /**
     * Shows the loading dialog only when it is not already showing and never over a finishing
     * activity; onActionEnd mirrors these checks when dismissing.
     */
    private void onActionBegin() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()
                && !mActivity.isFinishing()) {
            mLoadingDialog.show();
        }
    }

    private void onActionEnd() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()
                && !mActivity.isFinishing()) {
            mLoadingDialog.dismiss();
        }
    }
    /**
     * Logs an error instead of forwarding when no listener is set, so SetThirdSDKListener has to
     * be called before the application is created.
     */
    public void onCreateApplication(Application appObj){
        if(mThirdpartySDKListener != null)
        {
            mThirdpartySDKListener.onCreateApplication(appObj);
        }
        else
        {
            Log.e(TAG,"mThirdpartySDKListener not set");
        }
    }
    public void attachBaseContextAppication(Context base) {
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.attachBaseContextAppication(base);
        }
    }
    /**
     * These lifecycle methods forward to the listener only when one is set and otherwise do
     * nothing.
     */
    public void onStart(Activity activity) {
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.onStart(activity);
        }
    }
    public void onResume(Activity activity) {
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.onResume(activity);
        }
    }
    public void onPause(Activity activity) {
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.onStop(activity);
        }
    }
    /**
     * Releases the login verification action before letting the listener handle destruction.
     */
    public void onDestroy(Activity activity) {
        if (null != verfyAction) {
            verfyAction.release();
        }
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.onDestroy(activity);
        }
    }

    public void onRestart(Activity activity)
    {
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.onRestart(activity);
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.onActivityResult(requestCode, resultCode, data);
        }
    }
    public void onNewIntent(Intent intent) {
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.onNewIntent(intent);
        }
    }
    public void onBackPressed()
    {
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.onBackPressed();
        }
    }
    public void onConfigurationChanged(Configuration config) {
        if(mThirdpartySDKListener != null){
            mThirdpartySDKListener.onConfigurationChanged(config);
        }
    }
}
