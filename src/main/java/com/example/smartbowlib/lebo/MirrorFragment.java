package com.example.smartbowlib.lebo;

import com.example.smartbowlib.UnityMsgSender;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/** Mirrors the screen and tells the game when mirroring starts, stops or fails. */
public class MirrorFragment {

    public final LelinkSourceSDK.NewPlayListener playerListener =
            state -> UnityMsgSender.log("mirror " + state);

    // resolution ids: 0 is 480p, 2 is 1080p, 1 or any other is 720p
    public void startMirror(LelinkServiceInfo info, int resolutionCheckId) {
        int resolution = resolutionCheckId == 0 ? 480 : resolutionCheckId == 2 ? 1080 : 720;
        LelinkSourceSDK.getInstance().startMirror(info, resolution);
    }
}
