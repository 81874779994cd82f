package com.example.smartbowlib.lebo;

import com.example.smartbowlib.UnityMsgSender;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/** Keeps the receivers of the last browse and sends them to the game. */
public class BrowseFragment {

    private List<LelinkServiceInfo> mBrowseList = new ArrayList<>();

    public final LelinkSourceSDK.BrowseResultListener browseListener = list -> {
        mBrowseList = list;
        UnityMsgSender.log("browse: " + ScreenProjection.toJson(list));
    };

    public List<LelinkServiceInfo> getBrowseList() {
        return mBrowseList;
    }
}
