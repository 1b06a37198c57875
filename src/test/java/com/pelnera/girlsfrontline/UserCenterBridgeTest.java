package com.pelnera.girlsfrontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.pelnera.clipboard.PelneraClipBoardHelper;
import com.pelnera.gameplatform.api.PelneraGamePlatformApi;
import com.pelnera.gameplatform.channel.PelneraGameApplication;
import com.pelnera.gameplatform.channel.PelneraGameChannelApi;
import com.pelnera.gameplatform.core.common.DialogFactory;
import com.pelnera.gameplatform.core.common.SUtils;
import com.pelnera.gameplatform.core.config.PelneraPlatformConfig;
import com.pelnera.gameplatform.core.module.PayInfoModel;
import com.pelnera.gameplatform.core.view.LoadingDialog;
import com.pelnera.gameplatform.core.view.MsgDialog;
import com.pelnera.sunbornplatformsdk.mi.R;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * The game's calls on UserCenterBridge, through the platform, the Mi stand-in and the platform
 * server stand-in, and what the game receives back.
 */
public class UserCenterBridgeTest extends GameTestBase {

    /**
     * A complete enterGame role; submitRoleInfo turns it into Mi role data, copying the server
     * into the zone fields.
     */
    private static final String ENTER_GAME = "{\"type\":\"enterGame\",\"role_id\":\"r7\",\"role_name\":\"Kar98k\","
            + "\"role_Level\":\"12\",\"server_id\":\"s1\",\"server_name\":\"Griffin\",\"balance\":\"30\"}";

