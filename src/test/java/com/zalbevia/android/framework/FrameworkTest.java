/*
 * Runs the framework's services as the shared base class sets them up, with the activity and
 * waitFor helper it supplies. Resource settings are injected into annotated config fields through
 * the config service. Annotated model fields make a round trip through shared preferences.
 * Requests retry in a loop whose continuation each callback decides by its return value. Log
 * levels are set as bit masks, and HTTP responses are mapped to result beans, error messages or
 * message codes. The retry checks are asynchronous: they poll until the request's attempt counter
 * returns to 0. The logging test restores the static log levels afterwards so later tests are not
 * affected.
 */
package com.zalbevia.android.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnera.gameplatform.core.action.PelneraCreateOrderAction;
import com.pelnera.gameplatform.core.common.HttpResultService;
import com.pelnera.gameplatform.core.common.MsgCode;
import com.pelnera.gameplatform.core.common.SLog;
import com.pelnera.gameplatform.core.config.PelneraPlatformConfig;
import com.pelnera.gameplatform.core.module.SunbirCreateOrderBean;
import com.pelnera.gameplatform.core.request.TrackingDataRequest;
import com.pelnera.girlsfrontline.GameTestBase;
import com.pelnera.sunbornplatformsdk.mi.R;
import com.zalbevia.android.framework.annotation.ConfigFromResources;
import com.zalbevia.android.framework.annotation.SaveItem;
import com.zalbevia.android.framework.cofig.Config;
import com.zalbevia.android.framework.cofig.ConfigFrameworkService;
import com.zalbevia.android.framework.context.ActionContext;
import com.zalbevia.android.framework.network.callback.BaseRequestResultCallBack;
import com.zalbevia.android.framework.network.httpclient.BaseHttpFrameworkServiceImp;
import com.zalbevia.android.framework.network.httprequest.BaseRequest;
import com.zalbevia.android.framework.service.BaseModelFrameworkServiceImp;
import com.zalbevia.android.framework.service.FrameworkServiceManage;
import com.zalbevia.android.framework.tools.Logger;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The framework's services as the game's start registers them.
 */
public class FrameworkTest extends GameTestBase {

    /**
     * Each annotated field covers one injection case: the field name used as the key, an explicit
     * key, a key with no resource, and a requested type that differs from the field's type.
     */
    static class SettingsConfig extends Config {
        /**
         * With no name given, the test expects the field's own name to be the resource key, so the
         * empty initial value is replaced.
         */
        @ConfigFromResources
        String COM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY = "";
        @ConfigFromResources(name = "COM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER")
        String createOrder;
        /**
         * No resource has this name, so the test expects the initializer's value to survive.
         */
        @ConfigFromResources(name = "no_such_setting")
        String missing = "kept";
        /**
         * Asks for an int while the field holds a String; the test expects "kept", so this case
         * leaves the field untouched.
         */
        @ConfigFromResources(name = "COM_PELNERA_PLATFORM_HTTP_PAY_CREATE_ORDER", type = int.class)
        Object unsupported = "kept";
        /**
         * Not annotated; only afterInit writes it, so it records what createOrder held at that
         * moment.
         */
        String seenAfterInit;

        /**
         * The test reads "/pay/create_order", not "from init", so the resource values must be
         * applied after init() and before afterInit().
         */
        @Override
        public void init() {
            createOrder = "from init";
        }

        @Override
        public void afterInit() {
            seenAfterInit = createOrder;
        }
    }

    static class PlayerModel extends BaseModelFrameworkServiceImp {
        @SaveItem
        String name;
        /**
         * Stored under "lv" rather than the field name, as the direct getInt("lv") check pins.
         */
        @SaveItem("lv")
        int level;
        @SaveItem
        boolean vip;
        String notSaved;

        PlayerModel() {
            // Names the preferences file; the test opens "player" directly, so save and recovery
            // must both use this key.
            mEditorKey = "player";
        }
    }

