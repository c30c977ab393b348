/*
 * Stand-in for the host's TwsMsg: a message between phone and watch, a command and its body.
 */
package com.tencent.tws.framework.common;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class TwsMsg {
    private final int mCmd;
    private final byte[] mBody;

    public TwsMsg(int cmd, byte[] body) {
        mCmd = cmd;
        mBody = body;
    }

    public int cmd() {
        return mCmd;
    }

    public DataInputStream getInputStreamUTF8() {
        return new DataInputStream(new ByteArrayInputStream(mBody));
    }
}
