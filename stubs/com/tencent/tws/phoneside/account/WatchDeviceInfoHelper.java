/*
 * Stand-in for the host's WatchDeviceInfoHelper: what the watch told of itself.
 */
package com.tencent.tws.phoneside.account;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchDeviceInfo;

public class WatchDeviceInfoHelper {
    private static final WatchDeviceInfoHelper sInstance = new WatchDeviceInfoHelper();

    public static WatchDeviceInfoHelper getInstance() {
        return sInstance;
    }

    public WatchDeviceInfo getWatchDeviceInfo(Device dev) {
        return dev.watchDeviceInfo;
    }
}
