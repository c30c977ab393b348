/*
 * Stand-in for the host's PluginCommandHandler: hands each command to the getInstance() of the
 * plug-in class that it names, loaded by name through the plug-in's class loader.
 */
package com.tencent.tws.framework.proxy;

import android.content.Context;
import android.util.Log;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

public class PluginCommandHandler implements ICommandHandler {
    private final Context mContext;
    private final String mClassName;

    public PluginCommandHandler(Context context, String className) {
        mContext = context;
        mClassName = className;
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device fromDevice) {
        try {
            Class<?> handlerClass = mContext.getClassLoader().loadClass(mClassName);
            ICommandHandler handler =
                    (ICommandHandler) handlerClass.getMethod("getInstance").invoke(null);
            return handler.doCommand(msg, fromDevice);
        } catch (ReflectiveOperationException e) {
            Log.e("PluginCommandHandler", "no handler " + mClassName, e);
            return false;
        }
    }
}
