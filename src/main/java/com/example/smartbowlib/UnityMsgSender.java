package com.example.smartbowlib;

import com.unity3d.player.UnityPlayer;

/** Sends the library's answers to the game. */
public class UnityMsgSender {

    public static void log(String msg) {
        UnityPlayer.UnitySendMessage("SmartBowLib", "OnAndroidMessage", msg);
    }
}
