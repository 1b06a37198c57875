package com.pelnera.girlsfrontline;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelnera.platformserver.PlatformServer;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the platform stand-in on the port that the settings name, then launches the game as Android
 * does (the manifest's application, then GameActivity).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected PlatformServer server;
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;
    protected MiCommplatform mi = MiCommplatform.getInstance();

    @Before
    public void launchGame() throws Exception {
        UnityPlayer.sentMessages.clear();
        mi.setLoginResult(MiCommplatform.LOGIN_FAILED, null);
        mi.setPayCode(MiCommplatform.PAY_CANCELED);
        mi.setExitCode(MiCommplatform.EXIT_CONFIRMED);
        mi.roleData = null;
        mi.mainActivityDestroyed = false;
        Context app = RuntimeEnvironment.getApplication();
        server = PlatformServer.start(new URL(app.getString(R.string.COM_PELNERA_PLATFORM_HTTP_PASSPORT_DOMAIN)).getPort(),
                app.getString(R.string.COM_PELNERA_UC_DATA_CENTER_SECRET_KEY));
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Runs the main looper, where the platform's HTTP results land, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The messages that the game received through the given method, in order.
     */
    protected static List<String> received(String method) {
        List<String> messages = new ArrayList<>();
        synchronized (UnityPlayer.sentMessages) {
            for (String[] sent : UnityPlayer.sentMessages) {
                if (sent[0].equals("PelneRaUserCenter") && sent[1].equals(method)) {
                    messages.add(sent[2]);
                }
            }
        }
        return messages;
    }

    /**
     * The player signs in with Mi and the game logs in; returns the game's OnLogin message.
     */
    protected String login(String uid, String sessionId) throws InterruptedException {
        int before = received("OnLogin").size();
        mi.setLoginResult(0, new MiAccountInfo(uid, sessionId));
        UserCenterBridge.login("");
        waitFor(() -> received("OnLogin").size() > before);
        return received("OnLogin").get(before);
    }
}
