// Stand-in for the casting SDK's receiver: a TV found on the network, by name and IP.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private final String mName;
    private final String mIp;

    public LelinkServiceInfo(String name, String ip) {
        mName = name;
        mIp = ip;
    }

    public String getName() {
        return mName;
    }

    public String getIp() {
        return mIp;
    }
}
