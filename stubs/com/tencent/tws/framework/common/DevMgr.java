/*
 * Stand-in for the host's DevMgr: the watch that is connected, if any. The host side connects
 * and disconnects it; connecting tells the plug-ins with "Action.Tws.device_connected".
 */
package com.tencent.tws.framework.common;

import android.content.Context;
import android.content.Intent;

public class DevMgr {
    public static final String ACTION_DEVICE_CONNECTED = "Action.Tws.device_connected";
    private static final DevMgr sInstance = new DevMgr();
    private volatile Device mConnected;

    public static DevMgr getInstance() {
        return sInstance;
    }

    public Device connectedDev() {
        return mConnected;
    }

    public void connect(Context context, Device dev) {
        mConnected = dev;
        context.sendBroadcast(new Intent(ACTION_DEVICE_CONNECTED));
    }

    public void disconnect() {
        mConnected = null;
    }
}
