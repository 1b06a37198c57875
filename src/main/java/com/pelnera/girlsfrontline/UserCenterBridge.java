/*
 * Exposes static entry points that relay login, payment, account switching, role info and settings
 * to the Pelnera platform SDK singleton. The data-center tracking methods first read the cached
 * openid, then ask DataCenterService for a UUID. They send the event only from that request's
 * success callback.
 */
package com.pelnera.girlsfrontline;

import android.app.Activity;
import android.content.Intent;

import com.zalbevia.android.framework.tools.Logger;
import com.pelnera.gameplatform.api.PelneraGamePlatformApi;
import com.pelnera.gameplatform.core.action.PelneRaTrackingDataAction;
import com.pelnera.gameplatform.core.common.DataCenterService;
import com.pelnera.gameplatform.core.common.SLog;

public class UserCenterBridge{


    private static UserCenterBridge instance = null;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UserCenterBridge getInstance(){

        if( instance == null ){
            instance = new UserCenterBridge();
        }
        return instance;
    }

    public static void init() {
        // 此方法不需要
    }

    public static void login(String identity)
    {
        PelneraGamePlatformApi.getInstance().doLogin(identity);
    }

    public static boolean payment(double money, String product_id, String product_name, String serverid, String charid, String accountid , String order_id,
                                  String order_sdk, int payType)
    {
        // Passes every argument through unchanged and returns the SDK's result.
        return PelneraGamePlatformApi.getInstance().doPay(money, product_id, product_name, serverid, charid, accountid, order_id, order_sdk, payType);
    }

    public static void getItemsPriceInfo(Activity activity, String thirdProductIds) {
    }

    public static void logOut()
    {
        // Logging out goes through the SDK's account switch, the same call switch_account uses;
        // its boolean result is dropped here.
        PelneraGamePlatformApi.getInstance().doSwitchAccount();
    }

    public static void version() {
        PelneraGamePlatformApi.getInstance().version();
    }

    public static void openUserCenter(Activity activity, String type) {
        // Neither the activity nor the type argument reaches the SDK; a constant 0 is passed
        // instead.
        PelneraGamePlatformApi.open_user_center(0);
    }

    public static void submitRoleInfo(String infoJson) {
        PelneraGamePlatformApi.submitRoleInfo(infoJson);
    }

    public static boolean switch_account() {
        return PelneraGamePlatformApi.getInstance().doSwitchAccount();
    }

    public static boolean close() {
        return PelneraGamePlatformApi.getInstance().close();
    }

    void init(Activity activity) {
        // 此方法不需要
    }

    void initThirdSDK(Activity activity) {}

    void setIsOpenUserAgreement(boolean isOpen) {}

    void setFontName(String fontName) {}

    void setLanguage(String language) {}

    void setLogLevel(int level) {
        // The level is applied to the framework Logger, not to the SDK.
        Logger.setLogLevel(level);
    }

    void release() {

    }


    public static void setPelneraSDK( Activity activity, String key, String value) {
        // Each key/value pair is logged before being passed to the SDK.
        SLog.d(key+":"+value);
        PelneraGamePlatformApi.getInstance().setPelneraSDKInfo(key, value);
    }

    void onActivityResult(int requestCode,  int resultCode,  Intent data) {

    }

    public void setUserModelOpenId(String model){

    }

    public static void setUserCurrentPlayTime(String currentTime, String maxTime, String isLegalHoldays) {
    }

    public static void setUserCurrentPlayTimeEnd() {
    }

    public static void setChildUserNotAllowLogin(String param1, String param2){
    }


    public static String getUserIP()
    {
        return  PelneraGamePlatformApi.getInstance().getIP();
    }

    // 分享
    public static void shareImageWithTwitter(Activity activity,  String Url,  String title,  String thumb){
    }
    public static void shareImageWithFacebook(Activity activity,  String Url,  String title,  String thumb){
    }

    public static void trackUserLevelUpTo4(Activity activity) {
    }

    public static void trackUserLevelUpTo12(Activity activity) {
    }

    public static void trackMissionTo2_6(Activity activity) {
    }

    public static void trackUserRegister(Activity activity) {
    }

    public static void trackUserPay(Activity activity, String s) {
    }

    // 初始化
    public static void trackClientActivate4DBCenter(Activity activity) {

    }

    public static String getUserUDID()
    {
        return PelneraGamePlatformApi.getInstance().getUUID();
    }

    public static void trackCreateUserRole4DBCenter(Activity activity,String userName) {
        // The openid is read when this method runs, not when the UUID arrives, so the callback
        // sends the value cached at call time.
        String openid =  PelneraGamePlatformApi.getInstance().getCacheOpenId();
        // The role event is sent only from OnSuccess; with no success callback, nothing is
        // tracked. The userName argument is not sent.
        DataCenterService.getInstance().getUUID(activity.getApplicationContext(),new DataCenterService.IGetUUIDListener() {
            @Override
            public void OnSuccess(String uuid) {
                new PelneRaTrackingDataAction().createRole(openid,uuid);
            }
        });
    }
    public static void trackUserLogin4DBCenter(Activity activity) {
        // Same pattern as role creation: the openid is captured now, and the login event is sent
        // once the UUID is delivered.
        String openid =  PelneraGamePlatformApi.getInstance().getCacheOpenId();
        DataCenterService.getInstance().getUUID(activity.getApplicationContext(),new DataCenterService.IGetUUIDListener() {
            @Override
            public void OnSuccess(String uuid) {
                new PelneRaTrackingDataAction().userLogin(openid,uuid);
            }
        });
    }
    public static void trackUserSign4DBCenter(Activity activity) {

    }
    public static void trackUserPay4DBCenter(Activity activity,String orderNO) {
        // The order string must hold at least two parts separated by "#". "A#B" sends A and B as
        // the first two purchase fields, while null or "A" returns with nothing tracked; parts
        // after the second are ignored.
        if (orderNO == null){
            return;
        }
        final String []  strings = orderNO.split("#");
        if (strings.length <= 1){
            return;
        }
        String openid =  PelneraGamePlatformApi.getInstance().getCacheOpenId();
        DataCenterService.getInstance().getUUID(activity.getApplicationContext(),new DataCenterService.IGetUUIDListener() {
            @Override
            public void OnSuccess(String uuid) {
                new PelneRaTrackingDataAction().purchase(openid,strings[0],strings[1],uuid);

            }
        });
    }
    public static void trackUserLevel4DBCenter(Activity activity,String level) {
    }
    public static void trackLoginPlatform(Activity activity, String currentServerName, String serverID, String userID, String gVer) {
        // currentServerName, serverID, userID and gVer are captured by the callback and sent in a
        // different order: openid, uuid, userID, serverID, currentServerName, gVer.
        String openid =  PelneraGamePlatformApi.getInstance().getCacheOpenId();
        DataCenterService.getInstance().getUUID(activity.getApplicationContext(),new DataCenterService.IGetUUIDListener() {
            @Override
            public void OnSuccess(String uuid) {
                new PelneRaTrackingDataAction().userLoginPlatform(openid,uuid,userID,serverID,currentServerName,gVer);

            }
        });
    }


    public static void payWithProductID(Activity activity, String thirdProductId, String worldId, String mark, String price, String name) {
    }
}