    @Test
    public void actionsGetTheirInjectedRequestWithTheConfiguredUrl() throws Exception {
        PelneraCreateOrderAction action = new ActionContext().getAction(PelneraCreateOrderAction.class);
        // The action keeps the injected request in a private field, so the test reads it by
        // reflection.
        Field request = PelneraCreateOrderAction.class.getDeclaredField("request");
        request.setAccessible(true);
        // Expects the same create-order path that the config test reads from the resources, placed
        // under a local host and port.
        assertEquals("http://127.0.0.1:18080/pay/create_order",
                ((BaseRequest) request.get(action)).getOKHttpRequest().url().toString());
    }

    @Test
    public void configFieldsAreReadFromResourcesAndMissingOnesKeepTheirValue() {
        SettingsConfig config = new SettingsConfig();
        ((ConfigFrameworkService) FrameworkServiceManage.getService(FrameworkServiceManage.CONFIG_SERVICE)).initConfig(config);
        assertEquals("/passport/login_verify", config.COM_PELNERA_PLATFORM_HTTP_LOGIN_VERFY);
        assertEquals("/pay/create_order", config.createOrder);
        assertEquals("/pay/create_order", config.seenAfterInit);
        assertEquals("kept", config.missing);
        assertEquals("kept", config.unsupported);
    }

    @Test
    public void modelSavesAndRecoversItsSaveItemFields() {
        PlayerModel saved = new PlayerModel();
        saved.name = "Kar98k";
        saved.level = 12;
        saved.vip = true;
        saved.notSaved = "x";
        // notSaved is given a value here so the test can show that recovery leaves it out.
        saved.save(activity, saved);

        // A fresh instance shows the values come back from preferences, not from the first object.
        PlayerModel recovered = new PlayerModel();
        recovered.recovery(activity, recovered);
        assertEquals("Kar98k", recovered.name);
        assertEquals(12, recovered.level);
        assertTrue(recovered.vip);
        assertNull(recovered.notSaved);
        // Reads the raw preference, which checks the file name and the "lv" key separately from
        // recovery.
        assertEquals(12, activity.getSharedPreferences("player", 0).getInt("lv", 0));
    }

    @Test
    public void requestsAreRetriedUpToTheirMaxAndStopWhenTheCallbackSays() throws Exception {
        // The tracking server refuses an unsigned report; nothing listens on port 1.
        String unsigned = PelneraPlatformConfig.getInstance().getCOM_PELNERA_UC_HTTP_TRACKING_DATA();
        // Every attempt gets a 403 and the callback returns false, so all three attempts run and
        // only the third has isLast set.
        assertEquals(Arrays.asList(false, false, true), attempts(unsigned, 3, false));
        // Returning true stops the loop after the first attempt, which is not flagged last because
        // 3 attempts were allowed.
        assertEquals(Arrays.asList(false), attempts(unsigned, 3, true));
        // Each attempt goes to onFailure; with a limit of 2 the flags are [false, true].
        assertEquals(Arrays.asList(false, true), attempts("http://127.0.0.1:1/", 2, false));
    }

    /**
     * Sends one tracking request with the given attempt limit and records the isLast flag of each
     * callback; returning stop decides whether the retries go on.
     */
    private static List<Boolean> attempts(String url, int max, final boolean stop) throws Exception {
        // Synchronized because the callbacks are delivered asynchronously while the test thread
        // waits and then reads the list.
        final List<Boolean> lasts = Collections.synchronizedList(new ArrayList<Boolean>());
        TrackingDataRequest request = new TrackingDataRequest(url);
        request.setMaxRequestTime(max);
        request.setDelayTime(20);
        request.setBaseRequestResultCallBack(new BaseRequestResultCallBack() {
            @Override
            public boolean onFailure(Call call, IOException e, boolean isLast) {
                lasts.add(isLast);
                return stop;
            }

            @Override
            public boolean onResponse(Call call, Response response, boolean isLast) {
                // Only the tracking URL answers at all, and it must refuse the unsigned report.
                assertEquals(403, response.code());
                lasts.add(isLast);
                return stop;
            }
        });
        ((BaseHttpFrameworkServiceImp) FrameworkServiceManage.getService(FrameworkServiceManage.BASE_HTTP_SERVICE)).requestHttp(request);
        // Waits for both a recorded attempt and an attempt counter back at 0; checking the list
        // alone would return after the first of several attempts.
        waitFor(() -> !lasts.isEmpty() && request.getTotalRequestTime() == 0);
        // A margin so that an attempt beyond the expected last one would still land in the list
        // and fail the comparison.
        Thread.sleep(100);
        return new ArrayList<>(lasts);
    }

