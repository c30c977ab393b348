/*
 * Re-syncs the door list whenever a broadcast arrives: each onReceive starts a new thread that
 * runs the manager's doSyncDevList, which keeps its network call off the main thread.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmartDoorBluetoothReceiver extends BroadcastReceiver {
    final SmartDoorManager manager;

    SmartDoorBluetoothReceiver(SmartDoorManager instance) {
        manager = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                manager.doSyncDevList();
            }
        }).start();
    }
}
