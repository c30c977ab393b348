/*
 * Stand-in for the host's MsgSender: hands a command to the watch.
 */
package com.tencent.tws.framework.common;

import com.tencent.tws.proto.InvokeItem;

public class MsgSender {
    private static final MsgSender sInstance = new MsgSender();

    public static MsgSender getInstance() {
        return sInstance;
    }

    public void sendCmd(Device dev, int cmd, InvokeItem item, Object callback) throws Exception {
        dev.receive(new TwsMsg(cmd, item.toByteArray()));
    }
}