    @Test
    public void logLevelsAreBitMasks() {
        try {
            // With only DEBUG set, the debug message appears and the error message does not, so
            // levels act as masks, not thresholds.
            Logger.setLogLevel(Logger.DEBUG);
            // INFO|ERROR lets the info message through and drops the warning.
            SLog.setLogLevel(SLog.INFO | SLog.ERROR);
            Logger.debug("Levels", "framework debug");
            Logger.error("Levels", "framework error");
            SLog.i("Levels", "platform info");
            SLog.w("Levels", "platform warning");
            List<String> logged = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Levels")) {
                logged.add(item.msg);
            }
            assertEquals(Arrays.asList("framework debug", "platform info"), logged);
            // DEBUG alone does not match the combined DEBUG|INFO mask.
            assertFalse(Logger.isModeOf(Logger.DEBUG | Logger.INFO));
        } finally {
            // The levels are set through static methods and would otherwise carry over into later
            // tests.
            Logger.setLogLevel(15);
            SLog.setLogLevel(15);
        }
    }

    @Test
    public void unknownMessageCodesGiveTheUnknownError() {
        // 404 is not a known code, and the test expects the unknown-error string resource for it.
        assertEquals(R.string.pelnera_error_msg_unkonw_error, MsgCode.codeToResID("404"));
    }

    @Test
    public void responsesBecomeResultBeansOrErrorBeans() {
        // A 200 response whose body parses into the bean gives an empty error code and fills
        // fields by their JSON names.
        SunbirCreateOrderBean bean = HttpResultService.HandlerBaseResultBean(response(200, "{\"payplat_order_id\":\"p1\"}"), SunbirCreateOrderBean.class);
        assertEquals("", bean.getErrorCode());
        assertEquals("p1", bean.payplat_order_id);
        // Without a bean class the result is the errorReport's error_msg, and "0" when the
        // errorReport is empty.
        assertEquals("bad order", HttpResultService.HandlerBaseResultBean(response(200, "{\"errorReport\":{\"error_msg\":\"bad order\"}}")));
        assertEquals("0", HttpResultService.HandlerBaseResultBean(response(200, "{\"errorReport\":{}}")));
        // A status other than 200, or no response at all, counts as a connection error.
        assertEquals(MsgCode.COMMON_NETWORK_CONNECT_ERROR, HttpResultService.HandlerBaseResultBean(response(201, "{}")));
        assertEquals(MsgCode.COMMON_NETWORK_CONNECT_ERROR, HttpResultService.HandlerBaseResultBean(null));
        // A body that is not a JSON object, such as an array or empty text, gives the
        // can't-analyse code.
        assertEquals(MsgCode.COMMON_NETWORK_DATA_CANT_ANALYSIS_ERROR, HttpResultService.HandlerBaseResultBean(response(200, "[1]")));
        assertEquals(MsgCode.COMMON_NETWORK_DATA_CANT_ANALYSIS_ERROR, HttpResultService.HandlerBaseResultBean(response(200, "")));
    }

    /**
     * Builds an in-memory response with a JSON body so the result mapping can be tested without a
     * network.
     */
    private static Response response(int code, String body) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("answer")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }
}
