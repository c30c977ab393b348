/*
 * Stand-in for the host's MsgDispatcher: a message from the watch goes to the handler that a
 * plug-in registered for its command.
 */
package com.tencent.tws.framework.common;

import android.util.SparseArray;

public class MsgDispatcher {
    private static final MsgDispatcher sInstance = new MsgDispatcher();
    private final SparseArray<ICommandHandler> mHandlers = new SparseArray<ICommandHandler>();

    public static MsgDispatcher getInstance() {
        return sInstance;
    }

    public synchronized void appendPluginRecvMsg(SparseArray handlers) {
        for (int i = 0; i < handlers.size(); i++) {
            mHandlers.put(handlers.keyAt(i), (ICommandHandler) handlers.valueAt(i));
        }
    }

    public boolean dispatch(TwsMsg msg, Device fromDevice) {
        ICommandHandler handler;
        synchronized (this) {
            handler = mHandlers.get(msg.cmd());
        }
        return handler != null && handler.doCommand(msg, fromDevice);
    }
}
