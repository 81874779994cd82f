// Stand-in for the casting SDK, its TV receivers (property lelink.receivers: name@ip,...) and its
// licence server, which always refuses. It answers at once, with no network.
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {

    public interface BindSdkListener { void onBindCallback(boolean bound); }
    public interface BrowseResultListener { void onBrowse(List<LelinkServiceInfo> list); }
    public interface ConnectListener { void onConnect(LelinkServiceInfo info, boolean connected, String reason); }
    public interface NewPlayListener { void onPlay(String state); }
    public interface AuthListener { void onAuthResult(boolean authorised, String msg); }

    private static final LelinkSourceSDK sInstance = new LelinkSourceSDK();

    private BindSdkListener mBindSdkListener;
    private BrowseResultListener mBrowseResultListener;
    private ConnectListener mConnectListener;
    private NewPlayListener mNewPlayListener;
    private String mAppId;
    private final List<LelinkServiceInfo> mConnected = new ArrayList<>();

    public static LelinkSourceSDK getInstance() {
        return sInstance;
    }

    public LelinkSourceSDK setBindSdkListener(BindSdkListener listener) { mBindSdkListener = listener; return this; }
    public LelinkSourceSDK setBrowseResultListener(BrowseResultListener listener) { mBrowseResultListener = listener; return this; }
    public LelinkSourceSDK setConnectListener(ConnectListener listener) { mConnectListener = listener; return this; }
    public LelinkSourceSDK setNewPlayListener(NewPlayListener listener) { mNewPlayListener = listener; return this; }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        mAppId = appId;
        return this;
    }

    public void bindSdk() {
        mBindSdkListener.onBindCallback(mAppId != null);
    }

    public void setOption(int option, Object... values) {
        if (option == 65540 && mAppId != null) {
            ((AuthListener) values[0]).onAuthResult(false, "refused " + mAppId);
        }
    }

    public void unBindSdk() {
        for (LelinkServiceInfo info : mConnected) {
            mConnectListener.onConnect(info, false, "unbound");
        }
        mConnected.clear();
        mAppId = null;
    }

    public void startBrowse() {
        mBrowseResultListener.onBrowse(receivers());
    }

    /**
     * Empty in this stub, which delivers a single browse result inside startBrowse; the real SDK
     * keeps discovering receivers until stopBrowse is called.
     */
    public void stopBrowse() {
    }

    public void connect(LelinkServiceInfo info) {
        boolean listed = receivers().stream().anyMatch(r -> r.getIp().equals(info.getIp()));
        if (listed && !mConnected.contains(info)) {
            mConnected.add(info);
        }
        mConnectListener.onConnect(info, listed, listed ? "connected" : "refused");
    }

    public void startMirror(LelinkServiceInfo info, int resolution) {
        mNewPlayListener.onPlay(mConnected.contains(info) ? "start " + resolution + "p"
                : "error: receiver not connected");
    }

    public void stopPlay() {
        mNewPlayListener.onPlay("stop");
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(mConnected);
    }

    private static List<LelinkServiceInfo> receivers() {
        List<LelinkServiceInfo> list = new ArrayList<>();
        for (String entry : System.getProperty("lelink.receivers", "").split(",")) {
            int at = entry.lastIndexOf('@');
            if (at > 0) {
                list.add(new LelinkServiceInfo(entry.substring(0, at), entry.substring(at + 1)));
            }
        }
        return list;
    }
}
