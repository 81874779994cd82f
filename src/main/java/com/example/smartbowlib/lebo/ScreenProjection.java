/*
 * Drives screen casting through the LelinkSourceSDK singleton and reports progress via
 * UnityMsgSender logs. initSDK must run first: it registers the callbacks of the four static
 * fragment objects and binds the SDK. After that, startBrowse fills the device list that connect
 * searches by IP. startMirror then mirrors to the device held by mConnectFragment.
 */
package com.example.smartbowlib.lebo;

import android.content.Context;

import com.example.smartbowlib.UnityMsgSender;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScreenProjection {

    /**
     * These fragments are static, so every ScreenProjection instance shares them and the SDK
     * callbacks registered with them.
     */
    private static AuthFragment mAuthFragment = new AuthFragment();
    private static BrowseFragment mBrowseFragment = new BrowseFragment();
    private static ConnectFragment mConnectFragment = new ConnectFragment();
    private static MirrorFragment mMirrorFragment = new MirrorFragment();

    public void initSDK(Context app) {
        mAuthFragment.setContext(app);
        // The context is stored before the chain runs. The listeners are set before bindSdk in the
        // same chain, so binding results reach them.
        LelinkSourceSDK.getInstance().setBindSdkListener(mAuthFragment.bindSdkListener)
                .setBrowseResultListener(mBrowseFragment.browseListener)
                .setConnectListener(mConnectFragment.connectListener)
                .setNewPlayListener(mMirrorFragment.playerListener)
                .setSdkInitInfo(app,
                        "YOUR_APP_ID",
                        "YOUR_APP_SECRET"
                )
                .bindSdk();
        // option id for the auth info callback
        LelinkSourceSDK.getInstance().setOption(
                65540,
                new Object[]{mAuthFragment.authLister});
        UnityMsgSender.log("initSDK");
    }

    public void unBindSdk() {
        LelinkSourceSDK.getInstance().unBindSdk();
        UnityMsgSender.log("unBindSdk");
    }

    public void startBrowse() {
        LelinkSourceSDK.getInstance().startBrowse();
    }

    public void stopBrowse() {
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    /**
     * uid is matched against each device's IP, and the first match is connected. If nothing
     * matches, for instance because no browse has run yet, only a failure line is logged.
     */
    public void connect(String uid) {
        UnityMsgSender.log("start connect");
        List<LelinkServiceInfo> list = mBrowseFragment.getBrowseList();
        for (LelinkServiceInfo info : list) {
            if (info.getIp().equals(uid)) {
                LelinkSourceSDK.getInstance().connect(info);
                return;
            }
        }

        UnityMsgSender.log("start connect fail, can not find target.");
    }

    public void startMirror(int resolutionCheckId) {
        mMirrorFragment.startMirror(mConnectFragment.getSelectInfo(), resolutionCheckId);
    }

    public void stopPlay() {
        LelinkSourceSDK.getInstance().stopPlay();
    }

    /**
     * The result is not returned; it is only sent out as a JSON log line.
     */
    public void getConnectList() {
        List<LelinkServiceInfo> list = LelinkSourceSDK.getInstance().getConnectInfos();
        UnityMsgSender.log("getConnectList: " + toJson(list).toString());
    }

    /**
     * Each device becomes an object holding name and uid, where uid is its IP, the same value
     * connect expects. If a put fails, the object is still appended, possibly partly filled.
     */
    static JSONArray toJson(List<LelinkServiceInfo> list) {
        JSONArray ret = new JSONArray();
        for (LelinkServiceInfo info : list) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("name", info.getName());
                jo.put("uid", info.getIp());
            } catch (Exception ignore) {

            }
            ret.put(jo);
        }
        return ret;
    }
}
