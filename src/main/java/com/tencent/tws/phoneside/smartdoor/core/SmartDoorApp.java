/*
 * Application start-up for the smart-door plugin. It stores the application context in a static
 * field and registers a PluginCommandHandler for CMD_SMART_SYNC with the shared MsgDispatcher.
 * That handler names SmartDoorInvokeHandler by class name. It then initializes SmartDoorManager
 * with the stored context and creates the SmartDoorInvokeHandler singleton.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.proxy.PluginCommandHandler;

import tws.component.log.TwsLog;

public class SmartDoorApp  extends Application {
    private static final String TAG = "rick_Pring:PluginTestApplication";
    private String packageName;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The package name is captured here so that isApplicationProcess can compare it with the
        // names of running processes.
        this.packageName = getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        Log.d("xx", "" + context);

        if (isApplicationProcess()) {
            TwsLog.d(TAG, "api欺骗成功，让插件以为自己在主进程运行");
        }
        // sGlobalCtx must be set before SmartDoorManager.init, which receives it.
        sGlobalCtx = context;

        registerCommandHandler();

        //sdk方式
        SmartDoorManager.getInstance().init(sGlobalCtx);
        // Creates the singleton at start-up, before any fragment registers a callback on it.
        SmartDoorInvokeHandler.getInstance();
    }

    public static final int CMD_SMART_SYNC = 9049;


    private SparseArray build(){
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(CMD_SMART_SYNC, new PluginCommandHandler(getApplicationContext(), SmartDoorInvokeHandler.class.getName()));

        return sparseArray;
    }
    private boolean isApplicationProcess() {
        boolean flag = false;
        for (ActivityManager.RunningAppProcessInfo process : ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            // The flag is true when a running process has this process's pid and a name equal to
            // the package name; the loop keeps going after a match.
            if (process.pid == android.os.Process.myPid() && process.processName.equals(this.packageName)) {
                flag = true;
            }
        }
        return flag;
    }
    private void registerCommandHandler() {
        MsgDispatcher.getInstance().appendPluginRecvMsg(build());
    }

    public static Context sGlobalCtx = null;

}
