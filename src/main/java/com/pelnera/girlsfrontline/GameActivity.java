/*
 * Hosts the Unity game and connects it to the Pelnera platform SDK. onCreate registers the channel
 * listener and a callback that turns login, payment and logout results into "|@|"-joined strings.
 * These are sent to the Unity object "PelneRaUserCenter", and then the SDK is started. Each later
 * lifecycle, new-intent and activity-result event is forwarded to the same SDK singleton after the
 * superclass handles it, while permission results go to PermissionRequestManage.
 */
package com.pelnera.girlsfrontline;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalbevia.framework.support.PermissionRequestManage;
import com.pelnera.gameplatform.api.PelneraGamePlatformApi;
import com.pelnera.gameplatform.channel.PelneraGameChannelApi;
import com.pelnera.gameplatform.core.common.SLog;
import com.pelnera.gameplatform.core.listener.PelneraSDKCallback;
import com.unity3d.player.UnityPlayer;

public class GameActivity extends UnityPlayerActivity {

    private static final String TAG = GameActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the listener and the callback are set before the SDK's onCreate below, so they are
        // in place when it starts.
        PelneraGamePlatformApi.getInstance().SetThirdSDKListener(new PelneraGameChannelApi()); // 必须要的设置
        PelneraGamePlatformApi.getInstance().SetUserCenterCallback(new PelneraSDKCallback() {
            @Override
            public void onLogin(int state, String message, String openid, String token, String extenVal) {
                // Fields follow parameter order: state 0, message ok, openid a, token t and an
                // empty extenVal give "0|@|ok|@|a|@|t|@|". A null field becomes the text null.
                String resultStr = Integer.toString(state) + "|@|" +message + "|@|" + openid+ "|@|" + token + "|@|" +extenVal;
                SLog.d("onLogin->> "+resultStr);

                UnityPlayer.UnitySendMessage("PelneRaUserCenter", "OnLogin", resultStr);

                // A second, fixed user-data string is sent right after every login result,
                // whatever the state.
                String userDataStr = "0|@|1|@|19";
                UnityPlayer.UnitySendMessage("PelneRaUserCenter", "OnReceiveUserData", userDataStr);
            }

            @Override
            public void onPay(int state, String msg, double money, String orderid) {
                // Money comes second here, before the message, unlike the parameter order;
                // Double.toString turns 6 into "6.0".
                String resultStr = Integer.toString(state) + "|@|" + Double.toString(money) + "|@|" +msg + "|@|" + orderid;
                SLog.d("onPay params->> "+resultStr);
                UnityPlayer.UnitySendMessage("PelneRaUserCenter", "OnPaymented", resultStr);
            }

            @Override
            public void onLogout() {

                SLog.d("onLogout params->> ");
                // Unity receives an empty string as the logout payload.
                UnityPlayer.UnitySendMessage("PelneRaUserCenter", "OnLoginOuted", "");
            }
        }); // 必须要的设置
        PelneraGamePlatformApi.getInstance().onCreate(this);
        //设置Debug模式
        PelneraGamePlatformApi.getInstance().setDebug(15);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the shared PermissionRequestManage as well as to the
        // superclass.
        PermissionRequestManage.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PelneraGamePlatformApi.getInstance().onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PelneraGamePlatformApi.getInstance().onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        PelneraGamePlatformApi.getInstance().onPause(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        PelneraGamePlatformApi.getInstance().onStop(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        PelneraGamePlatformApi.getInstance().onDestroy(this);
    }
    @Override
    public void onRestart() {
        super.onRestart();
        PelneraGamePlatformApi.getInstance().onRestart(this);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PelneraGamePlatformApi.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is forwarded unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        PelneraGamePlatformApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
