// Stand-in for the Unity engine: prints each message that the game would receive on its own line.
package com.unity3d.player;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String msg) {
        System.out.println(gameObject + "." + method + ": " + msg);
    }
}
