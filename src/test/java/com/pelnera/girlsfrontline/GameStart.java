package com.pelnera.girlsfrontline;

import org.junit.Test;

/**
 * The start (mvn -B test -Dtest=GameStart): GameTestBase starts the platform stand-in and launches
 * the app as Android does; this does the game scripts' part. The Unity stand-in prints each message
 * the game receives as it arrives.
 */
public class GameStart extends GameTestBase {

    @Test
    public void play() throws Exception {
        String uid = System.getProperty("mi.uid", "mi-player-1");
        double amount = Double.parseDouble(System.getProperty("amount", "6"));
        String order = System.getProperty("order", "order1-role1");

        login(uid, "session-" + uid);
        UserCenterBridge.submitRoleInfo("{\"type\":\"enterGame\",\"role_id\":\"role1\",\"role_name\":\"Commander\","
                + "\"role_Level\":\"1\",\"server_id\":\"1\",\"server_name\":\"Griffin\",\"balance\":\"0\"}");
        if (UserCenterBridge.payment(amount, "gems_60", "60 Gems", "1", "role1", uid, order, "", 1)) {
            waitFor(() -> !received("OnPaymented").isEmpty());
        }
        UserCenterBridge.trackUserLogin4DBCenter(activity);
        waitFor(() -> !server.trackingReports.isEmpty());
        System.out.println("Data center kept the report " + server.trackingReports.get(0));
        UserCenterBridge.logOut();
    }
}
