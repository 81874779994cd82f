package com.example.smartbowlib.lebo;

import com.example.smartbowlib.UnityMsgSender;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/** Holds the connected receiver as selected and tells the game of connects and disconnects. */
public class ConnectFragment {

    private LelinkServiceInfo mSelectInfo;

    public final LelinkSourceSDK.ConnectListener connectListener = (info, connected, reason) -> {
        if (connected) {
            mSelectInfo = info;
        } else if (info == mSelectInfo) {
            mSelectInfo = null;
        }
        UnityMsgSender.log("connect " + info.getName() + ": " + reason);
    };

    public LelinkServiceInfo getSelectInfo() {
        return mSelectInfo;
    }
}
