package com.example.smartbowlib.lebo;

import android.content.Context;

import com.example.smartbowlib.UnityMsgSender;
import com.hpplay.sdk.source.api.LelinkSourceSDK;

/** Tells the game whether the SDK bound and what the licence server answered. */
public class AuthFragment {

    private Context mContext;

    public final LelinkSourceSDK.BindSdkListener bindSdkListener =
            bound -> UnityMsgSender.log("bindSdk: " + bound);

    public final LelinkSourceSDK.AuthListener authLister =
            (authorised, msg) -> UnityMsgSender.log("auth: " + authorised + ", " + msg);

    public void setContext(Context context) {
        mContext = context;
    }
}
