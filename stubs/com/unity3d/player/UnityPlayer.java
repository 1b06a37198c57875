package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player, which can't run here. It is the view that the game's
 * activity shows, and UnitySendMessage prints each message sent to the game's scripts and keeps it
 * in sentMessages as {object, method, message} for the run to read.
 */
public class UnityPlayer extends FrameLayout {

    public static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<String[]>());

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        System.out.println("UnitySendMessage " + object + "." + method + ": " + message);
        sentMessages.add(new String[]{object, method, message});
    }
}