    @Test
    public void appStartInitialisesMiWithItsAppInfo() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PelneraGameApplication);
        assertEquals("YOUR_MI_APP_ID", MiCommplatform.appInfo.getAppId());
    }

    @Test
    public void gameStartSetsUpThePlatform() {
        PelneraGamePlatformApi api = PelneraGamePlatformApi.getInstance();
        assertEquals("10001", api.game_channel_id);
        assertEquals("12", api.platform_channel_id);
        assertEquals("http://127.0.0.1:18080/passport/login_verify",
                PelneraPlatformConfig.getInstance().getCOM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY());
        assertTrue(shadowOf(activity).getContentView() instanceof UnityPlayer);
        // A manifest without meta-data: the game still starts and the channel ids read as absent.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
        // A second launch rereads the now-missing meta-data into the shared platform singleton, so
        // its game channel id becomes null.
        Robolectric.buildActivity(GameActivity.class).setup();
        assertNull(api.game_channel_id);
    }

    @Test
    public void loginVerifiesWithThePlatformAndTellsTheGame() throws Exception {
        // OnLogin is four fields joined by "|@|": code, message, open id and a non-empty fourth
        // value; the -1 limit keeps trailing empty fields.
        String[] fields = login("mi-100", "session-100").split("\\|@\\|", -1);
        assertEquals("0", fields[0]);
        assertEquals("ok", fields[1]);
        assertEquals(PelneraGamePlatformApi.getInstance().getCacheOpenId(), fields[2]);
        assertFalse(fields[3].isEmpty());
        assertEquals(Arrays.asList("0|@|1|@|19"), received("OnReceiveUserData"));
        // The loading dialog was shown for the request and is gone once it answered.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog).findFirst().get();
        // The loading dialog shown during verify must have been dismissed once the answer arrived.
        assertFalse(loading.isShowing());
    }

    @Test
    public void miLoginCodesReachTheGameAsTheChannelMapsThem() {
        // -104 reaches the game as a logout with an empty message, and -103 sends no OnLogin at
        // all.
        mi.setLoginResult(-104, null);
        UserCenterBridge.login("");
        assertEquals(Arrays.asList(""), received("OnLoginOuted"));

        mi.setLoginResult(-103, null);
        UserCenterBridge.login("");
        assertTrue(received("OnLogin").isEmpty());

        // -18006 and LOGIN_FAILED each yield one "-1" OnLogin; LOGIN_FAILED appears in it as -102,
        // and the open id cache stays empty.
        mi.setLoginResult(-18006, null);
        UserCenterBridge.login("");
        mi.setLoginResult(MiCommplatform.LOGIN_FAILED, null);
        UserCenterBridge.login("");
        assertEquals(Arrays.asList("-1|@|ErrorCode:-18006,ErrorMessage:正在执行，不要重复操作|@||@||@|",
                "-1|@|ErrorCode:-102,ErrorMessage:-102|@||@||@|"), received("OnLogin"));
        assertEquals("", PelneraGamePlatformApi.getInstance().getCacheOpenId());
    }

    @Test
    public void aVerifyErrorShowsTheMessageAndFailsTheLogin() throws Exception {
        // An empty session id makes the server refuse verify; its text is shown in a MsgDialog and
        // becomes the message of a "-1" OnLogin.
        assertEquals("-1|@|openid and access_token are required|@||@||@|", login("mi-101", ""));
        assertEquals("openid and access_token are required", shownMessage());
    }

    @Test
    public void paymentCreatesAnOrderAndPaysWithMi() throws Exception {
        login("mi-200", "session-200");
        UserCenterBridge.submitRoleInfo(ENTER_GAME);
        // 6.999 becomes "6.99" in the game's message but an amount of 6 for Mi, and the order is
        // sent as the part before the dash.
        assertTrue(UserCenterBridge.payment(6.999, "p1", "Gems", "s1", "c1", "a1", "order1-role1", "sdk", 1));
        waitFor(() -> !received("OnPaymented").isEmpty());
        // The billing stand-in answers unpaid.
        assertEquals(Arrays.asList("-2|@|6.99|@|ErrorCode:-12ErrorMessage:-12|@|order1"), received("OnPaymented"));
        assertEquals(6, mi.buyInfo.getAmount());
        assertEquals("r7", mi.buyInfo.getExtraInfo().getString("roleId"));
        assertEquals("Griffin", mi.buyInfo.getExtraInfo().getString("serverName"));
    }

    @Test
    public void paymentIsRefusedWithoutMoneyOrOrder() {
        // Zero money or an empty order string make payment return false before any dialog, request
        // or message.
        assertFalse(UserCenterBridge.payment(0, "p1", "Gems", "s1", "c1", "a1", "order1-role1", "sdk", 1));
        assertFalse(UserCenterBridge.payment(6, "p1", "Gems", "s1", "c1", "a1", "", "sdk", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(received("OnPaymented").isEmpty());
    }

    @Test
    public void anOrderErrorShowsTheMessageAndFailsThePayment() throws Exception {
        login("mi-201", "session-201");
        // -6 passes the bridge's own check, and the server's refusal reaches the game as "-1",
        // money "-6.0" and empty fields.
        assertTrue(UserCenterBridge.payment(-6, "p1", "Gems", "s1", "c1", "a1", "order2-role1", "sdk", 1));
        waitFor(() -> !received("OnPaymented").isEmpty());
        assertEquals(Arrays.asList("-1|@|-6.0|@||@|"), received("OnPaymented"));
        assertEquals("money must be above 0", shownMessage());
    }

    @Test
    public void eachMiPayCodeReachesTheGameAsTheChannelMapsIt() {
        PayInfoModel payInfo = new PayInfoModel(6, "p1", "Gems", "s1", "c1", "a1", "order3-role1", "sdk", 1);
        // Traced from the expected list: 0 succeeds with the whole mark, -12 and -18004 give "-2",
        // and every other code gives "-1"; each failure carries only the order part before the
        // dash.
        int[] codes = {0, -12, -18004, -18003, -18006, -102, -1};
        for (int code : codes) {
            mi.setPayCode(code);
            new PelneraGameChannelApi().doPay(payInfo);
        }
        assertEquals(Arrays.asList("0|@|6.0|@||@|order3-role1",
                "-2|@|6.0|@|ErrorCode:-12ErrorMessage:-12|@|order3",
                "-2|@|6.0|@|ErrorCode:-18004ErrorMessage:-18004|@|order3",
                "-1|@|6.0|@|ErrorCode:-18003ErrorMessage:-18003|@|order3",
                "-1|@|6.0|@|ErrorCode:-18006ErrorMessage:正在执行，不要重复操作|@|order3",
                "-1|@|6.0|@|ErrorCode:-102ErrorMessage:您还没有登陆，请先登陆|@|order3",
                "-1|@|6.0|@|ErrorCode:-1ErrorMessage:-1|@|order3"), received("OnPaymented"));
    }

    @Test
    public void payInfoTruncatesMoneyAndSplitsOrderFromRole() {
        // Money is truncated, not rounded: 6.999 becomes 6.99. "o9-r9" splits into order and role,
        // while three dash parts leave the order id null and keep the whole string as mark.
        PayInfoModel payInfo = new PayInfoModel(6.999, "p1", "Gems", "s1", "c1", "a1", "o9-r9", "sdk", 1);
        assertEquals(6.99, payInfo.money, 0);
        assertEquals("o9", payInfo.game_order_id);
        assertEquals("r9", payInfo.game_role_id);
        assertEquals("6.99", payInfo.getHashMap().get("money"));
        payInfo = new PayInfoModel(6, "p1", "Gems", "s1", "c1", "a1", "o9-r9-x", "sdk", 1);
        assertNull(payInfo.game_order_id);
        assertEquals("o9-r9-x", payInfo.mark);
    }

    @Test
    public void logOutAndSwitchAccountTellTheGame() {
        // logOut and switch_account each send one empty OnLoginOuted.
        UserCenterBridge.logOut();
        assertTrue(UserCenterBridge.switch_account());
        assertEquals(Arrays.asList("", ""), received("OnLoginOuted"));
    }

    @Test
    public void enterGameRoleInfoGoesToMiAndOtherTypesAreIgnored() {
        // Neither a non-enterGame type nor an enterGame carrying only role_id sets Mi's role data.
        UserCenterBridge.submitRoleInfo("{\"type\":\"levelUp\",\"role_id\":\"r1\"}");
        assertNull(mi.roleData);
        UserCenterBridge.submitRoleInfo("{\"type\":\"enterGame\",\"role_id\":\"r1\"}");
        assertNull(mi.roleData);
        UserCenterBridge.submitRoleInfo(ENTER_GAME);
        assertEquals("roleId=r7,roleName=Kar98k,level=12,serverId=s1,serverName=Griffin,zoneId=s1,zoneName=Griffin",
                mi.roleData.toString());
    }

    @Test
    public void closeFinishesTheGameOnlyWhenThePlayerConfirms() {
        // Any exit code other than EXIT_CONFIRMED, such as 10002, still makes close return true
        // but leaves the activity running.
        mi.setExitCode(10002);
        assertTrue(UserCenterBridge.close());
        assertFalse(activity.isFinishing());
        mi.setExitCode(MiCommplatform.EXIT_CONFIRMED);
        UserCenterBridge.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sdkSettingsSetThePlatformDomains() {
        PelneraPlatformConfig config = PelneraPlatformConfig.getInstance();
        String passport = config.getHttpPassportDOMAINUr();
        String pay = config.getHttpPayDOMAINUr();
        // The config is a singleton shared by every test, so the finally block restores both
        // domains; the key "Other" changes neither.
        try {
            UserCenterBridge.setPelneraSDK(activity, "PassportUrl", "http://127.0.0.1:1");
            UserCenterBridge.setPelneraSDK(activity, "PayCenterUrl", "http://127.0.0.1:2");
            UserCenterBridge.setPelneraSDK(activity, "Other", "http://127.0.0.1:3");
            assertEquals("http://127.0.0.1:1/passport/login_verify", config.getCOM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY());
            assertEquals("http://127.0.0.1:2/pay/create_order", config.getCOM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER());
        } finally {
            config.setHttpPassportDOMAINUrl(passport);
            config.setHttpPayDOMAINUrl(pay);
        }
    }

    @Test
    public void deviceFactsComeFromThisMachine() throws Exception {
        String ip = UserCenterBridge.getUserIP();
        // The IP must be a non-loopback dotted IPv4 that belongs to a real interface of this
        // machine.
        assertTrue(ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127."));
        assertTrue(NetworkInterface.getByInetAddress(InetAddress.getByName(ip)) != null);

        String udid = UserCenterBridge.getUserUDID();
        // Parsing and reprinting the UDID checks that it is a canonical UUID, and comparing with a
        // second call checks that it is stable.
        assertEquals(UUID.fromString(udid).toString(), UserCenterBridge.getUserUDID());

        SUtils.initMACAddress(activity);
        // The MAC must be six lower-case hex pairs and must not be the all-zero-style address
        // Android 6.0 and later report.
        assertTrue(SUtils.getMACAddress().matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
        assertFalse(SUtils.getMACAddress().equals("02:00:00:00:00:00"));
    }

    @Test
    public void trackingReportsReachTheDataCenterSigned() throws Exception {
        login("mi-300", "session-300");
        String openId = PelneraGamePlatformApi.getInstance().getCacheOpenId();
        // The report count is taken before the calls, so indices still hold when a report lands
        // before it is read.
        int first = server.trackingReports.size();
        UserCenterBridge.trackUserLogin4DBCenter(activity);
        Map<String, String> report = report(first);
        assertEquals("login", report.get("type"));
        assertEquals(openId, report.get("open_id"));
        assertFalse(report.get("udid").isEmpty());

        UserCenterBridge.trackCreateUserRole4DBCenter(activity, "Kar98k");
        assertEquals("register", report(first + 1).get("type"));

        // The arguments map to name, zoneid, uid and, last, level.
        UserCenterBridge.trackLoginPlatform(activity, "Griffin", "s1", "u42", "1.0.3");
        report = report(first + 2);
        assertEquals("u42", report.get("uid"));
        assertEquals("Griffin", report.get("name"));
        assertEquals("s1", report.get("zoneid"));
        assertEquals("1.0.3", report.get("level"));
    }

    @Test
    public void purchaseTrackingNeedsTwoHashParts() throws Exception {
        int first = server.trackingReports.size();
        // The assertions at index first hold only when null and "6#" add no report; "6#CNY#x"
        // gives amount 6 and unit CNY, and its third part is dropped.
        UserCenterBridge.trackUserPay4DBCenter(activity, null);
        UserCenterBridge.trackUserPay4DBCenter(activity, "6#");
        UserCenterBridge.trackUserPay4DBCenter(activity, "6#CNY#x");
        Map<String, String> report = report(first);
        assertEquals("recharge", report.get("type"));
        assertEquals("6", report.get("amount"));
        assertEquals("CNY", report.get("monetary_unit"));
    }

    @Test
    public void clipboardCopiesAndReadsText() throws Exception {
        // An empty clipboard reads as an empty string.
        assertEquals("", PelneraClipBoardHelper.getClipboardText(activity));
        PelneraClipBoardHelper.copyTextToClipboard(activity, "gift-code-42");
        assertEquals("gift-code-42", PelneraClipBoardHelper.getClipboardText(activity));
    }

    @Test
    public void lifecycleReachesThePlatformAndTheChannel() {
        activity.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Request 7: android.permission.CAMERA granted")));
        controller.pause().stop().destroy();
        assertTrue(mi.mainActivityDestroyed);
    }

    @Test
    public void dialogFactoryBuildsTheMessageAndLoadingDialogs() {
        // The MSG type gives a MsgDialog whose text view shows setMsg's text, and LOADING gives a
        // LoadingDialog that can't be cancelled.
        MsgDialog msgDialog = (MsgDialog) DialogFactory.create(activity,
                DialogFactory.DialogType.MSG);
        msgDialog.setMsg("hello");
        msgDialog.show();
        assertEquals("hello", ((TextView) msgDialog.findViewById(R.id.textView_pelnera_platform_dialog_msg_msg)).getText().toString());
        Dialog loading = DialogFactory.create(activity,
                DialogFactory.DialogType.LOADING);
        loading.show();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());
    }

    /**
     * The report at index, counted before the calls that send it, as it may land before it is read.
     */
    private Map<String, String> report(int index) throws InterruptedException {
        // Runs the main looper until the server holds more than index reports.
        waitFor(() -> server.trackingReports.size() > index);
        return server.trackingReports.get(index);
    }

    private static String shownMessage() {
        // The newest dialog must be a MsgDialog that is still showing.
        MsgDialog dialog = (MsgDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.textView_pelnera_platform_dialog_msg_msg)).getText().toString();
    }
}
