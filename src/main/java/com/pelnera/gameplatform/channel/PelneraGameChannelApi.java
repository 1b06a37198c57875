/*
 * Adapts the Xiaomi game SDK to the platform's user-center listener: the platform calls these
 * methods, they forward to MiCommplatform, and the results go back through PelneraGamePlatformApi.
 * onCreate must run first because it stores the activity that every SDK call and callback uses, in
 * a static field. submitRoleInfo caches role and server data from an enterGame event, and doPay
 * reads that cache into the payment's extra info. Login success is handed on for platform login
 * verification, and SDK result codes are mapped onto the PAY_ and LOGIN_ constants.
 */
package com.pelnera.gameplatform.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pelnera.gameplatform.api.PelneraGamePlatformApi;
import com.pelnera.gameplatform.core.common.SLog;
import com.pelnera.gameplatform.core.listener.SunbronUserCenterListener;
import com.pelnera.gameplatform.core.module.PayInfoModel;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PelneraGameChannelApi implements SunbronUserCenterListener {

	/**
	 * Static, so every instance shares it and sees the activity from the most recent onCreate; it
	 * is null until then, and the SDK calls and callbacks below dereference it.
	 */
	private static Activity mContext = null;

	/**
	 * Role cache written only by submitRoleInfo on an enterGame event and read by doPay; every
	 * field starts as an empty string.
	 */
	private String roleId = "";
	private String roleName = "";
	private String roleLevel = "";
	private String zoneId = "";
	private String zoneName = "";
	private String balance = "";

	// use pelnera game platform key; this is xiaomi---"Mi"
	private String mChannelKey = "Mi";

	/**
	 * Status codes passed to PayResponse from doPay's callback.
	 */
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_CANCEL = -2;
	public static final int PAY_FAIL = -1;
	public static final int PAY_LocalTokenInvalid = -5;

	/**
	 * Login status codes; this class passes only LOGIN_FAIL, to doLoginFailed.
	 */
	public static final int LOGIN_QQ_SUCCESS = 1;
	public static final int LOGIN_WX_SUCCESS = 2;

	public static final int LOGIN_QQ_NOT_INSTALL_OR_VERSION_TOO_LOW = 3;
	public static final int LOGIN_WX_NOT_INSTALL_OR_VERSION_TOO_LOW = 4;
	public static final int LOGIN_NEED = 5;

	public static final int LOGIN_CANCEL = -2;
	public static final int LOGIN_FAIL = -1;

	@Override
	public void onCreate(Activity context) {
		mContext = context;
		MiCommplatform.getInstance().onUserAgreed(mContext);
	}

	/**
	 * 小米登录结果：成功后交给平台做登录校验
	 */
	private OnLoginProcessListener mLoginProcessListener = new OnLoginProcessListener() {
		@Override
		public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
			// 0 starts verification, -104 sends the platform a logout, -103 is dropped with no
			// callback, and -18006 and every other code report LOGIN_FAIL with the code in the
			// message.
			switch (code) {
			case 0:
				// Verification is posted to the UI thread; the Xiaomi uid goes in as openid and
				// the session id as access_token.
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						HashMap<String, Object> verifyMap = new HashMap<String, Object>();
						verifyMap.put("openid", accountInfo.getUid());
						verifyMap.put("access_token", accountInfo.getSessionId());
						PelneraGamePlatformApi.getInstance().doLoginVerify(verifyMap);
					}
				});
				break;
			case -104:
				PelneraGamePlatformApi.getInstance().LogoutResponse();
				break;
			case -103: // 不回调
				break;
			case -18006:
				PelneraGamePlatformApi.getInstance()
						.doLoginFailed(LOGIN_FAIL, "ErrorCode:" + code + ",ErrorMessage:正在执行，不要重复操作", "", "", "");
				break;
			// For example, code -12 produces the message "ErrorCode:-12,ErrorMessage:-12".
			default:
				PelneraGamePlatformApi.getInstance().doLoginFailed(LOGIN_FAIL, "ErrorCode:" + code + ",ErrorMessage:" + code,
						"", "", "");
				break;
			}
		}
	};

	/**
	 * 调用小米登录
	 */
	@Override
	public boolean doLogin(String loginChannel) {
		// Returns true at once; the outcome arrives later through mLoginProcessListener.
		MiCommplatform.getInstance().miLogin(mContext, mLoginProcessListener);
		return true;
	}

	/**
	 * 切换账户：直接通知平台注销
	 */
	@Override
	public boolean doSwitchAccount() {
		// No SDK call is made; switching account is reported to the platform only as a logout.
		PelneraGamePlatformApi.getInstance().LogoutResponse();
		return true;
	}

	/**
	 * 发起小米支付，结果回调给平台
	 */
	@Override
	public boolean doPay(final PayInfoModel payInfo) {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		// The game's sdk_order_id becomes the CP order id and zone_id the CP user info; the (int)
		// cast drops any fractional part of money.
		miBuyInfo.setCpOrderId(payInfo.sdk_order_id);
		miBuyInfo.setCpUserInfo(payInfo.zone_id);
		miBuyInfo.setAmount((int) payInfo.money);
		// vip ,lv ,partyname 部分渠道用不到，可以给空
		Bundle mBundle = new Bundle();
		// These values come from the last enterGame role cache, so they are empty strings until
		// submitRoleInfo has processed one.
		mBundle.putString("balance", balance);
		mBundle.putString("vip", "");
		mBundle.putString("lv", roleLevel);
		mBundle.putString("partyName", "");
		mBundle.putString("roleName", roleName);
		mBundle.putString("roleId", roleId);
		mBundle.putString("serverName", zoneName);
		miBuyInfo.setExtraInfo(mBundle);
		MiCommplatform.getInstance().miUniPay(mContext, miBuyInfo, new OnPayProcessListener() {
			@Override
			public void finishPayProcess(int code) {
				switch (code) {
				case 0: // 支付成功
					// Success passes payInfo.mark as the last argument, while every failure branch
					// passes game_order_id.
					PelneraGamePlatformApi.getInstance().PayResponse(PAY_SUCCESS, "", payInfo.money, payInfo.mark);
					break;
				// Both cancel codes report PAY_CANCEL; for -12 the message reads
				// "ErrorCode:-12ErrorMessage:-12", with no separator between the two parts.
				case -12: // 取消支付
				case -18004: // 取消支付
					PelneraGamePlatformApi.getInstance().PayResponse(PAY_CANCEL,
							"ErrorCode:" + code + "ErrorMessage:" + code, payInfo.money, payInfo.game_order_id);
					break;
				case -18003: // 支付失败
					PelneraGamePlatformApi.getInstance().PayResponse(PAY_FAIL,
							"ErrorCode:" + code + "ErrorMessage:" + code, payInfo.money, payInfo.game_order_id);

					break;
				case -18006:

					PelneraGamePlatformApi.getInstance().PayResponse(PAY_FAIL,
							"ErrorCode:" + code + "ErrorMessage:正在执行，不要重复操作", payInfo.money, payInfo.game_order_id);
					break;
				case -102:

					PelneraGamePlatformApi.getInstance().PayResponse(PAY_FAIL,
							"ErrorCode:" + code + "ErrorMessage:您还没有登陆，请先登陆", payInfo.money, payInfo.game_order_id);
					break;
				// Any other code reaches the game as a failure whose message is the code itself.
				default:
					PelneraGamePlatformApi.getInstance().PayResponse(PAY_FAIL,
							"ErrorCode:" + code + "ErrorMessage:" + code, payInfo.money, payInfo.game_order_id);
					break;
				}
			}
		});
		// Returns true before the payment finishes; the outcome reaches the platform only through
		// the callback above.
		return true;
	}

	/**
	 * 小米渠道不提供用户中心
	 */
	@Override
	public boolean open_user_center() {
		// Returns false without calling the SDK.
		return false;
	}

	/**
	 * 提交角色信息，进入游戏时上报给小米
	 */
	@Override
	public void submitRoleInfo(String roleInfo) {
		// roleInfo must be a JSON object string with a type key; a parse error or a missing key is
		// printed and swallowed, so the caller gets no error.
		SLog.d("info: " + roleInfo);
		try {
			JSONObject data = new JSONObject(roleInfo);
			String type = data.getString("type");
			// Only enterGame updates the cached role. A missing key throws before any field is
			// overwritten and skips submitRoleData.
			if ("enterGame".equals(type)) {

				String id = data.getString("role_id");
				String name = data.getString("role_name");
				String level = data.getString("role_Level");
				String serverId = data.getString("server_id");
				String serverName = data.getString("server_name");
				balance = data.getString("balance");
				roleId = id;
				roleName = name;
				roleLevel = level;
				zoneId = serverId;
				zoneName = serverName;

				// The server id and name fill both the server and the zone fields of the role
				// data.
				RoleData role = new RoleData();
				role.setLevel(roleLevel);
				role.setRoleId(roleId);
				role.setRoleName(roleName);
				role.setServerId(zoneId);
				role.setServerName(zoneName);
				role.setZoneId(zoneId);
				role.setZoneName(zoneName);
				MiCommplatform.getInstance().submitRoleData(mContext, role);
				SLog.d("submit info enterGame complete");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreateApplication(Application baseContext) {
	}

	@Override
	public void onStart(Activity context) {
	}

	@Override
	public void onPause(Activity context) {
	}

	@Override
	public void onResume(Activity context) {
	}

	@Override
	public void onDestroy(Activity context) {
		// Besides onCreate, this is the only lifecycle hook that calls the SDK; the rest are
		// empty.
		MiCommplatform.getInstance().onMainActivityDestory();
	}

	@Override
	public void onStop(Activity context) {
	}

	@Override
	public void onRestart(Activity context) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public boolean close() {
		// Returns true immediately while the SDK runs its exit flow; only code 10001 finishes the
		// activity and kills the process, and any other code leaves the app running.
		MiCommplatform.getInstance().miAppExit(mContext, new OnExitListner() {
			@Override
			public void onExit(int code) {
				// 10001：用户确认退出
				if (code == 10001) {
					mContext.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
		return true;
	}

	@Override
	public boolean showToolBar() {
		// Neither toolbar call does anything here; both return false.
		return false;
	}

	@Override
	public boolean hideToolBar() {
		return false;
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void attachBaseContextAppication(Context base) {
	}
}
